// Stand-in for the touch-gesture listener base of the Doodle library's gesture helper
// (cn.forward.androids.TouchGestureDetector.OnSimpleTouchGestureListener), under the name the code imports.
package gesture;

import android.view.MotionEvent;

public final class FragmentConfig {
    private FragmentConfig() {
    }

    /**
     * Has fewer callbacks than the library's listener, which also offers onShowPress and onFling.
     */
    public abstract static class GestureAdapter {
        public boolean onDown(MotionEvent e) {
            return false;
        }

        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        public void onLongPress(MotionEvent e) {
        }

        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        public void onScrollBegin(MotionEvent e) {
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        public void onScrollEnd(MotionEvent e) {
        }

        public boolean onScaleBegin(ScaleEvent detector) {
            return false;
        }

        public boolean onScale(ScaleEvent detector) {
            return false;
        }

        public void onScaleEnd(ScaleEvent detector) {
        }
    }
}
