/*
 * Takes the text confirmed in a dialog and runs SearchPhoneActivity.searchWord with the activity
 * held by the listener and the target's path. Cancelling does nothing.
 */
package search;

import com.nornezo.lanbemex.activity.search.SearchPhoneActivity;

import app.dialog2.DialogHelper;
import com.afollestad.materialdialogs.MaterialDialog;

public final class PhoneResultClickListener implements DialogHelper.InputCallback {
    public PhoneResultClickListener(PhoneSearchListener holder, SearchPath target) {
        this.holder = holder;
        this.target = target;
    }

    @Override
    public void onConfirm(MaterialDialog d, String text) {
        // The activity is reached through the holder, so the holder's activity field must be set.
        SearchPhoneActivity.searchWord(this.holder.activity, this.target.path, text);
    }

    @Override
    public void onCancel(MaterialDialog d) {
    }

    public final PhoneSearchListener holder;

    public final SearchPath target;

}
