/*
 * Keeps a persistent count under one KV key. The first increment reads the stored value, or 0 if
 * there is none, and then every call adds one and saves the result.
 */
package app.docs;

import com.nornezo.lanbemex.layer.data.KV;

public final class UsageCounter {
    public long count;
    public String key;
    public boolean loaded;

    public UsageCounter(String key) {
        this.key = key;
        this.loaded = false;
    }

    public final synchronized long increment() {
        if (!loaded) {
            count = KV.getLong(key, 0);
            loaded = true;
        }
        count++;
        KV.putLong(key, count);
        return count;
    }
}
