/*
 * Document root that gives a page's contents as PageContents.
 */
package visio.model;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;

import xmlschema.SchemaTypeResolver;

public interface PageContentsDocument extends XmlObject {
    /**
     * Resolved once, when the interface is first initialised, from this class plus the shared
     * type-system name and this root's own type name.
     */
    public static final SchemaType pageContentsType =
            (SchemaType) SchemaTypeResolver.resolve(
                    PageContentsDocument.class,
                    "schemaorg_apache_xmlbeans.system.sF1327CCA741569E70F9CA8C9AF9B44B2",
                    "pagecontentsfc8bdoctype"
            );

    PageContents getPageContents();
}
