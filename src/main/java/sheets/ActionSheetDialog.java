/*
 * Builds the whole view in code from builder.menu each time onCreateView runs: a vertical list of
 * rows inside a ScrollView, sized in dp through dp(). builder and listener are public fields that
 * must be set on the instance before the view is created; a row reads listener only when tapped,
 * so it may also be set later. Rows close over their own MenuItem, so each tap reports the item it
 * was built from.
 */
package sheets;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.callback.FileActionListener;

/**
 * Bottom sheet listing the visible entries of a menu, one row each with its icon and title.
 * A tap on an enabled row closes the sheet and hands the item to the listener.
 */
public final class ActionSheetDialog extends BottomSheetDialogFragment {
    /**
     * Read only for its menu; a null builder gives an empty sheet.
     */
    public Builder builder;
    /**
     * Taps go to this field; the Builder's own listener is not read here.
     */
    public FileActionListener listener;

    public static final class Builder {
        public final Context context;
        public Menu menu;
        public FileActionListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setMenu(Menu menu) {
            this.menu = menu;
            return this;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Example at density 2.0: padding is 32 px, so the list gets 16 px above and below and
        // each row 24 px top and bottom.
        int padding = dp(context, 16);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, padding / 2, 0, padding / 2);
        // With no builder or no menu the loop is skipped and an empty scroll view is returned.
        Menu menu = builder == null ? null : builder.menu;
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // Hidden items get no row, so the sheet can show fewer rows than menu.size().
                if (!item.isVisible()) {
                    continue;
                }
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
                // The row takes the item's id, so it can be found with findViewById.
                row.setId(item.getItemId());
                // Without an icon the title starts straight after the row padding, still with its
                // own left padding.
                if (item.getIcon() != null) {
                    ImageView icon = new ImageView(context);
                    icon.setImageDrawable(item.getIcon());
                    row.addView(icon, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
                }
                TextView title = new TextView(context);
                title.setText(item.getTitle());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                title.setPadding(padding, 0, 0, 0);
                // Zero width with weight 1 lets the title take all the width left after the icon.
                row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                // A disabled row keeps its click listener but, being disabled, does not react to
                // taps.
                row.setEnabled(item.isEnabled());
                row.setOnClickListener(view -> {
                    // The sheet is dismissed before the callback, so a listener that opens another
                    // dialog does so after this one has started closing.
                    dismiss();
                    if (listener != null) {
                        listener.onActionSelected(item);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // The ScrollView keeps long menus reachable on short screens.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        return scrollView;
    }

    private static int dp(Context context, int value) {
        // Example: 24 dp at density 2.625 is 63.0, rounded to 63 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
