/*
 * Observable source that gates a MyFile behind its password: a file without one is emitted and
 * completed at once, otherwise a single-input dialog asks for the password and the answer ends the
 * stream with the file or an error. The dialog is opened inside subscribe, so each subscription
 * prompts again.
 */
package app.core;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornezo.lanbemex.R;
import app.dialog2.DialogHelper;
import app.data.model.MyFile;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import toast.ToastUtil;

public final class PasswordPrompter implements ObservableOnSubscribe<MyFile> {
    public final MyFile item;
    public final Activity activity;

    public PasswordPrompter(MyFile item, Activity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void subscribe(final ObservableEmitter<MyFile> emitter) {
        if (!item.hasPassword()) {
            final ObservableEmitter<MyFile> sourceEmitter = (ObservableEmitter<MyFile>) emitter;
            sourceEmitter.onNext(item);
            sourceEmitter.onComplete();
            return;
        }
        Activity act = activity;
        DialogHelper.showSingleInputDialog(act, String.format(act.getString(R.string.h4), item.title),
                activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel), new DialogHelper.InputCallback() {
                    @Override
                    public void onConfirm(MaterialDialog dialog, String input) {
                        // The comparison is exact and case-sensitive; a wrong entry shows a toast
                        // and errors the stream, so a retry needs a fresh subscription rather than
                        // another input.
                        if (!input.equals(item.password)) {
                            ToastUtil.makeError(activity, R.string.ed).show();

                            final ObservableEmitter sourceEmitter = (ObservableEmitter) emitter;
                            Exception e = new Exception("Wrong password");
                            sourceEmitter.onError(e);
                        } else {
                            final ObservableEmitter sourceEmitter = (ObservableEmitter) emitter;
                            sourceEmitter.onNext(item);
                            sourceEmitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel(MaterialDialog dialog) {
                        // Cancelling is also reported as an error, with message "Canceled ", so
                        // subscribers receive the same exception type for a wrong password and a
                        // dismissed prompt.
                        final ObservableEmitter sourceEmitter = (ObservableEmitter) emitter;
                        final Exception e = new Exception("Canceled ");
                        sourceEmitter.onError(e);
                    }
                });
    }
}
