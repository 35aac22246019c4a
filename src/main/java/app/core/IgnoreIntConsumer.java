package app.core;

/**
 * Accepts any argument, not only integers, and does nothing with it.
 */
public final class IgnoreIntConsumer implements ud.c_2 {
    @Override
    public final void accept(Object obj) {
    }
}
