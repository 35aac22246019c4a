/*
 * Applies a flash mode picked from a PowerMenu to the camera view and swaps the flash button's
 * icon to match. Positions 0 to 3 map to AUTO, ON, OFF and TORCH, and any other position returns
 * without changing anything.
 */
package app.listener;

import android.widget.ImageView;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;

import com.otaliastudios.cameraview.controls.Flash;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

public final class FlashModeSelectListener implements OnMenuItemClickListener<PowerMenuItem> {
    public final TakeOnePhotoActivity activity;

    public FlashModeSelectListener(TakeOnePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position, PowerMenuItem flashModeMenuItem) {
        ImageView flashButton;
        int iconRes;
        if (position == 0) {
            activity.binding.cameraView.setFlash(Flash.AUTO);
            flashButton = activity.binding.flashButton;
            iconRes = R.drawable.jc;
            flashButton.setImageResource(iconRes);
        } else if (position == 1) {
            activity.binding.cameraView.setFlash(Flash.ON);
            flashButton = activity.binding.flashButton;
            iconRes = R.drawable.je;
            flashButton.setImageResource(iconRes);
        } else if (position == 2) {
            activity.binding.cameraView.setFlash(Flash.OFF);
            flashButton = activity.binding.flashButton;
            iconRes = R.drawable.jd;
            flashButton.setImageResource(iconRes);
        } else {
            // Negative positions or positions above 3 leave both the camera and the icon
            // untouched.
            if (position != 3) {
                return;
            }

            activity.binding.cameraView.setFlash(Flash.TORCH);
            flashButton = activity.binding.flashButton;
            iconRes = R.drawable.n1;
            flashButton.setImageResource(iconRes);
        }
    }
}
