/*
 * Removes the signatures reported in a list from the management screen. It clears the selection,
 * drops the matching adapter items, refreshes the list and its visibility, and closes the screen
 * once no signature is left.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageSignatureActivity;

import app.data.model.Signature;
import app.filelist.BeanIdMatcher;
import app.filelist.PredicateWrapper;
import app.filelist.SignatureAdapter;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class SignatureSyncConsumer implements Consumer {
    public final ManageSignatureActivity activity;

    @Override
    public final void accept(Object obj) {
        List list = (List) obj;
        this.activity.adapter.selectedIds.clear();
        SignatureAdapter adapter = this.activity.adapter;
        // Remove every listed signature from the adapter's items
        for (Signature signature : (List<Signature>) list) {
            ArrayList items = adapter.beans;
            BeanIdMatcher matcher = new BeanIdMatcher(signature);
            // Each listed signature makes one removeIf pass over the items, wrapped in
            // PredicateWrapper. Items that no BeanIdMatcher accepts stay, and a signature with no
            // match removes nothing.
            items.removeIf(new PredicateWrapper(matcher));
        }
        adapter.notifyDataSetChanged();
        ManageSignatureActivity activity = this.activity;
        activity.binding.recyclerView.setVisibility(activity.adapter.isEmpty() ? 8 : 0);
        if (this.activity.adapter.isEmpty()) {
            this.activity.finish();
        }
    }

    public SignatureSyncConsumer(ManageSignatureActivity activity) {
        this.activity = activity;
    }
}
