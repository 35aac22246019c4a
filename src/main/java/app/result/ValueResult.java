/*
 * Result pairing a caller-chosen success flag with any value; both fields are final and returned
 * unchanged, so a failure can still carry a value and a success can carry null.
 */
package app.result;

import androidx.annotation.Nullable;

public final class ValueResult implements Result {

    public final Object value;
    public final boolean success;

    public ValueResult(final boolean success, final Object value) {
        this.success = success;
        this.value = value;
    }

    @Override
    public final boolean isSuccess() {
        return success;
    }

    @Nullable
    @Override
    public final Object getValue() {
        return value;
    }
}
