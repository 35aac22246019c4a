/*
 * Handles bottom navigation taps in AdjustEditorActivity. Most items open an editing dialog on the
 * activity's current bitmap, and one starts background work. The CMYK and curves callbacks store a
 * non-null result as the new bitmap, set modified and post a UI refresh. The activity's bitmap
 * field is the shared state that every dialog branch reads and that the callbacks replace. The
 * method returns true for every id, unknown ones included, so each tap counts as handled.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.AdjustEditorActivity;
import com.nornezo.lib.util.MiscUtil;

import app.imageeditor.AdjustDialog;
import app.imageeditor.BitmapCallback;
import app.imageeditor.CmykDialog;
import app.imageeditor.CropDialog;
import app.imageeditor.CurvesDialog;

public final class AdjustEditorMenuListener2 implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final AdjustEditorActivity activity;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each item is told apart by the dialog it opens: ny opens CMYK, o5 crop, o8 curves and ol
        // adjust. oe shows progress and runs work through MiscUtil.executeAsync.
        switch (menuItem.getItemId()) {
            case R.id.ny: {
                final AdjustEditorActivity editor = this.activity;
                final BitmapCallback callback = new BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        // A null result or a finishing activity discards the bitmap, so a dialog
                        // that answers after the activity started closing writes nothing.
                        if (bitmap != null && !AdjustEditorMenuListener2.this.activity.isFinishing()) {
                            final AdjustEditorActivity activity = AdjustEditorMenuListener2.this.activity;
                            activity.bitmap = bitmap;
                            activity.modified = true;
                            // runOnUiThread runs the refresh at once when already on the UI thread
                            // and posts it otherwise, so the callback may arrive on any thread.
                            activity.runOnUiThread(new androidx.core.widget.a_2(AdjustEditorMenuListener2.this, 3));
                        }
                    }
                };
                final Bitmap bitmap = editor.bitmap;
                final CmykDialog dialog = new CmykDialog();
                // The dialog is handed the activity's current bitmap reference directly.
                dialog.bitmap = bitmap;
                dialog.callback = callback;
                dialog.show(editor.getSupportFragmentManager(), "CmykFragment");
                break;
            }
            case R.id.o5: {
                final AdjustEditorActivity editor = this.activity;
                // Crop results go through AdjustEditorCallback in mode 0 instead of an inline
                // callback.
                final AdjustEditorCallback callback = new AdjustEditorCallback(this, 0);
                final Bitmap bitmap = editor.bitmap;
                final CropDialog dialog = new CropDialog();
                dialog.sourceBitmap = bitmap;
                dialog.cropCallback = callback;
                dialog.show(editor.getSupportFragmentManager(), "CropFragment");
                break;
            }
            case R.id.o8: {
                final AdjustEditorActivity editor = this.activity;
                final BitmapCallback callback = new BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        if (bitmap != null && !AdjustEditorMenuListener2.this.activity.isFinishing()) {
                            final AdjustEditorActivity activity = AdjustEditorMenuListener2.this.activity;
                            activity.bitmap = bitmap;
                            activity.modified = true;
                            // Handling matches the CMYK branch; only the posted refresh runnable
                            // differs.
                            activity.runOnUiThread(new androidx.activity.g(AdjustEditorMenuListener2.this, 4));
                        }
                    }
                };
                final Bitmap bitmap = editor.bitmap;
                final CurvesDialog dialog = new CurvesDialog();
                dialog.sourceBitmap = bitmap;
                dialog.bitmapCallback = callback;
                dialog.show(editor.getSupportFragmentManager(), "CurveFragment");
                break;
            }
            case R.id.oe: {
                final BaseActivity editor = this.activity;
                int defaultValue = AdjustEditorActivity.DEFAULT_VALUE;
                // Progress is shown before the work is queued, so the indicator is already up when
                // the task starts.
                editor.showProgress();
                MiscUtil.executeAsync(new androidx.appcompat.widget.e_2(editor, 3));
                break;
            }
            case R.id.ol: {
                final AdjustEditorActivity editor = this.activity;
                final androidx.camera.core.impl.m_2 callback = new androidx.camera.core.impl.m_2(this, 3);
                final Bitmap bitmap = editor.bitmap;
                final AdjustDialog dialog = new AdjustDialog();
                // The adjust dialog starts with its result and source set to the same current
                // bitmap.
                dialog.resultBitmap = bitmap;
                dialog.sourceBitmap = bitmap;
                dialog.resultHost = callback;
                dialog.show(editor.getSupportFragmentManager(), "CropFragment");
                break;
            }
            default:
                break;
        }

        return true;
    }

    public AdjustEditorMenuListener2(AdjustEditorActivity activity) {
        this.activity = activity;
    }
}
