package app.view;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Describes how to get View
 */
public interface ViewHost {

    /**
     * May return null, so callers must check before using it.
     */
    @Nullable
    View findView();

    void show();

    void hide();
}
