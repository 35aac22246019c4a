/*
 * Used as an RxJava Consumer whose value is ignored. It empties the signature adapter and hides or
 * shows the list to match the adapter.
 */
package app.listener;

import android.view.View;

import com.nornezo.lanbemex.activity.SignatureActivity;
import io.reactivex.functions.Consumer;

/**
 * Clears the signature list and updates the list's visibility.
 */
public final class SignatureListRefresher implements Consumer {
    public final SignatureActivity activity;

    public SignatureListRefresher(SignatureActivity targetActivity) {
        this.activity = targetActivity;
    }

    @Override
    public final void accept(Object results) {
        this.activity.signatureAdapter.items.clear();
        this.activity.signatureAdapter.notifyDataSetChanged();
        SignatureActivity sa = this.activity;
        // Visibility is set after clearing and notifying, so hasNoItems is asked about the emptied
        // adapter.
        sa.binding.signatureList.setVisibility(this.activity.signatureAdapter.hasNoItems() ? View.GONE : View.VISIBLE);
    }
}
