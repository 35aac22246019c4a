/*
 * Hosts the drawing screen for a PDF page. setupView binds a nested shape-picker grid and the
 * outer layout, reads the file id and offsets from the intent, shows progress and queues one task
 * on a single-thread executor. setDrawingEnabled switches drawing on or off. It restyles the
 * menu's action view, then either reloads items and leaves doodle mode, or commits items, enters
 * doodle mode and pushes the current shape, colour, stroke size and brush pen into the
 * PdfDoodleLayer. updateSelectMode then toggles item selection on that layer. doodleView,
 * toolState and colorPicker are dereferenced here but never assigned in this class.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.g;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.processing.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleLayer;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lib.util.MiscUtil;

import app.ui.adapter.ColorAdapter;

import app.binding.ConstraintShimmerBinding;
import app.binding.ImageGridBinding2;

import app.dialog2.DialogHelper;

import doodle.ColorValue;
import doodle.PenType;
import doodle.ShapeType;

import imagepicker.ImageSelectionGroup;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listener.ExitConfirmActivity;
import app.listener.ViewActionListener;

import app.data.model.MyFile;

/**
 * Registers the screen with ARouter under this path.
 */
@Route(path = "/lanbemex/editPdfDraw", extras = 3)
public class EditDrawActivity extends ExitConfirmActivity {

    /**
     * Built in setupView, and it includes the nested binding for the shape grid.
     */
    public ConstraintShimmerBinding binding;

    // 文件id
    public int fileId;

    // 偏移量
    public float xOffset;
    /**
     * Like xOffset, this is read from the intent with a default of 0, while fileId defaults to -1.
     */
    public float yOffset;

