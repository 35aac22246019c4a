/*
 * isSupported is false for every type, so a composite factory passes over this one and never
 * reaches its messageInfoFor, which always throws.
 */
package app.protobuf;

/**
 * Factory that supports no message type.
 */
public final class NullMessageInfoFactory implements MessageInfoFactory {
    @Override
    public final boolean isSupported(Class<?> messageType) {
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
