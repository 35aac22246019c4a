package app.listener;

import app.callback.FileActionListener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

/**
 * Only holds the activity; it declares no listener methods of its own.
 */
public final class ManageMyFileCallback implements FileActionListener {
    public final ManageMyFileActivity activity;

    public ManageMyFileCallback(ManageMyFileActivity manageMyFileActivity) {
        this.activity = manageMyFileActivity;
    }
}
