/*
 * XMLBeans element holding encrypted verifier bytes and a salt.
 */
package office.crypto;

import org.apache.xmlbeans.XmlObject;

public interface EncryptionVerifier extends XmlObject
{
    byte[] getEncryptedVerifier();
    byte[] getSalt();
    void load();
    void reset();
}
