/*
 * XmlBeans object view declaring three no-argument shadow operations that return nothing.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface ShadowGroup extends XmlObject {
    void resetShadow();
    void clearShadow();
    void finishShadow();
}
