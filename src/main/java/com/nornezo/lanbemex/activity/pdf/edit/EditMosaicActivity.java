/*
 * Hosts the mosaic screen for a PDF page. setupView binds a layout with two seek bars, reads the
 * file id and offsets from the intent, shows progress and queues one task on a single-thread
 * executor. applyMosaic turns a drawable into a tiled, pixelated pattern whose block size comes
 * from the left seek bar, and sets it as the doodle layer's colour. exitSelectMode switches item
 * selection off on the layer.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.f;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleLayer;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lib.util.MiscUtil;

import app.binding.SeekBarPairBinding;

import app.dialog2.DialogHelper;

import doodle.ColorValue;
import doodle.PaintUtil;

import drawing.Doodle;

import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listener.ExitConfirmActivity;
import app.listener.MenuActionListener;

import app.data.model.MyFile;

/**
 * Registers the screen with ARouter under this path.
 */
@Route(path = "/lanbemex/editPdfMosaic", extras = 3)
public class EditMosaicActivity extends ExitConfirmActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Built in setupView, and it holds both seek bars used by this screen.
     */
    public SeekBarPairBinding binding;

    // 文件id
    public int fileId;

    // 偏移量
    public float xOffset;
    /**
     * Like xOffset, this is read from the intent with a default of 0, while fileId defaults to -1.
     */
    public float yOffset;

    /**
     * Starts null. applyMosaic and exitSelectMode call it without a check.
     */
    public PdfDoodleView doodleView = null;
    public MyFile pdfController;
    /**
     * One worker thread runs queued tasks in order. It is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Stays null until onCreateOptionsMenu runs.
     */
    public MenuItem mosaicMenuItem = null;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.ag, null, false);
        int id = R.id.cz;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            id = R.id.gs;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.gs);
            if (contentLayout != null) {
                id = R.id.sf;
                if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.sf) != null) {
                    id = R.id.yj;
                    FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.yj);
                    if (frameLayout != null) {
                        id = R.id.a1a;
                        SeekBar leftSeekBar = ViewBindings.findChildViewById(view, R.id.a1a);
                        if (leftSeekBar != null) {
                            id = R.id.a1b;
                            SeekBar rightSeekBar = ViewBindings.findChildViewById(view, R.id.a1b);
                            if (rightSeekBar != null) {
                                id = R.id.a68;
                                Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                                if (toolbar != null) {
                                    id = R.id.a8d;
                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.a8d) != null) {
                                        id = R.id.a8t;
                                        TextView titleView = ViewBindings.findChildViewById(view, R.id.a8t);
                                        if (titleView != null) {
                                            id = R.id.a_3;
                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.a_3) != null) {
                                                // The layout root must be a ConstraintLayout, or
                                                // this cast throws.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new SeekBarPairBinding(root, contentLayout, frameLayout,
                                                        leftSeekBar, rightSeekBar, toolbar, titleView);
                                                setContentView(root);
                                                MiscUtil.commonInitActivity(this, binding.toolbar);

                                                // A missing file id gives -1 and missing offsets
                                                // give 0.
                                                fileId = getIntent().getIntExtra("myFileId", -1);
                                                xOffset = getIntent().getFloatExtra("xOffset", 0);
                                                yOffset = getIntent().getFloatExtra("yOffset", 0);
                                                showProgress();
                                                executor.execute(new f(this, 4));

                                                loadAd();
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    /**
     * Builds the mosaic paint. With a progress of 8 and a 64-pixel-wide decoded pattern, the copy
     * is about 8 pixels wide. The shader matrix then scales it back up by 8, so each copied pixel
     * covers an 8 by 8 block and the tile repeats about every 64 pixels.
     */
    public final void applyMosaic() {
        // The left seek bar's progress is used as the block size, in pixels.
        int scaleSize = binding.leftSeekBar.getProgress();
        Bitmap patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jk);
        WeakHashMap<Doodle, HashMap<Integer, Bitmap>> bitmapCache = PaintUtil.bitmapCache;
        // 先按比例缩小图案，再用矩阵放大平铺
        Matrix matrix = new Matrix();
        float scale = scaleSize;
        float inverseScale = 1.0F / scale;
        matrix.setScale(inverseScale, inverseScale);
        // Passing the matrix to createBitmap produces the shrunken copy, and filtering blends each
        // block's source pixels into one colour.
        Bitmap scaledBitmap = Bitmap.createBitmap(patternBitmap, 0, 0, patternBitmap.getWidth(),
                patternBitmap.getHeight(), matrix, true);
        // The same matrix is reused for the shader, so it must be reset before the upscale is set.
        matrix.reset();
        matrix.setScale(scale, scale);
        Shader.TileMode mode = Shader.TileMode.REPEAT;
        // REPEAT on both axes tiles the pattern across the whole drawing area.
        ColorValue colorValue = new ColorValue(scaledBitmap, matrix, mode, mode);
        // The block size is stored on the colour value alongside the shader.
        colorValue.level = scaleSize;
        doodleView.getDoodleView().setColor(colorValue);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Shares menu resource n with the drawing screen.
        getMenuInflater().inflate(R.menu.n, menu);
        // The item must have an action view, because its click listener is set on that view
        // directly.
        mosaicMenuItem = menu.findItem(R.id.og);
        mosaicMenuItem.getActionView().setOnClickListener(new MenuActionListener(this, 4));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // This menu item opens an OK/Cancel dialog. The OK handler is built with this activity and
        // Cancel has none, and the superclass result is returned unchanged.
        if (item.getItemId() == R.id.oc) {
            DialogHelper.showOptionalMessageDialog(this, getString(R.string.sv), getString(R.string.kv),
                    getString(android.R.string.ok), getString(android.R.string.cancel),
                    new androidx.room.g(this, 2), null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Turns selection off on the layer and redraws it so the change shows at once.
     */
    public final void exitSelectMode(boolean exit) {
        PdfDoodleLayer doodleView = this.doodleView.getDoodleView();
        doodleView.setSelectMode(false);
        doodleView.refresh();
    }

    @Override
    public void onDestroy() {
        // shutdown refuses new tasks but lets a running one finish.
        executor.shutdown();
        super.onDestroy();
    }
}
