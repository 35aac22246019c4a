/*
 * RecyclerView adapter for recent files. Each bind fills in the row's name, relative path and
 * formatted modification date. It also wires a ClickDispatcher in mode 0 for opening and a
 * SelectedFileCheckListener for selection. The checkbox shows whether the file's URI string is in
 * selectedPaths. The icon is picked from the lower-cased extension, except that jpg, jpeg, png and
 * gif files get a Glide thumbnail instead.
 */
package app.filelist;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import app.docs.PageSizeManager;
import nd.FileUtils;

public final class FileListAdapter extends RecyclerView.Adapter {

    public final int mode;
    public final Listener listener;
    /**
     * Holds RecentFile entries, which onBindViewHolder reads by position.
     */
    public final ArrayList items;
    /**
     * Holds the URI strings of checked files; a row shows as checked when its uri.toString() is in
     * this list.
     */
    public final ArrayList selectedPaths;
    public final Context context;

    public static final class FileViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView path;
        public final TextView time;
        public final AppCompatCheckBox checkBox;

        /**
         * Looks up the icon, name, path, time and checkbox views once per inflated row, so later
         * binds reuse them.
         */
        public FileViewHolder(View view) {
            super(view);
            View view2 = view.findViewById(R.id.qz);
            this.icon = (ImageView) view2;
            View view3 = view.findViewById(R.id.a_9);
            this.title = (TextView) view3;
            View view4 = view.findViewById(R.id.a90);
            this.path = (TextView) view4;
            View view5 = view.findViewById(R.id.a_7);
            this.time = (TextView) view5;
            View findViewById = view.findViewById(R.id.fv);
            this.checkBox = (AppCompatCheckBox) findViewById;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Binding is done in the payloads overload.
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        // The payload list is passed on to the base class and otherwise ignored, so every bind
        // redoes the whole row.
        super.onBindViewHolder(fileViewHolder, i, list);
        RecentFile fileRef = (RecentFile) this.items.get(i);
        fileViewHolder.itemView.setOnClickListener(new ClickDispatcher(this, fileRef, 0));
        // The check listener is attached before setChecked below, so restoring a recycled row's
        // checked state calls it whenever that state differs from the view's current one.
        fileViewHolder.checkBox.setOnCheckedChangeListener(new SelectedFileCheckListener(this, fileRef));
        fileViewHolder.title.setText(fileRef.fileName);
        fileViewHolder.path.setText(fileRef.relativePath);
        // modified is used as milliseconds since the epoch.
        fileViewHolder.time.setText(PageSizeManager.getInstance().formatDate(new Date(fileRef.modified)));
        fileViewHolder.checkBox.setChecked(this.selectedPaths.contains(fileRef.uri.toString()));
        Context context = this.context;
        ImageView iconView = fileViewHolder.icon;
        String fileName = fileRef.fileName;
        Uri uri = fileRef.uri;
        // Lower-casing makes "Report.PDF" match the "pdf" case.
        String ext = FileUtils.getFileExtension(fileName).toLowerCase();


        // Any extension not listed below keeps this generic icon.
        int iconRes = R.drawable.is;
        switch (ext) {
            case "pdf":
                iconRes = R.drawable.j2;
                break;
            case "pptx":
            case "ppt":
                iconRes = R.drawable.j4;
                break;
            case "docx":
            case "doc":
                iconRes = R.drawable.j8;
                break;
            case "avi":
                iconRes = R.drawable.ir;
                break;
            case "apk":
                iconRes = R.drawable.iq;
                break;
            case "mp4":
            case "f4v":
                iconRes = R.drawable.j0;
                break;
            case "mp3":
                iconRes = R.drawable.j1;
                break;
            case "wav":
                iconRes = R.drawable.j7;
                break;
            case "xlsx":
            case "xls":
                iconRes = R.drawable.it;
                break;
            // Photos load the file itself through Glide as a centre-cropped thumbnail, with a
            // placeholder shown while it loads. The return skips setImageResource below, so the
            // view is left to Glide.
            case "jpg":
            case "jpeg":
            case "png":
                RequestOptions photoOptions = new RequestOptions().centerCrop().placeholder(R.drawable.j3);
                com.bumptech.glide.Glide.with(context).load(uri).apply(photoOptions).into(iconView);
                return;
            // GIFs take the same path with their own placeholder drawable.
            case "gif":
                RequestOptions gifOptions = new RequestOptions().centerCrop().placeholder(R.drawable.ix);
                com.bumptech.glide.Glide.with(context).load(uri).apply(gifOptions).into(iconView);
                return;
            case "exe":
                iconRes = R.drawable.iu;
                break;
            case "ext":
                iconRes = R.drawable.is;
                break;
            case "zip":
                iconRes = R.drawable.j9;
                break;
            case "flv":

                iconRes = R.drawable.iv;
                break;
            default:
                iconRes = R.drawable.is;
        }

        iconView.setImageResource(iconRes);
    }

    /**
     * Counts checked files as the number of URI strings held in selectedPaths.
     */
    public final int getSelectedCount() {
        return this.selectedPaths.size();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The id is just the position, so ids do not stay with an item when items changes.
     */
    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // used to create the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.eh, viewGroup, false);
        return new FileViewHolder(view);
    }

    public interface Listener {
    }

    public FileListAdapter(Context context, int i, Listener listener2) {
        this.context = context;
        this.mode = i;
        this.listener = listener2;
        this.items = new ArrayList();
        this.selectedPaths = new ArrayList();
    }
}
