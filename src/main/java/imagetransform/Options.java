/*
 * Map of Option to value that acts as a cache key. updateDigest walks the entries in map order and
 * lets each option's Updater write its key bytes and value into the digest. getValue falls back to
 * an option's default when the option is not stored. Equality and hash come from the map contents.
 */
package imagetransform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements CacheKey {
   public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

   @Override
   public final void updateDigest(@NonNull MessageDigest digest) {
      // Index-based walk over the array map, reading key and value at the same index.
      for(int i = 0; i < this.values.size(); ++i) {
         Option option = (Option)this.values.keyAt(i);
         Object value = this.values.valueAt(i);
         Option.Updater updater = option.updater;
         // Key bytes are computed lazily and cached on the option.
         if (option.keyBytes == null) {
            option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
         }

         // An option whose updater is EMPTY_UPDATER adds nothing here, so it does not change the
         // digest.
         updater.update(option.keyBytes, value, digest);
      }

   }

   @Override
   public final String toString() {
      return new StringBuilder("Options{values=").append(this.values).append('}').toString();
   }

   @Nullable
   public final <T> T getValue(@NonNull Option<T> option) {
      // Because Option equality is by key, any Option with the same key string finds the stored
      // entry; an option that is not stored yields its defaultValue.
      return this.values.containsKey(option) ? (T) this.values.get(option) : option.defaultValue;
   }

   public final void putAll(@NonNull Options other) {
      // Entries from other replace entries here that have an equal Option.
      this.values.putAll((SimpleArrayMap)other.values);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Options) {
         Options options = (Options)other;
         return this.values.equals(options.values);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.values.hashCode();
   }
}
