/*
 * Keeps a reference to libcore.io.Memory, resolved when this class initializes.
 */
package app.protobuf;

import libcore.io.Memory;

public final class MemoryClassHolder {
    public static final Class<?> memoryClass = Memory.class;
}
