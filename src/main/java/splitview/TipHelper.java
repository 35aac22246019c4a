/*
 * Shows tips in one shared view and counts the displays per key in KV. Tapping close, or reaching
 * the display limit, sets the key's "_known" flag, and show() returns early for that key from then
 * on.
 */
package splitview;

import android.view.View;
import android.widget.TextView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

/**
 * 提示的次数控制器。
 * 每个提示最多展示 5 次。
 */
public final class TipHelper {
    public final View tipView;
    public String currentKey;

    public TipHelper(View tipView) {
        this.tipView = tipView;
        tipView.findViewById(R.id.tipClose).setOnClickListener(v -> {
            tipView.setVisibility(View.GONE);
            // The check covers a close tap before any show(), or a second tap after the key was
            // already marked.
            if (null != currentKey) {
                KV.putBoolean(currentKey + "_known", true);
                currentKey = null;
            }
        });
        // Hidden until show() is called.
        tipView.setVisibility(View.GONE);
    }

    public final void show(String key, String msg) {
        if (KV.getBoolean(key + "_known", false))
            return;
        String timesKey = key + "_times";
        // The counter is read before the increment, so times is the number of earlier displays
        // that passed the "_known" check.
        int times = KV.getInt(timesKey, 0);
        KV.putInt(timesKey, times + 1);

        if (times > 3) { // 之前已展示 4 次，本次之后不再展示
            KV.putBoolean(key + "_known", true);
        }
        tipView.setVisibility(View.VISIBLE);
        ((TextView) tipView.findViewById(R.id.tipText)).setText(msg);
        // Remembered so the close button marks this key. A show() with another key replaces it.
        currentKey = key;
    }
}
