/*
 * Routes a picked file to the PDF signature editor.
 */
package app.lanbemex.home;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

import app.data.model.MyFile;
import io.reactivex.functions.Consumer;

/**
 * Tools tab, code 20005: the one picked PDF, once unlocked, opens in the signature editor.
 */
public final class FileListConsumer implements Consumer<MyFile> {
    public final ArrayList<Integer> ids;

    public FileListConsumer(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    @Override
    public final void accept(MyFile file) {
        // The route gets the first entry of ids, not anything read from the MyFile passed in, so
        // ids must hold at least one entry or get(0) throws.
        ARouter.getInstance().build("/lanbemex/editPdfSigns").withInt("myFileId", this.ids.get(0)).navigation();
    }
}
