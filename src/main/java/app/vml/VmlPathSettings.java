/*
 * XmlBeans object view declaring five no-argument path operations, none of which returns a value.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface VmlPathSettings extends XmlObject {
    void resetPathFlags();
    void clearPathFlags();
    void resetPathScale();
    void resetPathExtent();
    void resetPathRange();
}
