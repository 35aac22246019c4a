/*
 * Declares an XmlBeans XML object that also exposes a signing workflow: lifecycle steps, a cipher
 * session, hash and digest settings and key length, and the resulting signature, digest,
 * certificate and timestamp data. The interface fixes no call order or behaviour; implementations
 * define both.
 */
package app.signing;

import office.crypto.CipherAlgorithm;
import office.crypto.DigestSpec;
import office.crypto.HashAlgorithm;

import org.apache.xmlbeans.XmlObject;

public interface SigningSource extends XmlObject {
    void prepareSigning();

    CipherAlgorithm getSigningSession();

    void resetSession();

    int getAlgorithmId();

    void finishSigning();

    void startSigning();

    byte[] getSignature();

    HashAlgorithm getHashAlgorithm();

    void verify();

    int getKeyLength();

    void commit();

    byte[] getDigest();

    byte[] getCertificate();

    DigestSpec.DigestOption getDigestInfo();

    int getTimestampOffset();

    void rollback();

    long getTimestamp();

    void updateTimestamp();

    void refreshTimestamp();

    void checkSignature();

    void release();

    byte[] getSignedData();

    void flush();

    int getRetryCount();
}
