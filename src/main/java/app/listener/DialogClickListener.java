/*
 * A click listener with two behaviours keyed by kind. Kind 0 dismisses a bottom sheet and then
 * finishes the MainActivity. Any other kind shows the full path of a search result in a one-button
 * MaterialDialog. That dialog is built on the activity of the adapter's listener, which must be a
 * PhoneSearchListener.
 */
package app.listener;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.MainActivity;
import com.nornezo.lib.util.MiscUtil;

import java.util.Locale;

import app.dialog2.CancelAction;
import app.filelist.SearchResultAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import search.NoOpRunnable;
import search.PhoneSearchListener;
import search.SearchPath;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                //MainActivity activity, BottomSheetDialog dialog
                Activity activity = (MainActivity)target;
                ((BottomSheetDialog)extra).dismiss();
                // The sheet passed as extra is dismissed first, so it is closed before the
                // activity finishes.
                activity.finish();
                break;
            default:
                //SearchResultAdapter this, SearchPath bean
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter)target;
                SearchPath bean = (SearchPath)extra;
                // If the adapter has no listener, the click does nothing.
                if (searchResultAdapter.listener != null) {
                    // The cast throws if the adapter's listener is any type other than
                    // PhoneSearchListener.
                    PhoneSearchListener listener = (PhoneSearchListener)searchResultAdapter.listener;
                    MiscUtil.logClickEvent("search_phone_location");
                    String title = listener.activity.getString(R.string.hc);
                    // Locale.ENGLISH makes the formatting ignore the device locale, and bean.path
                    // is the only argument given to the format string.
                    String message = String.format(Locale.ENGLISH,
                            listener.activity.getString(R.string.ew), bean.path);
                    String str = listener.activity.getString(android.R.string.ok);
                    MaterialDialog dialog1 = new MaterialDialog(listener.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog1.icon(R.drawable.k2, null);
                    dialog1.title(null, title);
                    dialog1.message(null, message, null);
                    dialog1.positiveButton(null, str, new CancelAction(NoOpRunnable.FIRST));
                    dialog1.show();
                    break;
                }
                break;
        }
    }
}
