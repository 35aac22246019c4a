/*
 * Hosts the add-text screen for a PDF page. setupView binds the inflated layout by hand, reads the
 * file id and x/y offsets from the launching intent, shows progress and queues one task on a
 * single-thread executor. Results for request code 1111 arrive in onActivityResult. Each result
 * either rewrites the currently selected TextItem or places a new TextItem on the doodle layer,
 * and then the size bar and colour picker are moved to match it. doodleView and colorPicker are
 * not assigned in this class but are dereferenced without null checks, so they must be set before
 * a result arrives.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.processing.g;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleLayer;
import com.nornezo.lanbemex.activity.pdf.widget.PdfDoodleView;
import com.nornezo.lib.util.MiscUtil;

import app.ui.adapter.ColorAdapter;

import app.binding.FabRecyclerBinding;

import app.dialog2.DialogHelper;

import doodle.ColorValue;
import doodle.TextItem;

import drawing.SelectableItem;

import app.filelist.FontLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listener.ExitConfirmActivity;

import app.data.model.MyFile;

import splitview.TipHelper;

/**
 * Registers the screen with ARouter under this path, so navigation by path opens this activity.
 */
@Route(path = "/lanbemex/editPdfAddText", extras = 3)
public class EditAddTextActivity extends ExitConfirmActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Built in setupView from the inflated views, and null before that runs.
     */
    public FabRecyclerBinding binding;

    // 文件id
    public int fileId;

    // 偏移量
    public float xOffset;
    /**
     * Like xOffset, this is filled from the intent in setupView with a default of 0, while fileId
     * falls back to -1 when the extra is absent.
     */
    public float yOffset;

    /**
     * Created in setupView around the binding's linear container.
     */
    public TipHelper textHelper;
    /**
     * Starts null. onActivityResult calls it without a check, so it must be assigned before any
     * result is delivered.
     */
    public PdfDoodleView doodleView = null;
    public MyFile pdfController;

    /**
     * Set to the colour of each accepted text result, so the picker shows the colour last used.
     */
    public ColorAdapter colorPicker;
    /**
     * A pool of one thread runs queued tasks one at a time, in submission order, off the main
     * thread. It is shut down in onDestroy.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.ah, null, false);
        int id = R.id.cz;
        // Views such as this one are only checked for presence and are never passed to the
        // binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            id = R.id.h3;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.h3) != null) {
                id = R.id.l8;
                FloatingActionButton fab = ViewBindings.findChildViewById(view, R.id.l8);
                if (fab != null) {
                    id = R.id.sf;
                    if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.sf) != null) {
                        id = R.id.u7;
                        LinearLayout linearContainer = ViewBindings.findChildViewById(view, R.id.u7);
                        if (linearContainer != null) {
                            id = R.id.yj;
                            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.yj);
                            if (frameLayout != null) {
                                id = R.id.a0c;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.a0c);
                                if (recyclerView != null) {
                                    id = R.id.a1c;
                                    SeekBar seekBar = ViewBindings.findChildViewById(view, R.id.a1c);
                                    if (seekBar != null) {
                                        id = R.id.a68;
                                        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                                        if (toolbar != null) {
                                            id = R.id.a8t;
                                            TextView titleView = ViewBindings.findChildViewById(view, R.id.a8t);
                                            if (titleView != null) {
                                                id = R.id.a_6;
                                                TextView textView = ViewBindings.findChildViewById(view, R.id.a_6);
                                                if (textView != null) {
                                                    id = R.id.a_8;
                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.a_8)
                                                            != null) {
                                                        // The layout root must be a ConstraintLayout, or
                                                        // this cast throws ClassCastException.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new FabRecyclerBinding(root, fab, linearContainer,
                                                                frameLayout, recyclerView, seekBar, toolbar,
                                                                titleView, textView);
                                                        setContentView(root);
                                                        MiscUtil.commonInitActivity(this, binding.toolbar);

                                                        textHelper = new TipHelper(binding.linearContainer);

                                                        // A missing file id gives -1 and missing offsets
                                                        // give 0.
                                                        fileId = getIntent().getIntExtra("myFileId", -1);
                                                        xOffset = getIntent().getFloatExtra("xOffset", 0f);
                                                        yOffset = getIntent().getFloatExtra("yOffset", 0f);
                                                        // Progress is shown before the background task is
                                                        // queued, so it is already visible while that task
                                                        // runs.
                                                        showProgress();
                                                        executor.execute(new g(this, 4));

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
            }
        }
        // Reached only when a lookup failed. getResourceName turns the stored id into a readable
        // resource name for the message.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            String content = data.getStringExtra("text");
            int color = data.getIntExtra("color", 0);
            // When extras are missing, the colour falls back to 0, the size to 28, the style to 0
            // and underline to false.
            int size = data.getIntExtra("size", 28);
            String fontKey = data.getStringExtra("font");
            int fontStyle = data.getIntExtra("style", 0);
            boolean underline = data.getBooleanExtra("underline", false);
            // When there is no font key, Typeface.create gets a null family and returns the
            // default family in the requested style.
            Typeface typeface = Typeface.create(
                    fontKey != null ? FontLoader.INSTANCE.findFontByKey(fontKey).typeface : null, fontStyle);
            // Empty or null text throws the result away. No item is changed, and the size bar and
            // colour picker keep their old values.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // If a TextItem is selected it is edited in place. Any other selection, or none, falls
            // through to creating a new item.
            SelectableItem selectedItem = doodleView.getSelectedDoodleItem();
            if (selectedItem != null && selectedItem instanceof TextItem) {
                TextItem textItem = (TextItem) selectedItem;
                textItem.setText(content);
                textItem.setColor(new ColorValue(color));
                textItem.setSize(size);
                textItem.setFont(fontKey, fontStyle, typeface, underline);
                textItem.refresh();
                doodleView.setDoodleMode(true);
            } else {
                // -1 means "no position given". Any negative coordinate falls back to the centre
                // of the view.
                float x = data.getFloatExtra("x", -1f);
                float y = data.getFloatExtra("y", -1f);
                PdfDoodleView view = doodleView;
                float textSize = size;
                // Holds the view's monitor while the item is built and added, so this does not
                // interleave with other code that locks the same view.
                synchronized (view) {
                    // 未指定位置时放在中心
                    float posX = x < 0.0F ? view.getWidth() / 2 : x;
                    float posY = y < 0.0F ? view.getHeight() / 2 : y;
                    PdfDoodleLayer layer = view.doodleLayer;
                    ColorValue colorValue = new ColorValue(color);
                    TextItem textItem = new TextItem(layer, content, textSize, colorValue, posX, posY, fontKey,
                            fontStyle, typeface, underline);
                    view.doodleLayer.addItem(textItem);
                }
                doodleView.setDoodleMode(true);
            }
            // Both branches end here, so the controls always reflect the size and colour just
            // applied.
            binding.seekBar.setProgress(size);
            colorPicker.selectColor(color);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // This menu item opens an OK/Cancel dialog. The OK handler is built with this activity and
        // Cancel has none. The call still returns the superclass result, so the item is not marked
        // as consumed here.
        if (item.getItemId() == R.id.oc) {
            DialogHelper.showOptionalMessageDialog(this, getString(R.string.sv), getString(R.string.kv),
                    getString(android.R.string.ok), getString(android.R.string.cancel),
                    new androidx.activity.c_2(this, 7), null);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public void onDestroy() {
        // shutdown refuses new tasks but does not interrupt one that is already running.
        executor.shutdown();
        super.onDestroy();
    }
}
