/*
 * Adapts two runnables to PermissionUtils results: a grant runs onSuccess, which must be non-null,
 * while a denial runs onCancel only when one was given, so passing null ignores denial.
 */
package app.core;

import com.blankj.utilcode.util.PermissionUtils;

public final class PairedRunnableCallback implements PermissionUtils.SimpleCallback {
    public final Runnable onSuccess;
    public final Runnable onCancel;

    public PairedRunnableCallback(Runnable onSuccess, Runnable onCancel) {
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
    }

    @Override
    public final void onGranted() {
        this.onSuccess.run();
    }

    @Override
    public final void onDenied() {
        Runnable onCanceled = this.onCancel;

        if (onCanceled != null) {
            onCanceled.run();
        }
    }
}
