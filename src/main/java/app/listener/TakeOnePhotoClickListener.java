/*
 * A stateless no-op listener kept as one shared instance, since it has nothing that would need a
 * new object per use.
 */
package app.listener;

import android.view.View;

/**
 * The camera screen's skip button, which stays hidden: a tap on it does nothing.
 */
public final class TakeOnePhotoClickListener implements View.OnClickListener {
    public static final TakeOnePhotoClickListener INSTANCE = new TakeOnePhotoClickListener();

    private TakeOnePhotoClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
