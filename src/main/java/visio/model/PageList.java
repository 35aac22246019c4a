/*
 * Returns a document's page entries together as one array.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface PageList extends XmlObject {
    Page[] getPageArray();
}
