/*
 * Deletes a user-defined page size after the user confirms, both from stored settings and from the
 * adapter's list, then resets the selection and the manager's default size.
 */
package app.filelist;

import com.nornezo.lanbemex.layer.data.KV;

import app.docs.PageFormat;
import app.docs.PageSizeManager;
import app.json.JsonUtils;

import java.util.ArrayList;

public final class PageSizeDeleteTask implements Runnable {
    public final PageSizeAdapter owner;
    public final PageSizeAdapter.PageSizeViewHolder holder;
    public final PageFormat item;

    public PageSizeDeleteTask(PageSizeAdapter owner, PageSizeAdapter.PageSizeViewHolder holder, PageFormat item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        PageSizeAdapter owner = this.owner;
        PageSizeAdapter.PageSizeViewHolder holder = this.holder;
        PageFormat item = this.item;

        int selectedPosition = owner.selectedPosition;
        int position = holder.getAdapterPosition();
        // Clears the selection when the deleted row is the selected one. If any sizes remain, it
        // is set to 0 again below.
        if (selectedPosition == position) {
            owner.selectedPosition = -1;
        }

        ArrayList pageSizes = PageSizeManager.getInstance().loadCustomSizes();
        int index = -1;
        for (int i = 0; i < pageSizes.size(); i++) {
            // The stored entry is matched by name only. The first match is removed and the
            // remaining list is saved back as JSON.
            if (item.name.equals(((PageFormat) pageSizes.get(i)).name)) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            pageSizes.remove(index);
            KV.putString("custom_page_sizes", JsonUtils.toJson(pageSizes));
        }

        owner.pageSizes.remove(item);
        // After deletion the first remaining size becomes both the selected row and the manager's
        // default. For example, deleting row 2 of three while row 1 is selected leaves row 0
        // selected.
        if (owner.pageSizes.size() > 0) {
            owner.selectedPosition = 0;
            PageFormat size = (PageFormat) owner.pageSizes.get(owner.selectedPosition);
            PageSizeManager.getInstance().setDefaultSize(size.name);
        }

        owner.notifyDataSetChanged();
    }
}
