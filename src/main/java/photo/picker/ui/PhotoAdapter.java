/*
 * Shows media items in a grid, optionally preceded by one extra cell when showCamera is true, so
 * adapter positions are shifted by one against the photos list. Each photo cell asks the
 * activity's selected adapter how many selected items share its album path, and shows that count
 * as a badge with an overlay. Clicks and long clicks go to PhotoClickListener and
 * PhotoLongClickListener, which reach the activity through the listener and selectionCallback
 * fields.
 */
package photo.picker.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.photoselector.PhotoSelectorActivity;

import java.util.ArrayList;

import app.listener.MenuActionListener;
import photolistener.PhotoSelectListener;
import model.MediaItem;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public ArrayList<MediaItem> photos;
    public boolean showCamera = false;
    public PhotoSelectListener listener;
    public SelectionCallback selectionCallback;
    /**
     * A third of the screen width in pixels, for example 360 on a 1080-pixel-wide display.
     */
    public int itemWidth = 0;
    public Context context;

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup check;
        public ViewGroup container;
        public View overlay;
        public ImageView thumbnail;
        public TextView badge;
        public PhotoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.rj);
            container = (ViewGroup) view.findViewById(R.id.hu);
            overlay = view.findViewById(R.id.aa5);
            badge = (TextView) view.findViewById(R.id.a_0);
            check = (ViewGroup) view.findViewById(R.id.hs);
        }
    }

    /**
     * The context must be an Activity, since it is cast to one to read display metrics.
     */
    public PhotoAdapter(Context context, boolean showCamera, SelectionCallback selectionCallback) {
        this.context = context;
        this.photos = new ArrayList<>();
        Activity activity = (Activity) this.context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.itemWidth = displayMetrics.widthPixels / 3;
        this.selectionCallback = selectionCallback;
        this.showCamera = showCamera;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // The extra cell shows the check group, hides the photo container and returns before any
        // photo lookup or image load.
        if (this.showCamera && i == 0) {
            photoViewHolder.check.setVisibility(View.VISIBLE);
            photoViewHolder.container.setVisibility(View.INVISIBLE);
            photoViewHolder.check.setOnClickListener(new MenuActionListener(this, 6));
            return;
        }
        photoViewHolder.check.setVisibility(View.INVISIBLE);
        photoViewHolder.container.setVisibility(View.VISIBLE);
        // With the extra cell present, position 3 maps to photos index 2.
        int realPosition = this.showCamera ? i - 1 : i;
        MediaItem photo = this.photos.get(realPosition);
        // selectionCallback must be a PhotoSelectorActivity.SelectionHandler; the count comes from
        // the selected adapter, matched by album path.
        int select = ((PhotoSelectorActivity.SelectionHandler) selectionCallback).activity.selectedAdapter.countMatching(photo.albumPath);
        if (select > 0) {
            photoViewHolder.badge.setVisibility(View.VISIBLE);
            photoViewHolder.badge.setText(select + "");
            photoViewHolder.overlay.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.badge.setVisibility(View.INVISIBLE);
            photoViewHolder.overlay.setVisibility(View.INVISIBLE);
        }
        Glide.with(this.context).load(photo.path).placeholder(R.drawable.nn).into(photoViewHolder.thumbnail);
        photoViewHolder.container.setOnClickListener(new PhotoClickListener(this, photo, photoViewHolder));
        photoViewHolder.container.setOnLongClickListener(new PhotoLongClickListener(this, photo, photoViewHolder));
    }

    @Override
    public final int getItemCount() {
        // One more than the photo count when the extra cell is shown, so 10 photos give 11 items.
        return this.photos.size() + (this.showCamera ? 1 : 0);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ed, viewGroup, false));
    }

    public interface SelectionCallback {
    }
}
