/*
 * Click listener shared by the language picker and the photo picker, with kind choosing the branch
 * and how owner, payload and holder are cast. Kind 0 toggles a language code in LanguageAdapter2.
 * Any other kind removes an item from the activity's selectedAdapter, refreshes the matching tile
 * in the photo grid and updates the selection count.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import model.MediaItem;
import photo.picker.ui.FolderPreviewAdapter;
import photo.picker.ui.PhotoAdapter;

public final class SelectionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final Object payload;
    public final Object holder;
    /**
     * With 0, payload is the code and holder the LanguageViewHolder. Otherwise payload is the
     * preview holder and holder the MediaItem, so the two fields swap roles.
     */
    public final int kind;

    public SelectionClickListener(RecyclerView.Adapter owner, Object payload, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LanguageAdapter2 adapter = (LanguageAdapter2) owner;
                String code = (String) payload;
                LanguageAdapter2.LanguageViewHolder viewHolder =
                        (LanguageAdapter2.LanguageViewHolder) holder;

                if (adapter.selectedCodes.contains(code)) {
                    adapter.selectedCodes.remove(code);
                } else {
                    adapter.selectedCodes.add(code);
                }

                // Refreshing the row rebinds it in LanguageAdapter2, so its checkbox and text
                // color follow the new selection.
                adapter.notifyItemChanged(viewHolder.getAdapterPosition());
                return;
            }
            default: {
                FolderPreviewAdapter adapter = (FolderPreviewAdapter) owner;
                FolderPreviewAdapter.PreviewViewHolder viewHolder =
                        (FolderPreviewAdapter.PreviewViewHolder) payload;
                MediaItem mediaItem = (MediaItem) holder;

                int position = viewHolder.getAdapterPosition();

                // The owning adapter's listener must be a PhotoSelectorActivity.PreviewListener.
                // The removal acts on the activity's selectedAdapter, reached through that
                // listener.
                PhotoSelectorActivity.PreviewListener listener =
                        (PhotoSelectorActivity.PreviewListener) adapter.listener;

                FolderPreviewAdapter folderAdapter = listener.activity.selectedAdapter;

                // getAdapterPosition returns -1 for a holder no longer in the list, and the bounds
                // check then skips the removal.
                if (position >= 0 && position < folderAdapter.items.size()) {
                    folderAdapter.items.remove(position);
                    folderAdapter.notifyItemRemoved(position);
                }

                PhotoAdapter photoAdapter = listener.activity.photoAdapter;
                String path = mediaItem.path;

                // Refresh the matching photo; the camera entry shifts positions by one.
                for (int i = 0; i < photoAdapter.photos.size(); i++) {
                    MediaItem photo = photoAdapter.photos.get(i);

                    if (photo.path.equals(path)) {
                        // A match at index 3 with the camera shown refreshes adapter position 4.
                        int adjustedPosition = i + (photoAdapter.showCamera ? 1 : 0);
                        photoAdapter.notifyItemChanged(adjustedPosition);
                        break;
                    }
                }

                listener.activity.refreshCount();
            }
        }
    }
}
