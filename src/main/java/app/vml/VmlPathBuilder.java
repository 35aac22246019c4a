/*
 * XmlBeans object view with one no-argument operation, finishPath, that returns nothing.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface VmlPathBuilder extends XmlObject {
    void finishPath();
}
