/*
 * Schema-specific marker type for XML base64 binary values.
 */
package xmlschema;

import org.apache.xmlbeans.XmlBase64Binary;

public interface XmlBase64Value extends XmlBase64Binary {
}
