/*
 * Handles the back button of the adjust editor. An unmodified editor closes at once, while a
 * modified one first shows a confirmation dialog with OK and cancel buttons.
 */
package app.listener;

import android.view.View;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;

import app.dialog2.DialogHelper;

public final class AdjustEditorBackListener implements View.OnClickListener {
    public final AdjustEditorActivity activity;

    public AdjustEditorBackListener(AdjustEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdjustEditorActivity current = activity;

        // The modified flag decides whether edits could be lost, so a false value means there is
        // nothing to confirm.
        if (!current.modified) {
            current.finish();
            return;
        }

        String title = current.getString(R.string.tt);
        String message = activity.getString(R.string.mo);
        String okText = activity.getString(android.R.string.ok);
        String cancelText = activity.getString(android.R.string.cancel);

        DialogHelper.showOptionalMessageDialog(current, title, message, okText, cancelText,
                new androidx.activity.c_2(this, 3), null);
    }
}
