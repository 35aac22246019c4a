package app.core;

import com.blankj.utilcode.util.e_2;

public final class PairedRunnableCallback implements e_2.e_3 {
    public final Runnable onSuccess;
    public final Runnable onCancel;

    public PairedRunnableCallback(Runnable onSuccess, Runnable onCancel) {
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
    }

    @Override
    public final void a() {
        this.onSuccess.run();
    }

    @Override
    public final void b() {
        // onCancel may be null and is then skipped. onSuccess has no such check.
        Runnable onCanceled = this.onCancel;

        if (onCanceled != null) {
            onCanceled.run();
        }
    }
}
