/*
 * Shows each string of the given list as the text of a single view in its row, with no child-click
 * targets registered.
 */
package ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nornezo.lanbemex.R;

import java.util.List;

public final class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringAdapter(@Nullable List<String> data) {
        super(R.layout.em, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.a83, item);
    }

}
