/*
 * From My Files, opens the single-item chooser with folders selectable. It first registers a
 * FolderPickedHandler for this file to handle the pick. The value that triggered it is ignored.
 */
package app.lanbemex.home;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import app.data.model.MyFile;
import com.alibaba.android.arouter.launcher.ARouter;

public final class LaunchFilePickerConsumer implements Consumer {
    public final MyFile myFile;
    public final MyFilesFragment fragment;

    public LaunchFilePickerConsumer(MyFile myFile, MyFilesFragment fragment) {
        this.myFile = myFile;
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object o) {
        final ArrayList<String> filterTypes = new ArrayList<>();
        final ArrayList<Integer> blacklist = new ArrayList<>();
        blacklist.add(Integer.valueOf(this.myFile.id));
        // The handler is stored under 16001, the same number later passed as the request code. It
        // is stored before navigating so that it is in place when the result arrives.
        this.fragment.getPendingActions().put(16001, new FolderPickedHandler(this.myFile, this.fragment));
        ARouter.getInstance().build("/lanbemex/chooseMyFile").withInt("max_count", 1).withStringArrayList("filter_types", filterTypes)
                .withIntegerArrayList("filter_blacklist", blacklist).withBoolean("is_folder_selectable", true)
                .withBoolean("start_from_root", true).navigation(this.fragment.getActivity(), 16001);
    }
}
