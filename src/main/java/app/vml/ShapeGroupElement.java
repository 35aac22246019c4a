/*
 * XmlBeans object view with one no-argument operation, resetGroup, that returns nothing.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface ShapeGroupElement extends XmlObject {
    void resetGroup();
}
