package app.listener;

import com.nornezo.lanbemex.activity.ManageMyFileActivity;

import java.util.List;

import app.data.model.MyFile;
import app.docs.DocumentManager;
import app.docs.MergePdfTask;

/**
 * Takes the chosen files and starts a MergePdfTask over them. Its outcome reaches the activity
 * through ManageMyFileCallback and ManageMyFileObserver.
 */
public final class MyFileListConsumer implements ud.c_2 {

    public final ManageMyFileActivity activity;

    @Override
    public void accept(Object t) {
        final List<MyFile> result = (List<MyFile>) t;
        int defaultId = ManageMyFileActivity.DEFAULT_ID;

        final DocumentManager documentManager = DocumentManager.getInstance();
        rd.b_2.e(new MergePdfTask(documentManager, "", result))
            .k(fe.a_2.b)
            .k(fe.a_2.b)
            .h(qd.b_2.a())
            .f(new ManageMyFileCallback(this.activity))
            .b(new ManageMyFileObserver(this.activity));
    }

    public MyFileListConsumer(ManageMyFileActivity activity) {
        this.activity = activity;
    }
}
