/*
 * Handles the result of a permission request made from WelcomeActivity. On grant it opens a file
 * picker for PDF files with up to 9 picks, starting at the external storage root and returning
 * under the activity's request code. On denial it shows a toast instead.
 */
package app.listener;

import android.os.Environment;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.WelcomeActivity;

import toast.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;

public final class WelcomePermissionCallback implements PermissionUtils.SimpleCallback {
    public final WelcomeActivity activity;
    
    @Override
    public final void onGranted() {
        final WelcomeActivity activity = this.activity;
        int ZERO_VALUE = WelcomeActivity.ZERO_VALUE;
        // The picker config is built fresh on each grant, so no earlier options carry over.
        final FilePickerConfig tempOptions = new FilePickerConfig();
        tempOptions.maxCount = 9;
        tempOptions.paths = new String[] { "pdf" };
        // A label of "0" is read as a size of 0 wherever the label is parsed as an integer.
        tempOptions.label = String.valueOf(0);
        tempOptions.extension = activity.getString(R.string.qi);
        tempOptions.currentDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        tempOptions.launchPicker(activity, activity.requestCode);
    }
    
    @Override
    public final void onDenied() {
        ToastUtil.make(this.activity.getApplicationContext(), R.string.mf).show();
    }
    
    public WelcomePermissionCallback(final WelcomeActivity activity) {
        this.activity = activity;
    }
}
