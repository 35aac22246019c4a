/*
 * Builds and holds the result launchers used to start creating a PDF: taking a photo,
 * batch-adjusting images, the creation settings screen and the creation screen. Either constructor
 * registers all four against an activity or a fragment, and the photo launcher's result handler
 * receives this instance. takePhoto stores the target index and callback on the instance before
 * launching, so they are in place when the result arrives. copyFiles duplicates image files into
 * new photo files, and launchAdjustBatch sends a non-empty file list to the batch adjust screen.
 */
package com.nornezo.lanbemex.activity.pdf.create;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.d_2;
import androidx.camera.core.j0_2;
import androidx.fragment.app.Fragment;

import com.nornezo.lanbemex.activity.AdjustBatchActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Consumer;

import app.docs.DocumentManager;

import app.listener.ResultConsumer2;

import app.pdf.callbacks.PhotoSelectorContract;

/**
 * [用于新建 PDF 的 Activity 和 Fragment]
 * <p>
 * 拍照, 图片批量调整, 复制文件; 并注册创建 PDF 设置页和创建 PDF 页的启动器
 */
public final class CreatePdfLaunchers {

    /**
     * Set by takePhoto just before the photo launcher starts and replaced on every later call.
     */
    public Consumer<Boolean> resultCallback;
    /**
     * Stays -1 until takePhoto records which index the next photo is for.
     */
    public int pendingIndex = -1;
    public ActivityResultLauncher<String> takePhotoLauncher;
    public ActivityResultLauncher<AdjustBatchActivity.LaunchInput> adjustBatchLauncher;
    public ActivityResultLauncher<CreatePdfSettingsActivity.SettingsRequest> createSettingsLauncher;
    public ActivityResultLauncher<CreatePdfActivity.Request> createPdfLauncher;

    public CreatePdfLaunchers(AppCompatActivity activity) {
        // AndroidX only allows result registration before the host is started, so construct this
        // during creation; the handler gets this instance and the activity.
        takePhotoLauncher = activity.registerForActivityResult(new PhotoSelectorContract(), new j0_2(this, activity));

        adjustBatchLauncher = AdjustBatchActivity.createLauncher(activity);

        createSettingsLauncher = CreatePdfSettingsActivity.createLauncher(activity);

        createPdfLauncher = CreatePdfActivity.createLauncher(activity);
    }

    public CreatePdfLaunchers(Fragment fragment) {
        // Same registration as the activity constructor, with the fragment as the host.
        takePhotoLauncher = fragment.registerForActivityResult(new PhotoSelectorContract(), new d_2(this, fragment));

        adjustBatchLauncher = AdjustBatchActivity.createLauncher(fragment);

        createSettingsLauncher = CreatePdfSettingsActivity.createLauncher(fragment);

        createPdfLauncher = CreatePdfActivity.createLauncher(fragment);
    }

    /**
     * Gives every source a fresh destination from newPhotoFile, so the returned list matches the
     * input in size and order, and an empty input returns an empty list.
     */
    public final ArrayList<String> copyFiles(ArrayList<String> sources) {
        var dest = new ArrayList<String>();
        for (var srcPath : sources) {
            var destFile = DocumentManager.getInstance().newPhotoFile();
            var srcFile = new File(srcPath);
            BufferedInputStream inBuff = null;
            BufferedOutputStream outBuff = null;
            // Copy errors are ignored; the destination path is added either way.
            try {
                try {
                    inBuff = new BufferedInputStream(new FileInputStream(srcFile));
                    // Passing false truncates the destination instead of appending to it.
                    outBuff = new BufferedOutputStream(new FileOutputStream(destFile, false));
                    // Copies in 1024-byte chunks until read returns -1 at end of file.
                    var buffer = new byte[1024];
                    int length;
                    while ((length = inBuff.read(buffer)) != -1) {
                        outBuff.write(buffer, 0, length);
                    }
                } catch (IOException ignored) {
                } finally {
                    if (inBuff != null) inBuff.close();
                    if (outBuff != null) outBuff.close();
                }
            } catch (IOException ignored) {
            }
            dest.add(destFile.getAbsolutePath());
        }
        return dest;
    }

    public final void launchAdjustBatch(Activity launcher, ArrayList<String> files) {
        // An empty list returns before anything is launched.
        if (files.size() == 0) return;

        adjustBatchLauncher.launch(new AdjustBatchActivity.LaunchInput(files, new ResultConsumer2(this, 1)));
    }

    public final void takePhoto(final int index, Consumer<Boolean> resultCallback) {
        this.pendingIndex = index;
        this.resultCallback = resultCallback;
        // Launches the photo contract with an empty string as its input.
        takePhotoLauncher.launch("");
    }
}
