/*
 * Result that always reports success and carries a Surface; getValue returns that same public
 * field, which can be reassigned after construction.
 */
package app.result;

import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SuccessResult implements Result {

    public Surface value;

    public SuccessResult(@NonNull final Surface value) {
        this.value = value;
    }

    @Override
    public final boolean isSuccess() {
        return true;
    }

    @Nullable
    @Override
    public final Object getValue() {
        return value;
    }
}
