/*
 * Common contract for results that report success and carry a possibly null value.
 */
package app.result;

import androidx.annotation.Nullable;

public interface Result {

    boolean isSuccess();

    @Nullable
    Object getValue();
}
