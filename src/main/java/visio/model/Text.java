/*
 * Declares no members, so text is reached only through XmlObject's own methods.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface Text extends XmlObject {
}
