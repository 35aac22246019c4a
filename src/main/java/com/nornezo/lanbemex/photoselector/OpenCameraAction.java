/*
 * Handles the camera permission result for the picker's camera tile. When granted, it launches
 * TakeOnePhotoActivity through the activity's pickerLauncher and routes the result to a
 * PhotoPickConsumer for this handler. When denied, it shows a permission-required message.
 */
package com.nornezo.lanbemex.photoselector;

import com.blankj.utilcode.util.PermissionUtils;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.TakeOnePhotoActivity;
import com.nornezo.lib.util.MiscUtil;

import app.pdf.callbacks.AdOrPhotoConsumer;

/**
 * The camera tile of the picker, once the camera may be used: the photo taken joins the selection.
 */
public final class OpenCameraAction implements PermissionUtils.SimpleCallback {
    public final PhotoSelectorActivity.SelectionHandler handler;

    public OpenCameraAction(PhotoSelectorActivity.SelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onGranted() {
        // The consumer is wrapped as AdOrPhotoConsumer kind 1, the kind PhotoPickConsumer is
        // described as.
        handler.activity.pickerLauncher.launch(
                new TakeOnePhotoActivity.Request(new AdOrPhotoConsumer(new PhotoPickConsumer(handler), 1)));
    }

    @Override
    public final void onDenied() {
        // The message text comes from the string resource R.string.at.
        MiscUtil.showPermissionRequired(handler.activity, handler.activity.getString(R.string.at));
    }
}
