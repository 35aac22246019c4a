/*
 * Both public methods fetch the input method service, do nothing when it comes back null, and act
 * on the view that target picks, so they work whether or not any view has focus.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for an activity's focused view, or for its window when nothing
 * has focus.
 */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void show(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // SHOW_IMPLICIT marks this as a request the user did not make directly, so the system
            // may choose not to show the keyboard.
            manager.showSoftInput(target(activity), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hide(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(target(activity).getWindowToken(), 0);
        }
    }

    private static View target(Activity activity) {
        View focused = activity.getCurrentFocus();
        // With nothing focused, the decor view stands in; hide needs only a window token, and the
        // decor view of the same window supplies it.
        return focused != null ? focused : activity.getWindow().getDecorView();
    }
}
