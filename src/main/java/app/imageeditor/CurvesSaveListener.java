/*
 * Save action for CurvesDialog: passes the bitmap currently shown in the preview to
 * bitmapCallback, then dismisses the dialog.
 */
package app.imageeditor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class CurvesSaveListener implements MenuItem.OnMenuItemClickListener {

    public final CurvesDialog fragment;

    public CurvesSaveListener(CurvesDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CurvesDialog dialog = this.fragment;
        Drawable drawable = dialog.filterBinding.thirdImageView.getDrawable();

        // The cast assumes the preview holds a BitmapDrawable, as setImageBitmap gives it.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        dialog.bitmapCallback.onBitmapReady(bitmapDrawable.getBitmap());
        this.fragment.dismiss();
        return true;
    }

}
