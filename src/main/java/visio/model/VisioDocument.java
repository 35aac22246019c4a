/*
 * Document body: background and read-only flags, DocumentSettings and ShapeGroups.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface VisioDocument extends XmlObject {
    boolean isBackground();
    boolean isReadOnly();

    DocumentSettings getDocumentSettings();

    ShapeGroups getShapeGroups();
}
