/*
 * XmlBeans object view with one no-argument operation, resetLock, that returns nothing.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface ShapeLockElement extends XmlObject {
    void resetLock();
}
