/*
 * Cipher names as an XMLBeans string enumeration. table registers seven constants, coded 1 to 7 in
 * the listed order, so lookups by name or code resolve, for example RC4 to 3.
 */
package office.crypto;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class CipherAlgorithm extends StringEnumAbstractBase
{
    public CipherAlgorithm(String s, int i) {
        super(s, i);
    }

    public static final Table table = new Table(new CipherAlgorithm[] {
            new CipherAlgorithm("AES", 1),
            new CipherAlgorithm("RC2", 2),
            new CipherAlgorithm("RC4", 3),
            new CipherAlgorithm("DES", 4),
            new CipherAlgorithm("DESX", 5),
            new CipherAlgorithm("3DES", 6),
            new CipherAlgorithm("3DES_112", 7),
    });
}
