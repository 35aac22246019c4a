/*
 * Builds the app's main screen: a four-page ViewPager2 with a bottom navigation bar and a native
 * ad that is offered when the user leaves. setupView binds the three required views by hand and
 * throws if any is missing, then wires the pager, the navigation listener, the status-bar colors
 * and the ad loader. The activity is registered on EventBus in setupView and unregistered in
 * onDestroy, so the pair must stay balanced. Back press shows the loaded ad in a bottom sheet or,
 * if none has loaded, finishes the activity, and every resume re-checks connectivity.
 */
package com.nornezo.lanbemex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.a_2;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.ad.MainThreadQueue;
import com.nornezo.lanbemex.ad.NativeAdSlot;
import com.nornezo.lanbemex.layer.data.KV;

import com.gyf.immersionbar.ImmersionBar;

import app.filelist.PageFragmentAdapter;

import app.binding.BottomNavPagerBinding;

import app.dialog2.DialogHelper;

import app.lanbemex.home.MyFilesFragment;
import app.lanbemex.home.RecentFilesFragment;
import app.lanbemex.home.SettingsFragment;
import app.lanbemex.home.ToolsFragment;

import app.listener.BaseActivity;
import app.listener.BottomNavListener;
import app.listener.DialogClickListener;
import app.listener.MainDialogCancelListener;
import app.listener.MainPageChangeListener;
import app.listener.MultiActionRunnable;

import util.box.IntHolder;

import app.tabs.PageItem;

import androidx.lifecycle.MutableLiveData;

import app.router.Router;

import logging.PageLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter maps this path to the activity, so callers can open it by route string rather than by
 * class.
 */
