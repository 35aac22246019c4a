/*
 * Decoder that first reports whether it can handle a source under the given options, then decodes
 * it to a resource at a target width and height, possibly returning null.
 */
package imagetransform;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
   boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

   @Nullable
   Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
