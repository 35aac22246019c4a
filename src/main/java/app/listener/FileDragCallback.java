/*
 * Lets the user reorder the file list by long-press dragging rows up or down; swiping is turned
 * off. onMove swaps two items only when both share the same pinned state, which keeps pinned and
 * unpinned files in separate groups. When a drag ends, clearView copies the reordered list and
 * saves the new order through UpdateOrderTask on an io thread. Back on the main thread, it resets
 * the row background in every case and reloads the files only after a success.
 */
package app.listener;

import android.content.Context;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import app.data.model.MyFile;
import io.reactivex.disposables.Disposable;
import app.docs.DocumentManager;
import app.docs.UpdateOrderTask;
import app.filelist.FileListAdapter2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public final class FileDragCallback extends ItemTouchHelper.Callback {
    public final ManageMyFileActivity activity;

    public FileDragCallback(ManageMyFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only vertical dragging is allowed. A swipe flag of 0 means ItemTouchHelper never swipes
        // a row away.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0; // 禁用侧滑
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        final FileListAdapter2 adapter = activity.adapter;

        int fromPos = viewHolder.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        MyFile from = (MyFile) adapter.items.get(fromPos);
        MyFile to = (MyFile) adapter.items.get(toPos);
        // For example, dragging an unpinned file onto a pinned one returns false, so the row stays
        // where it was and the list is unchanged.
        boolean canMove = from.isPinned() == to.isPinned();
        if (canMove) {
            // The list is changed before notifyItemMoved, so the adapter data and the displayed
            // rows stay in agreement.
            Collections.swap(adapter.items, fromPos, toPos);
            adapter.notifyItemMoved(fromPos, toPos);
        }

        return canMove;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The copy is taken on the main thread, so the background task works on a snapshot of the
        // order rather than on the live adapter list, which later drags may change.
        ArrayList<MyFile> files = new ArrayList<>();
        files.addAll(activity.adapter.items);

        UpdateOrderTask task = new UpdateOrderTask(DocumentManager.getInstance(), files);
        new ObservableCreate<>(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // The background is reset on both success and error, but only success
                        // reloads the list from storage.
                        viewHolder.itemView.setBackgroundColor(0);
                        activity.loadMyFiles();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        viewHolder.itemView.setBackgroundColor(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
