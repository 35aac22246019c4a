/*
 * Receives a list of selected files and deletes those items through the document manager. It then
 * hands the result, together with the same list, to a ManageMyFileRemoveConsumer on the main
 * thread.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.List;
import java.util.Objects;

import app.docs.DocumentManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public final class ManageFileSelectConsumer implements Consumer {
    public final ManageMyFileActivity activity;

    public ManageFileSelectConsumer(ManageMyFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        ManageMyFileActivity current = activity;

        List list = (List) value;
        Objects.requireNonNull(current);
        // compose(bindToLifecycle()) ties the subscription to the activity's lifecycle, and
        // observeOn moves delivery to the main thread for UI work.
        Observable result = DocumentManager.getInstance().deleteItems(list).compose(current.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread());

        ManageMyFileRemoveConsumer consumer = new ManageMyFileRemoveConsumer(current, list);

        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        result.subscribe(consumer, onError);
    }
}
