/*
 * Handles the picked image for the sticker editor. The first path is decoded into a bitmap, with a
 * quarter of the doodle view's width and height as the size arguments. That bitmap is added as a
 * bitmap item, and doodle mode is switched on.
 */
package app.jaldetro.listeners;

import toast.ToastUtil;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.hzw.doodle.imagepicker.ImageSelectorView;
import doodle.ImageUtils;

import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.edit.EditStickersActivity;

import java.util.List;

public final class StickerImagePickListener implements ImageSelectorView.b_2 {
    public final EditStickersActivity activity;

    public StickerImagePickListener(EditStickersActivity a) { activity = a; }

    @Override
    public void a(List<String> images) {
        // Only images.get(0) is read; an empty list throws.
        Bitmap bitmap = ImageUtils.createBitmapFromPath(
                images.get(0),
                activity.doodleView.getWidth() / 4,
                activity.doodleView.getHeight() / 4);
        // On a failed decode, a toast is shown and nothing is added.
        if (bitmap == null) {
            ToastUtil.makeText(activity, R.string.h8, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.doodleView.addBitmapItem(bitmap);
        activity.doodleView.setDoodleMode(true);
    }
    @Override public void onCancel() {}
}
