/*
 * XmlBeans object view declaring four no-argument stroke operations that return nothing.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface ShapeStrokeElement extends XmlObject {
    void resetStrokeFlags();
    void clearStrokeFlags();
    void resetStrokeAll();

    void clearStroke();
}
