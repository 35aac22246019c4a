/*
 * Two shared Runnable instances, tagged 0 and 1. For every tag, run takes the default branch,
 * which reads WifiTransferActivity.initialState and returns.
 */
package androidx.camera.core.processing;

import com.nornezo.lanbemex.activity.WifiTransferActivity;

public final class c_2 implements Runnable {
    public static final c_2 S1 = new c_2(0);
    public static final c_2 T1 = new c_2(1);
    public final int b;

    public c_2(int i10) {
        this.b = i10;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            default:
                int i10 = WifiTransferActivity.initialState;
                return;
        }
    }
}
