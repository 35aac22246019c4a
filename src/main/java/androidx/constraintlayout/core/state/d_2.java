/*
 * Callback that sets the locked flag to 1 on each MyFile it receives; it keeps nothing between
 * items, so the one U1 instance is reused.
 */
package androidx.constraintlayout.core.state;

import app.data.model.MyFile;
import app.docs.DocumentManager;

/**
 * Marks each item locked before RemoveItemsTask saves it.
 */
public final class d_2 implements DocumentManager.ItemCallback {
    public static final d_2 U1 = new d_2();

    @Override
    public final void onItemRemoved(MyFile myFile) {
        myFile.locked = 1;
    }
}
