/*
 * Builds the settings screen and keeps each row's summary in step with stored preferences.
 * setupView binds the rows, styles the system bars, fills the lock, scan-language, PDF-size and
 * font rows, and attaches a handler to each row. Child screens opened from the rows report back
 * through onActivityResult, where the request code decides which stored value changes and which
 * refresh method runs again. refreshLockItem rebuilds the lock row for the current lock mode. With
 * no lock set, switching it on offers a choice of lock types. With a lock set, any switch change
 * unlocks, and clicking the row opens that lock's screen with a request code handled here.
 */
package com.nornezo.lanbemex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.compat.workaround.ForwardingAction;
import androidx.camera.core.e_2;
import androidx.camera.core.imagecapture.ActionRunnable;
import androidx.camera.core.impl.m_2;
import androidx.camera.extensions.DispatchingAdapter;
import androidx.camera.lifecycle.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewbinding.ViewBindings;

import lock.LockHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;

import com.gyf.immersionbar.ImmersionBar;

import app.filelist.FontLoader;

import app.binding.SuperTextFormBinding;

import java.util.Arrays;

import app.listener.MultiActionHandler;
import app.listener.ViewClickListener2;
import app.listener.BaseActivity;
import app.listener.ToolClickListener;
import app.listener.SettingLockTypeListener;

import app.font2.FontConfig;

import app.dialog2.DialogHelper;

import app.docs.PageSizeManager;
import app.docs.PageFormat;

import com.alibaba.android.arouter.launcher.ARouter;


import viewstate.ViewStateListener;

@Route(path = "/lanbemex/setting")
public final class SettingActivity extends BaseActivity {
    public static final int DEFAULT_SELECTION_INDEX = 0;
    /**
     * Holds the nine SuperTextView rows and the title text; every refresh method writes through
     * it, so none of them can run before setupView assigns it.
     */
    public SuperTextFormBinding binding;

