/*
 * Document root that gives the top-level VisioDocument body.
 */
package visio.model;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import xmlschema.SchemaTypeResolver;

public interface VisioDocumentRoot extends XmlObject {
    /**
     * Resolved on first interface initialisation, from this class, the shared type-system name and
     * this root's own type name.
     */
    public static final SchemaType visioDocumentType =
            (SchemaType) SchemaTypeResolver.resolve(
                    VisioDocumentRoot.class,
                    "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
                    "visiodocumentd431doctype"
            );
    VisioDocument getVisioDocument();
}
