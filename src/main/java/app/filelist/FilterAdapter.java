/*
 * RecyclerView adapter for choosing a GPU filter from a list of filter descriptors, with at most
 * one row checked. Each row shows a name cut from the filter class's simple name and, when one is
 * cached for that position, a preview bitmap. Row and checkbox clicks go to FilterClickListener,
 * which changes selectedPosition and refreshes only the affected rows.
 */
package app.filelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.filter.GpuFilterLoader;

import java.util.ArrayList;
import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
   /**
    * A value of -1 means no filter is selected.
    */
   public int selectedPosition = -1;
   public List<GpuFilterLoader.FilterInfo> filters = new ArrayList<>();
   /**
    * Previews are keyed by adapter position; a position without an entry leaves the image view as
    * it is.
    */
   public SparseArray<Bitmap> thumbnails = new SparseArray<>();

   public FilterAdapter(Context context) {
      super();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FilterAdapter.FilterViewHolder viewHolder = (FilterAdapter.FilterViewHolder)holder;
      GpuFilterLoader.FilterInfo filter = this.filters.get(position);
      TextView nameView = viewHolder.nameView;
      String simpleName = filter.filterClass.getSimpleName();
      // Strips the fixed prefix and suffix of the filter class name.
      nameView.setText(simpleName.substring(8, simpleName.length() - 6));
      viewHolder.checkBox.setChecked(position == this.selectedPosition);
      // One listener serves both the row and the checkbox, so either click performs the same
      // toggle.
      FilterClickListener clickListener = new FilterClickListener(this, viewHolder);
      viewHolder.itemView.setOnClickListener(clickListener);
      viewHolder.checkBox.setOnClickListener(clickListener);
      if (this.thumbnails.indexOfKey(position) >= 0) {
         viewHolder.imageView.setImageBitmap(this.thumbnails.get(position));
      }
   }

   @Override
   public final int getItemCount() {
      return this.filters.size();
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_filter, parent, false);
      return new FilterAdapter.FilterViewHolder(view);
   }

   public static final class FilterViewHolder extends RecyclerView.ViewHolder {
      public final TextView nameView;
      public final ImageView imageView;
      public final AppCompatCheckBox checkBox;

      public FilterViewHolder(View itemView) {
         super(itemView);
         this.nameView = (TextView)itemView.findViewById(R.id.tv_filter);
         this.imageView = (ImageView)itemView.findViewById(R.id.iv_image);
         this.checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.cb_select);
      }
   }
}
