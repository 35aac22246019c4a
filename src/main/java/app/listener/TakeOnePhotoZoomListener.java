/*
 * Maps the zoom seek bar's left thumb value, whose range is set to 0 to 100, onto a camera zoom
 * from 0 to 1; for example, a value of 50 gives a zoom of 0.5.
 */
package app.listener;

import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;

public final class TakeOnePhotoZoomListener implements com.jaygoo.widget.OnRangeChangedListener {
    public final TakeOnePhotoActivity activity;

    public TakeOnePhotoZoomListener(TakeOnePhotoActivity activity) {
        this.activity = activity;
    }

    public final void a() {
        float progress = activity.binding.zoomSeekBar.getLeftSeekBar().e();
        activity.binding.cameraView.setZoom(progress / 100.0F);
    }
}
