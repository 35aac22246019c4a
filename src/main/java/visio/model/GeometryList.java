/*
 * Yields geometry entries as an array; PageContents returns it from getSectionList.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface GeometryList extends XmlObject {
    Geometry[] getGeometryArray();
}
