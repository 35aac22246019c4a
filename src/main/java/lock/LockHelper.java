/*
 * A stateless singleton over KV: every call reads or writes "lock_mode" afresh, so there is no
 * cached state to fall out of step.
 */
package lock;

import com.nornezo.lanbemex.layer.data.KV;

/**
 * The app lock state in KV: "lock_mode" 0 none, 1 pattern ("lock_pattern"), 2 PIN ("lock_pin").
 * These are the lock members of app/crypto/field/FieldArithmetic.kt, a merged class that stays out of
 * the build (README).
 */
public final class LockHelper {
    private static final LockHelper INSTANCE = new LockHelper();

    public static LockHelper getInstance() {
        return INSTANCE;
    }

    public int getLockMode() {
        return KV.getInt("lock_mode", 0);
    }

    public boolean isLocked() {
        // Any nonzero mode counts as locked, including values other than 1 and 2.
        return getLockMode() != 0;
    }

    public void unlock() {
        // Only the mode is reset; the pattern and PIN keys are not touched here.
        KV.putInt("lock_mode", 0);
    }
}
