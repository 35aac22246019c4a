/*
 * Routed screen at "/lanbemex/selectFilter" that lists filters in a three-column grid and returns
 * the chosen one to its caller. setupView inflates the layout, checks its required views, styles
 * the bars and sets up the toolbar and adapter. It then shows a progress HUD and starts a
 * FilterBackgroundTask in the background. The confirm menu item returns the selected filter's
 * class name as a result. Both bitmaps are recycled when the screen is destroyed.
 */
package com.nornezo.lanbemex.activity.image.filter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.RecyclerToolbarBinding;
import app.filelist.FilterAdapter;
import app.listener.ActionClickListener3;
import app.listener.BaseActivity;
import app.ui.filter.FilterBackgroundTask;
import com.gyf.immersionbar.ImmersionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyGridLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import toast.ToastUtil;

@Route(path = "/lanbemex/selectFilter")
public final class SelectFiltersActivity extends BaseActivity {
    public String imagePath;
    /**
     * Assigned outside this class; freed only in onDestroy.
     */
    public Bitmap originalBitmap = null;
    public Bitmap previewBitmap = null;
    public RecyclerToolbarBinding binding;
    public FilterAdapter adapter;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.b6, null, false);
        // Tracks the view being looked up, so the exception names the first one that is missing.
        int id = R.id.cz;
        // R.id.cz is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.cz) != null) {
            id = R.id.a0g;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.a0g);
            if (recyclerView != null) {
                id = R.id.a68;
                Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                if (toolbar != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    binding = new RecyclerToolbarBinding(layout, recyclerView, toolbar);
                    setContentView(layout);

                    ImmersionBar config = ImmersionBar.with(this);
                    config.reset();
                    config.statusBarColor(R.color.c2);
                    config.navigationBarColor(R.color.c2);
                    // Lets the bars adjust to the soft keyboard.
                    config.keyboardEnable(true);
                    config.init();

                    imagePath = getIntent().getStringExtra("path");

                    setSupportActionBar(binding.toolbar);
                    binding.toolbar.setNavigationIcon(R.drawable.mx);
                    binding.toolbar.setNavigationOnClickListener(new ActionClickListener3(this, 7));

                    adapter = new FilterAdapter(this);
                    // Three items per row.
                    MyGridLayoutManager layoutManager = new MyGridLayoutManager(getApplicationContext(), 3);
                    binding.recyclerView.setLayoutManager(layoutManager);
                    binding.recyclerView.setAdapter(adapter);
                    // The HUD is configured and shown before the background task starts. The task
                    // receives it, along with this activity and 0.
                    KProgressHUD progress = new KProgressHUD(this);
                    progress.e();
                    progress.d(getString(R.string.ts));
                    progress.c(getString(R.string.fr));
                    progress.b(true);
                    progress.f = 2;
                    progress.b = 0.5F;
                    progress.f();
                    MiscUtil.executeAsync(new FilterBackgroundTask(this, progress, 0));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ae, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.oc) {
            FilterAdapter filterAdapter = this.adapter;
            int position = filterAdapter.selectedPosition;
            GpuFilterLoader.FilterInfo filterInfo;
            // A selectedPosition outside the list, such as a negative one, counts as no selection.
            if (position >= 0 && position < filterAdapter.filters.size()) {
                filterInfo = filterAdapter.filters.get(filterAdapter.selectedPosition);
            } else {
                filterInfo = null;
            }
            if (filterInfo == null) {
                // With nothing selected, the screen stays open and only a toast is shown.
                ToastUtil.makeText(getApplicationContext(), "At least select one filter").show();
                return super.onOptionsItemSelected(item);
            }
            Intent intent = new Intent();
            // Returns the fully qualified class name under "selected", together with RESULT_OK.
            intent.putExtra("selected", filterInfo.filterClass.getName());
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled and its field set to null, so nothing can use it after the
        // screen is gone.
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }
}
