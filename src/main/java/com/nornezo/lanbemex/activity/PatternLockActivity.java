/*
 * Pattern-lock screen whose flow is chosen by the "action" extra: 0, 1 or 2, defaulting to 2.
 * setupView checks and binds the views, styles the system bars, reads the extras and attaches one
 * listener class for the mode. Each listener receives this activity. The public fields and the
 * static showError, showHint and finishWithResult helpers let a listener update the labels, keep
 * state across attempts and close the screen with a result.
 */
package com.nornezo.lanbemex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.andrognito.patternlockview.PatternLockView;
import com.nornezo.lanbemex.R;

import com.gyf.immersionbar.ImmersionBar;

import app.binding.PatternLockBinding;

import app.listener.ClickDispatcher2;
import app.listener.PatternLockListener;
import app.listener.PatternSetupCallback;
import app.listener.PatternUnlockCallback;
import app.listener.BaseActivity;

@Route(path = "/lanbemex/patternLock")
public class PatternLockActivity extends BaseActivity {

    public PatternLockBinding binding;
    public int mode;
    /**
     * Only attemptCount is reset here, in modes 0 and 1. tempCount is left at its initial 0.
     */
    public int tempCount = 0, attemptCount = 0;
    /**
     * extraParam becomes null when the "param" extra is absent, since getStringExtra returns null.
     */
    public String pattern = "", extraParam = "";

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.av, null, false);
        // Every view of the layout has to be present, otherwise the first missing one is reported.
        PatternLockBinding viewBinding = null;
        // missingId follows the view being checked so the exception names the first absent one. fq
        // and r0 are only required to exist and are not kept in the binding.
        int missingId = R.id.fq;
        if (ViewBindings.findChildViewById(root, R.id.fq) != null) {
            missingId = R.id.r0;
            if (ViewBindings.findChildViewById(root, R.id.r0) != null) {
                missingId = R.id.ys;
                PatternLockView patternLock = ViewBindings.findChildViewById(root, R.id.ys);
                if (patternLock != null) {
                    missingId = R.id.a76;
                    TextView label1 = ViewBindings.findChildViewById(root, R.id.a76);
                    if (label1 != null) {
                        missingId = R.id.a7h;
                        TextView label2 = ViewBindings.findChildViewById(root, R.id.a7h);
                        if (label2 != null) {
                            missingId = R.id.a_9;
                            TextView label3 = ViewBindings.findChildViewById(root, R.id.a_9);
                            if (label3 != null) {
                                // The root must be a LinearLayout for this cast.
                                viewBinding = new PatternLockBinding((LinearLayout) root, patternLock, label1, label2, label3);
                            }
                        }
                    }
                }
            }
        }
        if (viewBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = viewBinding;
        setContentView(root);

        ImmersionBar window = ImmersionBar.with(this);
        window.reset();
        window.statusBarColor(R.color.c2);
        // statusBarDarkFont(false) and navigationBarDarkIcon(false) request light bar icons
        // against the c2 bar color.
        window.statusBarDarkFont(false);
        window.navigationBarColor(R.color.c2);
        window.navigationBarDarkIcon(false);
        window.init();

        mode = getIntent().getIntExtra("action", 2);
        extraParam = getIntent().getStringExtra("param");

        binding.label1.setOnClickListener(new ClickDispatcher2(this, 0));

        // The "action" extra selects which flow the pattern view drives.
        switch (mode) {
            case 1: {
                binding.label3.setText(R.string.h0);
                attemptCount = 0;
                binding.patternLock.addPatternLockListener(new PatternSetupCallback(this));
                break;
            }
            case 2: {
                binding.label3.setText(R.string.h5);
                binding.patternLock.addPatternLockListener(new PatternUnlockCallback(this));
                break;
            }
            case 0: {
                binding.label3.setText(R.string.qr);
                attemptCount = 0;
                binding.patternLock.addPatternLockListener(new PatternLockListener(this));
                break;
            }
            // An unknown mode attaches no listener, so finished patterns reach no handler.
            default: {
                break;
            }
        }
    }

    /**
     * Shows the message in label3 in the uc color. The color stays for any later text set on
     * label3.
     */
    public static void showError(PatternLockActivity activity, String msg) {
        activity.binding.label3.setText(msg);
        activity.binding.label3.setTextColor(activity.getResources().getColor(R.color.uc));
    }

    /**
     * Echoes the param extra back to the caller. RESULT_OK is set only for modes 0 to 2. For any
     * other mode the activity finishes with the default result, RESULT_CANCELED.
     */
    public static void finishWithResult(PatternLockActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("param", activity.extraParam);
        if (activity.mode == 0 || activity.mode == 1 || activity.mode == 2) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    /**
     * label2 is made visible before its text is set.
     */
    public static void showHint(PatternLockActivity activity, String msg) {
        activity.binding.label2.setVisibility(View.VISIBLE);
        activity.binding.label2.setText(msg);
    }
}
