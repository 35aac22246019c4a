/*
 * Routes a row tap to one of three adapters, chosen by kind. Kind 1 toggles a PDF page's selection
 * in PdfPageAdapter2. Kind 0 reports a file-row tap to FileListAdapter4's action listener. Other
 * values take the FolderPreviewAdapter branch. The adapter, item and holder are stored untyped and
 * cast inside the branch, so each must match its kind or onClick throws ClassCastException.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.MyFile;

import photo.picker.ui.FolderPreviewAdapter;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which adapter's click this listener handles.
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final Object holder;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, Object holder, int n) {
        this.kind = n;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                FolderPreviewAdapter folderPreviewAdapter = (FolderPreviewAdapter)this.adapter;
                Objects.requireNonNull(folderPreviewAdapter);
                Objects.requireNonNull(folderPreviewAdapter.listener);
                return;
            }
            case 1: {
                PdfPageAdapter2 pdfPageAdapter2 = (PdfPageAdapter2)this.adapter;
                PdfPage pdfPage = (PdfPage)this.item;
                PdfPageAdapter2.PdfPageViewHolder pdfPageViewHolder = (PdfPageAdapter2.PdfPageViewHolder)this.holder;
                // selectedPages holds page ids in the order they were picked, and bindings show
                // each page's list index plus one as its selection number.
                if (!pdfPageAdapter2.selectedPages.contains(pdfPage.getId())) {
                    pdfPageAdapter2.selectedPages.add(Integer.valueOf(pdfPage.getId()));
                } else {
                    // Example: with selections [7, 3, 9], tapping page 3 gives n = 1. After
                    // removal the list is [7, 9], and the loop refreshes page 9, whose number
                    // drops from 3 to 2.
                    int n = pdfPageAdapter2.selectedPages.indexOf(pdfPage.getId());
                    // The boxed Object argument makes this remove by value, not by index.
                    pdfPageAdapter2.selectedPages.remove((Object)pdfPage.getId());
                    int n2 = pdfPageAdapter2.selectedPages.size();
                    // Refresh the pages whose selection index moved up after the removal.
                    for (int i = n; i < n2; ++i) {
                        int n3 = pdfPageAdapter2.pages.size();
                        for (int j = 0; j < n3; ++j) {
                            // Maps a selected id back to its adapter position by a linear scan.
                            if (((PdfPage)pdfPageAdapter2.pages.get(j)).getId() != ((Number)pdfPageAdapter2.selectedPages.get(i)).intValue()) continue;
                            pdfPageAdapter2.notifyItemChanged((int)j);
                            break;
                        }
                    }
                }
                pdfPageAdapter2.notifyItemChanged(pdfPageViewHolder.getAdapterPosition());
                return;
            }
            // Kind 0 falls out of the switch into the block below.
            case 0:
        }
        {
            FileListAdapter4 beanAdapter = (FileListAdapter4)this.adapter;
            MyFile myFile = (MyFile)this.item;
            FileListAdapter4.FileViewHolder beanViewHolder = (FileListAdapter4.FileViewHolder)this.holder;
            FileListAdapter4.ItemActionListener onItemActionListener = beanAdapter.itemActionListener;
            if (onItemActionListener != null) {
                // Passing the row view's id, rather than another view's, tells the listener this
                // was a whole-row tap.
                onItemActionListener.onItemAction(myFile, beanViewHolder.getAdapterPosition(), beanViewHolder.itemView.getId());
                return;
            }
        }
    }
}
