package app.result;

import surface.Surface2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SuccessResult implements Result {

    public Surface2 value;

    public SuccessResult(@NonNull final Surface2 value) {
        this.value = value;
    }

    @Override
    public final boolean isSuccess() {
        // This always reports success, and getValue returns the surface the constructor requires
        // to be non-null.
        return true;
    }

    @Nullable
    @Override
    public final Object getValue() {
        return value;
    }
}
