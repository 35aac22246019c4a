/*
 * Lists file-search hits, each a SearchPath, as RecyclerView rows showing an icon or image
 * preview, name, modification date, size and parent folder. The adapter holds the caller's list
 * itself rather than a copy, so changes to that list need a notify call on the adapter. Every bind
 * reads file data straight from disk through java.io.File and wires three click targets with
 * listener objects that capture the row's item.
 */
package app.filelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.docs.PageSizeManager;
import app.listener.DialogClickListener;
import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;
import nd.ByteCountFormatter;
import java.sql.Date;
import java.util.List;
import search.SearchPath;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class SearchResultAdapter extends RecyclerView.Adapter {
   public final List<SearchPath> items;
   public final SearchResultAdapter.ItemListener listener;

   public SearchResultAdapter(Context context, List<SearchPath> beanList, SearchResultAdapter.ItemListener listener) {
      super();
      this.items = beanList;
      this.listener = listener;
   }

   @Override
   public final int getItemCount() {
      return items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
      SearchResultAdapter.ResultViewHolder holder = (SearchResultAdapter.ResultViewHolder)viewHolder;
      int lockText;
      super.onBindViewHolder(holder, position, payloads);
      SearchPath item = items.get(position);
      ImageView imageView = holder.thumbnail;
      // Folders get the folder icon without looking at the extension.
      if ((Boolean)item.directoryFlag.getValue()) {
         imageView.setImageResource(R.drawable.jf);
      } else {
         // Matches on the lower-cased extension; unlisted values get the j6 icon.
         switch ((String)item.extension.getValue()) {
            case "bmp":
            case "gif":
            case "jpg":
            case "jpeg":
            case "png":
            case "svg":
            case "tiff":
               // Image types load the file itself through Glide, cropped to fill and with 12-pixel
               // rounded corners, instead of a static icon.
               imageView.setScaleType(ImageView.ScaleType.CENTER);
               Glide.with(imageView).load(item.path).transform(new CenterCrop(), new RoundedCorners(12)).into(imageView);
               break;
            case "csv":
            case "xls":
            case "xlsx":
               // lockText here only carries the drawable resource id for the icon cases.
               lockText = R.drawable.it;
               imageView.setImageResource(lockText);
               imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
               break;
            case "doc":
            case "docx":
               lockText = R.drawable.j8;
               imageView.setImageResource(lockText);
               imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
               break;
            case "pdf":
               lockText = R.drawable.j2;
               imageView.setImageResource(lockText);
               imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
               break;
            case "ppt":
            case "pptx":
               lockText = R.drawable.j4;
               imageView.setImageResource(lockText);
               imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
               break;
            case "txt":
               lockText = R.drawable.j5;
               imageView.setImageResource(lockText);
               imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
               break;
            default:
               lockText = R.drawable.j6;
               imageView.setImageResource(lockText);
               imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
         }
      }

      TextView textView = holder.title;
      String fileName = item.file.getName();
      textView.setText((CharSequence)fileName);
      // lastModified gives epoch milliseconds, wrapped in java.sql.Date (a subclass of
      // java.util.Date) for formatDate.
      holder.date.setText((CharSequence)PageSizeManager.getInstance().formatDate(new Date(item.file.lastModified())));
      // Size is read from the file at bind time, so it reflects what is on disk now.
      holder.size.setText((CharSequence)ByteCountFormatter.formatSize(item.file.length()));
      // Shows the directory that holds the hit, as an absolute path.
      holder.location.setText((CharSequence)item.file.getParentFile().getAbsolutePath());
      View itemView = holder.itemView;
      // Fresh listeners are built on every bind, each capturing this adapter and the row's item,
      // so a recycled view acts on its current item.
      itemView.setOnClickListener(new SearchResultOpenListener(this, item));
      holder.importButton.setOnClickListener(new MultiActionClickListener(this, item, 0));
      holder.location.setOnClickListener(new DialogClickListener(this, item, 1));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ek, parent, false);
      return new SearchResultAdapter.ResultViewHolder(view);
   }

   /**
    * Ids equal positions and change whenever items shift.
    */
   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Binding is done in the payload variant.
   }

   public static final class ResultViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnail;
      public final TextView title;
      public final TextView date;
      public final TextView size;
      public final TextView location;
      public final TextView importButton;

      /**
       * Resolves each child once per holder; the ids here must exist in the ek layout with these
       * view types.
       */
      public ResultViewHolder(View view) {
         super(view);
         View thumbnailView = view.findViewById(R.id.rz);
         this.thumbnail = (ImageView)thumbnailView;
         View titleView = view.findViewById(R.id.a_9);
         this.title = (TextView)titleView;
         View dateView = view.findViewById(R.id.a_7);
         this.date = (TextView)dateView;
         View sizeView = view.findViewById(R.id.a_2);
         this.size = (TextView)sizeView;
         View locationView = view.findViewById(R.id.a8f);
         this.location = (TextView)locationView;
         View importView = view.findViewById(R.id.a7w);
         this.importButton = (TextView)importView;
      }
   }

   public interface ItemListener {
   }
}
