/*
 * XmlBeans object view whose only method adds a new VmlFormulas child.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface ShapeTypeGroup extends XmlObject {
    VmlFormulas addNewF();
}
