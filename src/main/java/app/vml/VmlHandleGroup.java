/*
 * XmlBeans object view with two no-argument handle operations that return nothing.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface VmlHandleGroup extends XmlObject {
    void resetHandles();
    void clearHandles();
}
