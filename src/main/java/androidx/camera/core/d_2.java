/*
 * Takes the result of a multi-item picker started from a Fragment and forwards it through
 * CreatePdfLaunchers: copyFiles runs first, and its result goes to launchAdjustBatch with the
 * fragment's activity. It keeps no state beyond the two constructor references.
 */
package androidx.camera.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers;

import java.util.ArrayList;
import java.util.List;

/**
 * Photos picked for a new PDF from a fragment: copied into the app's storage, then handed to the
 * batch adjust screen. An empty pick does nothing.
 */
public final class d_2 implements ActivityResultCallback<List<String>> {
    public final CreatePdfLaunchers launchers;
    public final Fragment fragment;

    public d_2(CreatePdfLaunchers launchers, Fragment fragment) {
        this.launchers = launchers;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(List<String> paths) {
        // A fragment that is no longer attached returns null from getActivity, so the result is
        // dropped rather than launched without a host.
        if (paths == null || paths.isEmpty() || fragment.getActivity() == null) {
            return;
        }
        // The paths are first copied into a new ArrayList, so copyFiles never receives the
        // picker's own list.
        launchers.launchAdjustBatch(fragment.getActivity(), launchers.copyFiles(new ArrayList<>(paths)));
    }
}
