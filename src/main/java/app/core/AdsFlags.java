package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ads가 initialize 됬는지 나타냄
 */
public final class AdsFlags {

    /**
     * Set to true by AdsBootstrap.initAds. Nothing here sets it back.
     */
    public static final AtomicBoolean adsInitialized = new AtomicBoolean(false);
}
