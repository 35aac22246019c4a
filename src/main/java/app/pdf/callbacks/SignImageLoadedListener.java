package app.pdf.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.data.model.Signature;
import app.filelist.BeanListAdapter;
import app.image.BitmapUtils;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSignsActivity;

public final class SignImageLoadedListener implements BeanListAdapter.BeanSelectListener {
    public final CreatePdfSignsActivity activity;

    public SignImageLoadedListener(CreatePdfSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBeanSelected(@NonNull Signature signature) {
        Bitmap bitmap = BitmapUtils.loadBitmap(signature.path, activity.getApplicationContext());
        Bitmap tinted = activity.tintBitmap(bitmap, activity.pageAdapter.getSelectedColor());
        bitmap.recycle();
        activity.hasUnsavedChanges = true;
        activity.doodleView.addBitmap(tinted);
        activity.doodleView.setDoodleMode(true);
    }
}
