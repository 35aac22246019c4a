/*
 * Observable source for the batch save. For each path it takes the page's PhotoView, turns its
 * current drawable into a bitmap and writes it over that file. It then emits a single true and
 * completes, so a subscriber can react once all pages are written.
 */
package com.nornezo.lanbemex.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.core.ImageUtil;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class SaveAllTask implements ObservableOnSubscribe<Boolean> {
    public final AdjustBatchActivity activity;

    public SaveAllTask(AdjustBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // 将每页当前显示的图片写回对应文件
        for (int i = 0; i < activity.filePaths.size(); i++) {
            // Pages not laid out give null and are skipped, so their files keep their old
            // contents.
            ImageView imageView = activity.getPhotoAt(i);
            Bitmap bitmap = (imageView == null) ? null : ImageUtil.drawableToBitmap(imageView.getDrawable());
            if (bitmap != null) {
                // Loop index i is both the page position and the index into filePaths, so each
                // bitmap goes back to its own file.
                ImageUtil.saveBitmap(bitmap, activity.filePaths.get(i));
            }
        }
        ObservableEmitter<Boolean> aEmitter = (ObservableEmitter<Boolean>) emitter;
        // An exception thrown in the loop above reaches subscribers through onError instead of
        // this emission.
        aEmitter.onNext(true);
        aEmitter.onComplete();
    }
}
