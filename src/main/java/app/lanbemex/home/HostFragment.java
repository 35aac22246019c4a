/*
 * Consumer for a numeric result on the My Files screen: it empties the fragment's adapter, shows a
 * success toast and updates the toolbar.
 */
package app.lanbemex.home;

import toast.ToastUtil;

import android.app.Activity;
import android.content.Context;

import com.nornezo.lanbemex.R;

import java.util.Objects;

import app.filelist.FileListAdapter4;
import io.reactivex.functions.Consumer;

public final class HostFragment
implements Consumer {
    public final MyFilesFragment fragment;

    public HostFragment(MyFilesFragment myFilesFragment) {
        this.fragment = myFilesFragment;
    }

    @Override
    public final void accept(Object object) {
        ((Number)object).intValue();
        // Bails out when the fragment is detached or its activity is finishing, so no view or
        // toast work happens for a screen that is gone.
        if (!this.fragment.isAdded()) return;
        Activity activity = this.fragment.getActivity();
        Objects.requireNonNull(activity);
        if (activity.isFinishing()) return;
        FileListAdapter4 fileListAdapter4 = this.fragment.getAdapter();
        fileListAdapter4.items.clear();
        fileListAdapter4.notifyDataSetChanged();
        Context context = this.fragment.getActivity();
        Objects.requireNonNull(context);
        ToastUtil.successText(context, (CharSequence)context.getString(R.string.ae)).show();
        this.fragment.updateToolbar();
    }
}
