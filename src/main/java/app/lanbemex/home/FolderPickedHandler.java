/*
 * Handles the folder chooser's result intent. It reads the picked folder id, moves the one file
 * there through DocumentManager, and reloads the fragment's list on the main thread once the move
 * completes.
 */
package app.lanbemex.home;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.Consumer;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

/**
 * Moves myFile into the folder picked in the chooser ("result_myfile", exactly one id) and
 * reloads the list the fragment shows.
 */
public final class FolderPickedHandler implements Consumer<Intent> {
    public final MyFile myFile;
    public final MyFilesFragment fragment;

    public FolderPickedHandler(MyFile myFile, MyFilesFragment fragment) {
        this.myFile = myFile;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<Integer> ids = intent.getIntegerArrayListExtra("result_myfile");
        // A missing extra, or a pick of zero or several folders, is ignored without a message, and
        // the file stays where it was.
        if (ids == null || ids.size() != 1) {
            return;
        }
        DocumentManager.getInstance().moveItems(Collections.singletonList(myFile), ids.get(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moved -> {
                    // The move can finish after the fragment is detached, and loading then would
                    // need an activity it no longer has.
                    if (fragment.isAdded()) {
                        fragment.loadFiles();
                    }
                }, Functions.ON_ERROR_MISSING);
    }
}
