/*
 * When triggered from Recent Files, opens the file chooser through ARouter so one item can be
 * picked, with folders allowed and browsing starting at the root. The value that triggered it is
 * ignored.
 */
package app.lanbemex.home;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import app.data.model.MyFile;
import com.alibaba.android.arouter.launcher.ARouter;

public final class FolderPickerConsumer implements Consumer {
    public final RecentFilesFragment fragment;
    public final MyFile file;

    public FolderPickerConsumer(RecentFilesFragment fragment, MyFile file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void accept(final Object o) {
        final ArrayList<String> filterTypes = new ArrayList<>();
        final ArrayList<Integer> blacklist = new ArrayList<>();
        // The blacklist holds just this file's id, and the filter-type list stays empty.
        blacklist.add(Integer.valueOf(this.file.id));
        // The pick comes back with request code 13333 through the fragment's activity.
        ARouter.getInstance().build("/lanbemex/chooseMyFile").withInt("max_count", 1).withStringArrayList("filter_types", filterTypes)
                .withIntegerArrayList("filter_blacklist", blacklist).withBoolean("is_folder_selectable", true)
                .withBoolean("start_from_root", true).navigation(this.fragment.getActivity(), 13333);
    }
}
