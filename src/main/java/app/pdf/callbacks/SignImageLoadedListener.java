/*
 * Adds a chosen signature to the page. Its image file is decoded, tinted with the colour selected
 * in the page adapter and placed on the doodle view, which is then switched into doodle mode.
 */
package app.pdf.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import app.data.model.Signature;
import app.filelist.BeanListAdapter;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;

public final class SignImageLoadedListener implements BeanListAdapter.BeanSelectListener {
    public final CreatePdfSignsActivity activity;

    public SignImageLoadedListener(CreatePdfSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(@NonNull Signature signature) {
        Bitmap bitmap = BitmapFactory.decodeFile(signature.path);
        // An unreadable file or a document still loading adds nothing.
        if (bitmap == null || activity.doodleView.doodleLayer == null) {
            return;
        }
        Bitmap tinted = activity.tintBitmap(bitmap, activity.pageAdapter.getSelectedColor());
        // Only the tinted copy is kept, so the decoded original is recycled after tinting and
        // never before.
        bitmap.recycle();
        activity.hasUnsavedChanges = true;
        activity.doodleView.addBitmapItem(tinted);
        activity.doodleView.setDoodleMode(true);
    }
}
