/*
 * Reflection-based status bar helpers. A static block looks up, once, an optional vendor dark-icon
 * method, the statusBarColor window attribute field and the light status bar flag. A failed lookup
 * is caught and leaves that field null or 0. setStatusBarLightMode prefers the vendor method and
 * otherwise toggles the flag and clears the color, while setMiuiExtraFlag toggles a named vendor
 * extra flag.
 */
package app.ui.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helpers to manage the status bar
 */
public final class StatusBarUtil {

    public static Method darkIconMethod;
    public static Field statusBarColorField;

    public static int lightStatusBarFlag;

    static {
        try {
            Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException e) {
        }
        try {
            // Null when the boolean overload is absent, which sends setStatusBarLightMode to the
            // system UI flag path.
            darkIconMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
            darkIconMethod = null;
        }
        try {
            statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
            statusBarColorField = null;
        }
        try {
            // The field is static, so getInt takes null. If the field is missing, the flag stays
            // 0, the OR and AND-NOT below then leave the visibility unchanged, and nothing is set.
            lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // ignore
        }
    }

    /**
     * Switches the status bar icons through the vendor method when it exists,
     * otherwise (if allowed) through the light status bar system UI flag.
     */
    public static void setStatusBarLightMode(Activity activity, boolean semiTransparentStatusBar, boolean decorFitsSystemWindows) {
        Method method = darkIconMethod;
        if (method != null) {
            try {
                method.invoke(activity, semiTransparentStatusBar);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (decorFitsSystemWindows) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            int lightFlags;
            // true sets the light flag and false clears it: with a flag of 0x2000 and a visibility
            // of 0x0400, true gives 0x2400 and false leaves 0x0400.
            if (semiTransparentStatusBar) {
                lightFlags = lightStatusBarFlag | systemUiVisibility;
            } else {
                lightFlags = ~lightStatusBarFlag & systemUiVisibility;
            }
            // Only a changed value is written back, which avoids a redundant visibility update.
            if (lightFlags != systemUiVisibility) {
                decorView.setSystemUiVisibility(lightFlags);
            }
            clearStatusBarColor(window);
        }
    }

    /**
     * Sets or clears a MIUI extra window flag, looked up by its field name.
     */
    @SuppressLint("PrivateApi")
    public static void setMiuiExtraFlag(Window window, String flagName, boolean enable) {
        if (window == null) { return; }
        Class<? extends Window> windowClass = window.getClass();
        try {
            // When this class, the named field or setExtraFlags is missing, the exception is
            // swallowed and the window is left as it is.
            Class<?> lpClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag is a static int, so the receiver passed to getInt is ignored.
            int fieldValue = lpClass.getField(flagName).getInt(lpClass);
            Method setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
            // Enabling passes the flag as both arguments, and disabling passes 0 with the flag as
            // the second, so a flag of 16 gives (16, 16) or (0, 16).
            if (enable) {
                setExtraFlags.invoke(window, fieldValue, fieldValue);
            } else {
                setExtraFlags.invoke(window, 0, fieldValue);
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Resets the window's statusBarColor attribute to 0 when it is set.
     */
    public static void clearStatusBarColor(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (statusBarColorField != null) {
            try {
                int oldColor = statusBarColorField.getInt(params);
                // Only a nonzero color is reset, so setAttributes runs just when something
                // changes; with a null field the method does nothing.
                if (oldColor != 0) {
                    statusBarColorField.set(params, 0);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
