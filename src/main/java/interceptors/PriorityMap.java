/*
 * Key-sorted TreeMap that throws on any put whose key is already present.
 */
package interceptors;

import java.util.TreeMap;

public final class PriorityMap<K, V> extends TreeMap<K, V> {
   /**
    * Format string for that exception; %s receives the duplicate key.
    */
   public String duplicateMessage = "More than one interceptors use same priority [%s]";

   @Override
   public final V put(K key, V value) {
      if (this.containsKey(key)) {
         throw new RuntimeException(String.format(this.duplicateMessage, key));
      } else {
         return super.put(key, value);
      }
   }
}
