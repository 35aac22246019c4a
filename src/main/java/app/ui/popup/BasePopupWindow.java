/*
 * A PopupWindow subclass that adds no members; all behavior comes from PopupWindow.
 */
package app.ui.popup;

import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow { }
