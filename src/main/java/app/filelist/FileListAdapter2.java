/*
 * Backs a RecyclerView list of MyFile rows. Selection is kept as an ordered list of file ids
 * rather than as flags on the items. Each bind reads one MyFile and sets its icon, size, child
 * count, date, lock, password, pin and checkbox state on a FileViewHolder. Selection order
 * matters: getSelectedItems returns files in the order their ids were added, and each row's index
 * badge shows that position. All binding happens in the payload overload, which skips reloading
 * thumbnails when a payload is present, so clearSelection can refresh checkboxes without
 * restarting image loads.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.FileType;
import app.data.model.MyFile;
import app.docs.PageSizeManager;
import color.ColorUtils2;
import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;
import nd.ByteCountFormatter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class FileListAdapter2 extends RecyclerView.Adapter {
   public final Context context;
   public final boolean selectable;
   /**
    * Ids of selected files, boxed as Integer, in the order they were chosen; contains and indexOf
    * below rely on the boxed form matching item.id by value.
    */
   public final ArrayList selectedIds;
   public final ArrayList items;

   public FileListAdapter2(Context context) {
      super();
      this.context = context;
      this.selectable = true;
      this.selectedIds = new ArrayList();
      this.items = new ArrayList();
   }

   /**
    * Walks selectedIds in order and scans every item for each id, so the result follows selection
    * order. An id with no matching item is dropped, and an id shared by two items adds both. Cost
    * is selected count times item count.
    */
   public final List<MyFile> getSelectedItems() {
      ArrayList<MyFile> selected = new ArrayList<>();

      for(Number element : (ArrayList<Number>)this.selectedIds) {
         int id = element.intValue();

         for(MyFile file : (ArrayList<MyFile>)this.items) {
            if (file.id == id) {
               selected.add(file);
            }
         }
      }

      return selected;
   }

   /**
    * Counts resolved files, not raw ids, so an id whose file is no longer in items is not counted;
    * for example, selectedIds [4, 9] with only id 4 in items gives 1.
    */
   public final int getSelectedCount() {
      return ((ArrayList)this.getSelectedItems()).size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
      FileListAdapter2.FileViewHolder holder = (FileListAdapter2.FileViewHolder)viewHolder;
      FileType pdfType = FileType.PDF;
      // The superclass overload only forwards to the two-argument onBindViewHolder, which is empty
      // here.
      super.onBindViewHolder(holder, position, payloads);
      MyFile item = (MyFile)items.get(position);
      // Cases follow the declaration order of FileType.
      switch (item.fileType.ordinal()) {
         case 0:
            holder.thumbnail.setImageResource(R.drawable.jf);
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileType.setImageResource(R.drawable.jf);
            break;
         case 1:
         case 5:
            // A non-empty payload means a partial refresh, such as the selection change from
            // clearSelection, so the image is left as it is. The current drawable serves as
            // placeholder so the old picture stays until the new one arrives.
            if (payloads.isEmpty() && item.thumbnail != null) {
               Glide.with(holder.thumbnail).load(item.thumbnail).placeholder(holder.thumbnail.getDrawable())
                     .transform(new CenterCrop(), new RoundedCorners(12)).into(holder.thumbnail);
            } else if (payloads.isEmpty()) {
               // Cancels any Glide load still targeting this recycled view, so a previous item's
               // image cannot land on a row without a thumbnail.
               Glide.with(holder.thumbnail).clear(holder.thumbnail);
               holder.thumbnail.setImageDrawable(null);
            }

            // Ordinals 1 and 5 share the thumbnail path. The small type badge is then chosen by
            // comparing with PDF and IMAGE directly, with j6 for any other type.
            if (item.fileType == pdfType) {
               holder.fileType.setImageResource(R.drawable.j2);
               break;
            } else {
               FileType currentType = item.fileType;
               FileType imageType = FileType.IMAGE;
               if (currentType == imageType) {
                  holder.fileType.setImageResource(R.drawable.iy);
               } else {
                  holder.fileType.setImageResource(R.drawable.j6);
               }
            }
            break;
         case 2:
            holder.thumbnail.setImageResource(R.drawable.j8);
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileType.setImageResource(R.drawable.j8);
            break;
         case 3:
            holder.thumbnail.setImageResource(R.drawable.j4);
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileType.setImageResource(R.drawable.j4);
            break;
         case 4:
            holder.thumbnail.setImageResource(R.drawable.it);
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileType.setImageResource(R.drawable.it);
            break;
         case 6:
            holder.thumbnail.setImageResource(R.drawable.j6);
            holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.fileType.setImageResource(R.drawable.j6);
            break;
         default:
            break;
      }

      // File.length() reads the file on disk during binding and yields 0 for a path that does not
      // exist.
      if (item.fileType != FileType.FOLDER) {
         holder.fileSize.setVisibility(View.VISIBLE);
         holder.fileSize.setText((CharSequence)ByteCountFormatter.formatSize(new File(item.path).length()));
      } else {
         holder.fileSize.setVisibility(View.GONE);
      }

      holder.title.setText((CharSequence)item.title);
      String countText = String.valueOf(item.childCount);
      holder.count.setText((CharSequence)countText);
      TextView countView = holder.count;
      int countVisibility;
      // 0 is View.VISIBLE and 4 is View.INVISIBLE, so non-folders keep the count's space in the
      // layout while hiding it.
      if (item.fileType == FileType.FOLDER) {
         countVisibility = 0;
      } else {
         countVisibility = 4;
      }

      countView.setVisibility(countVisibility);
      holder.time.setText((CharSequence)PageSizeManager.getInstance().formatDate(item.createTime));
      AppCompatCheckBox checkBox = holder.checkBox;
      byte checkBoxVisibility;
      // The checkbox is made INVISIBLE only for folders when selectable is false; the constructor
      // sets selectable to true.
      if (!this.selectable && item.fileType == FileType.FOLDER) {
         checkBoxVisibility = 4;
      } else {
         checkBoxVisibility = 0;
      }

      checkBox.setVisibility(checkBoxVisibility);
      // item.id is boxed to Integer so contains compares by value against the stored ids.
      holder.checkBox.setChecked(this.selectedIds.contains(item.id));
      TextView selectIndex = holder.selectIndex;
      byte indexVisibility;
      // The index badge shows only for a checked, visible checkbox, so the "0" written below for
      // an unselected row (indexOf gives -1, plus 1) is never seen.
      if (holder.checkBox.isChecked() && holder.checkBox.getVisibility() == 0) {
         indexVisibility = 0;
      } else {
         indexVisibility = 4;
      }

      selectIndex.setVisibility(indexVisibility);
      // Shows the 1-based place in selection order: with selectedIds [7, 3], the row for id 3
      // shows 2.
      holder.selectIndex.setText((CharSequence)String.valueOf(this.selectedIds.indexOf(Integer.valueOf(item.id)) + 1));
      ImageView lock = holder.lock;
      byte lockVisibility;
      // Only the value 1 marks a locked file; any other value removes the icon with View.GONE (8).
      if (item.locked == 1) {
         lockVisibility = 0;
      } else {
         lockVisibility = 8;
      }

      lock.setVisibility(lockVisibility);
      ImageView passwordIcon = holder.password;
      int passwordVisibility;
      if (item.fileType.equals(pdfType)) {
         String password = item.password;
         // The password icon appears only for PDFs that carry a non-empty password string.
         if (password != null && password.length() != 0) {
            passwordVisibility = 0;
         } else {
            passwordVisibility = 4;
         }
      } else {
         passwordVisibility = 4;
      }

      passwordIcon.setVisibility(passwordVisibility);
      // A fresh listener capturing this row's item and holder is attached on every bind, replacing
      // the one from the view's previous item.
      holder.itemView.setOnClickListener(new SelectionToggleClickListener(this, item, holder));
      ImageView topIcon = holder.topIcon;
      byte topVisibility;
      if (!item.isPinned()) {
         topVisibility = 8;
      } else {
         topVisibility = 0;
      }

      topIcon.setVisibility(topVisibility);
      int backgroundColor;
      // The background is set on every bind, pinned or not, so a recycled view never keeps the
      // pinned tint of its last item.
      if (item.isPinned()) {
         int pinnedColor = ContextCompat.getColor(this.context, R.color.c_);
         backgroundColor = ColorUtils2.withOverlay(pinnedColor);
      } else {
         backgroundColor = ContextCompat.getColor(this.context, R.color.uc);
      }

      holder.itemView.setBackgroundColor(backgroundColor);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6, parent, false);
      return new FileListAdapter2.FileViewHolder(view);
   }

   /**
    * Ids are positions, so they do not follow an item when the list is reordered.
    */
   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final int getItemCount() {
      return items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Binding is done in the payload variant.
   }

   /**
    * Notifies every row with a payload, which makes the bind skip thumbnail reloading while
    * checkboxes and badges update. On an empty list the range is 0 and nothing rebinds.
    */
   public final void clearSelection() {
      selectedIds.clear();
      this.notifyItemRangeChanged(0, items.size(), "select_mode_changed");
   }

   public static final class FileViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnail;
      public final ImageView fileType;
      public final TextView title;
      public final TextView fileSize;
      public final TextView count;
      public final TextView time;
      public final AppCompatCheckBox checkBox;
      public final TextView selectIndex;
      public final ImageView lock;
      public final ImageView password;
      public final ImageView topIcon;

      /**
       * Looks up each child once by id; a layout whose view at one of these ids has another type
       * fails here with ClassCastException.
       */
      public FileViewHolder(View view) {
         super(view);
         View child = view.findViewById(R.id.rz);
         this.thumbnail = (ImageView)child;
         child = view.findViewById(R.id.a_9);
         this.title = (TextView)child;
         child = view.findViewById(R.id.a_7);
         this.time = (TextView)child;
         child = view.findViewById(R.id.a79);
         this.count = (TextView)child;
         child = view.findViewById(R.id.r9);
         this.lock = (ImageView)child;
         child = view.findViewById(R.id.qr);
         this.fileType = (ImageView)child;
         child = view.findViewById(R.id.a9z);
         this.selectIndex = (TextView)child;
         child = view.findViewById(R.id.rg);
         this.password = (ImageView)child;
         child = view.findViewById(R.id.fu);
         this.checkBox = (AppCompatCheckBox)child;
         child = view.findViewById(R.id.a7k);
         this.fileSize = (TextView)child;
         child = view.findViewById(R.id.s0);
         this.topIcon = (ImageView)child;
      }
   }
}
