/*
 * Gathers the paths of the stored files in list order and passes them to MiscUtil.mailFiles with
 * two empty string arguments; the value given to accept is ignored.
 */
package app.core;

import android.app.Activity;

import app.data.model.MyFile;

import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

final public class MailFilesConsumer implements Consumer {

    public final List<MyFile> items;
    public final Activity activity;

    public MailFilesConsumer(List<MyFile> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void accept(Object files) {
        ArrayList<String> list = new ArrayList<>();
        // An empty list still calls mailFiles, with an empty path list.
        for (MyFile file : items) list.add(file.path);
        MiscUtil.mailFiles(activity, "", "", list);
    }
}
