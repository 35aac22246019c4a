/*
 * Binds a list of MyFile rows for ChooseMyFileActivity. Each row shows an icon or thumbnail by
 * file type, a title, size or child count, a date, lock, password and pin markers, and a checkbox
 * with a 1-based selection number. Selection state lives in the activity, and rows ask for it
 * through isSelected and indexOfSelected on every bind. Each bind attaches a fresh
 * FileItemClickListener and FileCheckListener holding the row's MyFile and holder, and those
 * listeners call notifyItemChanged back on this adapter. Rows are appended with addFile, which
 * sends no notification.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ChooseMyFileActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.docs.PageSizeManager;
import nd.ByteCountFormatter;
import color.ColorUtils2;
import app.data.model.FileType;
import app.data.model.MyFile;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import kotlin.jvm.internal.Intrinsics;

public final class MyFileAdapter extends RecyclerView.Adapter {

    /**
     * When true, folder rows show a checkbox too; otherwise only non-folder rows do.
     */
    public final boolean selectionMode;
    /**
     * Largest selection FileCheckListener accepts: a pick made while the activity already holds
     * this many ids is refused.
     */
    public final int selectLimit;
    /**
     * Row data in display order; a list index equals the adapter position.
     */
    public final ArrayList files = new ArrayList();
    public final ChooseMyFileActivity activity;

    /**
     * Set from outside. FileItemClickListener ignores taps while it is null and casts it to
     * MultiActionHandler.
     */
    public ActionListener listener;

    public MyFileAdapter(ChooseMyFileActivity chooseMyFileActivity, boolean selectionMode, int selectLimit) {
        Intrinsics.checkNotNullParameter(chooseMyFileActivity, "activity");
        this.activity = chooseMyFileActivity;
        this.selectionMode = selectionMode;
        this.selectLimit = selectLimit;
    }

    public final void addFile(MyFile myFile) {
        Intrinsics.checkNotNullParameter(myFile, "myFile");
        this.files.add(myFile);
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, so the RecyclerView adds the view itself using the parent's
        // layout params.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.du, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…se_myfile, parent, false)");
        return new MyFileViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter((MyFileViewHolder)holder, "viewHolder");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        MyFileViewHolder viewHolder = (MyFileViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The base version forwards to the two-argument overload above, which does nothing more.
        super.onBindViewHolder(viewHolder, position, payloads);
        MyFile myFile = (MyFile) this.files.get(position);
        // Branches on the FileType ordinal, so reordering that enum changes which icons rows get.
        switch (myFile.fileType.ordinal()) {
            case 0:
                viewHolder.thumbnail.setImageResource(R.drawable.jf);
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.fileTypeIcon.setImageResource(R.drawable.jf);
                break;
            case 3:
                viewHolder.thumbnail.setImageResource(R.drawable.j4);
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.fileTypeIcon.setImageResource(R.drawable.j4);
                break;
            case 2:
                viewHolder.thumbnail.setImageResource(R.drawable.j8);
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.fileTypeIcon.setImageResource(R.drawable.j8);
                break;
            case 4:
                viewHolder.thumbnail.setImageResource(R.drawable.it);
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.fileTypeIcon.setImageResource(R.drawable.it);
                break;
            case 1:
            case 5:
                // Thumbnails load only on a full bind (empty payloads); a payload update keeps the
                // current image and redoes the rest of the row. Glide skips both caches, keeps the
                // current drawable as a placeholder, and applies a center crop with 12 px rounded
                // corners.
                if (payloads.isEmpty() && myFile.thumbnail != null) {
                    com.bumptech.glide.Glide.with(viewHolder.thumbnail).load(myFile.thumbnail).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).placeholder(viewHolder.thumbnail.getDrawable()).transform(new CenterCrop(), new RoundedCorners(12)).into(viewHolder.thumbnail);
                } else if (payloads.isEmpty()) {
                    // Clearing cancels any load still pending on this recycled view, so that load
                    // cannot replace the fallback icon set next.
                    com.bumptech.glide.Glide.with(viewHolder.thumbnail).clear(viewHolder.thumbnail);
                    viewHolder.thumbnail.setImageResource(myFile.fileType == FileType.PDF ? R.drawable.j2 : myFile.fileType == FileType.IMAGE ? R.drawable.iy : R.drawable.j6);
                    viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // The small type icon is set on every bind, whether or not payloads are present.
                if (myFile.fileType != FileType.PDF) {
                    if (myFile.fileType != FileType.IMAGE) {
                        viewHolder.fileTypeIcon.setImageResource(R.drawable.j6);
                        break;
                    } else {
                        viewHolder.fileTypeIcon.setImageResource(R.drawable.iy);
                        break;
                    }
                } else {
                    viewHolder.fileTypeIcon.setImageResource(R.drawable.j2);
                    break;
                }
            case 6:
                viewHolder.thumbnail.setImageResource(R.drawable.j6);
                viewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.fileTypeIcon.setImageResource(R.drawable.j6);
                break;
            default:
                break;
        }
        viewHolder.title.setText(myFile.title);
        viewHolder.count.setText(String.valueOf(myFile.childCount));
        // 0 is VISIBLE and 4 is INVISIBLE, so non-folder rows keep the space for the count but
        // hide it.
        viewHolder.count.setVisibility(myFile.fileType == FileType.FOLDER ? 0 : 4);
        if (myFile.fileType != FileType.FOLDER) {
            viewHolder.fileSize.setVisibility(View.VISIBLE);
            // Reads the size from disk on each bind; File.length() gives 0 for a missing file.
            viewHolder.fileSize.setText(ByteCountFormatter.formatSize(new File(myFile.path).length()));
        } else {
            viewHolder.fileSize.setVisibility(View.GONE);
        }
        viewHolder.time.setText(PageSizeManager.getInstance().formatDate(myFile.createTime));

        // Folder rows hide the checkbox unless selectionMode is on. INVISIBLE keeps the row layout
        // fixed.
        viewHolder.checkBox.setVisibility(selectionMode || myFile.fileType != FileType.FOLDER ? 0 : 4);
        // This runs while the FileCheckListener from the holder's previous bind is still attached.
        // That listener ignores the change because the box is not pressed, and the new listener is
        // set further down.
        viewHolder.checkBox.setChecked(this.activity.isSelected(myFile.id));
        // The number shows only for a visible, checked box. Its text is indexOfSelected plus one,
        // so the first pick reads 1.
        viewHolder.selectIndex.setVisibility(viewHolder.checkBox.isChecked() && viewHolder.checkBox.getVisibility() == 0 ? 0 : 4);
        viewHolder.selectIndex.setText(String.valueOf(this.activity.indexOfSelected(myFile.id) + 1));
        if (this.activity.isSelected(myFile.id)) {
            // Selected rows get a tint derived from R.color.c2; a pinned row's colour set below
            // overrides it.
            viewHolder.itemView.setBackgroundColor(ColorUtils2.adjustColor(ContextCompat.getColor(this.activity, R.color.c2)));
        } else {
            viewHolder.itemView.setBackgroundColor(0);
        }
        // 8 is GONE, so unlocked rows give up the lock icon's space.
        viewHolder.lockIcon.setVisibility(myFile.locked == 1 ? 0 : 8);
        ImageView imageView = viewHolder.passwordIcon;
        // shown only for PDF files that have a password
        int passwordVisibility = 4;
        if (myFile.fileType.equals(FileType.PDF)) {
            String password = myFile.password;
            if (password != null && password.length() != 0) {
                passwordVisibility = 0;
            }
        }
        imageView.setVisibility(passwordVisibility);
        // Fresh listeners on each bind carry this row's MyFile, so a recycled holder never acts on
        // its previous item.
        viewHolder.itemView.setOnClickListener(new FileItemClickListener(this, myFile, viewHolder));
        viewHolder.checkBox.setOnCheckedChangeListener(new FileCheckListener(this, myFile, viewHolder));
        viewHolder.topIcon.setVisibility(myFile.isPinned() ? 0 : 8);
        // Pinned wins over selected. An unpinned, selected row keeps the tint set above, and any
        // other row is cleared.
        if (myFile.isPinned()) {
            viewHolder.itemView.setBackgroundColor(ColorUtils2.adjustColor(ContextCompat.getColor(this.activity, R.color.c_)));
        } else if (!this.activity.isSelected(myFile.id)) {
            viewHolder.itemView.setBackgroundColor(0);
        }
    }

    /**
     * Caches the row's child views once per inflated layout. Each lookup throws at once if the
     * layout lacks that id.
     */
    public static final class MyFileViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView title;
        public final TextView count;
        public final TextView time;

        public final ImageView lockIcon;
        public final ImageView fileTypeIcon;
        public final TextView selectIndex;
        public final ImageView passwordIcon;
        public final AppCompatCheckBox checkBox;

        public final TextView fileSize;
        public final ImageView topIcon;

        public MyFileViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.rz);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.iv_thumbnail)");
            this.thumbnail = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.a_9);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tv_title)");
            this.title = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.a_7);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tv_time)");
            this.time = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.a79);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.tv_count)");
            this.count = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.r9);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.iv_lock)");
            this.lockIcon = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.qr);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.iv_file_type)");
            this.fileTypeIcon = (ImageView) findViewById6;
            View findViewById7 = view.findViewById(R.id.a9z);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.tv_select_index)");
            this.selectIndex = (TextView) findViewById7;
            View findViewById8 = view.findViewById(R.id.rg);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.iv_password)");
            this.passwordIcon = (ImageView) findViewById8;
            View findViewById9 = view.findViewById(R.id.fu);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.cb_checked)");
            this.checkBox = (AppCompatCheckBox) findViewById9;
            View findViewById10 = view.findViewById(R.id.s0);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.iv_top)");
            this.topIcon = (ImageView) findViewById10;
            View findViewById11 = view.findViewById(R.id.a7k);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.tv_file_size)");
            this.fileSize = (TextView) findViewById11;
        }
    }

    /**
     * Declares no methods; FileItemClickListener casts the instance to MultiActionHandler to reach
     * the activity.
     */
    public interface ActionListener {
    }
}
