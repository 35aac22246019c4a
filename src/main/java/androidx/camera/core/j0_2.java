/*
 * Activity-hosted counterpart of the fragment picker callback. A non-empty list of picked paths is
 * copied through CreatePdfLaunchers.copyFiles, and the result goes to launchAdjustBatch with this
 * activity. It keeps no state beyond its two references.
 */
package androidx.camera.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos picked for a new PDF from an activity: copied into the app's storage, then handed to the
 * batch adjust screen. An empty pick does nothing.
 */
public final class j0_2 implements ActivityResultCallback<List<String>> {
    public final CreatePdfLaunchers launchers;
    public final AppCompatActivity activity;

    public j0_2(CreatePdfLaunchers launchers, AppCompatActivity activity) {
        this.launchers = launchers;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(List<String> paths) {
        // The activity is held directly, so unlike the fragment version there is no detached
        // check; a null or empty pick returns before copyFiles runs.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The picker's list is copied into a new ArrayList, so copyFiles never receives the
        // original.
        launchers.launchAdjustBatch(activity, launchers.copyFiles(new ArrayList<>(paths)));
    }
}
