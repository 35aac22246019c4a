package app.listener;

import android.view.MenuItem;

import app.callback.FileActionListener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

/**
 * Hands an entry picked in the "more" sheet to the activity's bottom menu handler.
 */
public final class ManageMyFileCallback implements FileActionListener {
    public final ManageMyFileActivity activity;

    public ManageMyFileCallback(ManageMyFileActivity manageMyFileActivity) {
        this.activity = manageMyFileActivity;
    }

    @Override
    public final void onActionSelected(MenuItem item) {
        this.activity.onBottomMenuItemSelected(item);
    }
}
