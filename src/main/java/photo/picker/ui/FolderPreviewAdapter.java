/*
 * Holds the chosen media items and shows each as a thumbnail with a remove button and a mark whose
 * visibility depends on the item type. Callers fill and trim the items list directly, while
 * countMatching and removeMatching work on it by album path. Each bind wires the remove button and
 * the thumbnail to SelectionClickListener and ItemClickListener, passing this adapter, the holder
 * and the item.
 */
package photo.picker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;

import app.filelist.ItemClickListener;
import app.filelist.SelectionClickListener;

import java.util.ArrayList;

import model.MediaItem;

public final class FolderPreviewAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MediaItem> items;
    public PreviewListener listener;

    public interface PreviewListener {
    }

    public FolderPreviewAdapter(Context context, PreviewListener listener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Counts the items whose album path equals key; for example, paths A, B, A with key A give 2.
     * Each item's albumPath must be non-null.
     */
    public final int countMatching(String key) {
        int n = 0;
        for (MediaItem item : this.items) {
            if (item.albumPath.equals(key)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Walks from the last index down, so a removal only shifts items already checked, and notifies
     * each removal at its index in the list as it then stands. For example, A, B, A with key A
     * removes index 2, then index 0, leaving B.
     */
    public final void removeMatching(String key) {
        int size = this.items.size();
        while (true) {
            int i = size - 1;
            if (i < 0) {
                return;
            }
            if (this.items.get(i).albumPath.equals(key)) {
                this.items.remove(i);
                notifyItemRemoved(i);
            }
            size = i;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PreviewViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ee, viewGroup, false));
    }

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView removeButton;
        public ImageView selectedMark;
        public ImageView thumbnail;
        public PreviewViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.r3);
            removeButton = (ImageView) view.findViewById(R.id.ro);
            selectedMark = (ImageView) view.findViewById(R.id.rk);
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
        MediaItem item = this.items.get(i);
        // Type 1 hides the mark and any other type shows it; both cases are set because holders
        // are recycled.
        previewViewHolder.selectedMark.setVisibility(item.type == 1 ? View.INVISIBLE : View.VISIBLE);
        Glide.with(this.context).load(item.path).placeholder(R.drawable.nn).into(previewViewHolder.thumbnail);
        previewViewHolder.removeButton.setOnClickListener(new SelectionClickListener(this, previewViewHolder, item, 1));
        previewViewHolder.thumbnail.setOnClickListener(new ItemClickListener(this, previewViewHolder, item, 2));
    }
}
