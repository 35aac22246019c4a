/*
 * Click handler that toggles the single selection in a FilterAdapter and asks it to redraw only
 * the rows whose checked state changed.
 */
package app.filelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterClickListener implements View.OnClickListener {
   public final FilterAdapter owner;
   public final FilterAdapter.FilterViewHolder holder;

   public FilterClickListener(FilterAdapter owner, FilterAdapter.FilterViewHolder holder) {
      this.owner = owner;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      FilterAdapter owner = this.owner;
      RecyclerView.ViewHolder viewHolder = this.holder;
      // The position is read at click time rather than bind time, so it stays current after
      // inserts or moves; NO_POSITION (-1) means that row gets no refresh.
      int adapterPosition = viewHolder.getAdapterPosition();
      int previous = owner.selectedPosition;
      int current;
      // With row 2 selected, clicking row 5 sets 5 and refreshes rows 2 and 5; clicking row 5
      // again sets -1 and refreshes row 5 only.
      if (adapterPosition == previous) {
         // Clicking the selected item clears the selection.
         owner.selectedPosition = -1;
         if (previous >= 0) {
            owner.notifyItemChanged(previous);
         }

         current = owner.selectedPosition;
         if (current < 0) {
            return;
         }
      } else {
         int newPosition = viewHolder.getAdapterPosition();
         int oldPosition = owner.selectedPosition;
         owner.selectedPosition = newPosition;
         if (oldPosition >= 0) {
            owner.notifyItemChanged(oldPosition);
         }

         current = owner.selectedPosition;
         if (current < 0) {
            return;
         }
      }

      owner.notifyItemChanged(current);
   }
}
