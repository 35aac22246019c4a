/*
 * Tagged logger that joins message objects into one space-separated string when the call's level
 * reaches the static minLevel, notifies each registered listener, and returns the string. It
 * returns null when the call is filtered out. The listener set is static and shared by all
 * instances. A no-op listener is added when the class loads, so the size check passes unless that
 * listener is removed.
 */
package app.camera.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.CopyOnWriteArraySet;

public final class Logger {
    public static CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    @VisibleForTesting
    public static Listener noOpListener = new Listener() {
        @Override
        public void onLog() {
        }
    };

    /**
     * With the initial value 3, only debug (level 3) passes; verbose (2), info (1) and warn (0)
     * return null until this is lowered.
     */
    public static int minLevel = 3;

    static {
        listeners.add(noOpListener);
    }

    public interface Listener {
        void onLog();
    }

    public Logger(@NonNull String tag) {
        this.tag = tag;
    }

    @Nullable
    public final String log(int level, @NonNull Object... messages) {
        // Both conditions must hold, so an emptied listener set also turns every call into a null
        // return.
        boolean shouldLog = minLevel <= level && listeners.size() > 0;
        if (!shouldLog) return null;

        StringBuilder messageBuilder = new StringBuilder();
        Throwable throwable = null;
        for (Object message : messages) {
            if (message instanceof Throwable) {
                throwable = (Throwable) message;
            }
            // String.valueOf turns a null message into "null", and the trailing space is trimmed
            // afterwards, so ("a", 5) gives "a 5".
            messageBuilder.append(String.valueOf(message)).append(" ");
        }
        String string = messageBuilder.toString().trim();

        // The copy-on-write set lets listeners be added or removed while this loop runs, without
        // the loop failing.
        for (Listener listener : listeners) {
            listener.onLog();
        }
        return string;
    }

    @Nullable
    public final String debug(@NonNull Object... messages) {
        return log(3, messages);
    }

    @Nullable
    public final String info(@NonNull Object... messages) {
        return log(1, messages);
    }

    @Nullable
    public final String warn(@NonNull Object... messages) {
        return log(0, messages);

    }

    @Nullable
    public final String verbose(@NonNull Object... messages) {
        return log(2, messages);
    }

    @NonNull
    public String tag;
}
