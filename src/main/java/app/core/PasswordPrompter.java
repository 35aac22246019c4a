package app.core;

import android.app.Activity;

import alert.DialogBuilder;
import com.nornezo.lanbemex.R;
import create.CreateObservable;
import app.dialog2.DialogHelper;
import app.data.model.MyFile;
import stream.EmitterSource;
import stream.ValueEmitter;
import toast.ToastUtil;

/**
 * Emits the file once it is unlocked. Files without a password pass straight through, and no
 * dialog is shown.
 */
public final class PasswordPrompter implements EmitterSource<MyFile> {
    public final MyFile item;
    public final Activity activity;

    public PasswordPrompter(MyFile item, Activity activity) {
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void subscribe(final ValueEmitter<MyFile> emitter) {
        if (!item.hasPassword()) {
            // The emitter is assumed to be a CreateObservable.SourceEmitter; any other type throws
            // ClassCastException.
            final CreateObservable.SourceEmitter<MyFile> sourceEmitter = (CreateObservable.SourceEmitter<MyFile>) emitter;
            sourceEmitter.emitValue(item);
            sourceEmitter.emitComplete();
            return;
        }
        Activity act = activity;
        DialogHelper.showSingleInputDialog(act, String.format(act.getString(R.string.h4), item.title),
                activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel), new DialogHelper.InputCallback() {
                    @Override
                    public void onInput(DialogBuilder dialog, String input) {
                        // A wrong entry shows a toast and fails the stream at once. There is no
                        // retry within this subscription.
                        if (!input.equals(item.password)) {
                            ToastUtil.makeError(activity, R.string.ed).show();

                            final CreateObservable.SourceEmitter sourceEmitter = (CreateObservable.SourceEmitter) emitter;
                            Exception e = new Exception("Wrong password");
                            sourceEmitter.emitError(e);
                        } else {
                            final CreateObservable.SourceEmitter sourceEmitter = (CreateObservable.SourceEmitter) emitter;
                            sourceEmitter.emitValue(item);
                            sourceEmitter.emitComplete();
                        }
                    }

                    @Override
                    public void onCancel(DialogBuilder dialog) {
                        final CreateObservable.SourceEmitter sourceEmitter = (CreateObservable.SourceEmitter) emitter;
                        final Exception e = new Exception("Canceled ");
                        sourceEmitter.emitError(e);
                    }
                });
    }
}
