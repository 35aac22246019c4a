/*
 * Shows the name of each FileEntry as the text of one row, and registers that same text view as a
 * child-click target, so taps on a name reach the adapter's child-click listener.
 */
package ui.adapter;

import adapter.QuickAdapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornezo.lanbemex.R;

import java.util.List;

import model.FileEntry;

public final class NameAdapter extends QuickAdapter<FileEntry, BaseViewHolder> {

    public NameAdapter(@Nullable List<FileEntry> data) {
        super(R.layout.bv, data);
        childClickViewIds.add(R.id.ec);
    }

    @Override
    public void convert(BaseViewHolder helper, FileEntry item) {
        helper.setText(R.id.ec, item.name);
    }

}
