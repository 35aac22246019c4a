/*
 * Closes the filter screen: a click on whatever view this listener is attached to calls finish on
 * the held FilterActivity.
 */
package app.ui.filter;

import android.view.View;

import com.nornezo.lanbemex.activity.image.filter.FilterActivity;

public final class FilterCloseClickListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FilterCloseClickListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
