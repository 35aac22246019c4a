/*
 * Click listener shared by several screens, with the type code choosing both the target class and
 * the action. Type 0 logs an event and opens a menu sheet for the PDF being read. Type 1 logs and
 * moves from the welcome screen to the main activity, and type 2 dismisses a CmykDialog. Type 3
 * toggles bit 2 of the doodle text style, and any other value shows progress and queues work on
 * the activity's executor. Each case casts the target, so a target of the wrong class throws
 * ClassCastException.
 */
package app.listener;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.nornezo.lanbemex.activity.ReadPdfActivity;
import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.activity.image.doodle.SetDoodleTextActivity;
import com.nornezo.lanbemex.activity.tool.CreateLitePdfActivity;
import com.nornezo.lib.util.MiscUtil;

import java.util.Objects;

import app.dialog.ReadPdfMenuSheet;
import app.imageeditor.CmykDialog;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ReadPdfActivity activity = (ReadPdfActivity) target;
                Objects.requireNonNull(activity);
                MiscUtil.logShowEvent("recent_menu");
                // The sheet gets a ReadPdfDialogListener bound to the same activity, along with
                // the activity's current pdfInfo.
                ReadPdfMenuSheet menuSheet = new ReadPdfMenuSheet(activity, new ReadPdfDialogListener(activity), activity.pdfInfo);
                menuSheet.show();
                return;
            }
            case 1: {
                WelcomeActivity activity = (WelcomeActivity) target;
                MiscUtil.logClickEvent("welcome_close");
                activity.openMainActivity();
                return;
            }
            case 2: {
                DialogFragment fragment = (CmykDialog) target;
                fragment.dismiss();
                return;
            }
            case 3: {
                SetDoodleTextActivity activity = (SetDoodleTextActivity) target;
                int style = activity.style;
                int toggled;
                // Both branches toggle bit value 2, which drives the italic button's tint. For
                // example, style 1 becomes 3 and 3 becomes 1; other bits are kept.
                if ((style & 2) == 0) {
                    toggled = style | 2;
                } else {
                    toggled = style ^ 2;
                }

                activity.style = toggled;
                // The icon is tinted from the new value before updateTextStyle runs, so the button
                // already reflects the toggled bit.
                activity.tintIcon(activity.binding.imageFour, (toggled & 2) != 0);
                activity.updateTextStyle();
                return;
            }
            default: {
                CreateLitePdfActivity activity = (CreateLitePdfActivity) target;
                // Progress is shown on the calling thread before the work is handed to the
                // executor.
                activity.showProgress();
                activity.executor.execute(new androidx.appcompat.widget.d_2(activity, 9));
                return;
            }
        }
    }
}
