/*
 * Returns the shape groups that VisioDocument exposes, together as one array.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface ShapeGroups extends XmlObject {
    ShapeGroup[] getShapeGroupArray();
}
