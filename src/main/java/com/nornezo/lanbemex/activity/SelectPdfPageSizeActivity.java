/*
 * Lets the user pick one PDF page format from a list and returns its name to the caller. setupView
 * builds the view binding by hand, styles the system bars, preselects the format named by the
 * "selected" intent extra (A4 when the extra is absent), and wires up the list, toolbar and
 * button. The menu's confirm item reads the adapter's current choice, returns its name under the
 * same "selected" key with RESULT_OK, and finishes. If nothing is chosen, it shows a toast and the
 * screen stays open. Because the same key is used for input and output, a caller can pass a
 * previous result straight back in.
 */
package com.nornezo.lanbemex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import com.gyf.immersionbar.ImmersionBar;

import app.filelist.PageSizeAdapter;

import app.binding.ButtonListToolbarBinding;

import app.listener.ClickDispatcher2;
import app.listener.ActionClickListener3;
import app.listener.BaseActivity;

import app.docs.PageFormat;

import toast.ToastUtil;

@Route(path = "/lanbemex/selectPdfPageSize")
public final class SelectPdfPageSizeActivity extends BaseActivity {
    public static final int DEFAULT_SELECTION_INDEX = 0;

    /**
     * Assigned in setupView before any listener is attached; all later view access goes through
     * it.
     */
    public ButtonListToolbarBinding binding;

    /**
     * Holds both the PageFormat list and the selected position; the confirm handler reads the
     * choice back from it.
     */
    public PageSizeAdapter pageSizeAdapter;


    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Inflated without a parent because the root itself becomes the whole content view below.
        View view = getLayoutInflater().inflate(R.layout.b9, null, false);
        // The first required view that cannot be found is reported by its resource name.
        ButtonListToolbarBinding inflated = null;
        int missingId = R.id.cz;
        // missingId is moved to the next id before each lookup, so when the chain stops it names
        // the view that failed. Example: if the button is absent, missingId is R.id.e_ when the
        // exception is built.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            missingId = R.id.e_;
            Button button = ViewBindings.findChildViewById(view, R.id.e_);
            if (button != null) {
                missingId = R.id.a0j;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.a0j);
                if (recyclerView != null) {
                    missingId = R.id.a68;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                    if (toolbar != null) {
                        inflated = new ButtonListToolbarBinding((ConstraintLayout) view, button, recyclerView, toolbar);
                    }
                }
            }
        }
        if (inflated == null) {
            // Failing here stops a broken layout early, instead of leaving a null binding for the
            // listener code below.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(view);

        // reset clears earlier bar settings on this config, and init applies the ones set after
        // it, so init has to come last.
        ImmersionBar windowConfig = ImmersionBar.with(this);
        windowConfig.reset();
        windowConfig.statusBarColor(R.color.c2);
        windowConfig.navigationBarColor(R.color.c2);
        windowConfig.autoDarkModeEnable(true);
        windowConfig.init();

        // Making the toolbar the action bar is what places the menu from onCreateOptionsMenu in
        // it.
        setSupportActionBar(binding.toolbar);

        binding.toolbar.setNavigationIcon(R.drawable.mx);
        binding.toolbar.setNavigationOnClickListener(new ActionClickListener3(this, 1));

        String selectedPageFormatName = getIntent().getStringExtra("selected");
        pageSizeAdapter = new PageSizeAdapter(this);
        if (selectedPageFormatName == null) {
            selectedPageFormatName = "A4";
        }
        int size = pageSizeAdapter.pageSizes.size();
        // Only the first format with a matching name is selected. If none match, selectedPosition
        // keeps the adapter's own value.
        for (int i = 0; i < size; i++) {
            // Names are compared exactly and case-sensitively, so "a4" would not match an entry
            // named "A4".
            if (selectedPageFormatName.equals(((PageFormat) pageSizeAdapter.pageSizes.get(i)).name)) {
                pageSizeAdapter.selectedPosition = i;
                break;
            }
        }
        // A full refresh is needed because selectedPosition was written directly, without notifying
        // individual rows.
        pageSizeAdapter.notifyDataSetChanged();
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL));
        binding.recyclerView.setAdapter(pageSizeAdapter);
        binding.button.setOnClickListener(new ClickDispatcher2(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.af, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the confirm item is handled here; any other item goes straight to the superclass.
        if (item.getItemId() == R.id.oc) {
            // A null selection means no row is chosen; the user is told and the activity does not
            // finish.
            if (pageSizeAdapter.getSelectedPageSize() == null) {
                ToastUtil.makeText(getApplicationContext(), R.string.u9).show();
                return super.onOptionsItemSelected(item);
            }

            Intent intent = new Intent();
            intent.putExtra("selected", pageSizeAdapter.getSelectedPageSize().name);
            MiscUtil.logClickEvent("set_pdf_size", "value", pageSizeAdapter.getSelectedPageSize().name);
            // setResult must come before finish, so that the caller's onActivityResult receives
            // RESULT_OK together with the name.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
