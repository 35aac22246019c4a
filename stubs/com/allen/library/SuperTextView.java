// Stand-in for SuperTextView (com.github.lygttpod:SuperTextView, not served here): a settings row with a left
// title, a subtitle under it, a value and an icon on the right, and a switch. The minifier's names are kept:
// r = subtitle, v = value, u = right icon, x = switch state, s = show the switch, t = row click,
// w = right side click, q = left side click, a4 = switch change listener.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class SuperTextView extends LinearLayout {
    /** Left side click listener. */
    public interface d_2 {
        void a();
    }

    /** Right side (value and icon) click listener. */
    public interface e_2 {
        void a();
    }

    /** Whole row click listener. */
    public interface f {
        void a();
    }

    /** Switch change listener. */
    public interface g {
        void onCheckedChanged(CompoundButton button, boolean isChecked);
    }

    public g a4;

    private final TextView leftTextView;
    private final TextView leftBottomTextView;
    private final TextView rightTextView;
    private final ImageView rightIconView;
    private final SwitchCompat switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        leftTextView = new TextView(context);
        // The real view reads its title from its own attributes; here a layout gives it as android:text.
        if (attrs != null) {
            int titleRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (titleRes != 0) {
                leftTextView.setText(titleRes);
            } else {
                leftTextView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            }
        }
        leftBottomTextView = new TextView(context);
        leftBottomTextView.setVisibility(GONE);
        left.addView(leftTextView);
        left.addView(leftBottomTextView);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightTextView = new TextView(context);
        addView(rightTextView);
        rightIconView = new ImageView(context);
        rightIconView.setVisibility(GONE);
        addView(rightIconView);
        switchView = new SwitchCompat(context);
        switchView.setVisibility(GONE);
        switchView.setOnCheckedChangeListener((button, isChecked) -> {
            if (a4 != null) {
                a4.onCheckedChanged(button, isChecked);
            }
        });
        addView(switchView);
    }

    public SwitchCompat getSwitch() {
        return switchView;
    }

    public void q(d_2 listener) {
        leftTextView.setOnClickListener(listener == null ? null : view -> listener.a());
    }

    public void r(CharSequence text) {
        leftBottomTextView.setText(text);
        leftBottomTextView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    public void s() {
        switchView.setVisibility(VISIBLE);
    }

    public void t(f listener) {
        setOnClickListener(listener == null ? null : view -> listener.a());
    }

    public void u(int resId) {
        if (resId == 0) {
            rightIconView.setImageDrawable(null);
            rightIconView.setVisibility(GONE);
        } else {
            rightIconView.setImageResource(resId);
            rightIconView.setVisibility(VISIBLE);
        }
    }

    public void v(CharSequence text) {
        rightTextView.setText(text);
    }

    public void w(e_2 listener) {
        View.OnClickListener click = listener == null ? null : view -> listener.a();
        rightTextView.setOnClickListener(click);
        rightIconView.setOnClickListener(click);
    }

    /** Sets the switch; a row whose switch is set shows it, as the layouts carry no view type. */
    public void x(boolean checked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
    }
}
