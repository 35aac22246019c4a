/*
 * Click listener whose behaviour is picked by kind. Kind 0 starts an import of a phone search
 * result, and any other kind closes a dialog and then runs a follow-up task. Because target and
 * argument are untyped and cast per kind, a wrong pairing fails with a ClassCastException on
 * click.
 */
package app.filelist;

import android.app.Dialog;
import android.view.View;

import com.nornezo.lib.util.MiscUtil;

import search.PhoneSearchListener;
import search.SearchPath;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter) this.target;
                SearchPath searchPath = (SearchPath) this.argument;
                SearchResultAdapter.ItemListener listener = searchResultAdapter.listener;
                // Nothing happens when the adapter has no listener; when one is set, it must be a
                // PhoneSearchListener. The click is logged, and then the work is handed to
                // MiscUtil.executeAsync.
                if (listener != null) {
                    PhoneSearchListener phoneSearchListener = (PhoneSearchListener) listener;
                    MiscUtil.logClickEvent("search_phone_import");
                    MiscUtil.executeAsync(new androidx.browser.trusted.c_2(phoneSearchListener, searchPath, 1));
                }
                return;
            default:
                final Dialog dialog = (Dialog) this.target;
                Runnable chainTask = (Runnable) this.argument;
                dialog.dismiss();
                chainTask.run();
                return;
        }
    }

    public MultiActionClickListener(Object target, Object arg, int i) {
        this.kind = i;
        this.target = target;
        this.argument = arg;
    }

}
