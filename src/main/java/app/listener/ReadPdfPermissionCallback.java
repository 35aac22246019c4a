/*
 * Permission callback that opens the PDF reader when the permission is granted, passing the action
 * code and file id as the "action" and "myFileId" extras. When the permission is denied, it shows
 * a toast instead.
 */
package app.listener;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.ReadPdfActivity;

import toast.ToastUtil;
import com.blankj.utilcode.util.PermissionUtils;

public final class ReadPdfPermissionCallback implements PermissionUtils.SimpleCallback {
    public final AppCompatActivity activity;
    public final int action, fileId;

    public ReadPdfPermissionCallback(AppCompatActivity activity, int action, int fileId) {
        this.activity = activity;
        this.action = action;
        this.fileId = fileId;
    }

    @Override
    public final void onGranted() {
        Intent it = new Intent(activity, ReadPdfActivity.class);

        it.putExtra("action", action);
        it.putExtra("myFileId", fileId);
        // The reader is started from the same activity that requested the permission.
        activity.startActivity(it);
    }

    @Override
    public final void onDenied() {
        ToastUtil.makeDefault(activity, R.string.mf).show();
    }
}
