/*
 * Lets the user choose between one and three language codes and returns them to the caller. The
 * codes already chosen arrive in the "selected" extra and are copied into LanguageAdapter2's
 * selectedCodes before the list is shown. The confirm menu item checks how many codes are
 * selected. An empty selection or one with more than three is refused with a toast; otherwise the
 * choice is logged as JSON and returned under "selected" with RESULT_OK.
 */
package com.nornezo.lanbemex.activity;

import toast.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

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

import app.binding.RecyclerToolbarListBinding;
import com.gyf.immersionbar.ImmersionBar;
import app.filelist.LanguageAdapter2;
import app.listener.ActionClickListener2;
import app.listener.BaseActivity;

import java.util.ArrayList;

import com.google.gson.Gson;

@Route(path = "/lanbemex/selectOcrLanguage")
public final class SelectLangActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public LanguageAdapter2 langAdapter;
    public RecyclerToolbarListBinding binding;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.b8, null, false);
        // Holds the id currently being checked, so the exception names the first view that is
        // missing.
        int i = R.id.cz;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz);
        if (appBarLayout != null) {
            i = R.id.a0i;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a0i);
            if (recyclerView != null) {
                i = R.id.a68;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
                if (toolbar != null) {
                    this.binding = new RecyclerToolbarListBinding((ConstraintLayout) view, recyclerView, toolbar);
                    setContentView(view);
                    ImmersionBar f1 = ImmersionBar.with(this);
                    f1.fitsSystemWindows(true);
                    f1.statusBarColor(R.color.c2);
                    f1.navigationBarColor(R.color.c2);
                    f1.keyboardEnable(true);
                    f1.init();

                    // setup toolbar
                    this.setSupportActionBar(this.binding.toolbar);
                    this.binding.toolbar.setNavigationIcon(R.drawable.mx);
                    this.binding.toolbar.setNavigationOnClickListener(new ActionClickListener2(this, 0));

                    // setup recycler view
                    ArrayList<String> langs = getIntent().getStringArrayListExtra("selected");
                    langAdapter = new LanguageAdapter2(this);
                    // Clearing before addAll makes the adapter's selection equal to exactly the
                    // codes passed in, with nothing left over from the adapter's own setup.
                    langAdapter.selectedCodes.clear();
                    langAdapter.selectedCodes.addAll(langs);
                    binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL));
                    binding.recyclerView.setAdapter(langAdapter);
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.oc) {
            ArrayList<String> selectedLangs = langAdapter.selectedCodes;
            // Only 1 to 3 codes are accepted. For example, 0 codes shows the u5 toast and 4 codes
            // shows the u0 warning; in both cases no result is set and the screen stays open.
            if (selectedLangs.size() == 0) {
                ToastUtil.makeText(getApplicationContext(), R.string.u5).show();
            }
            else if (selectedLangs.size() > 3) {
                ToastUtil.warning(getApplicationContext(), R.string.u0, Toast.LENGTH_SHORT).show();
            }
            else {
                // The chosen codes are logged as a JSON array before they are returned.
                MiscUtil.logClickEvent("set_ocr_langs", "value", new Gson().toJson(langAdapter.selectedCodes));
                Intent i = new Intent();
                // The adapter's own list is put into the result intent; since ArrayList is
                // Serializable, Java picks the Serializable overload of putExtra.
                i.putExtra("selected", langAdapter.selectedCodes);
                setResult(RESULT_OK, i);
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ae, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
