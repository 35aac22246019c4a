/*
 * Every public method is a thin alias that ends in one of the two private toast methods, so all of
 * them behave alike apart from whether they take text or a string resource and whether the
 * duration is given or fixed at LENGTH_SHORT. None of them shows the toast or keeps a reference to
 * it. Toast.makeText needs a thread with a Looper, so these are for the main thread.
 */
package toast;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

/**
 * Toast factories; the caller calls show(). The kinds (info, success, warning, error, normal) come
 * from a styled-toast API; all build a plain android.widget.Toast with the text, and the kind
 * only names the intent. Without a duration, Toast.LENGTH_SHORT.
 */
public final class ToastUtil {

    /** Read by callers before a toast; the plain toasts here keep the system font. */
    public static Typeface typeface = Typeface.DEFAULT;

    /**
     * Private, so the class is only used through its static methods.
     */
    private ToastUtil() {
    }

    /**
     * Every factory ends here; the text is passed through as given.
     */
    private static Toast toast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * The resource is resolved now through the given context; an unknown id throws
     * Resources.NotFoundException.
     */
    private static Toast toast(Context context, int resId, int duration) {
        return toast(context, context.getString(resId), duration);
    }

    /**
     * The duration is passed through unchecked; Toast expects LENGTH_SHORT or LENGTH_LONG.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return toast(context, text, duration);
    }

    public static Toast makeText(Context context, CharSequence text) {
        return toast(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return toast(context, resId, duration);
    }

    public static Toast makeText(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * This, make, makeDefault and fromResource are identical to makeText with a resource and no
     * duration.
     */
    public static Toast makeTextRes(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast make(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeDefault(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Same as makeText with a resource and a duration, as is create below.
     */
    public static Toast makeWithDuration(Context context, int resId, int duration) {
        return toast(context, resId, duration);
    }

    public static Toast create(Context context, int resId, int duration) {
        return toast(context, resId, duration);
    }

    public static Toast fromResource(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * The makeToast overloads match the makeText ones with the same arguments.
     */
    public static Toast makeToast(Context context, CharSequence text) {
        return toast(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return toast(context, text, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return toast(context, resId, duration);
    }

    /**
     * plainToast, both normal overloads and normalText match makeText with the same arguments; the
     * kind in the name changes nothing.
     */
    public static Toast plainToast(Context context, CharSequence text, int duration) {
        return toast(context, text, duration);
    }

    public static Toast normal(Context context, CharSequence text, int duration) {
        return toast(context, text, duration);
    }

    public static Toast normal(Context context, int resId, int duration) {
        return toast(context, resId, duration);
    }

    public static Toast normalText(Context context, CharSequence text, int duration) {
        return toast(context, text, duration);
    }

    /**
     * The info methods build the same plain toast as makeText; nothing marks them as information.
     */
    public static Toast info(Context context, CharSequence text, int duration) {
        return toast(context, text, duration);
    }

    public static Toast info(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast infoToast(Context context, CharSequence text) {
        return toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * The success methods, in both text and resource forms, give the same short plain toast.
     */
    public static Toast success(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast successText(Context context, CharSequence text) {
        return toast(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeSuccess(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeSuccessToast(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * The warning overloads add no styling; the three-argument one honours the given duration.
     */
    public static Toast warning(Context context, CharSequence text) {
        return toast(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, int resId, int duration) {
        return toast(context, resId, duration);
    }

    /**
     * The error methods build the same plain toast as the rest; only the two-argument text form
     * fixes the duration at LENGTH_SHORT.
     */
    public static Toast error(Context context, CharSequence text) {
        return toast(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence text, int duration) {
        return toast(context, text, duration);
    }

    public static Toast error(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Identical to error with a resource id.
     */
    public static Toast makeError(Context context, int resId) {
        return toast(context, resId, Toast.LENGTH_SHORT);
    }
}
