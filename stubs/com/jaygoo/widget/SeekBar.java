// Stand-in for RangeSeekBar's SeekBar (one thumb of a com.jaygoo.widget.RangeSeekBar, not served here): holds the thumb's value.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    /** getProgress(): the thumb's value, between the bar's minimum and maximum. */
    public float e() {
        return progress;
    }
}
