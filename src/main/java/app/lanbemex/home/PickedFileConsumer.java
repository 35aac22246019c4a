package app.lanbemex.home;

import java.util.Collections;

import app.core.CompressConsumer;
import app.data.model.MyFile;
import app.listener.BaseActivity;
import io.reactivex.functions.Consumer;

/**
 * Tools tab, code 20011: compresses the picked PDF in place and reports the bytes saved.
 * openPdfById has already passed the lock and the password, so the compression runs at once
 * rather than through FileActions.compressSingle, which would ask again.
 */
public final class PickedFileConsumer implements Consumer<MyFile> {
    public final ToolsFragment fragment;

    public PickedFileConsumer(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(MyFile file) {
        new CompressConsumer((BaseActivity) this.fragment.requireActivity(), file).accept(Collections.singletonList(file));
    }
}
