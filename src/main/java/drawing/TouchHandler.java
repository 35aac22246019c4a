/*
 * Handler that receives a touch event and reports whether it consumed it.
 */
package drawing;

import android.view.MotionEvent;

public interface TouchHandler {
   boolean onTouchEvent(MotionEvent event);
}