    @Override
    public final void setupView(@Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the root becomes the activity's entire content.
        View view = getLayoutInflater().inflate(R.layout.ba, null, false);
        // The first required view that cannot be found is reported by its resource name.
        SuperTextFormBinding inflated = null;
        // missingId moves ahead of each lookup, so the exception names the first missing view.
        // Example: if itemFive is absent, the message names R.id.a3y. The inner ConstraintLayout,
        // the toolbar and the two text views a8h and a8i are checked but not kept in the binding.
        int missingId = R.id.cz;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            missingId = R.id.a06;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.a06) != null) {
                missingId = R.id.a3l;
                SuperTextView itemOne = ViewBindings.findChildViewById(view, R.id.a3l);
                if (itemOne != null) {
                    missingId = R.id.a3n;
                    SuperTextView itemTwo = ViewBindings.findChildViewById(view, R.id.a3n);
                    if (itemTwo != null) {
                        missingId = R.id.a3r;
                        SuperTextView itemThree = ViewBindings.findChildViewById(view, R.id.a3r);
                        if (itemThree != null) {
                            missingId = R.id.a3x;
                            SuperTextView itemFour = ViewBindings.findChildViewById(view, R.id.a3x);
                            if (itemFour != null) {
                                missingId = R.id.a3y;
                                SuperTextView itemFive = ViewBindings.findChildViewById(view, R.id.a3y);
                                if (itemFive != null) {
                                    missingId = R.id.a3z;
                                    SuperTextView itemSix = ViewBindings.findChildViewById(view, R.id.a3z);
                                    if (itemSix != null) {
                                        missingId = R.id.a41;
                                        SuperTextView itemSeven = ViewBindings.findChildViewById(view, R.id.a41);
                                        if (itemSeven != null) {
                                            missingId = R.id.a42;
                                            SuperTextView itemEight = ViewBindings.findChildViewById(view, R.id.a42);
                                            if (itemEight != null) {
                                                missingId = R.id.a43;
                                                SuperTextView itemNine = ViewBindings.findChildViewById(view, R.id.a43);
                                                if (itemNine != null) {
                                                    missingId = R.id.a68;
                                                    if ((Toolbar) ViewBindings.findChildViewById(view, R.id.a68) != null) {
                                                        missingId = R.id.a8h;
                                                        if ((TextView) ViewBindings.findChildViewById(view, R.id.a8h) != null) {
                                                            missingId = R.id.a8i;
                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.a8i) != null) {
                                                                missingId = R.id.a_b;
                                                                TextView titleText = ViewBindings.findChildViewById(view, R.id.a_b);
                                                                if (titleText != null) {
                                                                    inflated = new SuperTextFormBinding((ConstraintLayout) view,
                                                                            itemOne, itemTwo, itemThree, itemFour, itemFive,
                                                                            itemSix, itemSeven, itemEight, itemNine, titleText);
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
        // On white bars, the status bar text and navigation icons are switched to dark so that
        // they stay visible.
        windowConfig.statusBarColor(android.R.color.white);
        windowConfig.statusBarDarkFont(true);
        windowConfig.navigationBarColor(android.R.color.white);
        windowConfig.navigationBarDarkIcon(true);
        windowConfig.init();
        // Fetched again with findViewById because the binding keeps no toolbar; the chain above
        // already proved it exists.
        Toolbar toolbar = findViewById(R.id.a68);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new ViewClickListener2(this, 2));
        refreshLockItem();
        refreshSelectedItems();
        binding.titleText.setOnClickListener(new ToolClickListener(this, 2));
        // itemNine and itemOne share static handler instances, while the other rows each get a new
        // handler bound to this activity.
        binding.itemSix.t(new MultiActionHandler(this, 1));
        binding.itemSeven.t(new a_2(this, 2));
        binding.itemFour.t(new m_2(this, 5));
        binding.itemNine.t(androidx.camera.core.m_2.S1);
        binding.itemTwo.t(new e_2(this, 1));
        binding.itemFive.t(new ForwardingAction(this, 2));
        binding.itemEight.t(new DispatchingAdapter(this, 3));
        binding.itemOne.t(ViewStateListener.INSTANCE);
        refreshPdfSizeItem();
        refreshDefaultFontItem();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is resynced to the stored mode on every result, before the request code is
        // checked. Example: if lock setup is cancelled and the mode is still 0, the switch shows
        // off again.
        binding.itemThree.x(LockHelper.getInstance().getLockMode() != 0);
        switch (requestCode) {
            // All four lock request codes only rebuild the lock row; the lock row itself launches
            // 102 and 104.
            case 104:
            case 101:
            case 103:
            case 102: {
                refreshLockItem();
                break;
            }
            case 5555: {
                // A non-OK result keeps the old default size. An OK result carries the format name
                // under "selected", the key the page size screen uses.
                if (resultCode == Activity.RESULT_OK) {
                    PageSizeManager.getInstance().setDefaultSize(data.getStringExtra("selected"));
                    refreshPdfSizeItem();
                }
                break;
            }
            case 4444: {
                if (resultCode == Activity.RESULT_OK) {
                    // Same "selected" key as the other results, but here it carries a string list
                    // of scan languages.
                    PageSizeManager.getInstance().setScanLanguages(data.getStringArrayListExtra("selected"));
                    refreshSelectedItems();
                }
                break;
            }
            case 6666: {
                if (resultCode == Activity.RESULT_OK) {
                    String selected = data.getStringExtra("selected");
                    // The static field is updated before the refresh, because
                    // refreshDefaultFontItem reads the default back through FontLoader.
                    FontLoader.defaultFontName = selected;
                    KV.putString("defaultFont", selected);
                    refreshDefaultFontItem();
                }
                break;
            }
        }
    }

    public final void refreshDefaultFontItem() {
        FontConfig defaultFontConfigs = FontLoader.INSTANCE.findDefaultFont();
        // A null config and a config with a null name both show an empty summary instead of null.
        String desc = defaultFontConfigs != null ? defaultFontConfigs.name : null;
        binding.itemSeven.v(desc == null ? "" : desc);
    }

    public final void refreshLockItem() {
        SwitchCompat switchCompat = binding.itemThree.getSwitch();
        int c1 = getResources().getColor(R.color.c2);
        // Tints are rebuilt on every call. Checked uses color c2; unchecked uses a light grey
        // thumb and a dark track at alpha 0x4D, about 30%. The empty state set comes after
        // state_checked because a ColorStateList takes the first entry that matches.
        DrawableCompat.setTintList(switchCompat.getThumbDrawable(), new ColorStateList(new int[][]{{android.R.attr.state_checked}, new int[]{}}, new int[]{c1, 0xFFF1F1F1}));
        DrawableCompat.setTintList(switchCompat.getTrackDrawable(), new ColorStateList(new int[][]{{android.R.attr.state_checked}, new int[]{}}, new int[]{getResources().getColor(R.color.c2), 0x4D2F2F2F}));

        // Mode 0 means no lock, and 1 and 2 select the two lock layouts below. Any other value
        // gets only the tint update, and the row keeps its previous setup.
        int lockMode = LockHelper.getInstance().getLockMode();
        if (lockMode == 0) {
            binding.itemThree.x(false);
            // The summary, icon and row click handler are cleared so that the row shows as unset.
            binding.itemThree.s();
            binding.itemThree.r(getString(R.string.rj));
            binding.itemThree.v("");
            binding.itemThree.u(0);
            binding.itemThree.a4 = new SuperTextView.g() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only switching on reacts; switching off in this mode does nothing.
                    // SettingLockTypeListener handles the pick from the two-item list.
                    if (!isChecked) {
                        return;
                    }
                    DialogHelper.showListDialog(SettingActivity.this, getString(R.string.hv),
                            Arrays.asList(getString(R.string.nh), getString(R.string.on)), new SettingLockTypeListener(SettingActivity.this),
                            new ActionRunnable(SettingActivity.this, 6));
                }
            };
            binding.itemThree.w(null);
            return;
        }

        if (lockMode == 1) {
            binding.itemThree.x(true);
            binding.itemThree.s();
            binding.itemThree.r(getString(R.string.rm));
            binding.itemThree.u(R.drawable.l7);
            // The isChecked value is not tested, so any switch change removes the lock and then
            // rebuilds the row from the new mode.
            binding.itemThree.a4 = new SuperTextView.g() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //手势密码关闭
                    LockHelper.getInstance().unlock();
                    refreshLockItem();
                }
            };
            binding.itemThree.w(new SuperTextView.e_2() {
                @Override
                public void a() {
                    ARouter.getInstance().build("/lanbemex/patternLock")
                            .withInt("action", 1)
                            .withString("param", "")
                            .navigation(SettingActivity.this, 102);
                }
            });
            binding.itemThree.q(new SuperTextView.d_2() {
                @Override
                public void a() {
                }
            });
        } else if (lockMode == 2) {
            //密码锁屏
            binding.itemThree.x(true);
            binding.itemThree.s();
            binding.itemThree.r(getString(R.string.rm));
            binding.itemThree.u(R.drawable.lh);
            binding.itemThree.a4 = new SuperTextView.g() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //密码关闭
                    LockHelper.getInstance().unlock();
                    refreshLockItem();
                }
            };
            binding.itemThree.w(new SuperTextView.e_2() {
                @Override
                public void a() {
                    // 104 returns through onActivityResult and rebuilds this row, the same as 102.
                    ARouter.getInstance().build("/lanbemex/pinLock").withInt("action", 1).withString("param", "").navigation(SettingActivity.this, 104);
                }
            });
            binding.itemThree.q(new SuperTextView.d_2() {
                @Override
                public void a() {
                }
            });
        }
    }

    public final void refreshPdfSizeItem() {
        PageFormat defaultSize = PageSizeManager.getInstance().getDefaultSize();
        // The description goes into the row's title and the format name into its summary. The
        // default size is dereferenced, so getDefaultSize must not return null.
        binding.itemFour.r(defaultSize.describe());
        binding.itemFour.v(defaultSize.name);
    }


    public final void refreshSelectedItems() {
        // Example: languages ["en", "fr"] show as "en,fr"; an empty list shows an empty summary.
        String langText = TextUtils.join(",", PageSizeManager.getInstance().getScanLanguages());
        binding.itemSix.v(langText);
    }

}
