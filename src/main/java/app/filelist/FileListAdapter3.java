/*
 * RecyclerView adapter that shows a list of SearchItemHolder entries as file rows. Each bind picks
 * the thumbnail by file type ordinal, either as a fixed icon or as an image loaded through Glide.
 * It then fills the title, the formatted creation time, a child count for folders and the lock and
 * password markers, and attaches an AdapterClickListener to the row. The list is kept as passed
 * in, so callers change it and then notify the adapter.
 */
package app.filelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.MyFile;
import app.docs.PageSizeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nornezo.lanbemex.R;
import search.SearchItemHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;
import java.util.Objects;

public final class FileListAdapter3 extends RecyclerView.Adapter {
   /**
    * The backing list is read on every bind and count; the adapter itself never copies or changes
    * it.
    */
   public final List<SearchItemHolder> beans;
   public final FileListAdapter3.ItemClickListener listener;

   public FileListAdapter3(Context context, List<SearchItemHolder> beanList, FileListAdapter3.ItemClickListener listener) {
      super();
      this.beans = beanList;
      this.listener = listener;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Binding is done in the overload with payloads.
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      FileListAdapter3.FileViewHolder viewHolder = (FileListAdapter3.FileViewHolder)holder;
      // RecyclerView's default payload overload delegates to the two-argument method, which is
      // empty here, so this call binds nothing; payloads are ignored and each bind redraws the
      // full row.
      super.onBindViewHolder(viewHolder, position, payloads);
      SearchItemHolder bean = this.beans.get(position);
      viewHolder.typeView.setText("FILE");
      ImageView thumbnail = viewHolder.thumbnail;
      // A null entry throws NullPointerException here, before any of its fields are read.
      Objects.requireNonNull(bean);
      MyFile file = bean.item;
      // Ordinals 0, 2, 3, 4 and 6 show a fixed icon scaled with FIT_CENTER, while 1 and 5 load an
      // image through Glide; any other ordinal leaves the image view's picture and scale type
      // unchanged.
      switch (file.fileType.ordinal()) {
         case 0:
            thumbnail.setImageResource(R.drawable.ic_file_pdf);
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            break;
         case 1:
            // CENTER does no scaling, so the cropped, rounded image from the transformations is
            // shown as produced. Case 1 loads the image path; case 5 loads the thumbnail.
            thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            ((RequestBuilder)Glide.with(thumbnail).load(bean.item.path)
                  .transform(new CenterCrop(), new RoundedCorners(12))).into(thumbnail);
            break;
         case 2:
            thumbnail.setImageResource(R.drawable.ic_file_word);
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            break;
         case 3:
            thumbnail.setImageResource(R.drawable.ic_file_excel);
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            break;
         case 4:
            thumbnail.setImageResource(R.drawable.ic_file_ppt);
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            break;
         case 5:
            thumbnail.setScaleType(ImageView.ScaleType.CENTER);
            ((RequestBuilder)Glide.with(thumbnail).load(bean.item.thumbnail)
                  .transform(new CenterCrop(), new RoundedCorners(12))).into(thumbnail);
            break;
         case 6:
            thumbnail.setImageResource(R.drawable.ic_file_txt);
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            break;
         default:
            break;
      }

      viewHolder.titleView.setText(bean.item.title);
      MyFile folderItem = bean.item;
      // The count is shown only for folders; INVISIBLE keeps its space in the layout, while the
      // lock and password markers use GONE and collapse.
      if (folderItem != null && folderItem.isFolder()) {
         viewHolder.countView.setText(String.valueOf(bean.item.childCount));
         viewHolder.countView.setVisibility(View.VISIBLE);
      } else {
         viewHolder.countView.setVisibility(View.INVISIBLE);
      }

      viewHolder.timeView.setText(PageSizeManager.getInstance().formatDate(bean.item.createTime));
      // Any positive locked value shows the lock icon; zero or a negative value hides it.
      viewHolder.lockView.setVisibility(bean.item.locked > 0 ? View.VISIBLE : View.GONE);
      MyFile passwordItem = bean.item;
      // A null item or a null or empty password hides the password marker.
      boolean hasPassword = passwordItem != null && !TextUtils.isEmpty(passwordItem.password);
      viewHolder.passwordView.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
      viewHolder.itemView.setOnClickListener(new AdapterClickListener(this, bean, 1));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_internal, parent, false);
      return new FileListAdapter3.FileViewHolder(view);
   }

   @Override
   public final int getItemCount() {
      return this.beans.size();
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   public interface ItemClickListener {
   }

   /**
    * Caches the row's child views, looked up once per inflated row, so that binds avoid repeated
    * findViewById calls.
    */
   public static final class FileViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnail;
      public final TextView typeView;
      public final TextView titleView;
      public final TextView timeView;
      public final TextView countView;
      public final ImageView lockView;
      public final ImageView passwordView;

      public FileViewHolder(View itemView) {
         super(itemView);
         this.thumbnail = (ImageView)itemView.findViewById(R.id.iv_thumbnail);
         this.typeView = (TextView)itemView.findViewById(R.id.tv_item_type);
         this.titleView = (TextView)itemView.findViewById(R.id.tv_title);
         this.timeView = (TextView)itemView.findViewById(R.id.tv_time);
         this.countView = (TextView)itemView.findViewById(R.id.tv_count);
         this.lockView = (ImageView)itemView.findViewById(R.id.iv_lock);
         this.passwordView = (ImageView)itemView.findViewById(R.id.iv_password);
      }
   }
}
