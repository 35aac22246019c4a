// Stand-in for the Doodle library's pens (cn.hzw.doodle.DoodlePen), under the name the code imports.
package doodle;

import drawing.DoodleTool;

public enum PenType implements DoodleTool {
    BRUSH, COPY, ERASER, TEXT, BITMAP, MOSAIC;

    private final PenState penState = new PenState();

    /** The copy pen's source location; the other pens keep one too, unused. */
    public PenState getPenState() {
        return penState;
    }
}
