/*
 * Filter whose reset does nothing; every other behavior comes from BaseFilter.
 */
package app.filter;

import androidx.annotation.NonNull;

public final class NoOpFilter extends BaseFilter {
    @Override
    @NonNull
    public final void reset() {
        // no-op
    }
}
