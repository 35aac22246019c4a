/*
 * Refreshes the dimension hints of a PageSizeDialog each time its unit radio group changes
 * selection.
 */
package app.dialog;

import android.widget.RadioGroup;

public final class PageSizeRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final PageSizeDialog dialog;

    public PageSizeRadioListener(PageSizeDialog pageSizeDialog) {
        this.dialog = pageSizeDialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i10) {
        this.dialog.updateHint();
    }
}
