/*
 * XmlBeans object view with one no-argument operation, resetFormulas, that returns nothing.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface VmlFormulas extends XmlObject {
    void resetFormulas();
}
