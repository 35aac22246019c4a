/*
 * Screen that previews filter chains on one image. setupView inflates the layout, checks that its
 * required child views exist, styles the system bars and has Glide load the image at the intent's
 * "path" into a FilterImageTarget. When a chain is selected, a downscaled copy of originalBitmap
 * is filtered on a background thread. The result is then swapped into the PhotoView on the UI
 * thread, and the preview it replaces is recycled. Saving, from the toolbar action view or from
 * the menu item, first shows a yes/no confirmation dialog.
 */
package com.nornezo.lanbemex.activity.image.filter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.c_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.PhotoRecyclerBinding2;
import app.dialog2.DialogHelper;
import app.listener.BaseActivity;
import app.listener.ToolbarActionListener;
import app.ui.filter.FilterCloseClickListener;
import app.ui.filter.FilterImageTarget;
import com.gyf.immersionbar.ImmersionBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import effect.FilterChain;
import filterdata.FilterListAdapter;

public class FilterActivity extends BaseActivity implements FilterListAdapter.OnFilterSelectedListener {
    public static final int DEFAULT_INT = 0;

    /**
     * Taken from the "path" intent extra in setupView; it is null when the extra is absent.
     */
    public String imagePath;
    /**
     * Set to this in setupView.
     */
    public FilterActivity activity;
    /**
     * onFilterSelected reads this without a null check, so it must be assigned before any filter
     * is selected.
     */
    public Bitmap originalBitmap = null;
    /**
     * Records the last chain picked, including an empty one, before its preview is built.
     */
    public FilterChain currentFilter = null;

    public PhotoRecyclerBinding2 binding;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.an, null, false);
        // Tracks the view being looked up, so the exception below names the first one that is
        // missing.
        int id = R.id.gm;
        // R.id.gm and R.id.a05 are only checked for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.gm) != null) {
            id = R.id.lq;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.lq);
            if (frameLayout != null) {
                id = R.id.z4;
                PhotoView photoView = ViewBindings.findChildViewById(view, R.id.z4);
                if (photoView != null) {
                    id = R.id.a05;
                    if (ViewBindings.findChildViewById(view, R.id.a05) != null) {
                        id = R.id.a5x;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.a5x);
                        if (recyclerView != null) {
                            id = R.id.a68;
                            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                            if (toolbar != null) {
                                ConstraintLayout layout = (ConstraintLayout) view;
                                binding = new PhotoRecyclerBinding2(layout, frameLayout, photoView, recyclerView, toolbar);
                                setContentView(layout);

                                // Styles the system bars: reset clears earlier settings, and init
                                // applies the new ones, so it must come last.
                                ImmersionBar config = ImmersionBar.with(this);
                                config.reset();
                                config.statusBarColor(R.color.c2);
                                config.statusBarDarkFont(false);
                                config.navigationBarColor(R.color.uc);
                                config.navigationBarDarkIcon(true);
                                config.init();

                                imagePath = getIntent().getStringExtra("path");
                                activity = this;
                                setSupportActionBar(binding.toolbar);
                                binding.toolbar.setNavigationOnClickListener(new FilterCloseClickListener(this));
                                // Both caches are skipped, so every visit decodes the file again
                                // instead of reusing a cached bitmap.
                                Glide.with(this)
                                        .load(imagePath)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(new FilterImageTarget(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onFilterSelected(FilterChain chain) {
        MiscUtil.logClickEvent("try_filter", "value", chain.name);
        currentFilter = chain;
        // A null or empty chain shows the original at once, with no background work; a recycled
        // original is replaced by null, so no recycled bitmap is drawn.
        if (chain.filters == null || chain.filters.size() == 0) {
            binding.photoView.setImageBitmap(originalBitmap.isRecycled() ? null : originalBitmap);
            return;
        }

        MiscUtil.executeAsync(() -> {
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();

            // Downscale so the preview is roughly 500px on its longer side
            int scaleSize = Math.max(1, Math.max(width, height) / 500);

            // With the integer divisor, a 1200x800 image gives scaleSize 2 and becomes 600x400,
            // but 999 wide gives 1 and stays unscaled. Anything under 1000 on its longer side
            // keeps its size.
            int scaledWidth = (int) (width / (float) scaleSize);
            int scaledHeight = (int) (height / (float) scaleSize);

            // The ratio comes from the truncated width and is applied to both axes, so the aspect
            // ratio holds (600/1200 = 0.5 for both sides).
            float scale = scaledWidth / (float) width;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            // Copies the whole bitmap through the scale matrix; false turns off bilinear filtering
            // while resampling.
            Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, false);

            Bitmap newBitmap = gpufilter.ImageFilter.filterAll(scaledBitmap, chain.filters);
            // The scaled copy is only an input to filterAll and is recycled once the filtered
            // result exists.
            scaledBitmap.recycle();

            // View changes must happen on the main thread, so the result is posted there.
            runOnUiThread(new SetImageBitmapRunnable(this, newBitmap));
        });
    }

    /**
     * Runs on the UI thread. It installs a new preview and frees the bitmap it displaced, unless
     * that bitmap is the original or the new one.
     */
    public static final class SetImageBitmapRunnable implements Runnable {
        public final FilterActivity activity;
        public final Bitmap bitmap;

        public SetImageBitmapRunnable(FilterActivity activity, Bitmap bitmap) {
            this.activity = activity;
            this.bitmap = bitmap;
        }

        @Override
        public final void run() {
            // Read before the swap, because afterwards the PhotoView would return the new bitmap.
            Bitmap currentBitmap = activity.getCurrentBitmap();
            activity.binding.photoView.setImageBitmap(bitmap);
            // The original stays: it is the source of every later preview.
            if (currentBitmap != null && currentBitmap != activity.originalBitmap && currentBitmap != bitmap) {
                currentBitmap.recycle();
            }
        }
    }

    /** The toolbar's save action: asks first, like the menu item. */
    public final void applyFilter() {
        showConfirmDialog();
    }

    public final void showConfirmDialog() {
        // Two app strings serve as the dialog's title and message. Only the positive button gets
        // an action, a c_2 built from this activity and 5.
        DialogHelper.showOptionalMessageDialog(this,
                getString(R.string.se),
                getString(R.string.ow),
                getString(android.R.string.yes),
                getString(android.R.string.no),
                new c_2(this, 5), null);
    }

    public final Bitmap getCurrentBitmap() {
        // Returns null for any other drawable type, including no drawable at all.
        Drawable bitmap = binding.photoView.getDrawable();
        if (bitmap instanceof BitmapDrawable) {
            return ((BitmapDrawable) bitmap).getBitmap();
        }
        return null;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.r, menu);
        MenuItem saveItem = menu.findItem(R.id.pc);
        // A custom action view takes the item's clicks itself, so they do not go to
        // onOptionsItemSelected and need their own listener.
        saveItem.getActionView().setOnClickListener(new ToolbarActionListener(this, 3));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.pc) {
            // Covers selection through the menu itself rather than through the action view.
            showConfirmDialog();
        }
        return super.onOptionsItemSelected(item);
    }
}
