/*
 * RecyclerView adapter for picking one font from a list of FontConfig entries. Each bind writes
 * the font name and previews its typeface in the style view. It also derives the checkbox state
 * and name color from selectedIndex, so setSelected only has to mark the old and new rows changed
 * for them to redraw. Row and checkbox clicks go to a PositionClickListener.
 */
package app.filelist;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.font2.FontConfig;
import com.nornezo.lanbemex.R;
import selection.PositionClickListener;

import java.util.ArrayList;

public final class FontAdapter extends RecyclerView.Adapter {
   public final Context context;
   /**
    * A value of -1 means no font is selected.
    */
   public int selectedIndex;
   /**
    * This is a raw list whose elements are cast to FontConfig on bind; any other element type
    * throws ClassCastException.
    */
   public ArrayList fonts;

   public FontAdapter(Context context) {
      super();
      this.context = context;
      this.selectedIndex = -1;
      this.fonts = new ArrayList<>();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FontAdapter.FontViewHolder viewHolder = (FontAdapter.FontViewHolder)holder;
      FontConfig font = (FontConfig)this.fonts.get(position);
      viewHolder.nameView.setText(font.name);
      viewHolder.checkBox.setChecked(this.isSelected(position));
      Typeface typeface = font.typeface;
      // A null typeface leaves the style view with whatever typeface it already had, which on a
      // recycled holder may belong to another font.
      if (typeface != null) {
         viewHolder.styleView.setTypeface(typeface);
      }

      TextView nameView;
      Context context;
      int colorRes;
      // The name color is reset on every bind, so a recycled row never keeps the selected color.
      if (this.isSelected(position)) {
         nameView = viewHolder.nameView;
         context = this.context;
         colorRes = R.color.font_selected;
      } else {
         nameView = viewHolder.nameView;
         context = this.context;
         colorRes = R.color.font_unselected;
      }

      nameView.setTextColor(ContextCompat.getColor(context, colorRes));
      PositionClickListener clickListener = new PositionClickListener(this, viewHolder, 1);
      viewHolder.itemView.setOnClickListener(clickListener);
      viewHolder.checkBox.setOnClickListener(clickListener);
   }

   public final boolean isSelected(int position) {
      return position == this.selectedIndex;
   }

   /**
    * Refreshes the old row first and then the new one. Passing -1 clears the selection and
    * refreshes only the old row, while passing the current index refreshes that row twice.
    */
   public final void setSelected(int position) {
      int previous = this.selectedIndex;
      this.selectedIndex = position;
      if (previous >= 0) {
         this.notifyItemChanged(previous);
      }

      int current = this.selectedIndex;
      if (current >= 0) {
         this.notifyItemChanged(current);
      }
   }

   @Override
   public final int getItemCount() {
      return this.fonts.size();
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
      return new FontAdapter.FontViewHolder(view);
   }

   public static final class FontViewHolder extends RecyclerView.ViewHolder {
      public final TextView nameView;
      public final TextView styleView;
      public final AppCompatCheckBox checkBox;

      public FontViewHolder(View itemView) {
         super(itemView);
         this.nameView = (TextView)itemView.findViewById(R.id.tv_font_name);
         this.styleView = (TextView)itemView.findViewById(R.id.tv_font_style);
         this.checkBox = (AppCompatCheckBox)itemView.findViewById(R.id.cb_select);
      }
   }
}
