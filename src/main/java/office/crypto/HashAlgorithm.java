/*
 * Hash names as an XMLBeans string enumeration. table holds ten constants, numbered 1 to 10 in the
 * listed order, so SHA256 gives code 2 and code 10 gives WHIRLPOOL; names match exactly, hyphens
 * included.
 */
package office.crypto;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class HashAlgorithm extends StringEnumAbstractBase
{
    public HashAlgorithm(String s, int i) {
        super(s, i);
    }

    public static final Table table = new Table(new HashAlgorithm[]{
            new HashAlgorithm("SHA1", 1),
            new HashAlgorithm("SHA256", 2),
            new HashAlgorithm("SHA384", 3),
            new HashAlgorithm("SHA512", 4),
            new HashAlgorithm("MD5", 5),
            new HashAlgorithm("MD4", 6),
            new HashAlgorithm("MD2", 7),
            new HashAlgorithm("RIPEMD-128", 8),
            new HashAlgorithm("RIPEMD-160", 9),
            new HashAlgorithm("WHIRLPOOL", 10),
    });
}
