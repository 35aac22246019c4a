/*
 * Groups unrelated actions by kind: auto-enhancing the adjust editor's image, building the filter
 * list for AdjustDialog, filling the lite-PDF page grid, reloading My Files after a delete, and
 * centering a horizontal scroll view. Kinds 3 and 4 work on the calling worker and hand their
 * result to the UI thread through AdjustEditorUpdateTask or ParamRunnable kind 2; the other kinds
 * touch views and run on the main thread.
 */
package androidx.appcompat.widget;

import android.util.Pair;

import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lanbemex.activity.tool.CreateLitePdfActivity;
import com.nornezo.lib.widget.hsv.AutoCenterHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import androidx.room.ParamRunnable;

import app.core.ImageUtil;
import app.imageeditor.AdjustDialog;
import app.lanbemex.home.MyFilesFragment;
import app.listener.AdjustEditorUpdateTask;

import effect.FilterChain;

import filterdata.FilterCatalog;

/**
 * Runnable whose action is picked by kind; target must be the type that kind's branch casts to.
 */
public final class e_2 implements Runnable {
    public final int kind;
    public final Object target;

    public e_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // Off the main thread: auto-enhances the image, then shows it.
                AdjustEditorActivity activity = (AdjustEditorActivity) this.target;
                activity.bitmap = ImageUtil.enhance(activity.bitmap);
                activity.modified = true;
                activity.runOnUiThread(new AdjustEditorUpdateTask(activity));
                return;
            }
            case 4: {
                // Off the main thread: one entry per filter group of the catalog, handed to the
                // dialog's list on the UI thread.
                AdjustDialog dialog = (AdjustDialog) this.target;
                List<FilterChain> chains = new ArrayList<>();
                // load must fill FilterCatalog.groups before the loop reads it; each group is a
                // Pair of a name and its list of filters.
                FilterCatalog.load(dialog.editorHost);
                for (Object entry : FilterCatalog.groups) {
                    Pair pair = (Pair) entry;
                    FilterChain chain = new FilterChain();
                    chain.name = (String) pair.first;
                    chain.filters = (List) pair.second;
                    chains.add(chain);
                }
                // getActivity is null once the dialog is detached, and then the built list is
                // dropped.
                if (dialog.getActivity() != null) {
                    dialog.getActivity().runOnUiThread(new ParamRunnable(dialog, chains, 2));
                }
                return;
            }
            case 7: {
                // The page grid is filled.
                CreateLitePdfActivity activity = (CreateLitePdfActivity) this.target;
                activity.binding.toolbar.setSubtitle(activity.pdfSource.title);
                activity.adapter.notifyDataSetChanged();
                activity.dismissProgress();
                return;
            }
            case 8: {
                // The file was deleted: the list is reloaded while the fragment is attached.
                MyFilesFragment fragment = (MyFilesFragment) this.target;
                if (fragment.isAdded()) {
                    fragment.loadFiles();
                }
                return;
            }
            default: {
                AutoCenterHorizontalScrollView view = (AutoCenterHorizontalScrollView) this.target;
                // centerOffset is read when this runs, so it must be set before the runnable is
                // posted; the vertical scroll position stays at 0.
                view.smoothScrollTo(view.centerOffset, 0);
            }
        }
    }
}
