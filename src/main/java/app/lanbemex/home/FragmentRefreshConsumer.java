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
        // Reloads the files whether the Boolean is true or false, so an unsuccessful action still
        // refreshes the list.
        Boolean result = (Boolean)object;
        w3.n_2.n(myFilesFragment, "this$0");
        w3.n_2.n(result, "it");
        myFilesFragment.loadFiles();
    }
}
