/*
 * Callback that clears the locked flag to 0 on each MyFile it receives; it keeps nothing between
 * items, so the one T1 instance is reused.
 */
package androidx.constraintlayout.core.state;

import app.data.model.MyFile;
import app.docs.DocumentManager;

/**
 * Marks each item unlocked before RemoveItemsTask saves it.
 */
public final class c_2 implements DocumentManager.ItemCallback {
    public static final c_2 T1 = new c_2();

    @Override
    public final void onItemRemoved(MyFile myFile) {
        myFile.locked = 0;
    }
}