    /**
     * Starts null. setDrawingEnabled and updateSelectMode call it without a check, so it must be
     * set before either runs.
     */
    public PdfDoodleView doodleView = null;
    public MyFile pdfController;
    /**
     * Its selectedIndex is used as an index into shapes, so it must stay within 0 to 6.
     */
    public ImageSelectionGroup toolState;
    public ColorAdapter colorPicker;
    /**
     * One worker thread runs queued tasks one at a time, in order. It is shut down in onDestroy.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * The array order fixes which index means which shape. For example, selectedIndex 3 gives
     * HOLLOW_CIRCLE and 6 gives FILL_RECT. There are seven entries, the same as the seven image
     * views in the shape grid binding.
     */
    public static ShapeType[] shapes = {
            ShapeType.HAND_WRITE, ShapeType.ARROW, ShapeType.LINE,
            ShapeType.HOLLOW_CIRCLE, ShapeType.FILL_CIRCLE,
            ShapeType.HOLLOW_RECT, ShapeType.FILL_RECT,
    };
    /**
     * Stays null until onCreateOptionsMenu runs. setDrawingEnabled checks for null so that it can
     * run before the menu exists.
     */
    public MenuItem drawMenuItem = null;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.af, null, false);
        int id = R.id.cz;
        // The labelled block lets an outer lookup that fails after the shape grid was bound jump
        // straight to the outer throw at the end.
        missingId: {
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
                id = R.id.gs;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.gs);
                if (contentLayout != null) {
                    id = R.id.ru;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.ru);
                    if (imageView != null) {
                        id = R.id.sf;
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.sf) != null) {
                            id = R.id.sg;
                            // The shape grid is an included layout. Its seven image views are
                            // looked up inside it rather than in the root.
                            View shapeView = ViewBindings.findChildViewById(view, R.id.sg);
                            if (shapeView != null) {
                                int shapeId = R.id.q8;
                                ImageView imageView0 = ViewBindings.findChildViewById(shapeView, R.id.q8);
                                if (imageView0 != null) {
                                    shapeId = R.id.qs;
                                    ImageView imageView1 = ViewBindings.findChildViewById(shapeView, R.id.qs);
                                    if (imageView1 != null) {
                                        shapeId = R.id.qt;
                                        ImageView imageView2 = ViewBindings.findChildViewById(shapeView, R.id.qt);
                                        if (imageView2 != null) {
                                            shapeId = R.id.qw;
                                            ImageView imageView3 = ViewBindings.findChildViewById(shapeView,
                                                    R.id.qw);
                                            if (imageView3 != null) {
                                                shapeId = R.id.qx;
                                                ImageView imageView4 = ViewBindings.findChildViewById(shapeView,
                                                        R.id.qx);
                                                if (imageView4 != null) {
                                                    shapeId = R.id.qy;
                                                    ImageView imageView5 = ViewBindings.findChildViewById(shapeView,
                                                            R.id.qy);
                                                    if (imageView5 != null) {
                                                        shapeId = R.id.r8;
                                                        ImageView imageView6 = ViewBindings.findChildViewById(shapeView,
                                                                R.id.r8);
                                                        if (imageView6 != null) {
                                                            // The root of the shape grid must be a
                                                            // ConstraintLayout, or this cast throws.
                                                            ConstraintLayout shapeRoot = (ConstraintLayout) shapeView;
                                                            ImageGridBinding2 imageBinding = new ImageGridBinding2(
                                                                    shapeRoot, imageView0, imageView1, imageView2,
                                                                    imageView3, imageView4, imageView5, imageView6);
                                                            // From here on the lookups are in the outer layout
                                                            // again, so failures are reported through `id`.
                                                            id = R.id.yj;
                                                            FrameLayout frameLayout = ViewBindings.findChildViewById(view,
                                                                    R.id.yj);
                                                            if (frameLayout != null) {
                                                                id = R.id.a0e;
                                                                RecyclerView recyclerView = ViewBindings.findChildViewById(view,
                                                                        R.id.a0e);
                                                                if (recyclerView != null) {
                                                                    id = R.id.a1b;
                                                                    SeekBar seekBar = ViewBindings.findChildViewById(view,
                                                                            R.id.a1b);
                                                                    if (seekBar != null) {
                                                                        id = R.id.a68;
                                                                        Toolbar toolbar = ViewBindings.findChildViewById(view,
                                                                                R.id.a68);
                                                                        if (toolbar != null) {
                                                                            id = R.id.a8t;
                                                                            TextView titleView = ViewBindings.findChildViewById(view,
                                                                                    R.id.a8t);
                                                                            if (titleView != null) {
                                                                                id = R.id.a_1;
                                                                                if ((TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.a_1) != null) {
                                                                                    id = R.id.a_3;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view,
                                                                                            R.id.a_3) != null) {
                                                                                        id = R.id.aa1;
                                                                                        View dividerView = ViewBindings.findChildViewById(view,
                                                                                                R.id.aa1);
                                                                                        if (dividerView != null) {
                                                                                            // The screen root must be a ConstraintLayout, or
                                                                                            // this cast throws.
                                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                                            binding = new ConstraintShimmerBinding(root,
                                                                                                    contentLayout, imageView, imageBinding,
                                                                                                    frameLayout, recyclerView, seekBar,
                                                                                                    toolbar, titleView, dividerView);
                                                                                            setContentView(root);
                                                                                            MiscUtil.commonInitActivity(this, binding.toolbar);

                                                                                            // A missing file id gives -1 and missing offsets
                                                                                            // give 0.
                                                                                            fileId = getIntent().getIntExtra("myFileId", -1);
                                                                                            xOffset = getIntent().getFloatExtra("xOffset", 0f);
                                                                                            yOffset = getIntent().getFloatExtra("yOffset", 0f);
                                                                                            // Progress is shown before the background task is
                                                                                            // queued.
                                                                                            showProgress();
                                                                                            executor.execute(new h_2(this, 8));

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
                                                            // Only reached when one of the outer lookups after
                                                            // the shape grid returned null. It skips the
                                                            // shape-grid throw so the message names the outer
                                                            // view.
                                                            break missingId;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when a shape-grid child is missing. The name is resolved
                                // through the shape view's resources using shapeId.
                                String s = "Missing required view with ID: "
                                        .concat(shapeView.getResources().getResourceName(shapeId));
                                throw new NullPointerException(s);
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of the outer lookups or through the labelled break. `id` holds
        // the view that was not found.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Shares menu resource n with the mosaic screen.
        getMenuInflater().inflate(R.menu.n, menu);
        // The item must have an action view, because its click listener is set on that view
        // directly.
        drawMenuItem = menu.findItem(R.id.og);
        drawMenuItem.getActionView().setOnClickListener(new ViewActionListener(this, 4));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Turns drawing on or off. When enabling, selectMode decides whether the layer starts in
     * item-selection mode.
     */
    public final void setDrawingEnabled(boolean enabled, boolean selectMode) {
        // Does nothing when the view is already in the requested mode, so repeated calls do not
        // restyle the menu, commit items again or change select mode.
        if (enabled == doodleView.isDoodleMode()) {
            return;
        }
        // Styling is skipped when the menu has not been created yet, but the mode still changes.
        if (drawMenuItem != null) {
            View view = drawMenuItem.getActionView();
            TextView textView = view.findViewById(R.id.a8k);
            if (enabled) {
                textView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.c2)));
                textView.setForegroundTintList(ColorStateList.valueOf(getColor(R.color.c2)));
                textView.setTextColor(getColor(R.color.c2));
                textView.setText(R.string.dn);
                // The content layout's background also switches colour, as a screen-wide cue for
                // the current mode.
                binding.constraintLayout.setBackgroundColor(getColor(R.color.uc));
            } else {
                textView.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.eh)));
                textView.setForegroundTintList(ColorStateList.valueOf(getColor(R.color.eh)));
                textView.setTextColor(getColor(R.color.eh));
                textView.setText(R.string.q7);
                binding.constraintLayout.setBackgroundColor(getColor(R.color.ee));
            }
        }
        // When turning drawing off, items are loaded back before doodle mode is left, and
        // selectMode is ignored.
        if (!enabled) {
            doodleView.loadDoodleItems();
            doodleView.setDoodleMode(false);
            return;
        }
        // Items are committed before doodle mode is entered. Shape, colour, size and pen are then
        // pushed again on every enable, so changes made while drawing was off are picked up.
        doodleView.commitAllDoodleItems();
        doodleView.setDoodleMode(true);
        PdfDoodleLayer doodleLayer = doodleView.getDoodleView();
        doodleLayer.setShape(shapes[toolState.selectedIndex]);
        doodleLayer.setColor(new ColorValue(colorPicker.getSelectedColor()));
        // The seek bar's progress is used directly as the stroke size.
        doodleLayer.setSize(binding.seekBar.getProgress());
        doodleLayer.setPen(PenType.BRUSH);
        // Select mode is applied only on this enabling path.
        updateSelectMode(selectMode);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // This menu item opens an OK/Cancel dialog. The OK handler is built with this activity and
        // Cancel has none, and the superclass result is returned unchanged.
        if (item.getItemId() == R.id.oc) {
            DialogHelper.showOptionalMessageDialog(this, getString(R.string.sv), getString(R.string.kv),
                    getString(android.R.string.ok), getString(android.R.string.cancel), new g(this, 6), null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tints the select icon to show the mode, sets the layer's select mode, then redraws the
     * layer.
     */
    public final void updateSelectMode(boolean selectMode) {
        // This local refers to the layer and hides the field of the same name, so the field is
        // reached through `this`.
        PdfDoodleLayer doodleView = this.doodleView.getDoodleView();
        if (selectMode) {
            binding.imageView.setColorFilter(getColor(R.color.c2));
        } else {
            binding.imageView.setColorFilter(getColor(R.color.e_));
            // Leaving select mode clears the current selection, so no item stays selected once
            // selection is off.
            this.doodleView.setSelectedDoodleItem(null);
        }
        doodleView.setSelectMode(selectMode);
        doodleView.refresh();
    }

    @Override
    public void onDestroy() {
        // shutdown refuses new tasks but lets a running one finish.
        executor.shutdown();
        super.onDestroy();
    }
}
