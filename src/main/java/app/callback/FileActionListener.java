/*
 * Single-method callback, so it can be supplied as a lambda that receives the chosen MenuItem.
 */
package app.callback;

import android.view.MenuItem;

/**
 * Receives the entry tapped in an ActionSheetDialog.
 */
public interface FileActionListener {
    void onActionSelected(MenuItem item);
}
