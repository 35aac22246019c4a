/*
 * Receives the loaded signature list and shows it. Each onNext replaces the adapter's items,
 * refreshes the view, its visibility and the title, and closes the screen when nothing is left.
 * Errors are only printed, and no Disposable is kept, so the subscription cannot be cancelled
 * through this observer.
 */
package app.listener;

import com.nornezo.lanbemex.activity.ManageSignatureActivity;

import app.filelist.SignatureAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class SignatureListObserver implements Observer {
    public final ManageSignatureActivity activity;

    @Override
    public final void onNext(Object obj) {
        List list = (List) obj;
        SignatureAdapter adapter = this.activity.adapter;
        adapter.beans.clear();
        adapter.beans.addAll(list);
        adapter.notifyDataSetChanged();
        ManageSignatureActivity activity = this.activity;
        activity.binding.recyclerView.setVisibility(activity.adapter.isEmpty() ? 8 : 0);
        this.activity.refreshTitle();
        // An empty list therefore closes the screen, after its title has been updated.
        if (this.activity.adapter.isEmpty()) {
            this.activity.finish();
        }
    }

    public SignatureListObserver(ManageSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubscribe(Disposable subscription) {
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable tr) {
        tr.printStackTrace();
    }
}
