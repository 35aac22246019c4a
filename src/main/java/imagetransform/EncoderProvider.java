package imagetransform;

import androidx.annotation.NonNull;

import engine.ListActions;

/**
 * Encoder that picks its encode strategy from the given options.
 */
public interface EncoderProvider<T> extends ResourceEncoder<ListActions<T>> {
   @NonNull
   EncodeStrategy getEncoder(@NonNull Options options);
}
