/*
 * Serves three click actions chosen by kind. Kind 0 marks a tapped template as selected in a
 * TemplateAdapter, updates the PDF settings of the activity behind its listener, and redraws the
 * list. Kind 1 applies sort option 3 on a SortBottomSheet. Any other kind handles a tap on a
 * rating bottom sheet: it maps the tapped view to a rating from 1 to 5, logs it, and either shows
 * a dialog for 5 or shows a toast for 1 to 4, dismissing the sheet in both cases.
 */
package app.filelist;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.layer.data.KV;
import com.nornezo.lanbemex.layer.data.core.PdfPageOrientation;
import com.nornezo.lanbemex.layer.data.core.PdfTemplate;
import com.nornezo.lib.util.MiscUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog.SortBottomSheet;
import app.dialog2.CancelAction;
import kotlin.jvm.internal.Intrinsics;
import util.HashUtils;
import toast.ToastUtil;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * The argument types must match the kind; a mismatch only shows up as a ClassCastException
     * when the view is clicked.
     */
    public MultiClickListener(Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
        // Starts at 3, which the rating branch keeps for the two ids that break without assigning;
        // any unlisted id gives 1.
        int rating = 3;
        switch (this.kind) {
            case 0: {
                TemplateAdapter adapter = (TemplateAdapter) this.arg1;
                RecyclerView.ViewHolder viewHolder = (TemplateAdapter.TemplateViewHolder) this.arg2;
                // The selection is stored before the listener check, so the redraw below
                // highlights it even when no listener is set.
                adapter.selectedPosition = viewHolder.getAdapterPosition();
                TemplateAdapter.TemplateSelectionListener listener = adapter.listener;
                if (listener != null) {
                    int position = viewHolder.getAdapterPosition();
                    CreatePdfSettingsActivity.TemplateSelectedListener selectedListener = (CreatePdfSettingsActivity.TemplateSelectedListener) listener;
                    // Every template except the one at position 0 forces AUTO_FIT orientation;
                    // position 0 keeps whatever orientation was set.
                    if (position != 0) {
                        selectedListener.activity.settings.pageOrientation = PdfPageOrientation.AUTO_FIT;
                    }

                    // The position indexes PdfTemplate.values(), so the adapter's array must list
                    // templates in enum declaration order, and the tap must have a valid position.
                    selectedListener.activity.settings.template = PdfTemplate.values()[position];
                    selectedListener.activity.refreshSettingsViews();
                }

                // A full redraw is needed because both the old and the new tile change background.
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                SortBottomSheet sortBottomSheet = (SortBottomSheet) this.arg1;
                SortBottomSheet.SortListener sortListener = (SortBottomSheet.SortListener) this.arg2;
                int defaultSortBy = SortBottomSheet.DEFAULT_SORT_BY;
                sortBottomSheet.applySort(3, sortListener);
                return;
            }
            default: {
                AppCompatDialog dialog = (BottomSheetDialog) this.arg1;
                Activity activity = (Activity) this.arg2;
                // Map the tapped view to a star rating
                switch (view.getId()) {
                    case R.id.a9h:
                        rating = 2;
                        break;
                    case R.id.a9i:
                    case R.id.a9n:
                        break;
                    case R.id.a9j:
                        rating = 4;
                        break;
                    case R.id.a9k:
                    case R.id.a9l:
                        rating = 5;
                        break;
                    default:
                        rating = 1;
                        break;
                }

                // Runs before the branch, so every rating, whatever its value, passes through it.
                KV.putBoolean("rated", true);
                if (rating == 5) {
                    MiscUtil.logClickEvent("rating5");
                    // The sheet is dismissed before the dialog is built, so the dialog does not
                    // appear on top of it.
                    dialog.dismiss();

                    String title = activity.getString(R.string.oy);
                    String message = activity.getString(R.string.p4);
                    String okText = activity.getString(android.R.string.ok);
                    androidx.core.app.a_2 okAction = new androidx.core.app.a_2(activity, 1);
                    Intrinsics.checkNotNullParameter(title, "title");
                    Intrinsics.checkNotNullParameter(message, "message");
                    Intrinsics.checkNotNullParameter(okText, "ok");
                    MaterialDialog builder = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    builder.icon(R.drawable.k2, null);
                    builder.title(null, title);
                    builder.message(null, message, null);
                    // The OK button's action is passed wrapped in CancelAction.
                    builder.positiveButton(null, okText, new CancelAction(okAction));
                    builder.show();
                } else {
                    int messageResId;
                    // Rating 4 has its own event and message; 1 to 3 share one message, and their
                    // event name is built from the number with HashUtils.format.
                    if (rating == 4) {
                        MiscUtil.logClickEvent("rating4");
                        messageResId = R.string.p3;
                    } else {
                        MiscUtil.logClickEvent(HashUtils.format("rating", rating));
                        messageResId = R.string.p2;
                    }

                    Typeface toastTypeface = ToastUtil.typeface;
                    ToastUtil.makeToast(activity, activity.getString(messageResId)).show();
                    // The toast is built from the activity, not the sheet, so it stays on screen
                    // after the dismiss.
                    dialog.dismiss();
                }
                return;
            }
        }
    }
}
