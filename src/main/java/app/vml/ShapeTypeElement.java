/*
 * XmlBeans interface for a shape-type element: it reads the id, lock and holder children, adds new
 * lock and path children, and declares no-argument reset and clear operations; SCHEMA_TYPE is
 * resolved once, in the same way as in ShapeElement.
 */
package app.vml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import app.office.ShapeLock;
import xmlschema.SchemaTypeResolver;

public interface ShapeTypeElement extends XmlObject {
    ShapeLockElement getShapeTypeLock();
    void resetShapeType();
    void clearShapeType();
    void resetShapeTypeStroke();
    void resetShapeTypePath();

    ShapeLock addNewLock();

    VmlPathSettings addNewPath();

    String getId();

    /**
     * Returns a ShapeStrokeElement; the ShapeLockElement view comes from getShapeTypeLock().
     */
    ShapeStrokeElement getShapeLock();

    void setId(String id);

    ShapeTextBox getTextPathHolder();

    ShapeTypeGroup getFormulaHolder();

    SchemaType SCHEMA_TYPE = (SchemaType) SchemaTypeResolver.resolve(
            ShapeTypeElement.class,
            "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
            "ctshapetype5c6ftype");
}
