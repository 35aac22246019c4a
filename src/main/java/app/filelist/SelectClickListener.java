/*
 * Row click handler for SignatureAdapter that toggles the signature's id in the adapter's selected
 * id list and redraws that row.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.Signature;

public final class SelectClickListener implements View.OnClickListener {
   public final SignatureAdapter owner;
   public final Signature bean;
   public final SignatureAdapter.SignatureViewHolder holder;

   public SelectClickListener(SignatureAdapter owner, Signature bean, SignatureAdapter.SignatureViewHolder holder) {
      this.owner = owner;
      this.bean = bean;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      SignatureAdapter owner = this.owner;
      Signature bean = this.bean;
      RecyclerView.ViewHolder viewHolder = this.holder;
      // Toggles the selection of this signature.
      if (!owner.selectedIds.contains(bean.id)) {
         owner.selectedIds.add(Integer.valueOf(bean.id));
      } else {
         // Boxing picks remove(Object), which removes the id by value; a plain int would call
         // remove(int) and drop the element at that index instead.
         owner.selectedIds.remove(Integer.valueOf(bean.id));
      }

      owner.notifyItemChanged(viewHolder.getAdapterPosition());
   }
}
