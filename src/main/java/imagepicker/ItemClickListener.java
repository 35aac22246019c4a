/*
 * Click handler bound to one view of an ImageSelectionGroup. A click selects that view's position,
 * which restyles every view in the group, and then reports the position to the optional callback.
 */
package imagepicker;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final ImageSelectionGroup owner;

    public final int position;

    public final ImageSelectionGroup.OnItemSelectedListener callback;

    public ItemClickListener(ImageSelectionGroup owner, int position, ImageSelectionGroup.OnItemSelectedListener callback) {
        this.owner = owner;
        this.position = position;
        this.callback = callback;
    }


    @Override
    public void onClick(View v) {
        owner.select(position);

        if (callback != null)
            callback.onItemSelected(position);
    }
}
