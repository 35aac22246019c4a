/*
 * Keeps at most one InterstitialHolder per ad unit id in a static map: preload loads an
 * interstitial ahead of time and show uses it once. preload keeps an entry that is still loading
 * or is loaded and fresh, and replaces any other entry. show removes a finished entry before
 * showing it, so each loaded ad is shown at most once and the next preload starts fresh. Every
 * path in show answers the callback, with FALSE whenever nothing is shown.
 */
package com.nornezo.lanbemex.ad;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Consumer;

import java.util.LinkedHashMap;

import app.listener.AdConsumer;

public final class InterstitialCache {
    public final static LinkedHashMap cache = new LinkedHashMap();

    public final static void preload(Context context, String unitId) {
        // An existing entry is dropped only when it is neither loading nor loaded and fresh, such
        // as after a failed load or once the ad is older than an hour.
        if (cache.containsKey(unitId)) {
            Object cached = cache.get(unitId);
            InterstitialHolder adObject = (InterstitialHolder) cached;
            if (adObject.isLoading) {
                return;
            }

            if (adObject.isLoaded()) {
                Boolean valid = adObject.isFresh();
                if (valid) {
                    return;
                }
            }

            cache.remove(unitId);
        }

        InterstitialHolder adObject = new InterstitialHolder(unitId);
        adObject.load(context);
        cache.put(unitId, adObject);

    }

    public final static void show(boolean checkByTime, Activity activity, String unitId, Consumer<Boolean> callback) {
        if (cache.containsKey(unitId)) {
            Object cached = cache.get(unitId);
            // An entry that is still loading stays in the map, and the caller gets FALSE at once.
            if (!((InterstitialHolder) cached).isLoading) {
                cached = cache.remove(unitId);
                InterstitialHolder adObject = (InterstitialHolder) cached;
                if (adObject.isLoaded() && adObject.isFresh()) {
                    // The holder checks freshness again and may apply the 20-second gap, so it can
                    // still answer FALSE through the wrapped callback.
                    adObject.show(checkByTime, activity, new AdConsumer(callback, 1));
                } else {
                    try {
                        callback.accept(Boolean.FALSE);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }

        try {
            callback.accept(Boolean.FALSE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
