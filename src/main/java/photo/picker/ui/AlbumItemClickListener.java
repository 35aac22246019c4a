/*
 * Handles a tap on an album row by moving the adapter's selection to the tapped album and
 * redrawing only the rows whose check mark changes. Then, when a listener is set, it tells the
 * photo selector activity to switch to that folder and closes the popup.
 */
package photo.picker.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.photoselector.FolderPopupWindow;
import com.nornezo.lanbemex.photoselector.FolderSelectHolder;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import java.util.Objects;

import photolistener.AlbumSelectListener;
import model.Album;

public final class AlbumItemClickListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final Album album;
    public final AlbumAdapter.AlbumViewHolder holder;

    public AlbumItemClickListener(AlbumAdapter adapter, Album album, AlbumAdapter.AlbumViewHolder holder) {
        this.adapter = adapter;
        this.album = album;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AlbumAdapter albumAdapter = this.adapter;
        Album selected = this.album;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Objects.requireNonNull(albumAdapter);
        String path = selected.albumPath;
        String text = albumAdapter.albumPath;
        // Null-safe equality of the current and tapped paths. When they match, nothing is redrawn,
        // but the listener below still runs. For example, with "A" selected and "B" tapped, the
        // rows of A and B are found, albumPath becomes B, and both rows rebind so the mark moves.
        if (!((text == null && path == null) || (text != null && text.equals(path)))) {
            int oldItem = albumAdapter.indexOfAlbum(text);
            int newItem = albumAdapter.indexOfAlbum(path);
            albumAdapter.albumPath = path;
            // A result of -1 means no row holds that path, such as a null previous selection, so
            // no row is notified.
            if (oldItem >= 0) {
                albumAdapter.notifyItemChanged(oldItem);
            }
            if (newItem >= 0) {
                albumAdapter.notifyItemChanged(newItem);
            }
        }
        // The listener must be a FolderPopupWindow.FolderAlbumSelectListener whose own listener is
        // a FolderSelectHolder, or the casts below throw.
        AlbumSelectListener selectListener = albumAdapter.listener;
        if (selectListener != null) {
            // The holder's current adapter position, not the bound album, picks the folder passed
            // to selectFolder.
            int p = viewHolder.getAdapterPosition();
            FolderPopupWindow.FolderAlbumSelectListener folderListener = (FolderPopupWindow.FolderAlbumSelectListener) selectListener;
            PopupWindow popup = folderListener.popup;
            PhotoSelectorActivity.selectFolder(((FolderSelectHolder) folderListener.listener).owner.activity, p);
            popup.dismiss();
        }
    }
}
