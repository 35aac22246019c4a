package app.imageeditor;

import app.callback.ResultCallbacks;

/**
 * Keeps a reference to the dialog so result tasks such as ResultApplyTask can reach it.
 */
public final class ResultCallbackAdapter implements ResultCallbacks.ResultCallback {

    public final AdjustDialog fragment;

    public ResultCallbackAdapter(AdjustDialog fragment) {
        this.fragment = fragment;
    }
}
