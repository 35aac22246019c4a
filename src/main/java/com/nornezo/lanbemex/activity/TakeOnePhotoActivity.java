/*
 * Prepares a camera screen for a single shot whose target file is fixed before the camera opens.
 * setupView binds the views, copies the extras into fields, ties the camera to this activity's
 * lifecycle and asks for the camera permission, leaving the rest to
 * TakeOnePhotoPermissionCallback. onPathReceived then returns the path and the strip position and
 * closes the screen. Request gathers a caller's extras together with the consumer for the result.
 */
package com.nornezo.lanbemex.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.nornezo.lanbemex.R;
import com.otaliastudios.cameraview.CameraView;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.binding.TakeOnePhotoBinding;
import app.core.PermissionHelper;
import app.docs.DocumentManager;
import app.filelist.RecentFileAdapter;
import app.listener.BaseActivity;
import app.listener.ClickDispatcher;
import app.listener.TakeOnePhotoPermissionCallback;

/**
 * Takes one photo into "path" (a new file when none is given) and returns that path with the index
 * of the photo type chosen in the strip ("types", each with its "prompts" entry shown above).
 */
public class TakeOnePhotoActivity extends BaseActivity {

    public static final int NO_FLASH = 0;

    public TakeOnePhotoBinding binding;
    /**
     * May still be null when onPathReceived runs; that counts as position 0.
     */
    public RecentFileAdapter adapter;
    /** The photo types offered in the strip. */
    public ArrayList<String> photoPaths = new ArrayList<>();
    /** The prompt shown for each type, by position. */
    public ArrayList<String> scanTypes = new ArrayList<>();
    /**
     * Fixed in setupView; the result always returns this path.
     */
    public String photoPath;
    /**
     * Comes from the needCrop extra and is false when absent; setupView itself does nothing more
     * with it.
     */
    public boolean needCrop;
    public long lastProgressTime;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.activity_take_one_photo, null, false);
        binding = new TakeOnePhotoBinding((ConstraintLayout) root,
                (CameraView) ViewBindings.findChildViewById(root, R.id.take_photo_camera),
                (ImageView) ViewBindings.findChildViewById(root, R.id.take_photo_capture),
                (TextView) ViewBindings.findChildViewById(root, R.id.take_photo_skip),
                (ImageView) ViewBindings.findChildViewById(root, R.id.take_photo_close),
                (ImageView) ViewBindings.findChildViewById(root, R.id.take_photo_flash),
                (RecyclerView) ViewBindings.findChildViewById(root, R.id.take_photo_types),
                (TextView) ViewBindings.findChildViewById(root, R.id.take_photo_prompt),
                (VerticalRangeSeekBar) ViewBindings.findChildViewById(root, R.id.take_photo_zoom));
        setContentView(root);

        Intent intent = getIntent();
        photoPath = intent.getStringExtra("path");
        // isEmpty covers a missing and an empty extra alike; either gives a new file from
        // DocumentManager.
        if (TextUtils.isEmpty(photoPath)) {
            photoPath = DocumentManager.getInstance().newPhotoFile().getAbsolutePath();
        }
        ArrayList<String> types = intent.getStringArrayListExtra("types");
        if (types != null) {
            // Added to lists created at field init, so both fields stay non-null even without the
            // extras.
            photoPaths.addAll(types);
        }
        ArrayList<String> prompts = intent.getStringArrayListExtra("prompts");
        if (prompts != null) {
            scanTypes.addAll(prompts);
        }
        needCrop = intent.getBooleanExtra("needCrop", false);

        binding.galleryButton.setOnClickListener(new ClickDispatcher(this, 2));
        // The camera opens and closes with this activity's lifecycle, with no manual start or
        // stop.
        binding.cameraView.setLifecycleOwner(this);
        // Requested last, after the views and fields are ready for the callback.
        PermissionHelper.requestPermissions(this, new TakeOnePhotoPermissionCallback(this), Manifest.permission.CAMERA);
    }

    /** The photo is in photoPath: it goes back with the chosen type (0 with no types). */
    public final void onPathReceived() {
        // Example: selectedPosition 2 returns 2, while -1, with nothing chosen, returns 0.
        int type = adapter != null && adapter.selectedPosition >= 0 ? adapter.selectedPosition : 0;
        Intent data = new Intent();
        // Sent back even when the caller chose the path, so callers can always read it from the
        // result.
        data.putExtra("path", photoPath);
        data.putExtra("type", type);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A launch of this screen through TakeOnePhotoContract; the callback gets (type, path). */
    public static final class Request {
        /**
         * Null or empty lets the screen create its own file.
         */
        public String path;
        public ArrayList<String> types;
        public ArrayList<String> prompts;
        public boolean needCrop;
        public Consumer<Pair<Integer, String>> resultCallback;

        public Request(Consumer<Pair<Integer, String>> resultCallback) {
            this.resultCallback = resultCallback;
        }
    }
}
