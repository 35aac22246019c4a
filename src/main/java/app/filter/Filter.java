/*
 * Defines the lifecycle, sizing, transform and indexing operations each filter exposes, plus a way
 * to copy itself.
 */
package app.filter;

import androidx.annotation.NonNull;

public interface Filter {
    void onDestroy();

    void resize(final int width, final int height);

    void applyTransform(@NonNull final float[] matrix);

    @NonNull
    void prepare();

    @NonNull
    void reset();

    void setIndex(final int index);

    @NonNull
    Filter copy();
}
