/*
 * Document root whose body is the PageList of page entries.
 */
package visio.model;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import xmlschema.SchemaTypeResolver;

public interface PagesDocument extends XmlObject {
    /**
     * Resolved on first interface initialisation, from this class, the type-system name every root
     * here shares, and its own type name.
     */
    public static final SchemaType pagesType =
            (SchemaType) SchemaTypeResolver.resolve(
                    PagesDocument.class,
                    "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
                    "pages52f4doctype"
            );
    PageList getPages();
}
