/*
 * Prepares the watermark screen: it binds seven required views, fills in the default text and
 * color, sets the seekbar ranges and shows the image. The chosen color lives in textColor, while
 * text, transparency and size stay in their views. The save button is a custom action view whose
 * click goes to ClickDispatcher mode 4.
 */
package com.nornezo.lanbemex.activity.image.watermark;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import app.binding.PhotoEditBinding;
import app.listener.BaseActivity;
import app.listener.ClickDispatcher;
import app.listener.ToolClickListener;
import app.ui.adapter.ColorAdapter;

/**
 * Text watermark on one image file (the "path" extra). The save button draws the text tiled over
 * the image at 30 degrees (ClickDispatcher 4, WatermarkImageTarget, DrawTaskRunnable), writes it
 * over the file and finishes with RESULT_OK; the title resets the preview (ToolClickListener 5).
 */
public final class WatermarkActivity extends BaseActivity {
    public PhotoEditBinding binding;
    public String imagePath;
    /**
     * Starts white; after setup it holds whatever the color adapter actually has selected.
     */
    public int textColor = Color.WHITE;
    public boolean showWatermark = false;
    /** Set once the render is queued; a second tap asks before leaving instead. */
    public boolean processing = false;
    /**
     * Set in onCreateOptionsMenu, so it is null until the menu has been created.
     */
    public MenuItem saveMenuItem;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.activity_image_watermark, null, false);
        int id = R.id.l1;
        EditText textInput = ViewBindings.findChildViewById(view, id);
        PhotoView photoView = ViewBindings.findChildViewById(view, id = R.id.z4);
        RecyclerView colorList = ViewBindings.findChildViewById(view, id = R.id.a0c);
        SeekBar transparency = ViewBindings.findChildViewById(view, id = R.id.a1_);
        SeekBar size = ViewBindings.findChildViewById(view, id = R.id.a1b);
        Toolbar toolbar = ViewBindings.findChildViewById(view, id = R.id.a68);
        TextView title = ViewBindings.findChildViewById(view, id = R.id.a8q);
        // All seven views are required; any missing one stops setup with a NullPointerException.
        if (textInput == null || photoView == null || colorList == null || transparency == null || size == null
                || toolbar == null || title == null) {
            throw new NullPointerException("Missing required view in R.layout.activity_image_watermark");
        }
        binding = new PhotoEditBinding((ConstraintLayout) view, textInput, photoView, colorList, transparency, size, toolbar, title);
        setContentView(view);
        MiscUtil.commonInitActivity(this, binding.toolbar);

        imagePath = getIntent().getStringExtra("path");
        // The app name is the starting text until the user edits it.
        binding.textInput.setText(getString(R.string.app_name));
        ColorAdapter colorAdapter = new ColorAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(colorAdapter);
        colorAdapter.selectColor(textColor);
        // Read back from the adapter so that the field matches the selection shown in the list.
        textColor = colorAdapter.getSelectedColor();
        // Each later pick overwrites textColor directly.
        colorAdapter.listener = color -> textColor = color;
        // Transparency counts down from opaque: alpha is 255 - progress.
        binding.transparencySeekBar.setMax(100);
        // Size progress runs from 0 to 60 and starts at 24.
        binding.sizeSeekBar.setMax(60);
        binding.sizeSeekBar.setProgress(24);
        binding.titleText.setOnClickListener(new ToolClickListener(this, 5));
        // Both cache levels are skipped, so the preview always decodes the file as it is on disk.
        Glide.with(this).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(binding.photoView);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.a7, menu);
        // Save is an action view, so its click is set on the view itself; onOptionsItemSelected is
        // not called for it.
        saveMenuItem = menu.findItem(R.id.pc);
        ((TextView) saveMenuItem.getActionView().findViewById(R.id.a6t)).setText(R.string.v_);
        saveMenuItem.getActionView().setOnClickListener(new ClickDispatcher(this, 4));
        return super.onCreateOptionsMenu(menu);
    }
}
