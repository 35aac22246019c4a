/*
 * Lets the user reorder pages by long-pressing and dragging them in any direction, with swiping
 * turned off. Each move step swaps the dragged entry with the target entry in the adapter's page
 * list and animates that move. A short vibration marks the start of a drag, and dropping the page
 * refreshes every row.
 */
package app.jaldetro.listeners;

import android.content.Context;
import android.os.Vibrator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.activity.pdf.edit.EditPagesActivity;

import app.filelist.PdfPageAdapter2;

import java.util.Collections;

// 条目拖动事件
public final class PageDragCallback extends ItemTouchHelper.Callback {

    public final EditPagesActivity activity;

    public PageDragCallback(EditPagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true; // 可以长按拖动，不需要设置拖动按钮
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state vibrates. Because swiping is disabled, that state here means a drag
        // has started.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 触摸的时候震动提升
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(30);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // During the drag only moves were reported, so after the drop a full refresh rebinds every
        // row against the final order.
        super.clearView(recyclerView, viewHolder);
        // 松手后刷新全部条目
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so swiping is disabled and onSwiped stays empty.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // 移动变化，交换数据
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();

        PdfPageAdapter2 adapter = activity.adapter;
        Collections.swap(adapter.pages, from, to);

        adapter.notifyItemMoved(from, to);

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }
}
