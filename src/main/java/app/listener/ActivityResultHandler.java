/*
 * Receives activity results as a raw Consumer and routes them by `type` to the `target` cast for
 * that branch. Type 0 takes a Pair whose second value is an edited page path for the batch
 * adjuster. Any other type takes a list of picked files and starts the editor on the first one,
 * for a new signature. An empty or null result does nothing in either branch.
 */
package app.listener;

import android.text.TextUtils;
import android.util.Pair;

import com.nornezo.lanbemex.activity.AdjustBatchActivity;
import com.nornezo.lanbemex.activity.AdjustBatchMenuListener;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lanbemex.activity.SignatureActivity;

import java.util.ArrayList;
import java.util.function.Consumer;

// Type 0: edited page for the batch adjuster; otherwise: picked files for a new signature
public final class ActivityResultHandler implements Consumer {
    public final int type;
    public final Object target;

    public ActivityResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        switch (this.type) {
            case 0: {
                AdjustBatchMenuListener listener = (AdjustBatchMenuListener) this.target;
                Pair pair = (Pair) result;
                // Only the pair's second value is read; a null pair or an empty path leaves the
                // page list as it is.
                if (pair != null && !TextUtils.isEmpty((CharSequence) pair.second)) {
                    AdjustBatchActivity batchActivity = listener.activity;
                    // The new path replaces the entry for the page the ViewPager is showing, then
                    // the adapter redraws.
                    batchActivity.filePaths.set(batchActivity.binding.viewPager.getCurrentItem(), (String) pair.second);
                    listener.activity.adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                SignatureActivity parent = (SignatureActivity) this.target;
                ArrayList selectedFiles = (ArrayList) result;
                if (selectedFiles != null && selectedFiles.size() != 0) {
                    // Only the first picked file is edited even when several arrive;
                    // ConsumerDispatcher with type 0 and the activity is handed to the edit
                    // request.
                    parent.editorLauncher.launch(new AdjustEditorActivity.EditRequest((String) selectedFiles.get(0), new ConsumerDispatcher(parent, 0)));
                }
                return;
            }
        }
    }
}
