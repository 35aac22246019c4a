/*
 * Glide encoder for resources that also chooses an encode strategy from the supplied options.
 */
package imagetransform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

public interface EncoderProvider<T> extends Encoder<Resource<T>> {
   @NonNull
   EncodeStrategy getEncoder(@NonNull Options options);
}
