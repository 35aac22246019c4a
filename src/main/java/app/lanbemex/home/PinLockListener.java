/*
 * Empty SuperTextView.d_2 callback; refreshLockOption attaches it in PIN mode.
 */
package app.lanbemex.home;

import com.allen.library.SuperTextView;

public final class PinLockListener implements SuperTextView.d_2 {

    @Override
    public void a() {

    }
}
