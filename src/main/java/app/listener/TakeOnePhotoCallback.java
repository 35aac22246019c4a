package app.listener;

import android.graphics.PointF;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;

import java.io.File;

public final class TakeOnePhotoCallback extends na.b_2 {

    public final TakeOnePhotoActivity activity;

    @Override
    public void a(@NonNull com.otaliastudios.cameraview.f event) {
        // The picture bytes are written to the activity's photoPath. The Handler is created on the
        // thread that runs this callback.
        File photoFile = new File(this.activity.photoPath);
        na.g callback = new na.g() {};
        byte[] data = event.a;
        na.c_2 logger = na.f.a;
        Handler handler = new Handler();
        bb.g.b(new na.e_2(data, photoFile, handler, callback));
    }

    @Override
    public void b(float timeSeconds, @NonNull float[] region, @Nullable PointF[] coords) {
        this.activity.binding.zoomProgress.setVisibility(View.VISIBLE);
        if (coords != null) {
            // Maps the value onto the range as a percentage. For example, region {1, 3} with 2
            // gives 50. It is only set when coords is non-null.
            float percent = (timeSeconds - region[0]) * 100f / (region[1] - region[0]);
            this.activity.binding.zoomProgress.setProgress(percent);
        }
        // The time of this update is recorded, and a new 4000 ms runnable is posted on every call.
        this.activity.lastProgressTime = System.currentTimeMillis();
        this.activity.handler.postDelayed(new androidx.room.ActionRunnable(this, 3), 4000);
    }

    public TakeOnePhotoCallback(TakeOnePhotoActivity activity) {
        this.activity = activity;
    }
}
