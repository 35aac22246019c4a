package app.imageeditor;

import androidx.camera.core.imagecapture.TwoArgRunnable;

import com.nornezo.lib.util.MiscUtil;

import effect.FilterChain;
import filterdata.FilterListAdapter;

/**
 * Keeps a reference to the dialog so result tasks such as ResultApplyTask can reach it. A picked
 * chain is run on the dialog's source off the UI thread.
 */
public final class ResultCallbackAdapter implements FilterListAdapter.OnFilterSelectedListener {

    public final AdjustDialog fragment;

    public ResultCallbackAdapter(AdjustDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(FilterChain chain) {
        if (fragment.sourceBitmap == null) {
            return;
        }
        fragment.editorHost.showProgress();
        MiscUtil.executeAsync(new TwoArgRunnable(this, chain, 6));
    }
}
