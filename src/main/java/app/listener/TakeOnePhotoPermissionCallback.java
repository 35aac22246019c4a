/*
 * Sets up the single-photo camera screen once the permission is granted, or shows a
 * permission-required message when it is denied. onGranted wires the capture, skip, gallery and
 * flash buttons and builds a thumbnail strip from the activity's photo paths. It also installs
 * click and selection listeners on the strip's adapter, configures the zoom bar and camera
 * listener, and starts the camera in automatic flash.
 */
package app.listener;

import android.view.View;
import com.jaygoo.widget.RangeSeekBar;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import java.util.ArrayList;
import java.util.Objects;

import app.dispatch.ExecutorDelegate;
import app.filelist.RecentFileAdapter;
import com.blankj.utilcode.util.PermissionUtils;

public final class TakeOnePhotoPermissionCallback implements PermissionUtils.SimpleCallback {
    public final TakeOnePhotoActivity activity;

    public TakeOnePhotoPermissionCallback(TakeOnePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        TakeOnePhotoActivity first = this.activity;
        first.binding.captureButton.setOnClickListener(new ViewClickListener2(first, 3));
        first.binding.skipButton.setOnClickListener(TakeOnePhotoClickListener.INSTANCE);
        // The hidden skip button still keeps its layout space.
        first.binding.skipButton.setVisibility(View.INVISIBLE);

        TakeOnePhotoActivity second = this.activity;
        second.binding.thumbnailList.setLayoutManager(new MyLinearLayoutManager(second, 0));
        RecentFileAdapter adapter = second.adapter = new RecentFileAdapter(second);
        second.binding.thumbnailList.setAdapter(adapter);
        // An empty path list hides the strip with INVISIBLE rather than GONE, so the strip keeps
        // its space in the layout.
        if (second.photoPaths.size() == 0) {
            second.binding.thumbnailList.setVisibility(View.INVISIBLE);
        } else {
            second.binding.thumbnailList.setVisibility(View.VISIBLE);
        }

        RecentFileAdapter pathAdapter = second.adapter;
        ArrayList paths = second.photoPaths;
        Objects.requireNonNull(pathAdapter);
        // addAll copies the paths into the adapter's own list, so later changes to photoPaths show
        // only after the adapter is refilled.
        pathAdapter.items.clear();
        pathAdapter.items.addAll(paths);
        pathAdapter.notifyDataSetChanged();

        RecentFileAdapter clickAdapter = second.adapter;
        androidx.camera.core.impl.h_2 clickListener = new androidx.camera.core.impl.h_2(second, 3);
        Objects.requireNonNull(clickAdapter);
        clickAdapter.clickListener = clickListener;

        RecentFileAdapter selectionAdapter = second.adapter;
        ExecutorDelegate selectionListener = new ExecutorDelegate(second, 1);
        Objects.requireNonNull(selectionAdapter);
        selectionAdapter.selectionListener = selectionListener;
        // Position 0 is selected only when there is at least one photo, which keeps selectPosition
        // away from an empty list.
        if (second.photoPaths.size() != 0) {
            second.adapter.selectPosition(0);
        }

        RangeSeekBar zoomSeekBar = second.binding.zoomSeekBar;
        // The zoom bar's range is 0 to 100, which matches TakeOnePhotoZoomListener dividing the
        // value by 100 to get a camera zoom between 0 and 1.
        zoomSeekBar.k(0.0F, 100.0F, zoomSeekBar.l2);
        second.binding.zoomSeekBar.setOnRangeChangedListener(new TakeOnePhotoZoomListener(second));
        CameraView cameraView = second.binding.cameraView;
        TakeOnePhotoCallback cameraCallback = new TakeOnePhotoCallback(second);
        cameraView.addCameraListener(cameraCallback);

        TakeOnePhotoActivity third = this.activity;
        third.binding.galleryButton.setOnClickListener(new ClickDispatcher(third, 2));
        // The button icon and the camera both start in automatic flash, the same pairing that
        // FlashModeSelectListener uses for position 0.
        third.binding.flashButton.setImageResource(R.drawable.jc);
        CameraView flashCameraView = third.binding.cameraView;
        Flash flash = Flash.AUTO;
        flashCameraView.setFlash(flash);
        third.binding.flashButton.setOnClickListener(new MultiClickListener(third, 2));
        third.binding.cameraView.setFlash(flash);
    }

    @Override
    public final void onDenied() {
        MiscUtil.showPermissionRequired(this.activity, this.activity.getString(R.string.at));
    }
}
