/*
 * XMLBeans type for a signature-info element whose signature child can be removed.
 */
package xml.signature;

import org.apache.xmlbeans.XmlObject;

public interface SignatureInfo extends XmlObject {
    void unsetSignature();
}
