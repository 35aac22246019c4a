/*
 * Binds a list of recent-file entries to RecyclerView rows, each showing a thumbnail or type icon,
 * a title, a formatted recent time, lock and password markers, reading progress and reading time.
 * onCreateViewHolder inflates one row layout and wraps it in FileViewHolder, which finds each
 * child view once. onBindViewHolder with payloads then fills those views from the RecentFileEntry
 * at the same index in items. Each bind also swaps in new click, manage-click and long-click
 * listeners that hold the current entry and holder.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;

import app.data.model.FileType;
import app.docs.PageSizeManager;
import app.docs.RecentFileEntry;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public final class FileListAdapter5 extends RecyclerView.Adapter {

    /**
     * getItemCount and onBindViewHolder read this list directly, so a change to it shows in the
     * rows only after a RecyclerView notify call.
     */
    public final ArrayList items;
    public FileListListener listener;

    public interface FileListListener {
    }

    /**
     * Keeps the row's child views so each lookup happens once per inflated row, not on every bind.
     */
    public final static class FileViewHolder extends RecyclerView.ViewHolder {
        
        public final ImageView thumbnail;
        public final TextView titleText;
        public final TextView timeText;
        public final ImageView lockIcon;
        public final View manageLayout;
        public final ImageView passwordIcon;
        public final ImageView fileTypeIcon;
        public final TextView readingPosText;
        public final TextView readingTimeText;

        public FileViewHolder(final View view) {
            super(view);
            // Each lookup is checked at once, so a layout lacking one of these views fails while
            // the holder is built rather than later during binding.
            View found = view.findViewById(R.id.rz);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.iv_thumbnail)");
            this.thumbnail = (ImageView) found;
            found = view.findViewById(R.id.a_9);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tv_title)");
            this.titleText = (TextView) found;
            found = view.findViewById(R.id.a_7);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tv_time)");
            this.timeText = (TextView) found;
            found = view.findViewById(R.id.r9);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.iv_lock)");
            this.lockIcon = (ImageView) found;
            found = view.findViewById(R.id.a01);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.rl_manage)");
            this.manageLayout = found;
            found = view.findViewById(R.id.rg);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.iv_password)");
            this.passwordIcon = (ImageView) found;
            found = view.findViewById(R.id.qr);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.iv_file_type)");
            this.fileTypeIcon = (ImageView) found;
            found = view.findViewById(R.id.a9o);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tv_reading_pos)");
            this.readingPosText = (TextView) found;
            found = view.findViewById(R.id.a9p);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tv_reading_time)");
            this.readingTimeText = (TextView) found;
        }
    }

    public FileListAdapter5(final Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = new ArrayList();
    }

    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter((FileViewHolder) viewHolder, "viewHolder");
    }

    /**
     * Does all the binding; a non-empty payload list marks a partial update, in which only the
     * thumbnail load is skipped and every text, icon and listener is still set again.
     */
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position, List payloads) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        FileType pdfType = FileType.PDF;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The base implementation forwards to the two-argument onBindViewHolder, which here only
        // checks the holder, so all real work follows below.
        super.onBindViewHolder(holder, position, payloads);
        RecentFileEntry entry = (RecentFileEntry) items.get(position);
        // Branches on the enum's declaration order, so reordering FileType constants changes which
        // branch a type takes; ordinals 1 and 5 get a loaded thumbnail, other listed ordinals a
        // fixed drawable used for both images, and any ordinal above 6 leaves both images as the
        // row last had them.
        switch (entry.file.fileType.ordinal()) {
            case 0:
                holder.thumbnail.setImageResource(R.drawable.jf);
                holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.fileTypeIcon.setImageResource(R.drawable.jf);
                break;
            case 1:
            case 5:
                // A partial bind keeps whatever image the row already shows, so only a full bind
                // loads or clears the thumbnail.
                if (payloads.isEmpty() && entry.file.thumbnail != null) {
                    holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER);
                    // CenterCrop fills the view first and RoundedCorners then rounds the result
                    // with a 12-pixel radius, in that order.
                    Glide.with(holder.thumbnail)
                        .load(entry.file.thumbnail)
                        .transform(new CenterCrop(), new RoundedCorners(12))
                        .into(holder.thumbnail);
                } else if (payloads.isEmpty()) {
                    // Clearing cancels any Glide request still pending for this recycled view, so
                    // an image from an earlier entry can't land after the empty drawable is set.
                    Glide.with(holder.thumbnail).clear(holder.thumbnail);
                    holder.thumbnail.setImageDrawable(null);
                    holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // Inside this shared branch the small icon tells PDF and IMAGE apart; any other
                // type here gets the same icon as the last switch case.
                if (entry.file.fileType == pdfType) {
                    holder.fileTypeIcon.setImageResource(R.drawable.j2);
                } else if (entry.file.fileType == FileType.IMAGE) {
                    holder.fileTypeIcon.setImageResource(R.drawable.iy);
                } else {
                    holder.fileTypeIcon.setImageResource(R.drawable.j6);
                }
                break;
            case 2:
                holder.thumbnail.setImageResource(R.drawable.j8);
                holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.fileTypeIcon.setImageResource(R.drawable.j8);
                break;
            case 3:
                holder.thumbnail.setImageResource(R.drawable.j4);
                holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.fileTypeIcon.setImageResource(R.drawable.j4);
                break;
            case 4:
                holder.thumbnail.setImageResource(R.drawable.it);
                holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.fileTypeIcon.setImageResource(R.drawable.it);
                break;
            case 6:
                holder.thumbnail.setImageResource(R.drawable.j6);
                holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.fileTypeIcon.setImageResource(R.drawable.j6);
        }
        holder.titleText.setText(entry.file.title);
        ImageView passwordIcon = holder.passwordIcon;
        // INVISIBLE rather than GONE keeps the icon's space, so the row's layout stays the same
        // whether or not a password is set.
        int hidden = View.INVISIBLE;
        int visibility = hidden;
        // The password icon is only shown for PDF files that have a password
        if (entry.file.fileType.equals(pdfType)) {
            boolean empty;
            String password = entry.file.password;
            // Null and empty passwords both count as none, so only a PDF with at least one
            // password character shows the icon.
            if (password != null && password.length() != 0) {
                empty = false;
            } else {
                empty = true;
            }
            visibility = hidden;
            if (!empty) {
                visibility = View.VISIBLE;
            }
        }
        passwordIcon.setVisibility(visibility);
        holder.timeText.setText((CharSequence) PageSizeManager.getInstance().formatDate(entry.recent.recentTime));
        // Only locked 1 shows the lock. GONE removes its space from the layout.
        holder.lockIcon.setVisibility(entry.file.locked != 1 ? View.GONE : View.VISIBLE);
        TextView posText = holder.readingPosText;
        // The reading position and page count are shown as given, e.g. readingPos 3 and totalPage
        // 10 give "3/10".
        StringBuilder posBuilder = new StringBuilder();
        posBuilder.append(entry.file.readingPos);
        posBuilder.append('/');
        posBuilder.append(entry.file.totalPage);
        posText.setText(posBuilder.toString());
        // Reading time splits into whole hours and leftover whole minutes, dropping seconds; for
        // example 3725 seconds gives 1 hour and (3725 - 3600) / 60 = 2 minutes, shown as "1h2m".
        int seconds = entry.file.readingSeconds;
        int hours = seconds / 3600;
        int minutes = (seconds - hours * 3600) / 60;
        // Zero reads "0m", while a nonzero time under a minute, such as 45 seconds (0 hours, 0
        // minutes), reads "<1m".
        if (seconds == 0) {
            holder.readingTimeText.setText((CharSequence) "0m");
        } else if (hours == 0 && minutes == 0) {
            holder.readingTimeText.setText((CharSequence) "<1m");
        } else {
            TextView timeView = holder.readingTimeText;
            StringBuilder timeBuilder;
            // Minutes are not zero-padded, so 3605 seconds shows "1h0m" and 600 seconds shows
            // "10m".
            if (hours == 0) {
                timeBuilder = new StringBuilder();
                timeBuilder.append(minutes);
                timeBuilder.append('m');
            } else {
                timeBuilder = new StringBuilder();
                timeBuilder.append(hours);
                timeBuilder.append('h');
                timeBuilder.append(minutes);
                timeBuilder.append('m');
            }

            timeView.setText((CharSequence) timeBuilder.toString());
        }
        // New listeners on every bind make a recycled row act on the entry it now shows, not the
        // one it held before.
        holder.itemView.setOnClickListener(new FileOpenClickListener(this, entry, holder));
        holder.manageLayout.setOnClickListener(new ItemClickListener2(this, entry, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, entry, holder));
    }
    public final int getItemCount() {
        return items.size();
    }
    /**
     * The id is just the position, so it changes whenever an item moves and doesn't follow an
     * entry.
     */
    public final long getItemId(final int pos) {
        return (long) pos;
    }
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout's own layout parameters apply.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e5, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026cent_file, parent, false)");
        return new FileViewHolder(view);
    }
}
