/*
 * Lets the user choose one font and returns its key to the caller. FontAdapter shows the fonts,
 * and the list is filled by a background task started after the progress indicator appears. The
 * confirm menu item sends back the key of the selected FontConfig under "selected" with RESULT_OK.
 * When nothing valid is selected, it shows a toast and the screen stays open.
 */
package com.nornezo.lanbemex.activity;

import toast.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.processing.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import app.binding.RecyclerToolbarPanelBinding;
import com.gyf.immersionbar.ImmersionBar;
import app.filelist.FontAdapter;
import app.font2.FontConfig;
import app.listener.BaseActivity;
import app.listener.ViewClickListener;

@Route(path = "/lanbemex/selectFont")
public final class SelectFontActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public FontAdapter fontAdapter;
    public RecyclerToolbarPanelBinding binding;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.b7, null, false);
        // Holds the id currently being checked, so the exception names the first view that is
        // missing.
        int i = R.id.cz;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz);
        if (appBarLayout != null) {
            i = R.id.a0h;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a0h);
            if (recyclerView != null) {
                i = R.id.a68;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
                if (toolbar != null) {
                    this.binding = new RecyclerToolbarPanelBinding((ConstraintLayout) view, recyclerView, toolbar);
                    setContentView(view);
                    ImmersionBar f1 = ImmersionBar.with(this);
                    f1.fitsSystemWindows(true);
                    f1.statusBarColor(R.color.c2);
                    f1.navigationBarColor(R.color.c2);
                    f1.keyboardEnable(true);
                    f1.init();

                    // setup toolbar
                    this.setSupportActionBar(binding.toolbar);
                    binding.toolbar.setNavigationIcon(R.drawable.mx);
                    binding.toolbar.setNavigationOnClickListener(new ViewClickListener(this, 0));

                    // setup recycler view
                    fontAdapter = new FontAdapter(this);
                    binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL));
                    binding.recyclerView.setAdapter(fontAdapter);

                    // The progress indicator is shown before the asynchronous work is queued.
                    showProgress();
                    MiscUtil.executeAsync(new h_2(this, 6));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.oc) {
            FontAdapter adapter = fontAdapter;
            // selectedIndex is checked against the list bounds before use. With 5 fonts, index 2
            // returns the third font, while -1 or 5 give null and trigger the toast.
            int selectedIndex = adapter.selectedIndex;
            FontConfig selected;
            if (selectedIndex >= 0 && selectedIndex < adapter.fonts.size()) {
                selected = (FontConfig) adapter.fonts.get(adapter.selectedIndex);
            } else {
                selected = null;
            }
            if (selected == null) {
                // With no valid selection no result is set; the caller gets nothing until a font
                // is confirmed or the screen closes.
                ToastUtil.makeText(getApplicationContext(), R.string.u6).show();
                return super.onOptionsItemSelected(item);
            }

            Intent i = new Intent();
            // Only the font's key is returned, not the whole FontConfig.
            i.putExtra("selected", selected.key);
            setResult(RESULT_OK, i);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ae, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
