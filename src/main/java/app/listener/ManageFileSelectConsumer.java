package app.listener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.List;
import java.util.Objects;

import app.docs.DocumentManager;

/**
 * Receives the files chosen for deletion and deletes exactly those items.
 */
public final class ManageFileSelectConsumer implements ud.c_2 {
    public final ManageMyFileActivity activity;

    public ManageFileSelectConsumer(ManageMyFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        ManageMyFileActivity current = activity;

        List list = (List) value;
        Objects.requireNonNull(current);
        // Tied to the activity's lifecycle provider. The removal consumer gets the same list that
        // was passed for deletion.
        rd.b_2 result = DocumentManager.getInstance().deleteItems(list).d(current.getLifecycleProvider()).h(qd.b_2.a());

        ManageMyFileRemoveConsumer consumer = new ManageMyFileRemoveConsumer(current, list);

        wd.a_2.g onError = wd.a_2.e;
        result.b(new xd.f<>(consumer, onError));
    }
}
