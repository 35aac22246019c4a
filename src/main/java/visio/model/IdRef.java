/*
 * Carries a single string identifier; Master and Page each expose one through getIdRef.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface IdRef extends XmlObject {
	String getId();
}
