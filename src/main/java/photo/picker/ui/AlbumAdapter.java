/*
 * Lists albums in a RecyclerView, each row showing a name, a cover image loaded through Glide, an
 * item count and a check mark on the album whose path equals albumPath. The adapter holds the
 * selected path. AlbumItemClickListener, attached to each row at bind time, changes that path,
 * refreshes the old and new rows through indexOfAlbum, and then passes the click on to the
 * listener field.
 */
package photo.picker.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nornezo.lanbemex.R;

import java.io.File;
import java.util.List;

import photolistener.AlbumSelectListener;
import model.Album;

public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Albums in display order; indexOfAlbum results and the notify calls that use them are indexes
     * into this list.
     */
    public List<Album> albums;
    public AlbumSelectListener listener;
    public Context context;
    /**
     * Path of the selected album. onBindViewHolder shows the check mark on the row whose album
     * path equals it, and AlbumItemClickListener rewrites it on a click.
     */
    public String albumPath;

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public ImageView check;
        public ViewGroup container;
        public TextView count;
        public TextView title;
        public AlbumViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.a8m);
            cover = (ImageView) view.findViewById(R.id.q7);
            container = (ViewGroup) view.findViewById(R.id.gt);
            check = (ImageView) view.findViewById(R.id.rv);
            count = (TextView) view.findViewById(R.id.a7_);
        }
    }

    /**
     * The context is cast to Activity to read display metrics, so it must be an Activity or
     * construction throws ClassCastException.
     */
    public AlbumAdapter(Context context, List<Album> list, String str) {
        this.context = context;
        albums = list;
        Activity activity = (Activity) context;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i = displayMetrics.widthPixels / 6;
        albumPath = str;
    }

    /**
     * A linear scan that returns the first index whose album path equals the given path, or -1
     * when none does; a null path never matches because equals(null) is false.
     */
    public final int indexOfAlbum(String path) {
        for (int i = 0; i < albums.size(); i++) {
            if (albums.get(i).albumPath.equals(path)) { return i; }
        }
        return -1;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        RequestBuilder<Drawable> request;
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) viewHolder;
        Album album = albums.get(i);
        albumViewHolder.title.setText(album.name);
        // TextUtils.isEmpty treats null and empty cover paths alike. Those rows load the
        // placeholder drawable itself, while other rows load the file and show the same drawable
        // until it arrives.
        if (TextUtils.isEmpty(album.coverPath)) {
            request = Glide.with(context).load(R.drawable.nn);
        } else {
            request = Glide.with(context).load(new File(album.coverPath)).placeholder(R.drawable.nn);
        }
        request.into(albumViewHolder.cover);
        albumViewHolder.count.setText("" + album.count);
        // Both branches set visibility because rows are recycled; INVISIBLE keeps the mark's space
        // so rows stay aligned.
        if (album.albumPath.equals(albumPath)) {
            albumViewHolder.check.setVisibility(View.VISIBLE);
        } else {
            albumViewHolder.check.setVisibility(View.INVISIBLE);
        }
        // Each bind creates a new listener that captures this row's album and holder, so a
        // recycled row never reports the album it showed before.
        albumViewHolder.container.setOnClickListener(new AlbumItemClickListener(this, album, albumViewHolder));
    }

    @Override
    public final int getItemCount() {
        return albums.size();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ec, viewGroup, false));
    }
}
