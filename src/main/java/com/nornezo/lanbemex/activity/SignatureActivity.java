/*
 * Shows the stored signatures in a two-column grid and offers two ways to add one. The list is
 * always rebuilt from FileRepository.loadAll: at start, when request code 3333 or 4444 returns,
 * and on the EventBus events for an added or deleted signature. Drawing saves a blank PNG, opens
 * AddSignatureActivity on it and passes the returned path to ConsumerDispatcher mode 0. The image
 * route ends in the photo picker once ImagePickCallback sees the permission granted. Both result
 * launchers are registered during setup.
 */
package com.nornezo.lanbemex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.image.doodle.AddSignatureActivity;
import com.nornezo.lanbemex.adapter.MyGridLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;

import app.core.ImageUtil;
import app.data.event.SignatureAddedEvent;
import app.docs.DocumentManager;
import app.docs.FileRepository;
import app.filelist.DocumentListAdapter;
import app.listener.ActionClickListener3;
import app.listener.ActivityResultHandler;
import app.listener.BaseActivity;
import app.listener.ConsumerDispatcher;
import app.listener.RunnableDispatcher;
import app.pdf.callbacks.PhotoSelectorContract;
import doodle.DoodleParams;
import events.SignaturesDeletedEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

/**
 * The saved signatures: a new one is drawn on a blank transparent canvas or cut from a picked
 * image, a tap edits one, a long press opens the management screen. Callers reload their own
 * lists when this screen returns.
 */
public final class SignatureActivity extends BaseActivity {

    public static final int stateFlag = 0;

    public Binding binding;
    public DocumentListAdapter signatureAdapter;
    public ActivityResultLauncher<AdjustEditorActivity.EditRequest> editorLauncher;
    public ActivityResultLauncher<String> photoLauncher;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.activity_signature, null, false);
        binding = new Binding(root);
        setContentView(root);
        MiscUtil.commonInitActivity(this, binding.toolbar);
        binding.toolbar.setTitle(R.string.signature_title);

        // Registration happens during setup because the result API throws IllegalStateException
        // once the activity has started.
        editorLauncher = AdjustEditorActivity.registerEditLauncher(this);
        photoLauncher = registerForActivityResult(new PhotoSelectorContract(),
                paths -> new ActivityResultHandler(this, 1).accept(paths));

        signatureAdapter = new DocumentListAdapter();
        signatureAdapter.itemClickListener = new ItemClickHandler(this);
        signatureAdapter.itemLongClickListener = new RunnableDispatcher(this, 3);
        binding.signatureList.setLayoutManager(new MyGridLayoutManager(getApplicationContext(), 2));
        binding.signatureList.setAdapter(signatureAdapter);

        binding.drawButton.setOnClickListener(v -> drawSignature());
        binding.imageButton.setOnClickListener(new ActionClickListener3(this, 2));

        // Pairs with the unregister in onDestroy; the bus holds a reference to this activity until
        // then.
        EventBus.getDefault().register(this);
        loadSignatures();
    }

    public final void loadSignatures() {
        // Results are applied on the main thread; a load failure goes to RxJavaPlugins as
        // unhandled.
        FileRepository.getInstance().loadAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSignatures, Functions.ON_ERROR_MISSING);
    }

    /**
     * Replaces the whole list, so repeated reloads never duplicate entries; an empty result hides
     * the grid.
     */
    public final void showSignatures(List signatures) {
        signatureAdapter.items.clear();
        signatureAdapter.items.addAll(signatures);
        signatureAdapter.notifyDataSetChanged();
        binding.signatureList.setVisibility(signatureAdapter.hasNoItems() ? View.GONE : View.VISIBLE);
    }

    /**
     * Opens the drawing screen on a blank transparent canvas; its result is stored as a new
     * signature in onActivityResult.
     */
    public final void drawSignature() {
        try {
            // The input canvas and the output are two separate temp files, so the drawing never
            // writes over its own starting image.
            File canvas = DocumentManager.getInstance().newTempFile("sign", "png");
            // ARGB_8888 keeps an alpha channel, and a new bitmap starts with every pixel
            // transparent.
            Bitmap blank = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888);
            ImageUtil.saveBitmap(blank, canvas.getAbsolutePath());
            // Only the saved file is needed from here, so the pixels are freed at once.
            blank.recycle();
            DoodleParams params = new DoodleParams();
            params.imagePath = canvas.getAbsolutePath();
            params.outputPath = DocumentManager.getInstance().newTempFile("sign", "png").getAbsolutePath();
            // Opaque black: alpha 0xFF, with red, green and blue at 0.
            params.penColor = 0xFF000000;
            params.drawableOutside = false;
            Intent intent = new Intent(this, AddSignatureActivity.class);
            intent.putExtra("key_doodle_params", params);
            // 2222 is the code onActivityResult matches for the drawing.
            startActivityForResult(intent, 2222);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled drawing or a result without data adds nothing.
        if (requestCode == 2222) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                new ConsumerDispatcher(this, 0).accept(data.getStringExtra("key_image_path"));
            }
        } else if (requestCode == 3333 || requestCode == 4444) {
            loadSignatures();
        }
    }

    /**
     * MAIN mode delivers on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSignatureAdded(SignatureAddedEvent event) {
        loadSignatures();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSignaturesDeleted(SignaturesDeletedEvent event) {
        loadSignatures();
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Plain findViewById lookups with no check, so a missing id leaves that field null.
     */
    public static final class Binding {
        public final View root;
        public final Toolbar toolbar;
        public final RecyclerView signatureList;
        public final Button drawButton;
        public final Button imageButton;

        public Binding(View root) {
            this.root = root;
            toolbar = root.findViewById(R.id.signature_toolbar);
            signatureList = root.findViewById(R.id.signature_list);
            drawButton = root.findViewById(R.id.signature_draw);
            imageButton = root.findViewById(R.id.signature_from_image);
        }
    }

    /** The adapter's click listener; EditClickListener reads the activity from it. */
    public static final class ItemClickHandler implements DocumentListAdapter.ItemClickListener {
        public final SignatureActivity activity;

        public ItemClickHandler(SignatureActivity activity) {
            this.activity = activity;
        }
    }

    /** Once the image permission is granted, the photo picker opens. */
    public static final class ImagePickCallback implements PermissionUtils.SimpleCallback {
        public final SignatureActivity activity;

        public ImagePickCallback(SignatureActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGranted() {
            activity.photoLauncher.launch(null);
        }

        /**
         * A denial does nothing, and the screen stays as it was.
         */
        @Override
        public void onDenied() {
        }
    }
}
