/*
 * Stateless implementation of SuperTextView.f whose a() has an empty body. DEFAULT and INSTANCE
 * refer to the same object, so registering either one has the same effect.
 */
package viewstate;

import com.allen.library.SuperTextView;

/**
 * The first settings row's click listener, a shared instance with no owner. What the row opens
 * is not in the tree, so a tap does nothing.
 */
public final class ViewStateListener implements SuperTextView.f {
    public static final ViewStateListener DEFAULT = new ViewStateListener();
    public static final ViewStateListener INSTANCE = DEFAULT;

    @Override
    public void a() {
    }
}
