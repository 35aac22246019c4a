/*
 * Shows a list of MyFile rows in a RecyclerView, one inflated row layout per item. setItems
 * replaces the adapter's own list and asks for a full rebind. The payload overload of
 * onBindViewHolder does all the binding: it picks icons and scale type by the file type's ordinal,
 * loads a rounded thumbnail through Glide on full binds, and fills in size, reading progress,
 * date, lock, password and pin state. Each bind also attaches fresh click and long-click listeners
 * that capture the current file and holder.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.data.model.FileType;
import app.data.model.MyFile;
import app.docs.PageSizeManager;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import color.ColorUtils2;
import nd.ByteCountFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class FileListAdapter4 extends RecyclerView.Adapter {

    /**
     * Used at bind time to resolve the row background colors.
     */
    public final Context context;
    /**
     * The adapter's own copy of the rows; positions passed to the bind methods index into it.
     */
    public final ArrayList<MyFile> items = new ArrayList<>();
    public ItemActionListener itemActionListener;

    public interface ItemActionListener {
        void onItemAction(MyFile file, int position, int viewId);
    }

    public FileListAdapter4(Context context) {
        this.context = context;
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the adapter.
     * notifyDataSetChanged rebinds every row with empty payloads, so thumbnails are loaded again.
     */
    public final void setItems(List<MyFile> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.e4, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026in_myfile, parent, false)");
        return new FileViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // RecyclerView calls the payload overload below; this one is reached only through that
        // overload's super call and does no binding.
        Intrinsics.checkNotNullParameter((FileViewHolder) viewHolder, "viewHolder");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        Intrinsics.checkNotNullParameter((FileViewHolder) viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;
        // The default implementation forwards to the two-argument overload above, which only
        // checks the holder.
        super.onBindViewHolder(viewHolder, i, list);
        // The position must be within items; it comes from RecyclerView after setItems has updated
        // the list.
        MyFile myFile = (MyFile) this.items.get(i);
        FileType fileType2 = myFile.fileType;
        // Branches on the enum's declaration order, so reordering FileType constants changes which
        // icon branch each type gets.
        int ordinal = fileType2.ordinal();
        switch (ordinal) {
            case 0:
                // Fixed-icon types use the same drawable for the thumbnail and the small type
                // icon, set on every bind, including payload binds.
                fileViewHolder.thumbnail.setImageResource(R.drawable.jf);
                fileViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                fileViewHolder.fileTypeIcon.setImageResource(R.drawable.jf);
                break;
            case 1:
            // The thumbnail is loaded only on a full bind (no payloads) and only when the file has
            // one. A full bind without a thumbnail shows the type icon instead. A partial update
            // keeps the image and scale type from the previous bind of this holder.
            case 5:
                // Load the real thumbnail only on a full bind, not on a partial payload update
                if (list.isEmpty()) {
                    // CENTER is set first, but the Glide transform already fits and crops the
                    // image. FitCenter scales it into the view, then RoundedCorners(12) rounds the
                    // corners with a 12 pixel radius.
                    if (myFile.thumbnail != null) {
                        fileViewHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                        Glide.with(fileViewHolder.thumbnail).load(myFile.thumbnail)
                                .transform(new FitCenter(), new RoundedCorners(12))
                                .into(fileViewHolder.thumbnail);
                    } else {
                        // Clearing cancels any pending Glide request on this recycled view, so a
                        // late result from an earlier item cannot replace the fallback icon set
                        // next.
                        Glide.with(fileViewHolder.thumbnail).clear(fileViewHolder.thumbnail);
                        // The fallback follows the same mapping as the type icon below: PDF, then
                        // IMAGE, then a default drawable for any other type reaching this branch.
                        fileViewHolder.thumbnail.setImageResource(myFile.fileType == FileType.PDF ? R.drawable.j2
                                : myFile.fileType == FileType.IMAGE ? R.drawable.iy : R.drawable.j6);
                        fileViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
                // The type icon is set on every bind, payload or not, unlike the thumbnail above.
                if (myFile.fileType == FileType.PDF) {
                    fileViewHolder.fileTypeIcon.setImageResource(R.drawable.j2);
                    break;
                } else if (myFile.fileType == FileType.IMAGE) {
                    fileViewHolder.fileTypeIcon.setImageResource(R.drawable.iy);
                    break;
                } else {
                    fileViewHolder.fileTypeIcon.setImageResource(R.drawable.j6);
                    break;
                }
            case 2:
                fileViewHolder.thumbnail.setImageResource(R.drawable.j8);
                fileViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                fileViewHolder.fileTypeIcon.setImageResource(R.drawable.j8);
                break;
            case 3:
                fileViewHolder.thumbnail.setImageResource(R.drawable.j4);
                fileViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                fileViewHolder.fileTypeIcon.setImageResource(R.drawable.j4);
                break;
            case 4:
                fileViewHolder.thumbnail.setImageResource(R.drawable.it);
                fileViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                fileViewHolder.fileTypeIcon.setImageResource(R.drawable.it);
                break;
            case 6:
                fileViewHolder.thumbnail.setImageResource(R.drawable.j6);
                fileViewHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                fileViewHolder.fileTypeIcon.setImageResource(R.drawable.j6);
                break;
            default:
                break;
        }
        // Folders hide both size and reading info, and non-folders set both visible again, so a
        // recycled row never keeps the other kind's visibility.
        if (myFile.fileType != FileType.FOLDER) {
            fileViewHolder.fileSize.setVisibility(View.VISIBLE);
            // The size is read from the file system on each bind; File.length() gives 0 for a path
            // that does not exist, and that 0 is formatted like any other size.
            fileViewHolder.fileSize.setText(ByteCountFormatter.formatSize(new File(myFile.path).length()));
            fileViewHolder.readingLayout.setVisibility(View.VISIBLE);
        } else {
            fileViewHolder.fileSize.setVisibility(View.GONE);
            fileViewHolder.readingLayout.setVisibility(View.GONE);
        }

        // Shows position over total, e.g. readingPos 3 and totalPage 10 give "3/10".
        fileViewHolder.readingPos.setText(myFile.readingPos + "/" + myFile.totalPage);

        // Reading time is kept in seconds
        int readingTime = myFile.readingSeconds;
        // Integer division drops leftover seconds. For example, 3725 s gives hour 1 and minute
        // (3725 - 3600) / 60 = 2, shown as "1h2m"; 45 s gives 0 and 0, shown as "<1m"; 600 s gives
        // "10m".
        int hour = readingTime / 3600;
        int minute = (readingTime - hour * 3600) / 60;
        if (readingTime == 0) {
            fileViewHolder.readingTime.setText("0m");
        } else if (hour == 0 && minute == 0) {
            fileViewHolder.readingTime.setText("<1m");
        } else if (hour == 0) {
            fileViewHolder.readingTime.setText(minute + "m");
        } else {
            fileViewHolder.readingTime.setText(hour + "h" + minute + "m");
        }

        fileViewHolder.title.setText(myFile.title);
        // Only PDFs with a non-null, non-empty password show the icon; INVISIBLE keeps its space
        // so the row layout does not shift.
        fileViewHolder.passwordIcon.setVisibility(myFile.fileType.equals(FileType.PDF) && myFile.password != null && myFile.password.length() != 0 ? View.VISIBLE : View.INVISIBLE);

        fileViewHolder.count.setText(String.valueOf(myFile.childCount));
        // The count text is set for every row but shown only for folders.
        fileViewHolder.count.setVisibility(myFile.fileType == FileType.FOLDER ? View.VISIBLE : View.INVISIBLE);

        fileViewHolder.time.setText(PageSizeManager.getInstance().formatDate(myFile.updateTime));
        // Only the exact value 1 shows the lock; GONE removes its space.
        fileViewHolder.lockIcon.setVisibility(myFile.locked == 1 ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind so that a recycled row acts on the file it now
        // shows, not on the one it showed before.
        fileViewHolder.itemView.setOnClickListener(new ItemClickListener(this, myFile, fileViewHolder, 0));
        fileViewHolder.manageLayout.setOnClickListener(new SelectIndexClickListener(this, myFile, fileViewHolder));
        fileViewHolder.menuIcon.setOnClickListener(new ImageClickListener(this, myFile, fileViewHolder));

        fileViewHolder.itemView.setOnLongClickListener(new SelectIndexLongClickListener(this, myFile, fileViewHolder));

        // Both branches set a background, so a recycled row that was pinned does not keep the
        // tinted color.
        fileViewHolder.topIcon.setVisibility(myFile.isPinned() ? View.VISIBLE : View.GONE);
        if (myFile.isPinned()) {
            fileViewHolder.itemView.setBackgroundColor(ColorUtils2.tintSelected(ContextCompat.getColor(context, R.color.c_)));
        } else {
            fileViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.uc));
        }
    }

    /**
     * Looks up every child view once when the holder is created, so binds reuse the references. A
     * missing id fails here with the Kotlin not-null check instead of later during a bind.
     */
    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView title;
        public final TextView time;
        public final TextView count;
        public final ImageView lockIcon;
        public final ImageView menuIcon;

        public final View manageLayout;
        public final ImageView passwordIcon;
        public final ImageView fileTypeIcon;
        public final TextView fileSize;

        public final ImageView topIcon;
        public final ViewGroup readingLayout;
        public final TextView readingPos;
        public final TextView readingTime;

        public FileViewHolder(View view) {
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
            View findViewById6 = view.findViewById(R.id.ra);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.iv_menu)");
            this.menuIcon = (ImageView) findViewById6;
            View findViewById7 = view.findViewById(R.id.a01);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.rl_manage)");
            this.manageLayout = findViewById7;
            View findViewById8 = view.findViewById(R.id.rg);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.iv_password)");
            this.passwordIcon = (ImageView) findViewById8;
            View findViewById9 = view.findViewById(R.id.qr);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.iv_file_type)");
            this.fileTypeIcon = (ImageView) findViewById9;
            View findViewById10 = view.findViewById(R.id.a7k);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.tv_file_size)");
            this.fileSize = (TextView) findViewById10;
            View findViewById11 = view.findViewById(R.id.s0);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.iv_top)");
            this.topIcon = (ImageView) findViewById11;
            View findViewById12 = view.findViewById(R.id.tw);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.id.ll_reading)");
            this.readingLayout = (ViewGroup) findViewById12;
            View findViewById13 = view.findViewById(R.id.a9o);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "itemView.findViewById(R.id.tv_reading_pos)");
            this.readingPos = (TextView) findViewById13;
            View findViewById14 = view.findViewById(R.id.a9p);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "itemView.findViewById(R.id.tv_reading_time)");
            this.readingTime = (TextView) findViewById14;
        }
    }
}
