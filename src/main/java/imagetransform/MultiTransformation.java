/*
 * Chains image transformations into one step. transform feeds each step's output into the next,
 * and updateDigest folds every step into the same digest in list order. Equality and hash come
 * from the ordered list, so the same steps in a different order form a different cache key.
 */
package imagetransform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

public final class MultiTransformation<T> implements Transformation<T> {
   public final List transformations;

   @SafeVarargs
   public MultiTransformation(@NonNull Transformation<T>... transformations) {
      // An empty array is rejected, so transform always runs at least one step.
      if (transformations.length == 0) {
         throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
      } else {
         // Arrays.asList wraps the given array without copying it and keeps the caller's order.
         this.transformations = Arrays.asList(transformations);
      }
   }

   @Override
   public final void updateDigest(@NonNull MessageDigest digest) {
      Iterator iterator = this.transformations.iterator();

      while(iterator.hasNext()) {
         ((Transformation)iterator.next()).updateDigest(digest);
      }

   }

   @NonNull
   @Override
   public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height) {
      Iterator iterator = this.transformations.iterator();
      // current starts as the caller's resource; the inequality check against resource below keeps
      // that input from being recycled, so it stays with the caller.
      Resource<T> current = resource;

      while(iterator.hasNext()) {
         Resource<T> transformed = ((Transformation)iterator.next()).transform(context, current, width, height);
         // Intermediate results are released once they are no longer needed.
         if (current != null && !current.equals(resource) && !current.equals(transformed)) {
            // With steps A, B and C, A's output is recycled after B runs unless B returned that
            // same object, B's output is recycled after C runs, and C's output is returned.
            current.recycle();
         }
         current = transformed;
      }

      return current;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof MultiTransformation) {
         MultiTransformation<?> multi = (MultiTransformation)other;
         // Lists compare element by element, so both order and each step's own equals decide the
         // result.
         return this.transformations.equals(multi.transformations);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.transformations.hashCode();
   }
}
