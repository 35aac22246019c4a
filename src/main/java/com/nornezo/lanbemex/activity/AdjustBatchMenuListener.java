/*
 * Handles bottom-navigation taps on the batch adjust screen, always acting on the page the
 * activity's view pager currently shows. Each tap does one of three things: removes that page's
 * file path, opens the photo or editor screen through the activity's launchers, or rotates the
 * current PhotoView on a background task by 90 degrees either way.
 */
package com.nornezo.lanbemex.activity;

import toast.ToastUtil;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.listener.ActivityResultHandler;
import app.listener.ResultConsumer2;
import app.listener.RotateImageRunnable;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

public final class AdjustBatchMenuListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final AdjustBatchActivity activity;

    public AdjustBatchMenuListener(AdjustBatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        AdjustBatchActivity batchActivity = activity;

        // Without a PhotoView for the current page, the method returns false, so the item is not
        // selected and no action runs.
        PhotoView photoView = batchActivity.getPhotoAt(batchActivity.binding.viewPager.getCurrentItem());
        if (photoView == null) return false;

        int itemId = item.getItemId();
        if (itemId == R.id.o9) {
            // Delete current image
            if (batchActivity.filePaths.size() <= 1) {
                // Keep at least one image
                ToastUtil.makeText(batchActivity.getApplicationContext(), R.string.bv, Toast.LENGTH_SHORT).show();
                return true;
            }
            int current = batchActivity.binding.viewPager.getCurrentItem();
            batchActivity.filePaths.remove(current);
            batchActivity.adapter.notifyDataSetChanged();
            // For example, with three paths and the last one (index 2) removed, the size becomes
            // 2, so the pager moves to index 1, the new last page.
            if (current >= batchActivity.filePaths.size()) {
                batchActivity.binding.viewPager.setCurrentItem(batchActivity.filePaths.size() - 1);
            }
            batchActivity.updatePageIndicator();
        } else if (itemId == R.id.p_) {
            // Take a photo
            TakeOnePhotoActivity.Request request = new TakeOnePhotoActivity.Request(new ActivityResultHandler(this, 0));
            batchActivity.takePhotoLauncher.launch(request);
        } else if (itemId == R.id.oe) {
            String path = (String) batchActivity.filePaths.get(batchActivity.binding.viewPager.getCurrentItem());
            batchActivity.editLauncher.launch(new AdjustEditorActivity.EditRequest(path, new ResultConsumer2(this, 0)));
        } else if (itemId == R.id.pa) {
            // The two rotate items differ only in sign: a negative angle here and a positive one
            // below.
            MiscUtil.executeAsync(new RotateImageRunnable(batchActivity, photoView, -90f));
        } else if (itemId == R.id.pb) {
            MiscUtil.executeAsync(new RotateImageRunnable(batchActivity, photoView, 90f));
        }
        // Any other item id also returns true, with no action taken.
        return true;
    }
}
