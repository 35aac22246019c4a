/*
 * Wraps the badge view. hide uses GONE, which also gives up the view's layout space, unlike
 * INVISIBLE.
 */
package app.tabs;

import android.view.View;

/**
 * A mark drawn on a bottom-navigation tab, such as the "new" dot on Tools until the tab is first
 * opened.
 */
public final class PageItem {
    public final View view;

    public PageItem(View view) {
        this.view = view;
    }

    public final void hide() {
        view.setVisibility(View.GONE);
    }
}
