/*
 * Named option for a decode or transform pipeline, identified only by its key string. It carries a
 * default value and an Updater that writes the option's key bytes and value into a cache digest.
 * Options fills keyBytes on first use so the key is encoded only once.
 */
package imagetransform;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
   /**
    * Writes nothing, so options built through of or withValue leave the digest unchanged.
    */
   public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
      @Override
      public final void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest digest) {
      }
   };
   public final String key;
   public final T defaultValue;
   public final Updater<T> updater;
   /**
    * Starts null; Options.updateDigest stores the UTF-8 encoding of key here, and volatile makes
    * that write visible to other threads.
    */
   public volatile byte[] keyBytes;

   @Override
   public final String toString() {
      return new StringBuilder("Option{key='").append(this.key).append('\'').append('}').toString();
   }

   @NonNull
   public static <T> Option<T> of(@NonNull String key) {
      return new Option(key, (Object)null, EMPTY_UPDATER);
   }

   @NonNull
   public static <T> Option<T> withValue(@NonNull String key, @NonNull T defaultValue) {
      return new Option(key, defaultValue, EMPTY_UPDATER);
   }

   public Option(@NonNull String key, @Nullable T defaultValue, @NonNull Updater<T> updater) {
      // TextUtils.isEmpty is true for null as well as for an empty string, so both are rejected.
      if (TextUtils.isEmpty(key)) {
         throw new IllegalArgumentException("Must not be null or empty");
      } else {
         this.key = key;
         this.defaultValue = defaultValue;
         this.updater = updater;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof Option) {
         Option<?> option = (Option)other;
         // Only keys are compared; two options with the same key but different defaults or
         // updaters are equal and share one map entry.
         return this.key.equals(option.key);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }

   public interface Updater<T> {
      void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest digest);
   }
}
