/*
 * Handles the result of a permission request on the first-PDF screen. On grant it starts a photo
 * capture whose completion leads through AdOrPhotoConsumer case 0 to an interstitial and then to
 * MainActivity. On denial it only shows an error toast.
 */
package app.pdf.callbacks;

import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreateFirstPdfActivity;
import com.nornezo.lanbemex.ad.InterstitialCache;

import toast.ToastUtil;

public final class CreateFirstPdfCallback implements PermissionUtils.SimpleCallback {
  public final CreateFirstPdfActivity activity;

  public CreateFirstPdfCallback(CreateFirstPdfActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGranted() {
    Context context = activity.getApplicationContext();
    // The preload is issued before the capture starts, ahead of the show call that
    // AdOrPhotoConsumer case 0 makes once the capture reports back.
    InterstitialCache.preload(context, "ca-app-pub-0000000000000000/0000000000");
    // -1: the new PDF goes to the top level of the library.
    activity.dialog.takePhoto(-1, new AdOrPhotoConsumer(activity, 0));
  }

  @Override
  public void onDenied() {
    ToastUtil.error(activity.getApplicationContext(), R.string.mf).show();
  }
}
