/*
 * XML document type whose TRANSFORM_TYPE is resolved through SchemaTypeResolver and whose
 * getTransform returns the transform element.
 */
package xmlschema;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public interface TransformDocument extends XmlObject {
   SchemaType TRANSFORM_TYPE = (SchemaType)SchemaTypeResolver.resolve(TransformDocument.class, "schemaorg_apache_xmlbeans.system.s8C3F193EE11A2F798ACF65489B9E6078", "transforme335doctype");

   XmlGenericObject getTransform();
}
