/*
 * Shows the list of app languages, marks the saved one, and when the user leaves, stores the
 * chosen language and opens MainActivity. setupView builds the binding by hand, sets the system
 * bar style, moves the adapter's selection to the saved language, and creates a native ad holder
 * for the ad container. The holder follows the activity lifecycle: it loads in onResume, is
 * checked in onPause, and is released and cleared in onDestroy. Pressing back does not simply
 * close the screen; it goes through applyLanguageAndFinish.
 */
package com.nornezo.lanbemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LanguageUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.ad.nativead.SmartNativeAdContainer;
import com.nornezo.lanbemex.adapter.MyLinearLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import com.gyf.immersionbar.ImmersionBar;

import app.binding.NativeAdRecyclerBinding;

import java.util.Locale;

import app.listener.MenuActionListener;
import app.listener.BaseActivity;

import app.core.LanguageSettings;

import app.filelist.LanguageAdapter;

import nativeads.NativeAdHolder;

import app.dispatch.DelegatingCallback;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/scanbox/selectAppLanguage")
public final class SetAppLangActivity extends BaseActivity {
    public static final int DEFAULT_SELECTION_INDEX = 0;
    /**
     * Set in setupView; onCreateOptionsMenu reaches the toolbar through it, so that method relies
     * on setupView having run first.
     */
    public NativeAdRecyclerBinding binding;
    /**
     * Holds the language tags and selectPos, the index of the highlighted row.
     */
    public LanguageAdapter languageAdapter;
    /**
     * Created in setupView and set back to null only in onDestroy, after release.
     */
    public NativeAdHolder nativeAdManager;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.b3, null, false);
        // The first required view that cannot be found is reported by its resource name.
        NativeAdRecyclerBinding inflated = null;
        // Same lookup chain as the other screens: missingId moves ahead of each lookup. Example:
        // if the list is absent, the exception names R.id.a0i.
        int missingId = R.id.c7;
        SmartNativeAdContainer adContainer = ViewBindings.findChildViewById(view, R.id.c7);
        if (adContainer != null) {
            missingId = R.id.cz;
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
                missingId = R.id.a0i;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.a0i);
                if (recyclerView != null) {
                    missingId = R.id.a68;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                    if (toolbar != null) {
                        inflated = new NativeAdRecyclerBinding((ConstraintLayout) view, adContainer, recyclerView, toolbar);
                    }
                }
            }
        }
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(view);

        ImmersionBar windowConfig = ImmersionBar.with(this);
        windowConfig.reset();
        windowConfig.statusBarColor(R.color.c2);
        windowConfig.navigationBarColor(R.color.c2);
        windowConfig.autoDarkModeEnable(true);
        windowConfig.init();

        setSupportActionBar(binding.toolbar);

        languageAdapter = new LanguageAdapter(this);
        // Intrinsics.areEqual also matches when both values are null, so a null saved language can
        // select a null tag.
        String savedLanguage = LanguageSettings.getSavedLanguage();
        int size = languageAdapter.tags.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(languageAdapter.tags.get(i), savedLanguage)) {
                // Both the old row and the new row are notified, so the old highlight clears and
                // the new one appears. A negative index means no row was selected, and that
                // notification is skipped.
                int previousIndex = languageAdapter.selectPos;
                languageAdapter.selectPos = i;
                if (previousIndex >= 0) {
                    languageAdapter.notifyItemChanged(previousIndex);
                }
                int currentIndex = languageAdapter.selectPos;
                if (currentIndex >= 0) {
                    languageAdapter.notifyItemChanged(currentIndex);
                }
                // Only the first matching tag is selected; if none matches, selectPos keeps the
                // adapter's initial value.
                break;
            }
        }

        // The holder draws into the binding's ad container; loading is left to onResume.
        nativeAdManager = new NativeAdHolder(this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                binding.adContainer);
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL));
        binding.recyclerView.setAdapter(languageAdapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check and the reset ensure that release runs at most once for each holder.
        if (nativeAdManager != null) {
            nativeAdManager.release();
            nativeAdManager = null;
        }
    }


    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called; leaving always goes through the language check and
        // the restart into MainActivity.
        MiscUtil.logClickEvent("next_lang", "value", 1);
        applyLanguageAndFinish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ad, menu);
        // The click listener is set on the item's action view, because a custom action view
        // handles its own clicks instead of reaching onOptionsItemSelected.
        binding.toolbar.getMenu().findItem(R.id.p1).getActionView().setOnClickListener(new MenuActionListener(this, 0));
        return super.onCreateOptionsMenu(menu);
    }


    public final void applyLanguageAndFinish() {
        String oldLang = LanguageSettings.getSavedLanguage();
        String newLang = languageAdapter.getSelectedLanguage();
        // The stored language is dereferenced here, so getSavedLanguage must not return null. A
        // null selection counts as a change.
        if (!oldLang.equals(newLang)) {
            LanguageSettings.saveLanguage(newLang);
            // Example: "fr" becomes new Locale("fr"); an empty or null tag falls back to the
            // device's default locale.
            Locale newLocale = TextUtils.isEmpty(newLang) ? Locale.getDefault() : new Locale(newLang);
            LanguageUtils.updateAppContextLanguage(newLocale, new DelegatingCallback(this, 4));
        }

        // MainActivity is started whether or not the language changed, so this screen always exits
        // into it.
        startActivity(new Intent(SetAppLangActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Safe to call here because onPause comes before onDestroy, which is the only place the
        // holder is cleared.
        nativeAdManager.expireIfStale();
    }

    @Override
    public final void onResume() {
        super.onResume();
        nativeAdManager.load();
    }

}
