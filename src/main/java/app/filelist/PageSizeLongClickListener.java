/*
 * Handles a long press on a page-size row. A built-in size is refused with a toast; any other size
 * gets a confirmation dialog that runs PageSizeDeleteTask when accepted.
 */
package app.filelist;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.nornezo.lanbemex.R;

import app.dialog2.DialogHelper;
import app.docs.PageFormat;
import app.docs.PageSizeManager;
import toast.ToastUtil;

public final class PageSizeLongClickListener implements View.OnLongClickListener {
    public final PageSizeAdapter owner;
    public final PageFormat item;
    public final PageSizeAdapter.PageSizeViewHolder holder;

    public PageSizeLongClickListener(PageSizeAdapter owner, PageFormat item, PageSizeAdapter.PageSizeViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        PageSizeAdapter owner = this.owner;
        PageFormat item = this.item;
        PageSizeAdapter.PageSizeViewHolder holder = this.holder;

        PageFormat[] defaultSizes = PageSizeManager.sizes;

        // Built-in page sizes cannot be deleted.
        boolean isDefaultSize = false;
        for (PageFormat format : defaultSizes) {
            // Built-ins are recognised by width and height, not by name. So a custom size with the
            // same dimensions as any entry in PageSizeManager.sizes is refused as well.
            if (format.width == item.width && format.height == item.height) {
                isDefaultSize = true;
                break;
            }
        }

        if (isDefaultSize) {
            ToastUtil.makeText(owner.activity, R.string.bw, Toast.LENGTH_LONG).show();
            return true;
        } else {
            Activity activity = owner.activity;
            String title = activity.getString(R.string.tt);
            String message = owner.activity.getString(R.string.dd);
            String okText = owner.activity.getString(android.R.string.ok);
            String cancelText = owner.activity.getString(android.R.string.cancel);
            // The positive button runs the delete task and the negative one runs NoOpRunnable.
            // Both branches return true, so the long press is consumed.
            DialogHelper.showOptionalMessageDialog(activity, title, message, okText, cancelText, new PageSizeDeleteTask(owner, holder, item), NoOpRunnable.INSTANCE);
            return true;
        }
    }
}
