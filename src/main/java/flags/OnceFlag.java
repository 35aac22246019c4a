/*
 * Bundles a runnable with an AtomicBoolean that starts false, so the flag can be read and set from
 * any thread.
 */
package flags;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An action with the flag that lets it run only once (AdsBootstrap.initAdsIfAllowed sets the flag
 * before running it).
 */
public final class OnceFlag {
    public final AtomicBoolean flag;
    public final Runnable action;

    public OnceFlag(Runnable action) {
        this.flag = new AtomicBoolean(false);
        this.action = action;
    }
}
