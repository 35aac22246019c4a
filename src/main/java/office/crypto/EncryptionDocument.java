/*
 * XMLBeans document interface whose SCHEMA_TYPE is resolved once at class load by class and
 * type-system name; it exposes a primary and a secondary EncryptionInfoSet.
 */
package office.crypto;

import xmlschema.SchemaTypeResolver;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public interface EncryptionDocument extends XmlObject
{
    public static final SchemaType SCHEMA_TYPE = (SchemaType)
            SchemaTypeResolver.resolve(EncryptionDocument.class, "schemaorg_apache_xmlbeans.system.s8C3F193EE11A2F798ACF65489B9E6078", "encryptione8b3doctype");
    EncryptionInfoSet getPrimary();
    EncryptionInfoSet getSecondary();
}
