/*
 * Marker type for generic XML objects, with no members added.
 */
package xmlschema;

import org.apache.xmlbeans.XmlObject;

public interface XmlGenericObject extends XmlObject {
}
