package lock;

import com.nornezo.lanbemex.layer.data.KV;

/**
 * The app lock state, as FieldArithmetic keeps it in KV: "lock_mode" 0 none, 1 pattern
 * ("lock_pattern"), 2 PIN ("lock_pin").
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
        return getLockMode() != 0;
    }
}
