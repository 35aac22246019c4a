/*
 * XMLBeans document type that wraps one signature-info element; its schema type is resolved once,
 * when the interface is first initialized, from the named schema type system.
 */
package xml.signature;

import xmlschema.SchemaTypeResolver;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

public interface SignatureInfoDocument extends XmlObject {
    SchemaType TYPE = (SchemaType) SchemaTypeResolver.resolve(SignatureInfoDocument.class,
            "schemaorg_apache_xmlbeans.system.s8C3F193EE11A2F798ACF65489B9E6078", "signatureinfov14a6bdoctype");

    SignatureInfo getSignatureInfo();
}
