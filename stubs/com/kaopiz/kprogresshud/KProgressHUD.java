// Stand-in for KProgressHUD (com.kaopiz:kprogresshud, not served here): a real Dialog with a spinner, a label and a details label. Single-letter members and fields are the minified names the app uses.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    /** Dim amount behind the HUD, applied when it is shown. */
    public float b = 0f;
    /** Spinner speed; the platform spinner has one speed, so this is only kept. */
    public int f = 1;

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView labelText;
    private final TextView detailsText;

    public KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        int padding = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 10));
        box.setBackground(background);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        box.addView(progressBar);

        labelText = new TextView(context);
        labelText.setTextColor(Color.WHITE);
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        labelText.setGravity(Gravity.CENTER);
        labelText.setVisibility(View.GONE);
        box.addView(labelText);

        detailsText = new TextView(context);
        detailsText.setTextColor(Color.WHITE);
        detailsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        detailsText.setGravity(Gravity.CENTER);
        detailsText.setVisibility(View.GONE);
        box.addView(detailsText);

        dialog.setContentView(box);
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** setStyle(SPIN_INDETERMINATE): an endless spinner, the only style built here. */
    public KProgressHUD e() {
        progressBar.setIndeterminate(true);
        return this;
    }

    /** setLabel(String) */
    public KProgressHUD d(String label) {
        setText(labelText, label);
        return this;
    }

    /** setDetailsLabel(String) */
    public KProgressHUD c(String details) {
        setText(detailsText, details);
        return this;
    }

    /** setCancellable(boolean) */
    public KProgressHUD b(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** show() */
    public KProgressHUD f() {
        if (!dialog.isShowing()) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(b);
            }
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** dismiss() */
    public void a() {
        dismiss();
    }
}
