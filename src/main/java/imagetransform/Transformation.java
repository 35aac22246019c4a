/*
 * Cache-keyed step that turns a resource into a new one for a target width and height.
 */
package imagetransform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends CacheKey {
   @NonNull
   Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height);
}
