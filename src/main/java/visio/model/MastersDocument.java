/*
 * Document root whose body is the MasterList of master entries.
 */
package visio.model;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import xmlschema.SchemaTypeResolver;

public interface MastersDocument extends XmlObject {
    /**
     * Resolved on first interface initialisation, using the same type-system name as the other
     * document roots and its own type name.
     */
    public static final SchemaType mastersType = (SchemaType) SchemaTypeResolver.resolve(
            MastersDocument.class,
            "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
            "masters0341doctype"
    );
    MasterList getMasters();
}
