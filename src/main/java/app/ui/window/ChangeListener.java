/*
 * Single-method callback invoked with a boolean restart flag when something changes.
 */
package app.ui.window;

public interface ChangeListener {

    void onChanged(boolean restart);
}
