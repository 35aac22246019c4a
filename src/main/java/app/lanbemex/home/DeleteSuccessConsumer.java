/*
 * Handles an Integer result by emptying the recent-files adapter, showing a toast and refreshing
 * the fragment's title and list visibility.
 */
package app.lanbemex.home;

import toast.ToastUtil;

import com.nornezo.lanbemex.R;

import java.util.Objects;

import app.filelist.FileListAdapter5;
import io.reactivex.functions.Consumer;

public final class DeleteSuccessConsumer

implements Consumer {
    public final RecentFilesFragment fragment;

    public DeleteSuccessConsumer(RecentFilesFragment recentFilesFragment) {
        this.fragment = recentFilesFragment;
    }

    @Override
    public final void accept(Object object) {
        Integer result = (Integer)object;
        // Returns early when the fragment is detached or its activity is finishing, so the adapter
        // and toast are not touched after the screen goes away.
        if (!this.fragment.isAdded()) return;
        Objects.requireNonNull(this.fragment.getActivity());
        if (this.fragment.getActivity().isFinishing()) return;
        FileListAdapter5 fileListAdapter5 = this.fragment.adapter;
        fileListAdapter5.items.clear();
        fileListAdapter5.notifyDataSetChanged();
        ToastUtil.makeText(this.fragment.getActivity(), R.string.ag).show();
        RecentFilesFragment recentFilesFragment = this.fragment;
        // refreshUi runs after the clear, so the now empty list is hidden.
        recentFilesFragment.refreshUi();
    }
}
