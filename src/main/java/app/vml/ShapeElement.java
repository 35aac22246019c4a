/*
 * XmlBeans interface for a shape element: getters read the id, style, flags and children, the
 * addNew methods create child views such as fill, path, shadow and client data, and SCHEMA_TYPE is
 * resolved once from a type-system name and a type handle.
 */
package app.vml;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import app.drawing.TableElement;
import xmlschema.SchemaTypeResolver;

public interface ShapeElement extends XmlObject {
    void resetShape();
    /**
     * Returns a single TableElement, while getClientDataArray() returns a List of them.
     */
    TableElement getClientDataList();
    ShapeGroupElement getTextBox();

    void clearFill();

    void resetStroke();

    void resetTextPath();

    TableElement addNewClientData();

    VmlPathBuilder addNewFill();

    VmlPathSettings addNewPath();

    ShadowGroup addNewShadow();

    void resetAll();

    String getId();

    String getStyle();

    int getShapeFlags();

    List<TableElement> getClientDataArray();

    ShapeStrokeElement getLock();

    void setId(String id);

    void setType(String link);

    void resetType();

    SchemaType SCHEMA_TYPE = (SchemaType) SchemaTypeResolver.resolve(
            ShapeElement.class,
            "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
            "ctshape5cb5type");
}
