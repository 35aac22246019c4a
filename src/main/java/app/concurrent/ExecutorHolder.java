/*
 * Wraps the Executor given at construction in a public, non-final field that callers can read or
 * replace.
 */
package app.concurrent;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ExecutorHolder {

    public ExecutorHolder(@NonNull Executor executor) {
        Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.executor = executor;
    }
    public Executor executor;
}
