/*
 * Camera callbacks for TakeOnePhotoActivity. A taken picture is saved to the activity's photoPath.
 * A zoom change shows the zoom bar, updates its progress and schedules a runnable four seconds
 * later.
 */
package app.listener;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;

public final class TakeOnePhotoCallback extends CameraListener {

    public final TakeOnePhotoActivity activity;

    @Override
    public void onPictureTaken(@NonNull PictureResult result) {
        // The picture bytes are written to the activity's photoPath; the written path then goes
        // to TakeOnePhotoPathConsumer on the main thread.
        File photoFile = new File(this.activity.photoPath);
        TakeOnePhotoPathConsumer pathConsumer = new TakeOnePhotoPathConsumer(this.activity);
        // A failed write yields a null file, and the consumer then receives a null path.
        CameraUtils.writeToFile(result.getData(), photoFile,
                file -> pathConsumer.accept(file != null ? file.getPath() : null));
    }

    @Override
    public void onZoomChanged(float timeSeconds, @NonNull float[] region, @Nullable PointF[] coords) {
        this.activity.binding.zoomSeekBar.setVisibility(View.VISIBLE);
        // Without coords the bar is shown but its progress is left unchanged.
        if (coords != null) {
            // Maps the value to a 0 to 100 percent of the range in region. Example: region 1 to 3
            // and value 2 give (2 - 1) * 100 / 2 = 50.
            float percent = (timeSeconds - region[0]) * 100f / (region[1] - region[0]);
            this.activity.binding.zoomSeekBar.setProgress(percent);
        }
        // Each zoom change stamps lastProgressTime and posts another delayed runnable for 4000 ms;
        // earlier posts are not removed.
        this.activity.lastProgressTime = System.currentTimeMillis();
        this.activity.handler.postDelayed(new androidx.room.ActionRunnable(this, 3), 4000);
    }

    public TakeOnePhotoCallback(TakeOnePhotoActivity activity) {
        this.activity = activity;
    }
}
