package app.listener;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.SignatureActivity;

/**
 * Dismisses the progress indicator once saving a signature finishes or fails.
 */
public final class SignatureSaveObserver implements rd.g {
    public final SignatureActivity activity;
    public final com.kaopiz.kprogresshud.e_2 progressHud;

    public SignatureSaveObserver(SignatureActivity parentActivity, com.kaopiz.kprogresshud.e_2 progress) {
        this.activity = parentActivity;
        this.progressHud = progress;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void c(sd.b_2 disposable) {
    }

    /**
     * A finished item and an error both end with the same HUD call, so the indicator is handled
     * whichever way the save ends.
     */
    @Override
    public final void a(Object item) {
        this.progressHud.a();
    }

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
        pd.a_2.p(this.activity, this.activity.getString(R.string.d7), 0).show();
        this.progressHud.a();
    }
}
