/*
 * Inflates and binds a scrolling settings screen, then fills its rows from stored settings: saved
 * language, scan languages, default page size, default font and the lock mode from LockHelper.
 * onCreateView must succeed first, because every other method reads the binding field it sets.
 * onViewCreated draws each row through the refresh methods and then attaches row listeners.
 * Results for several request codes arrive in onActivityResult, which stores the choice in
 * PageSizeManager, FontLoader, KV or LockHelper and calls the matching refresh method to redraw
 * that row. refreshLockOption is called again whenever the lock mode may have changed, and it
 * rebuilds itemFour's listeners for no lock, pattern or PIN.
 */
package app.lanbemex.home;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lib.util.MiscUtil;

import app.binding.ScrollSuperTextBinding;
import lock.LockHelper;
import app.dialog2.DialogHelper;
import app.docs.PageFormat;
import app.docs.PageSizeManager;
import app.filelist.FontLoader;
import app.font2.FontConfig;
import app.core.LanguageSettings;
import app.listener.MultiActionHandler;
import app.listener.MultiCallbackAdapter;
import app.listener.ViewClickListener2;

import com.alibaba.android.arouter.launcher.ARouter;
import viewstate.ViewStateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class SettingsFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;

    /**
     * Set only when every required child view is found; later methods use it without a null check,
     * so they must run after a successful onCreateView.
     */
    public ScrollSuperTextBinding binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment system adds the returned root to the
        // container itself.
        View view = inflater.inflate(R.layout.dj, container, false);
        // Holds the id of the lookup in progress, so that when one fails the exception below can
        // name that exact view.
        int id;
        // Any failed lookup breaks out of this labeled block straight to the exception; reaching
        // the return means every lookup succeeded.
        missingId:
        {
            id = R.id.a06;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.a3l;
            SuperTextView itemOne = ViewBindings.findChildViewById(view, id);
            if (itemOne == null) {
                break missingId;
            }
            id = R.id.a3m;
            SuperTextView itemTwo = ViewBindings.findChildViewById(view, id);
            if (itemTwo == null) {
                break missingId;
            }
            id = R.id.a3n;
            SuperTextView itemThree = ViewBindings.findChildViewById(view, id);
            if (itemThree == null) {
                break missingId;
            }
            id = R.id.a3r;
            SuperTextView itemFour = ViewBindings.findChildViewById(view, id);
            if (itemFour == null) {
                break missingId;
            }
            id = R.id.a3x;
            SuperTextView itemFive = ViewBindings.findChildViewById(view, id);
            if (itemFive == null) {
                break missingId;
            }
            id = R.id.a3y;
            SuperTextView itemSix = ViewBindings.findChildViewById(view, id);
            if (itemSix == null) {
                break missingId;
            }
            id = R.id.a3z;
            SuperTextView itemSeven = ViewBindings.findChildViewById(view, id);
            if (itemSeven == null) {
                break missingId;
            }
            id = R.id.a41;
            SuperTextView itemEight = ViewBindings.findChildViewById(view, id);
            if (itemEight == null) {
                break missingId;
            }
            id = R.id.a42;
            SuperTextView itemNine = ViewBindings.findChildViewById(view, id);
            if (itemNine == null) {
                break missingId;
            }
            id = R.id.a43;
            SuperTextView itemTen = ViewBindings.findChildViewById(view, id);
            if (itemTen == null) {
                break missingId;
            }
            id = R.id.a46;
            SuperTextView itemEleven = ViewBindings.findChildViewById(view, id);
            if (itemEleven == null) {
                break missingId;
            }
            id = R.id.a8h;
            TextView firstLabel = ViewBindings.findChildViewById(view, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.a8i;
            TextView secondLabel = ViewBindings.findChildViewById(view, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.a_b;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.aa6;
            View spacer = ViewBindings.findChildViewById(view, id);
            if (spacer == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ScrollView, or a
            // ClassCastException is thrown here.
            ScrollView root = (ScrollView) view;
            // Argument order must match the ScrollSuperTextBinding constructor; the item and
            // titleText fields read by the other methods come from here.
            binding = new ScrollSuperTextBinding(root, itemOne, itemTwo, itemThree, itemFour,
                    itemFive, itemSix, itemSeven, itemEight, itemNine,
                    itemTen, itemEleven, titleText, spacer);
            return root;
        }
        // Example: if the R.id.a3n lookup returns null, id still holds that value and the message
        // ends with its full resource name, in the form package:id/a3n.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Rows are filled before listeners are attached; itemFour gets its listeners inside
        // refreshLockOption rather than in the list below.
        refreshLockOption();
        refreshSelectedItems();

        // Handlers built with this fragment keep a reference to it, while the static instances
        // passed to itemTen, itemOne and itemEleven receive none.
        binding.titleText.setOnClickListener(new ViewClickListener2(this, 8));
        binding.itemSeven.t(new MultiActionHandler(this, 3));
        binding.itemFive.t(new androidx.camera.lifecycle.a_2(this, 4));
        binding.itemTen.t(androidx.camera.core.m_2.S1);
        binding.itemEight.t(new MultiCallbackAdapter(this, 3));
        binding.itemThree.t(new androidx.camera.core.e_2(this, 3));
        binding.itemSix.t(new androidx.camera.camera2.internal.compat.workaround.ForwardingAction(this, 3));
        binding.itemNine.t(new androidx.camera.extensions.DispatchingAdapter(this, 4));

        binding.itemOne.t(ViewStateListener.DEFAULT);
        binding.itemEleven.t(androidx.fragment.app.b_2.S1);
        binding.itemTwo.t(new app.lanbemex.home.MultiActionHandler(this, 1));

        refreshPreviewOption();
        refreshDefaultFont();
        refreshLanguage();

        // The item is only shown once twelve hours have passed since the first use
        long first_use = KV.getLong("first_use", 0);
        long current_time = System.currentTimeMillis();
        // A first_use of 0, the default when the key is absent, keeps itemSix hidden. The
        // threshold is 12*60*60*1000 = 43,200,000 ms, so with first_use = 1,000 the row appears
        // once the clock reads 43,201,000. A clock set back gives a negative difference and keeps
        // it hidden.
        if (first_use != 0 && (current_time - first_use) >= 12 * 60 * 60 * 1000) {
            binding.itemSix.setVisibility(View.VISIBLE);
        } else {
            binding.itemSix.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the lock screen for the current mode with action 2 and request code 105;
     * onActivityResult treats RESULT_OK for 105 as the signal to call unlock. Mode 0 or any
     * unknown mode starts nothing.
     */
    public static void launchLockVerification(SettingsFragment settingsFragment) {
        switch (LockHelper.getInstance().getLockMode()) {
            case 1:
                ARouter.getInstance()
                        .build("/lanbemex/patternLock")
                        .withInt("action", 2)
                        .withString("param", "")
                        .navigation(settingsFragment.getActivity(), 105);
                break;
            case 2:
                ARouter.getInstance()
                        .build("/lanbemex/pinLock")
                        .withInt("action", 2)
                        .withString("param", "")
                        .navigation(settingsFragment.getActivity(), 105);
                break;
            default:
                break;
        }
    }

    public final void refreshLanguage() {
        // A null or empty code shows the R.string.d_ text. Otherwise the code becomes a Locale,
        // and its language name is shown in the device's default locale: for example, "de" shows
        // "German" on an English device.
        String cl = LanguageSettings.getSavedLanguage();
        if (TextUtils.isEmpty(cl)) {
            binding.itemTwo.v(getString(R.string.d_));
        } else {
            Locale locale = new Locale(cl);
            binding.itemTwo.v(locale.getDisplayLanguage());
        }
    }

    public final void refreshSelectedItems() {
        // Joins with commas and no spaces, so [eng, fra] becomes "eng,fra"; an empty collection
        // gives an empty string.
        String desc = TextUtils.join(",", PageSizeManager.getInstance().getScanLanguages());
        binding.itemSeven.v(desc);
    }

    public final void refreshPreviewOption() {
        // Expects a non-null default size; itemFive receives both its describe() text and its
        // name.
        PageFormat defaultPf = PageSizeManager.getInstance().getDefaultSize();
        binding.itemFive.r(defaultPf.describe());
        binding.itemFive.v(defaultPf.name);
    }

    public final void refreshDefaultFont() {
        // A missing default font and a config with a null name both show an empty string.
        FontConfig config = FontLoader.INSTANCE.findDefaultFont();
        String name = config != null ? config.name : null;
        binding.itemEight.v(name == null ? "" : name);
    }

    public final void refreshLockOption() {
        SwitchCompat waterSwitch = binding.itemFour.getSwitch();
        int checked = getResources().getColor(R.color.c2);
        int unchecked = (int) 0xFFF1F1F1;
        // Each tint list puts the checked state first and the empty state set second; the first
        // matching entry wins, so the empty set acts as the fallback for every unchecked state.
        DrawableCompat.setTintList(waterSwitch.getThumbDrawable(), new ColorStateList(new int[][] {
                new int[] { android.R.attr.state_checked }, new int[] {}
        }, new int[] { checked, unchecked }));
        DrawableCompat.setTintList(waterSwitch.getTrackDrawable(), new ColorStateList(new int[][] {
                new int[] { android.R.attr.state_checked }, new int[] {}
        }, new int[] { getResources().getColor(R.color.c2), 0x4D2F2F2F }));

        // Lock modes: 0 no lock, 1 pattern, 2 PIN
        switch (LockHelper.getInstance().getLockMode()) {
            // With no lock set, only a change to checked opens a dialog for choosing the lock
            // type; LockTypeListener receives the choice made from the two R.string.nh and
            // R.string.on entries.
            case 0:
                binding.itemFour.x(false);
                binding.itemFour.s();
                binding.itemFour.r(getString(R.string.rj));
                binding.itemFour.v("");
                binding.itemFour.u(0);
                binding.itemFour.a4 = new SuperTextView.g() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        if (!isChecked) {
                            return;
                        }
                        SettingsFragment fragment = SettingsFragment.this;
                        DialogHelper.showListDialog(fragment.getActivity(), fragment.getString(R.string.hv),
                                Arrays.asList(fragment.getString(R.string.nh), fragment.getString(R.string.on)),
                                new LockTypeListener(fragment),
                                new androidx.camera.core.imagecapture.ActionRunnable(fragment, 14));
                    }
                };
                binding.itemFour.w(null);
                break;
            case 1:
                // Pattern mode: the switch callback reacts only when button.isPressed() is true,
                // so changes not made by a press do not start verification.
                binding.itemFour.x(true);
                binding.itemFour.s();
                binding.itemFour.r(getString(R.string.rm));
                binding.itemFour.u(R.drawable.l7);
                binding.itemFour.a4 = new SuperTextView.g() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        if (button.isPressed()) {
                            launchLockVerification(SettingsFragment.this);
                        }
                    }
                };
                binding.itemFour.w(new SuperTextView.e_2() {
                    @Override
                    public void a() {
                        // Opens the pattern screen with action 1 and request code 102; on
                        // RESULT_OK, onActivityResult rebuilds this row.
                        ARouter.getInstance()
                                .build("/lanbemex/patternLock")
                                .withInt("action", 1)
                                .withString("param", "")
                                .navigation(SettingsFragment.this.getActivity(), 102);
                    }
                });
                binding.itemFour.q(new PatternLockListener());
                break;
            // The same as pattern mode, but with drawable lh, the PIN route and request code 104.
            case 2:
                binding.itemFour.x(true);
                binding.itemFour.s();
                binding.itemFour.r(getString(R.string.rm));
                binding.itemFour.u(R.drawable.lh);
                binding.itemFour.a4 = new SuperTextView.g() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        if (button.isPressed()) {
                            launchLockVerification(SettingsFragment.this);
                        }
                    }
                };
                binding.itemFour.w(new SuperTextView.e_2() {
                    @Override
                    public void a() {
                        ARouter.getInstance()
                                .build("/lanbemex/pinLock")
                                .withInt("action", 1)
                                .withString("param", "")
                                .navigation(SettingsFragment.this.getActivity(), 104);
                    }
                });
                binding.itemFour.q(new PinLockListener());
                break;
            // Any other mode leaves itemFour as it was after the tinting above.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Runs for every request code before the result code is checked, so it receives
            // whether the mode is non-zero even when the screen was cancelled.
            binding.itemFour.x(LockHelper.getInstance().getLockMode() != 0);
            switch (requestCode) {
                // On RESULT_OK, the "selected" string list is stored as the scan languages and
                // itemSeven is redrawn.
                case 4444:
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList<String> languageNames = data.getStringArrayListExtra("selected");
                        PageSizeManager.getInstance().setScanLanguages(languageNames);
                        refreshSelectedItems();
                    }
                    break;
                // refreshPreviewOption runs even when the result is not OK, redrawing itemFive
                // from whatever default is stored.
                case 5555:
                    if (resultCode == Activity.RESULT_OK) {
                        String selected = data.getStringExtra("selected");
                        PageSizeManager.getInstance().setDefaultSize(selected);
                    }
                    refreshPreviewOption();
                    break;
                // The chosen font name is set on FontLoader for the running app and persisted
                // under "defaultFont" before itemEight is redrawn.
                case 6666:
                    if (resultCode == Activity.RESULT_OK) {
                        String selected = data.getStringExtra("selected");
                        FontLoader.defaultFontName = selected;
                        KV.putString("defaultFont", selected);

                        refreshDefaultFont();
                    }
                    break;
                // Lock setup results: on RESULT_OK the lock row is rebuilt for the current mode;
                // otherwise the method returns without a refresh.
                case 101:
                case 102:
                case 103:
                case 104:
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    refreshLockOption();
                    break;
                // Code 105 comes from launchLockVerification; only a successful verification calls
                // unlock, and then the row is rebuilt for the new mode.
                case 105:
                    if (resultCode != Activity.RESULT_OK) {
                        return;
                    }
                    LockHelper.getInstance().unlock();
                    refreshLockOption();
                    break;
            }
        } catch (Throwable x) {
            x.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a "settings" show event on every resume, not only the first time the fragment is
        // created.
        MiscUtil.logShowEvent("settings");
    }
}
