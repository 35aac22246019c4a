/*
 * Loads one image into a Bitmap, hands it to toolbar and bottom-navigation listeners for editing,
 * and lets a caller get the saved path back. setupView binds the views, paints the bars and wires
 * the listeners, and only then starts the Glide load, whose AdjustEditorBitmapTarget receives the
 * decoded image. Back presses and the toolbar's navigation button share one listener instance, so
 * both exits behave alike. registerEditLauncher wraps the launch in a result contract that carries
 * the caller's consumer, so callers never deal with request codes or result Intents.
 */
package com.nornezo.lanbemex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.widget.ScanView;

import java.util.function.Consumer;

import app.binding.PhotoScanBinding;
import app.listener.AdjustEditorBackListener;
import app.listener.AdjustEditorExportListener;
import app.listener.AdjustEditorMenuListener;
import app.listener.AdjustEditorMenuListener2;
import app.listener.AdjustEditorBitmapTarget;
import app.listener.BaseActivity;

/**
 * Edits one image (extra "imagePath"): crop, filters, curves, CMYK and enhance. Done writes the
 * edited bitmap back over imagePath and returns that path; leaving without Done keeps the file.
 */
public class AdjustEditorActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled in setupView only after all four views are found.
     */
    public PhotoScanBinding binding;

    /** The image as edited so far; null until the file has loaded. */
    public Bitmap bitmap;

    public String imagePath;

    /** Set by every edit, so that going back asks before the edits are dropped. */
    public boolean modified = false;

    public AdjustEditorBackListener backListener;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.adjust_editor, null, false);
        // id always names the view being looked up, so the exception below reports the first one
        // that is missing.
        int id = R.id.dl;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, R.id.dl);
        if (bottomNavigation != null) {
            id = R.id.z4;
            PhotoView photoView = ViewBindings.findChildViewById(view, R.id.z4);
            if (photoView != null) {
                id = R.id.a4k;
                ScanView scanView = ViewBindings.findChildViewById(view, R.id.a4k);
                if (scanView != null) {
                    id = R.id.a68;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                    if (toolbar != null) {
                        LinearLayout root = (LinearLayout) view;
                        binding = new PhotoScanBinding(root, bottomNavigation, photoView, scanView, toolbar);
                        setContentView(root);

                        ImmersionBar bar = ImmersionBar.with(this);
                        // The bars are transparent and drawn black, and status-bar icons stay
                        // light because dark font is turned off.
                        bar.transparentBar();
                        bar.navigationBarColor(android.R.color.black);
                        bar.barColor(android.R.color.black);
                        bar.statusBarDarkFont(false);
                        bar.init();

                        // There is no default: without the extra, null goes on to Glide as the
                        // source.
                        imagePath = getIntent().getStringExtra("imagePath");

                        // Kept in a field because onBackPressed reuses this same instance.
                        backListener = new AdjustEditorBackListener(this);
                        binding.toolbar.setNavigationOnClickListener(backListener);
                        Menu menu = binding.toolbar.getMenu();
                        menu.findItem(R.id.p2).setOnMenuItemClickListener(new AdjustEditorMenuListener(this, 0));
                        menu.findItem(R.id.oc).setOnMenuItemClickListener(new AdjustEditorExportListener(this));

                        // 1 is LABEL_VISIBILITY_LABELED: every item shows its label.
                        binding.bottomNavigation.setLabelVisibilityMode(1);
                        binding.bottomNavigation.setOnNavigationItemSelectedListener(new AdjustEditorMenuListener2(this));

                        // Shown before the asynchronous load starts, so the wait for the bitmap is
                        // covered.
                        showProgress();
                        // DiskCacheStrategy.NONE with skipMemoryCache(true) makes every open
                        // decode the file again, so an image rewritten under the same path never
                        // shows an older cached copy.
                        Glide.with(this)
                                .load(imagePath)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(new AdjustEditorBitmapTarget(this));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onBackPressed() {
        // Called with a null view, so the listener must not depend on its view argument.
        backListener.onClick(null);
    }

    /** Launch input: the image to edit and the consumer that gets the saved path, or null when cancelled. */
    public static final class EditRequest {
        public final String imagePath;
        public final Consumer<String> callback;

        public EditRequest(String imagePath, Consumer<String> callback) {
            this.imagePath = imagePath;
            this.callback = callback;
        }
    }

    /**
     * Accepts an AppCompatActivity or a Fragment, anything else gets null. Call it before the owner
     * is started, as for any result registration.
     */
    public static ActivityResultLauncher<EditRequest> registerEditLauncher(Object owner) {
        // The consumer is kept inside the contract between createIntent and parseResult, so it
        // never has to travel in the Intent.
        ActivityResultContract<EditRequest, Pair<Consumer<String>, String>> contract =
                new ActivityResultContract<EditRequest, Pair<Consumer<String>, String>>() {
                    // The callback of the latest launch: a result always goes to the last launch.
                    private Consumer<String> callback;

                    @NonNull
                    @Override
                    public Intent createIntent(@NonNull Context context, EditRequest input) {
                        callback = input.callback;
                        Intent intent = new Intent(context, AdjustEditorActivity.class);
                        intent.putExtra("imagePath", input.imagePath);
                        return intent;
                    }

                    @Override
                    public Pair<Consumer<String>, String> parseResult(int resultCode, @Nullable Intent intent) {
                        // A cancel, any other code or a missing Intent all give a null path; for
                        // example, RESULT_CANCELED becomes (callback, null) and the consumer
                        // receives null.
                        if (resultCode == Activity.RESULT_OK && intent != null) {
                            return new Pair<>(callback, intent.getStringExtra("imagePath"));
                        }
                        return new Pair<>(callback, null);
                    }
                };
        ActivityResultCallback<Pair<Consumer<String>, String>> resultCallback = result -> {
            // Only a missing consumer skips delivery; a null path is still passed on.
            if (result != null && result.first != null) {
                result.first.accept(result.second);
            }
        };
        // Registration goes through the owner's own registerForActivityResult, so the launcher
        // follows that owner's lifecycle.
        if (owner instanceof AppCompatActivity) {
            return ((AppCompatActivity) owner).registerForActivityResult(contract, resultCallback);
        } else if (owner instanceof Fragment) {
            return ((Fragment) owner).registerForActivityResult(contract, resultCallback);
        }
        return null;
    }
}
