/*
 * Returns a fresh buffer on every call, so each effect string is built on its own.
 */
package app.util;

/**
 * Builds CGE effect strings such as "@curve RGB(0,255)(255,0)" or
 * "@selcolor red(0,0,0,0)", which CGENativeLibrary.cgeFilterImage_MultipleEffects runs.
 */
public final class EffectStringFactory {
    private EffectStringFactory() {
    }

    /** A buffer that starts with the effect's name; callers append its arguments. */
    public static StringBuffer create(String effect) {
        return new StringBuffer(effect);
    }
}
