/*
 * Process-wide singleton, created lazily. getInstance is synchronized so two first calls can't
 * build two instances. Entries are looked up with keys from CategoryKeys.keyOf, so the getters
 * find them only if the screen stored them under the same normalised keys.
 */
package transfer;

import java.util.HashMap;
import java.util.Map;

import app.files.storage.StorageProvider;
import util.CategoryKeys;

/**
 * The folders the Wi-Fi transfer server shares, under their category key ("My PDF", "My Phone"),
 * each with the access the transfer screen set. One instance, filled once by the screen and read by
 * every request handler.
 */
public final class TransferServer {
    private static TransferServer instance;

    public final Map<String, StorageProvider> store = new HashMap<>();

    public static synchronized TransferServer getInstance() {
        if (instance == null) {
            instance = new TransferServer();
        }
        return instance;
    }

    /**
     * Returns null until that category has been put into store.
     */
    public StorageProvider getMyFileConfig() {
        return store.get(CategoryKeys.keyOf("My PDF"));
    }

    public StorageProvider getPhoneConfig() {
        return store.get(CategoryKeys.keyOf("My Phone"));
    }
}
