/*
 * RecyclerView adapter for signature images with multi-select. Selection is kept as a list of ids
 * rather than positions, so it stays with each Signature. SelectClickListener toggles an id and
 * refreshes the row, binds read the list to set the checkbox, and selectedBeans maps the ids back
 * to Signature objects in list order.
 */
package app.filelist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Signature;
import com.bumptech.glide.Glide;
import com.nornezo.lanbemex.R;

import java.util.ArrayList;
import java.util.List;

public final class SignatureAdapter extends RecyclerView.Adapter {
   public final ArrayList<Signature> beans = new ArrayList<>();
   /**
    * Holds boxed Integer ids; contains and remove compare them by value.
    */
   public ArrayList selectedIds = new ArrayList<>();

   public SignatureAdapter(Context context) {
      super();
   }

   /**
    * Walks beans in order and keeps those whose id is selected, so the result follows list order
    * and any selected id that is absent from beans is ignored.
    */
   public final List<Signature> selectedBeans() {
      ArrayList beans = this.beans;
      ArrayList selected = new ArrayList<>();
      for (Object item : beans) {
         Signature signature = (Signature)item;
         if (this.selectedIds.contains(signature.id)) {
            selected.add(item);
         }
      }

      return selected;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Binding is done in the overload with payloads.
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      SignatureAdapter.SignatureViewHolder viewHolder = (SignatureAdapter.SignatureViewHolder)holder;
      // The default payload overload calls the empty two-argument method, so this call binds
      // nothing itself; payloads are ignored and the whole row is rebound.
      super.onBindViewHolder(viewHolder, position, payloads);
      Signature bean = (Signature)this.beans.get(position);
      Glide.with(viewHolder.thumbnail).load(bean.path).into(viewHolder.thumbnail);
      TextView titleView;
      String title;
      // A null or empty title is shown as an empty string.
      if (TextUtils.isEmpty(bean.title)) {
         titleView = viewHolder.title;
         title = "";
      } else {
         titleView = viewHolder.title;
         title = bean.title;
      }

      titleView.setText(title);
      int type = androidx.activity.d_2.a(bean.type);
      // The converted type minus one indexes mappings: 1 selects the handwritten icon and 2 the
      // image icon, both with a black tint on the thumbnail; any other value throws
      // ArrayIndexOutOfBoundsException.
      switch(SignatureAdapter.TypeMappings.mappings[type - 1]) {
      case 1:
         viewHolder.typeIcon.setImageResource(R.drawable.ic_signature_handwritten);
         viewHolder.thumbnail.setColorFilter(Color.BLACK);
         break;
      case 2:
         viewHolder.typeIcon.setImageResource(R.drawable.ic_signature_image);
         viewHolder.thumbnail.setColorFilter(Color.BLACK);
         break;
      default:
         break;
      }

      viewHolder.checkBox.setChecked(this.selectedIds.contains(bean.id));
      viewHolder.itemView.setOnClickListener(new SelectClickListener(this, bean, viewHolder));
   }

   /**
    * Rebuilds the selected list on each call, which costs about the size of beans times the number
    * of selected ids in comparisons.
    */
   public final int selectedCount() {
      return ((ArrayList)this.selectedBeans()).size();
   }

   public final boolean isEmpty() {
      return this.beans.isEmpty();
   }

   @Override
   public final int getItemCount() {
      return this.beans.size();
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_signature, parent, false);
      return new SignatureAdapter.SignatureViewHolder(view);
   }

   /**
    * Looks up the four child views once per inflated row.
    */
   public static final class SignatureViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnail;
      public final TextView title;
      public final ImageView typeIcon;
      public final AppCompatCheckBox checkBox;

      public SignatureViewHolder(View itemView) {
         super(itemView);
         this.thumbnail = (ImageView)itemView.findViewById(R.id.iv_thumbnail);
         this.title = (TextView)itemView.findViewById(R.id.tv_title);
         this.typeIcon = (ImageView)itemView.findViewById(R.id.iv_type);
         this.checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.cb_checked);
      }
   }

   // Maps the signature type ordinal to its switch case.
   public static final class TypeMappings {
      /**
       * Holds two entries: index 0 maps to case 1 and index 1 maps to case 2.
       */
      public static final int[] mappings;

      static {
         int[] values = new int[2];
         try {
            values[0] = 1;
         } catch (NoSuchFieldError e) {
         }
         try {
            values[1] = 2;
         } catch (NoSuchFieldError e) {
         }
         mappings = values;
      }
   }
}
