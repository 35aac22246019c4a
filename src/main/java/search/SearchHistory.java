/*
 * A process-wide store of recent search words, newest first and capped at 20. The list is loaded
 * lazily from the KV store under the key "search_history" as JSON. The whole list is written back
 * after each word is added.
 */
package search;

import java.util.ArrayList;
import java.util.List;

import com.nornezo.lanbemex.layer.data.KV;
import app.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SearchHistory {

    public static final SearchHistory INSTANCE;

    public static ArrayList<String> history;

    /**
     * Set before the stored value is read, so the load runs at most once per process, even when
     * nothing is stored.
     */
    public static boolean loaded;

    public SearchHistory() {
    }

    static {
        SearchHistory instance = new SearchHistory();
        INSTANCE = instance;
        history = new ArrayList<>();
    }

    public final void addWord(String word) {
        Intrinsics.checkNotNullParameter(word, "word");

        if (!loaded) {
            this.loadHistory();
        }

        // Only a repeat of the newest word is skipped. An earlier copy elsewhere stays in the
        // list: adding "a" to [b, a] gives [a, b, a].
        if (history.size() == 0 || !Intrinsics.areEqual(history.get(0), word)) {
            history.add(0, word);
            // The cap is checked after each insert, so at most one entry, the oldest, is removed:
            // 21 entries become 20.
            if (history.size() > 20) {
                history.remove(history.size() - 1);
            }

            KV.putString("search_history", JsonUtils.toJson(history));
        }
    }

    public final List<String> loadHistory() {
        if (loaded) {
            return history;
        } else {
            loaded = true;
            String json = KV.getString("search_history", null);
            if (json != null) {
                List<String> data = (List<String>) JsonUtils.fromJson(json, new SearchHistoryType().getType());
                // Stored entries replace the in-memory list instead of being merged into it.
                history.clear();
                ArrayList<String> target = history;
                Intrinsics.checkNotNullExpressionValue(data, "data");
                target.addAll(data);
            }

            return history;
        }
    }
}
