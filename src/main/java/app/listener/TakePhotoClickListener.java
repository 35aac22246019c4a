package app.listener;

import android.view.View;

public final class TakePhotoClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every view that uses it.
     */
    public static final TakePhotoClickListener INSTANCE = new TakePhotoClickListener();

    @Override
    public final void onClick(View v) {
        // Consumes the click without doing anything
    }
}
