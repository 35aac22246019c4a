/*
 * XmlBeans group type that exposes one shape child and one shape-type child, with SCHEMA_TYPE
 * resolved when the interface is initialized.
 */
package app.vml;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import xmlschema.SchemaTypeResolver;

public interface ShapeTypeHolder extends XmlObject {
    ShapeElement getShape();

    ShapeTypeElement getShapeType();

    SchemaType SCHEMA_TYPE = (SchemaType) SchemaTypeResolver.resolve(
            ShapeTypeHolder.class,
            "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
            "ctgroup2b13type");
}
