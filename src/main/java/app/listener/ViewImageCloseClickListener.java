/*
 * Click listener that finishes ViewImageActivity, closing the image viewer and returning to the
 * previous screen.
 */
package app.listener;

import android.view.View;

import com.nornezo.lanbemex.activity.ViewImageActivity;

public final class ViewImageCloseClickListener implements View.OnClickListener {

    public final ViewImageActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

    public ViewImageCloseClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }
}
