/*
 * Observes the outcome of a file operation for ManageMyFileActivity. An emitted item clears the
 * adapter's selection and reloads the file list. An error shows a short toast.
 */
package app.listener;

import toast.ToastUtil;

import android.widget.Toast;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.data.model.MyFile;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class ManageMyFileObserver implements Observer {

    public final ManageMyFileActivity activity;

    @Override
    public void onSubscribe(Disposable disposable) {}

    @Override
    public void onNext(Object t) {
        final MyFile result = (MyFile) t;
        // Both onNext and onError check isFinishing first, so a result arriving while the activity
        // closes touches neither the adapter nor the UI.
        if (!this.activity.isFinishing()) {
            this.activity.adapter.clearSelection();
            this.activity.loadMyFiles();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (this.activity.isFinishing()) {
            return;
        }

        ToastUtil.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.d2), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {}

    public ManageMyFileObserver(ManageMyFileActivity activity) {
        this.activity = activity;
    }
}
