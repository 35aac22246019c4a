/*
 * Holds key info, verifier and header twice over: once as a primary set and once as a secondary
 * set.
 */
package office.crypto;

import org.apache.xmlbeans.XmlObject;

public interface EncryptionInfoSet extends XmlObject
{
    EncryptionEntryList getKeyInfo();
    EncryptionVerifier getVerifier();
    EncryptionEntryList getSecondaryInfo();
    EncryptionHeader getHeader();
    EncryptionVerifier getSecondaryVerifier();
    EncryptionHeader getSecondaryHeader();
}
