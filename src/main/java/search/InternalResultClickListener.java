/*
 * Handles input from a password dialog for one search result. If the entered text equals the
 * result's password, permission is requested to open the result by its id. Otherwise a toast shows
 * R.string.ed.
 */
package search;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lanbemex.activity.search.SearchInternalActivity;

import app.data.model.MyFile;
import app.dialog2.DialogHelper;
import toast.ToastUtil;
import com.afollestad.materialdialogs.MaterialDialog;

public final class InternalResultClickListener implements DialogHelper.InputCallback {
    public InternalResultClickListener(SearchInternalActivity ctx, MyFile result) {
        this.ctx= ctx;
        this.result = result;
    }

    @Override
    public void onConfirm(MaterialDialog d, String text) {
        // The comparison is exact and case-sensitive, and text must not be null because equals is
        // called on it.
        if (!text.equals(this.result.password)) {
            ToastUtil.makeText(this.ctx.getApplicationContext(), R.string.ed).show();
        } else {
            ReadPdfActivity.requestPermission(this.ctx, this.result.id);
        }

    }

    @Override
    public void onCancel(MaterialDialog d) {
    }

    public final SearchInternalActivity ctx;

    public final MyFile result;
}
