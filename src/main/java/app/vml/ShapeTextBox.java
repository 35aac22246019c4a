/*
 * XmlBeans object view whose only method adds a new VmlHandleGroup child.
 */
package app.vml;

import org.apache.xmlbeans.XmlObject;

public interface ShapeTextBox extends XmlObject {
    VmlHandleGroup addNewH();
}
