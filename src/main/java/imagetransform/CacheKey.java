/*
 * Contract for values that feed cache keys: each writes its bytes into a digest and defines
 * equality and hash.
 */
package imagetransform;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
   /**
    * Used by Options to encode option key strings before they are digested.
    */
   Charset CHARSET = Charset.forName("UTF-8");

   void updateDigest(@NonNull MessageDigest digest);

   @Override
   boolean equals(Object other);

   @Override
   int hashCode();
}
