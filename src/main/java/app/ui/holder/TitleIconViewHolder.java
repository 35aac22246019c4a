/*
 * Plain holder, not a RecyclerView.ViewHolder, that finds a row's title and icon views once so
 * callers can reuse the references.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornezo.lanbemex.R;

public final class TitleIconViewHolder {

    public final View itemView;
    public final TextView title;
    public final ImageView icon;

    public TitleIconViewHolder(View view) {
        this.itemView = view;
        title = view.findViewById(R.id.title);
        icon = view.findViewById(R.id.icon);
    }
}
