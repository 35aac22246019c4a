/*
 * Handles clicks for two kinds of list rows, chosen by mode. In mode 0 it moves a language list's
 * selection to the clicked row and refreshes the old and new rows. In any other mode it opens a
 * search result, but first sends a locked file to a pattern or PIN unlock screen, with the clicked
 * holder parked on the search activity.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.activity.search.SearchInternalActivity;
import com.nornezo.lib.util.MiscUtil;

import java.util.Objects;

import com.alibaba.android.arouter.launcher.ARouter;
import search.InternalSearchListener;
import search.SearchItemHolder;
import lock.LockHelper;
import app.data.model.MyFile;

/**
 * In mode 0, showRadios holds the LanguageViewHolder and adapter the LanguageAdapter; otherwise
 * they hold the FileListAdapter3 and the SearchItemHolder.
 */
public final class AdapterClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final Object showRadios;
    public final Object adapter;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            RecyclerView.ViewHolder viewHolder = (LanguageAdapter.LanguageViewHolder) this.showRadios;
            LanguageAdapter languageAdapter = (LanguageAdapter) this.adapter;
            MiscUtil.logClickEvent("select_lang", "value", viewHolder.getAdapterPosition());
            int adapterPosition = viewHolder.getAdapterPosition();
            // The old selection is kept before it is overwritten so both rows can be redrawn:
            // moving from row 2 to row 5 notifies 2, then 5, and the adapter rebinds both with the
            // new selectPos.
            int i2 = languageAdapter.selectPos;
            languageAdapter.selectPos = adapterPosition;
            // Negative positions, such as RecyclerView's NO_POSITION of -1, are skipped because
            // notifyItemChanged needs a real index.
            if (i2 >= 0) {
                languageAdapter.notifyItemChanged(i2);
            }
            int i3 = languageAdapter.selectPos;
            if (i3 >= 0) {
                languageAdapter.notifyItemChanged(i3);
            }
        } else {
            FileListAdapter3 searchAdapter = (FileListAdapter3) this.showRadios;
            SearchItemHolder searchItemHolder = (SearchItemHolder) this.adapter;
            FileListAdapter3.ItemClickListener searchListener = searchAdapter.listener;
            if (searchListener != null) {
                // The listener must be an InternalSearchListener; any other
                // FileListAdapter3.ItemClickListener throws ClassCastException here.
                InternalSearchListener internalListener = (InternalSearchListener) searchListener;
                MiscUtil.logClickEvent("search_internal_open");
                MyFile record = searchItemHolder.item;
                // A positive locked value requires unlocking first. The holder is kept in pendingItem
                // so the activity can open it afterwards.
                if (record.locked > 0) {
                    // Locked files go through the configured unlock screen first
                    SearchInternalActivity activity = internalListener.activity;
                    Objects.requireNonNull(activity);
                    // Lock mode 1 leads to the pattern screen and mode 2 to the PIN screen; for
                    // any other mode the method returns without navigating, after pendingItem has
                    // already been set.
                    int lockType = LockHelper.getInstance().getLockMode();
                    activity.pendingItem = searchItemHolder;
                    ARouter router;
                    String path;
                    if (lockType != 1) {
                        if (lockType != 2) {
                            return;
                        }
                        router = ARouter.getInstance();
                        path = "/lanbemex/pinLock";
                    } else {
                        router = ARouter.getInstance();
                        path = "/lanbemex/patternLock";
                    }
                    // Passing the activity together with request code 1111 starts the unlock
                    // screen for a result that is delivered back to that activity.
                    router.build(path).withInt("action", 2).navigation(activity, 1111);
                } else {
                    internalListener.activity.openItem(searchItemHolder);
                }
            }
        }
    }

    public AdapterClickListener(Object obj, Object obj2, int i) {
        this.mode = i;
        this.showRadios = obj;
        this.adapter = obj2;
    }
}
