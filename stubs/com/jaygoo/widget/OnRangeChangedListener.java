// Stand-in for RangeSeekBar's OnRangeChangedListener (com.jaygoo.widget, not served here), with the one minified method the app implements.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    /** Called after the user moves the thumb; read the value from RangeSeekBar.getLeftSeekBar(). */
    void a();
}
