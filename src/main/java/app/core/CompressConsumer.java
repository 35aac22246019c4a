package app.core;

import com.nornezo.lib.util.MiscUtil;

import app.data.model.MyFile;
import app.docs.CompressPdfTask;
import app.docs.DocumentManager;
import app.listener.BaseActivity;

/**
 * Shows progress before compressing one file; SpaceFreedObserver dismisses it on both success and
 * error, so the two must stay paired.
 */
public final class CompressConsumer implements ud.c_2 {
    public final BaseActivity activity;
    public final MyFile pdfFile;

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        MyFile myFile = this.pdfFile;
        MiscUtil.logClickEvent(new StringBuilder("compress_pdf").toString());
        baseActivity.showProgress();
        DocumentManager instance = DocumentManager.getInstance();
        rd.b_2.e(new CompressPdfTask(instance, myFile)).k(fe.a_2.b).h(qd.b_2.a()).b(new SpaceFreedObserver(baseActivity, myFile));
    }

    public CompressConsumer(BaseActivity baseActivity, MyFile myFile) {
        this.activity = baseActivity;
        this.pdfFile = myFile;
    }
}
