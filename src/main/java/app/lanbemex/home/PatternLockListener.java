/*
 * Empty SuperTextView.d_2 callback; refreshLockOption attaches it in pattern mode.
 */
package app.lanbemex.home;

import com.allen.library.SuperTextView;

public final class PatternLockListener implements SuperTextView.d_2 {
    @Override
    public void a() {

    }
}
