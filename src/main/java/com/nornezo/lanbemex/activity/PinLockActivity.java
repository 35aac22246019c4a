/*
 * PIN version of the lock screen, with the same three flows chosen by the "action" extra,
 * defaulting to 2. setupView styles the system bars, reads the extras, finds the views with
 * findViewById and links the indicator dots to the PIN view. It then attaches one listener class
 * for the mode. Listeners receive this activity and use its public fields and the static
 * showError, showHint and finishWithResult helpers to report progress and close with a result.
 */
package com.nornezo.lanbemex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;
import com.nornezo.lanbemex.R;

import com.gyf.immersionbar.ImmersionBar;

import app.listener.ActionClickListener3;
import app.listener.PinInputCallback;
import app.listener.PinLockEntryListener;
import app.listener.PinLockRetryListener;
import app.listener.BaseActivity;

@Route(path = "/lanbemex/pinLock")
public class PinLockActivity extends BaseActivity {
    public int mode;
    public PinLockView pinLockView;
    public IndicatorDots indicatorDots;
    public TextView messageView, resetButton, hintView;
    public int tempCount = 0, retryCount = 0;
    public String pin = "", extraParam = "";


    @Override
    public final void setupView(Bundle savedInstanceState) {
        setContentView(R.layout.az);

        ImmersionBar window = ImmersionBar.with(this);
        window.reset();
        window.statusBarColor(R.color.c2);
        window.statusBarDarkFont(false);
        window.navigationBarColor(R.color.c2);
        window.navigationBarDarkIcon(false);
        window.init();

        mode = getIntent().getIntExtra("action", 2);
        // A missing "param" extra becomes an empty string, so finishWithResult never puts a null
        // param into the result.
        extraParam = getIntent().hasExtra("param") ? getIntent().getStringExtra("param") : "";

        indicatorDots = findViewById(R.id.nl);
        pinLockView = findViewById(R.id.ys);
        messageView = findViewById(R.id.a_9);
        ImageView close = findViewById(R.id.r9);
        resetButton = findViewById(R.id.a76);
        hintView = findViewById(R.id.a7h);

        // resetButton is the a76 text view. Its clicks go to ActionClickListener3 with this
        // activity.
        resetButton.setOnClickListener(new ActionClickListener3(this, 0));
        // Attaching the dots makes them reflect each digit as it is typed.
        pinLockView.attachIndicatorDots(indicatorDots);

        // The "action" extra selects which flow the pin view drives.
        switch (mode) {
            case 1: {
                messageView.setText(R.string.gz);
                retryCount = 0;
                pinLockView.setPinLockListener(new PinLockEntryListener(this));
                break;
            }
            case 2: {
                messageView.setText(R.string.h1);
                pinLockView.setPinLockListener(new PinLockRetryListener(this));
                break;
            }
            case 0: {
                messageView.setText(R.string.qv);
                retryCount = 0;
                pinLockView.setPinLockListener(new PinInputCallback(this));
                break;
            }
            // An unknown mode attaches no listener, so entered PINs reach no handler.
            default: {
                break;
            }
        }
    }

    /**
     * The message view keeps the uc color for any later text.
     */
    public static void showError(PinLockActivity activity, String msg) {
        activity.messageView.setText(msg);
        activity.messageView.setTextColor(activity.getResources().getColor(R.color.uc));
    }

    /**
     * The param extra is returned to the caller. RESULT_OK is set only for modes 0 to 2, and any
     * other mode finishes with the default RESULT_CANCELED.
     */
    public static void finishWithResult(PinLockActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("param", activity.extraParam);
        if (activity.mode == 0 || activity.mode == 1 || activity.mode == 2) {
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    public static void showHint(PinLockActivity activity, String msg) {
        activity.hintView.setVisibility(View.VISIBLE);
        activity.hintView.setText(msg);
    }
}
