/*
 * Holds object identifier constants from the 1.3.14.3.2 arc and one from the 1.3.14.7.2 arc. Two
 * constants are initialized through static helpers, so each one holds only the last identifier its
 * helper builds.
 */
package welmeNo;

import der.ObjectIdentifier;

public interface OidConstants {
   ObjectIdentifier oiwOid2 = new ObjectIdentifier("1.3.14.3.2.2");
   ObjectIdentifier oiwOid3 = new ObjectIdentifier("1.3.14.3.2.3");
   ObjectIdentifier oiwOid4 = new ObjectIdentifier("1.3.14.3.2.4");
   /**
    * Holds only the 1.3.14.3.2.7 identifier returned by the helper below.
    */
   ObjectIdentifier oiwOid7 = createOiwOid7();

   // Intermediate identifiers are created but not kept.
   static ObjectIdentifier createOiwOid7() {
      new ObjectIdentifier("1.3.14.3.2.6");
      return new ObjectIdentifier("1.3.14.3.2.7");
   }

   /**
    * Holds only 1.3.14.3.2.26; the helper builds its other identifiers and drops them.
    */
   ObjectIdentifier oiwOid26 = createOiwOid26();

   // Intermediate identifiers are created but not kept.
   static ObjectIdentifier createOiwOid26() {
      new ObjectIdentifier("1.3.14.3.2.8");
      new ObjectIdentifier("1.3.14.3.2.9");
      new ObjectIdentifier("1.3.14.3.2.17");
      return new ObjectIdentifier("1.3.14.3.2.26");
   }

   ObjectIdentifier oiwOid27 = new ObjectIdentifier("1.3.14.3.2.27");
   ObjectIdentifier oiwOid29 = new ObjectIdentifier("1.3.14.3.2.29");
   ObjectIdentifier oiwOid1Extended = new ObjectIdentifier("1.3.14.7.2.1.1");
}
