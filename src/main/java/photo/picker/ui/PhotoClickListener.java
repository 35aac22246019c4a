/*
 * Adds the tapped photo to the selection through PhotoSelectorActivity.addPhoto unless the
 * selection has reached the configured limit, in which case a toast shows the limit.
 */
package photo.picker.ui;

import android.view.View;
import android.widget.Toast;

import androidx.camera.core.processing.h_2;

import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import photolistener.PhotoSelectListener;
import model.MediaItem;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final MediaItem photo;
    public final PhotoAdapter.PhotoViewHolder holder;
    public PhotoClickListener(PhotoAdapter adapter, MediaItem photo, PhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.photo = photo;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The listener must be the PhotoSelectorActivity itself, since it is cast to one.
        PhotoSelectListener listener = this.adapter.listener;
        if (listener != null) {
            MediaItem item = photo;
            PhotoSelectorActivity activity = (PhotoSelectorActivity) listener;
            // The check is strictly below maxLimit, so with a limit of 9 and 9 items selected the
            // toast shows instead.
            if (activity.selectedAdapter.items.size() < activity.config.maxLimit) {
                activity.addPhoto(item, new h_2(activity, 12));
            } else {
                Toast.makeText(activity,
                        "Limit " + activity.config.maxLimit + " images",
                        Toast.LENGTH_SHORT).show();
            }
            // The row is redrawn in both cases so its badge and overlay reflect the selected
            // adapter's current counts.
            this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
        }
    }
}
