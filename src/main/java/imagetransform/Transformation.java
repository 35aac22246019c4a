package imagetransform;

import android.content.Context;

import androidx.annotation.NonNull;

import engine.ListActions;

/**
 * Resource transform whose digest contributes to the cache key.
 */
public interface Transformation<T> extends CacheKey {
   @NonNull
   ListActions<T> transform(@NonNull Context context, @NonNull ListActions<T> resource, int width, int height);
}
