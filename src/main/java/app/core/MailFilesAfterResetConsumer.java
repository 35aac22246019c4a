/*
 * Collects each file's path in list order and passes them to MiscUtil.mailFiles with two empty
 * string arguments, pausing PageLogger first; the accept argument is unused.
 */
package app.core;

import android.app.Activity;

import logging.PageLogger;

import app.data.model.MyFile;

import com.nornezo.lib.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public final class MailFilesAfterResetConsumer implements Consumer {
    public final List<MyFile> items;
    public final Activity activity;

    public MailFilesAfterResetConsumer(List<MyFile> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public void accept(Object files) {
        ArrayList<String> list = new ArrayList<>();
        for (MyFile item : items) list.add(item.path);
        // Unlike MailFilesConsumer, this variant pauses PageLogger; nothing here resumes it.
        PageLogger.pause();
        MiscUtil.mailFiles(activity, "", "", list);
    }
}
