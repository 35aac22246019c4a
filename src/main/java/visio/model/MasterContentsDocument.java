/*
 * Document root whose body is the same PageContents type that page documents use.
 */
package visio.model;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import xmlschema.SchemaTypeResolver;

public interface MasterContentsDocument extends XmlObject {
    /**
     * Resolved on first interface initialisation from this class, a type-system name shared with
     * the other roots, and this root's own type name.
     */
    public static final SchemaType masterContentsType = (SchemaType) SchemaTypeResolver.resolve(
            MasterContentsDocument.class,
            "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
            "mastercontentscb9edoctype"
    );
    PageContents getMasterContents();
}
