// Stand-in for the Doodle library's shapes (cn.hzw.doodle.DoodleShape), under the name the code imports.
package doodle;

import drawing.DoodleShape;

public enum ShapeType implements DoodleShape {
    HAND_WRITE, ARROW, LINE, FILL_CIRCLE, HOLLOW_CIRCLE, FILL_RECT, HOLLOW_RECT
}
