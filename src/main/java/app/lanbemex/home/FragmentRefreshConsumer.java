/*
 * java.util.function Consumer that reloads the fragment's file list each time a Boolean arrives,
 * whatever its value.
 */
package app.lanbemex.home;

import java.util.function.Consumer;

public final class FragmentRefreshConsumer
implements Consumer {
    public final MyFilesFragment fragment;

    public FragmentRefreshConsumer(MyFilesFragment myFilesFragment) {
        this.fragment = myFilesFragment;
    }

    @Override
    public final void accept(Object object) {
        MyFilesFragment myFilesFragment = this.fragment;
        Boolean result = (Boolean)object;
        // A null result throws here, before loadFiles is reached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "it");
        myFilesFragment.loadFiles();
    }
}
