/*
 * Runs after signatures are deleted. It ignores the list it receives, empties the adapter's items
 * and selection, refreshes the list view and closes the signature screen.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageSignatureActivity;

import app.filelist.SignatureAdapter;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class SignatureDeleteConsumer implements Consumer {
    public final ManageSignatureActivity activity;

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        SignatureAdapter adapter = this.activity.adapter;
        adapter.beans.clear();
        adapter.selectedIds.clear();
        adapter.notifyDataSetChanged();
        ManageSignatureActivity activity = this.activity;
        // 8 and 0 are View.GONE and View.VISIBLE, so an empty adapter hides the list.
        activity.binding.recyclerView.setVisibility(activity.adapter.isEmpty() ? 8 : 0);
        this.activity.finish();
    }

    public SignatureDeleteConsumer(ManageSignatureActivity activity) {
        this.activity = activity;
    }
}
