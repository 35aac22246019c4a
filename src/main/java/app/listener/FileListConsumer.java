/*
 * RxJava consumer whose kind picks the action on the screen it holds. Kind 0 takes a Boolean and
 * refreshes the file list and its empty view. Any other kind takes a list and shows an OK/Cancel
 * dialog whose action object carries that list.
 */
package app.listener;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ChooseMyFileActivity;

import app.dialog2.DialogHelper;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Consumer shared by several screens; {@code kind} selects the action
 * and {@code target} holds the screen it acts on.
 */
public final class FileListConsumer implements Consumer {
    public final int kind;
    public final BaseActivity target;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    ChooseMyFileActivity activity = (ChooseMyFileActivity) target;
                    Boolean result = (Boolean) obj;
                    // Skips the refresh once the screen is finishing, because the result may
                    // arrive after the screen was closed.
                    if (!activity.isFinishing()) {
                        activity.adapter.notifyDataSetChanged();
                        activity.updateEmptyView();
                    }
                    return;
                }
            default:
                {
                    BaseActivity activity = target;
                    List list = (List) obj;
                    DialogHelper.showOptionalMessageDialog(activity, activity.getString(R.string.tt), activity.getString(R.string.ct),
                            activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                            new androidx.camera.core.impl.f(list, 8), null);
                    return;
                }
        }
    }

    public FileListConsumer(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
