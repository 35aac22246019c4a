/*
 * XMLBeans element exposing cipher and hash algorithms, key and block sizes, key bytes, document
 * size, flag count and provider, plus lifecycle methods.
 */
package office.crypto;

import office.crypto.h_2;

import org.apache.xmlbeans.XmlObject;

public interface EncryptionHeader extends XmlObject {
    CipherAlgorithm getCipherAlgorithm();

    int getKeySize();

    int getBlockSize();

    byte[] getKeyData();

    long getDocumentSize();

    int getFlagCount();

    h_2.a_2 getProvider();

    HashAlgorithm getHashAlgorithm();

    void init();

    void reset();

    void finish();

    void flush();

    void update();

    void validate();

    void read();

    void write();
}
