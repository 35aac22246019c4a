/*
 * Wraps child Shape elements as an array; Shape.getShapes returns this type, which allows nesting.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface Shapes extends XmlObject {
    Shape[] getShapeArray();
}
