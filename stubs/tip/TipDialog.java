// Stand-in for EasyDialog (com.michael.easydialog.EasyDialog, served only by JitPack) under the name the app calls it:
// a tip bubble (content plus an arrow, icon) in a translucent full-window dialog, placed above (gravity 0) or below
// (gravity 1) an anchor view, with translation animations on show and on dismiss.
package tip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class TipDialog {
    public final Context context;
    public final Dialog dialog;
    public View contentView;
    /** The arrow that points at the anchor view. */
    public final ImageView icon;

    private final FrameLayout outside;
    private final LinearLayout bubble;
    private final FrameLayout content;
    private final List<Animator> showAnimators = new ArrayList<>();
    private final List<Animator> dismissAnimators = new ArrayList<>();
    private AnimatorSet dismissSet;
    private View anchor;
    private int gravity = 1;

    public TipDialog(Activity activity) {
        context = activity;
        outside = new FrameLayout(activity);
        bubble = new LinearLayout(activity);
        bubble.setOrientation(LinearLayout.VERTICAL);
        content = new FrameLayout(activity);
        icon = new ImageView(activity);
        int arrow = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new LinearLayout.LayoutParams(arrow, arrow));
        outside.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(outside);
        setCancelable(true);
        setBackgroundColor(0xFF0000FF);
    }

    public void setBackgroundColor(int color) {
        content.setBackgroundColor(color);
        icon.setBackgroundColor(color);
    }

    /** The view the arrow points at. */
    public void setBackgroundView(View view) {
        anchor = view;
    }

    /** direction 0 moves along x, 1 along y; values are the translation key frames in pixels. */
    public void setAnimation(boolean onShow, int direction, int duration, float... values) {
        Animator animator = ObjectAnimator.ofFloat(bubble, direction == 1 ? "translationY" : "translationX", values).setDuration(duration);
        (onShow ? showAnimators : dismissAnimators).add(animator);
    }

    /** 0: the bubble sits above the anchor, arrow at its bottom; anything else: below it, arrow on top. */
    public void setGravity(int gravity) {
        this.gravity = gravity == 0 ? 0 : 1;
    }

    /** The bubble takes the full width of the window. */
    public void setFullScreen() {
        bubble.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** Whether a touch outside the bubble (or Back) closes it. */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        outside.setOnTouchListener(cancelable ? (v, event) -> {
            dismiss();
            return false;
        } : null);
    }

    /** Left and right margins of the bubble, in pixels (EasyDialog's setMarginLeftAndRight). */
    public void setIconSize(int left, int right) {
        ((FrameLayout.LayoutParams) bubble.getLayoutParams()).setMargins(left, 0, right, 0);
    }

    public void show() {
        if (contentView == null) {
            throw new IllegalStateException("TipDialog has no content view");
        }
        bubble.removeAllViews();
        content.removeAllViews();
        content.addView(contentView);
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        if (gravity == 0) {
            bubble.addView(content);
            bubble.addView(icon);
        } else {
            bubble.addView(icon);
            bubble.addView(content);
        }
        outside.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                outside.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                place(arrowParams);
            }
        });
        dialog.show();
        if (!showAnimators.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(showAnimators);
            set.start();
        }
    }

    /** Puts the bubble's edge at the anchor's top (gravity 0) or bottom, and the arrow over its centre. */
    private void place(LinearLayout.LayoutParams arrowParams) {
        if (anchor == null) {
            ((FrameLayout.LayoutParams) bubble.getLayoutParams()).gravity = Gravity.CENTER;
            bubble.requestLayout();
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationOnScreen(at);
        outside.getLocationOnScreen(origin);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubble.getLayoutParams();
        params.topMargin = gravity == 0
                ? Math.max(0, at[1] - origin[1] - bubble.getHeight())
                : at[1] - origin[1] + anchor.getHeight();
        arrowParams.leftMargin = Math.max(0, at[0] - origin[0] + anchor.getWidth() / 2 - params.leftMargin - icon.getWidth() / 2);
        bubble.requestLayout();
    }

    /** Runs the dismiss animations, then closes the dialog unless its activity is gone by then. */
    public void dismiss() {
        if (dismissAnimators.isEmpty()) {
            dialog.dismiss();
            return;
        }
        if (dismissSet != null && dismissSet.isRunning()) {
            return;
        }
        dismissSet = new AnimatorSet();
        dismissSet.playTogether(dismissAnimators);
        dismissSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!(context instanceof Activity) || !((Activity) context).isDestroyed()) {
                    dialog.dismiss();
                }
            }
        });
        dismissSet.start();
    }
}