@Route(path = "/lanbemex/main")
public final class MainActivity extends BaseActivity {
    /**
     * Set only at the end of a successful setupView; onActivityResult and onMyFileUpdated
     * dereference it without a check, so they rely on setupView having run.
     */
    public BottomNavPagerBinding binding;
    /**
     * Holds the pages in pager order, so pager position i shows fragments.get(i); onActivityResult
     * relies on this to pick the visible page.
     */
    public ArrayList fragments = new ArrayList();

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // The root is inflated without a parent and later cast to ConstraintLayout, so the
        // layout's root element must be one.
        View view = getLayoutInflater().inflate(R.layout.aq, null, false);
        // Tracks which lookup is in progress, so the exception names the first missing view; for
        // example, if R.id.dm is found but R.id.hg is not, missingId ends as R.id.hg.
        int missingId = R.id.dm;
        BottomNavigationView bottomNav = ViewBindings.findChildViewById(view, R.id.dm);
        if (bottomNav != null) {
            missingId = R.id.hg;
            FrameLayout container = ViewBindings.findChildViewById(view, R.id.hg);
            if (container != null) {
                missingId = R.id.aa4;
                ViewPager2 pager = ViewBindings.findChildViewById(view, R.id.aa4);
                if (pager != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new BottomNavPagerBinding(root, bottomNav, container, pager);
                    setContentView(root);
                    // Paired with unregister in onDestroy; this registration is what lets
                    // onMyFileUpdated receive IntHolder events.
                    EventBus.getDefault().register(this);

                    PageLogger.setEnabled(true);
                    // Clearing first keeps a repeated setup from adding duplicate pages; the add
                    // order fixes the tab positions 0 to 3.
                    this.fragments.clear();
                    this.fragments.add(new MyFilesFragment());
                    this.fragments.add(new RecentFilesFragment());
                    this.fragments.add(new ToolsFragment());
                    this.fragments.add(new SettingsFragment());

                    // The adapter receives the same list instance, so the pager and
                    // onActivityResult agree on which fragment sits at each index.
                    PageFragmentAdapter adapter = new PageFragmentAdapter(this, this.fragments);
                    this.binding.pager.setAdapter(adapter);

                    // Page changes go to one listener holding this activity and bottom-nav taps go
                    // to another; the code in those listeners decides how the two selections stay
                    // in step.
                    this.binding.pager.registerOnPageChangeCallback(new MainPageChangeListener(this));

                    // 1 = labels always shown
                    this.binding.bottomNav.setLabelVisibilityMode(1);
                    this.binding.bottomNav.setOnNavigationItemSelectedListener(new BottomNavListener(this));

                    // reset drops any earlier ImmersionBar settings before both bars get the same
                    // color, and nothing is applied until init.
                    ImmersionBar config = ImmersionBar.with(this);
                    config.reset();
                    config.statusBarColor(R.color.c2);
                    config.navigationBarColor(R.color.c2);
                    config.init();

                    // The slot and its LiveData are created before the loader task is queued, so
                    // the task has somewhere to deliver its result; until the slot's nativeAd is
                    // set, back press simply finishes.
                    this.nativeAdHolder = new NativeAdSlot();
                    this.nativeAdHolder.resultLiveData = new MutableLiveData<>();
                    MainThreadQueue.runWhenReady(new MultiActionRunnable(this.nativeAdHolder, this, null, 2));

                    // Records in the KV store that the main screen has been entered at least once.
                    KV.putBoolean("is_first_enter", false);

                    Router.init(this.getApplicationContext());
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns the
        // numeric ID into a readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Called from onResume, so while offline the dialog can appear again each time the activity
     * returns to the foreground.
     */
    public final void checkNetwork() {
        if (!NetworkUtils.isConnected()) {
            DialogHelper.showMessageDialog(this, getString(R.string.tt), getString(R.string.ko),
                    getString(android.R.string.ok), new a_2(this, 4));
        }
    }

    @Override
    public final void onBackPressed() {

        Objects.toString(this.nativeAdHolder);

        if (this.nativeAdHolder.nativeAd != null) {// 有广告，弹出广告对话框
            // The layout comes from the slot, and its R.id.x4 element must be a NativeAdView or
            // the assignment fails.
            View adView = LayoutInflater.from(this)
                    .inflate(this.nativeAdHolder.layoutId, null);
            NativeAdView admNativeAdView = adView.findViewById(R.id.x4);

            // Set the media view.
            if (admNativeAdView.findViewById(R.id.cb) != null) {
                // The media view is optional in the layout and is bound only when present.
                admNativeAdView.setMediaView(admNativeAdView.findViewById(R.id.cb));
                admNativeAdView.getMediaView().setMediaContent(this.nativeAdHolder.nativeAd.getMediaContent());
            }

            // Set other ad assets.
            admNativeAdView.setHeadlineView(admNativeAdView.findViewById(R.id.cf));
            admNativeAdView.setBodyView(admNativeAdView.findViewById(R.id.c8));
            admNativeAdView.setCallToActionView(admNativeAdView.findViewById(R.id.c6));
            admNativeAdView.setIconView(admNativeAdView.findViewById(R.id.ca));
            // Price, rating, store and advertiser views are registered only when the layout has
            // them; the later blocks repeat the same lookups because their getters return null
            // when nothing was registered.
            if (admNativeAdView.findViewById(R.id.cc) != null) {
                admNativeAdView.setPriceView(admNativeAdView.findViewById(R.id.cc));
            }
            if (admNativeAdView.findViewById(R.id.cd) != null) {
                admNativeAdView.setStarRatingView(admNativeAdView.findViewById(R.id.cd));
            }
            if (admNativeAdView.findViewById(R.id.ce) != null) {
                admNativeAdView.setStoreView(admNativeAdView.findViewById(R.id.ce));
            }
            if (admNativeAdView.findViewById(R.id.c4) != null) {
                admNativeAdView.setAdvertiserView(admNativeAdView.findViewById(R.id.c4));
            }

            // Only the headline is null-checked on the view side; the body, call-to-action and
            // icon views are assumed to exist, since their getters are used without checks.
            if (admNativeAdView.getHeadlineView() != null) {
                ((TextView) admNativeAdView.getHeadlineView())
                        .setText(this.nativeAdHolder.nativeAd.getHeadline());
            }

            // These assets aren't guaranteed to be in every native ad, so it's important to
            // check before trying to display them.
            if (this.nativeAdHolder.nativeAd.getBody() == null) {
                admNativeAdView.getBodyView().setVisibility(View.GONE);
            } else {
                admNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) admNativeAdView.getBodyView())
                        .setText(this.nativeAdHolder.nativeAd.getBody());
            }

            if (this.nativeAdHolder.nativeAd.getCallToAction() == null) {
                admNativeAdView.getCallToActionView().setVisibility(View.GONE);
            } else {
                admNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) admNativeAdView.getCallToActionView())
                        .setText(this.nativeAdHolder.nativeAd.getCallToAction());
            }

            if (this.nativeAdHolder.nativeAd.getIcon() == null) {
                admNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) admNativeAdView.getIconView())
                        .setImageDrawable(this.nativeAdHolder.nativeAd.getIcon().getDrawable());
                admNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            // Skips the price asset entirely when the layout has no price view, which avoids
            // calling setVisibility on a null getter result.
            if (admNativeAdView.findViewById(R.id.cc) != null) {
                if (this.nativeAdHolder.nativeAd.getPrice() == null) {
                    admNativeAdView.getPriceView().setVisibility(View.GONE);
                } else {
                    admNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) admNativeAdView.getPriceView())
                            .setText(this.nativeAdHolder.nativeAd.getPrice());
                }
            }

            if (admNativeAdView.findViewById(R.id.ce) != null) {
                if (this.nativeAdHolder.nativeAd.getStore() == null) {
                    admNativeAdView.getStoreView().setVisibility(View.GONE);
                } else {
                    admNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) admNativeAdView.getStoreView())
                            .setText(this.nativeAdHolder.nativeAd.getStore());
                }
            }

            if (admNativeAdView.findViewById(R.id.cd) != null) {
                // getStarRating returns a boxed Double, so null means the ad has no rating;
                // otherwise floatValue feeds the RatingBar.
                if (this.nativeAdHolder.nativeAd.getStarRating() == null) {
                    admNativeAdView.getStarRatingView().setVisibility(View.GONE);
                } else {
                    ((RatingBar) admNativeAdView.getStarRatingView())
                            .setRating(this.nativeAdHolder.nativeAd.getStarRating().floatValue());
                    admNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }
            }

            if (admNativeAdView.findViewById(R.id.c4) != null) {
                if (this.nativeAdHolder.nativeAd.getAdvertiser() != null) {
                    ((TextView) admNativeAdView.getAdvertiserView())
                            .setText(this.nativeAdHolder.nativeAd.getAdvertiser());
                }
                // Whether or not the text was set, this view ends INVISIBLE, so it is not shown
                // but still takes up layout space.
                admNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            admNativeAdView.setNativeAd(this.nativeAdHolder.nativeAd);

            // The populated ad view is nested inside the R.id.ln holder of the dialog layout.
            View dialogHome = LayoutInflater.from(this).inflate(R.layout.cy, null, false);
            FrameLayout adViewHolder = dialogHome.findViewById(R.id.ln);
            adViewHolder.addView(adView);

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.c2);
            bottomSheetDialog.setCancelable(false);
            // In Dialog, setCanceledOnTouchOutside(true) turns cancelling back on, so despite the
            // previous line both outside touches and back cancel the sheet and reach
            // MainDialogCancelListener.
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            bottomSheetDialog.setContentView(dialogHome);
            bottomSheetDialog.setOnCancelListener(new MainDialogCancelListener(bottomSheetDialog));
            dialogHome.findViewById(R.id.a7i).setOnClickListener(new DialogClickListener(this, bottomSheetDialog, 0));

            // The content view has a parent only after setContentView, so this lookup must come
            // after it. The peek height is three quarters of the screen: 2400 px gives 2400 - 600
            // = 1800, and 2401 gives 2401 - 600 = 1801 because of integer division.
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) dialogHome.getParent());
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            bottomSheetBehavior.setPeekHeight(screenHeight - (screenHeight / 4));

            bottomSheetDialog.show();

        } else {
            // With no ad loaded, back closes the activity directly instead of calling
            // super.onBackPressed.
            this.finish();
        }
    }

    /**
     * Becomes null in onDestroy; onBackPressed reads it without a null check.
     */
    public NativeAdSlot nativeAdHolder;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The ad's resources are released before the references are dropped, so nothing is left
        // holding the ad after the activity ends.
        if (this.nativeAdHolder != null && this.nativeAdHolder.nativeAd != null) {
            this.nativeAdHolder.nativeAd.destroy();
            this.nativeAdHolder.nativeAd = null;
        }
        this.nativeAdHolder = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible page receives the result; the range check protects against a position
        // outside the list, for example when the list is empty.
        int position = this.binding.pager.getCurrentItem();
        if (position >= 0 && position < this.fragments.size()) {
            ((Fragment) this.fragments.get(position)).onActivityResult(requestCode, resultCode, data);
        }
    }

    // The file list changed: switch the bottom navigation to the R.id.oy tab.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyFileUpdated(IntHolder event) {
        // ThreadMode.MAIN delivers the event on the main thread, so touching the view is allowed
        // here. Selecting the item programmatically also notifies BottomNavListener, just as a tap
        // would, and the event's payload is ignored.
        this.binding.bottomNav.setSelectedItemId(R.id.oy);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public HashMap<Integer, PageItem> tabItems = new HashMap<>();

    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public final void onResume() {
        // The connectivity check runs after super.onResume on every resume, not only on the first
        // start.
        super.onResume();
        checkNetwork();
    }
}
