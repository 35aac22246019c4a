/*
 * Shows a bottom sheet with two selectable rows and reports which one was tapped. The constructor
 * inflates the layout, checks that each expected view exists, keeps the two rows in a
 * TwoRowBinding and makes the sheet their click listener. A click forwards the row's view id to
 * OptionListener.onOptionSelected and then dismisses the sheet, so the listener runs while the
 * sheet is still open.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nornezo.lanbemex.R;

import app.binding.TwoRowBinding;

public final class OptionSheet extends BottomSheetDialog implements View.OnClickListener {
    public interface OptionListener {
        /**
         * Receives the clicked row's id, which is R.id.u2 or R.id.u3, the only views that get this
         * sheet as click listener.
         */
        void onOptionSelected(int viewId);
    }

    public OptionSheet(@NonNull Context context, OptionListener listener) {
        super(context);
        // Inflated with no parent so that the root can become the sheet's content view.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.cw, null, false);
        int missingId;
        // Binds every view of the layout and fails with the missing view's name like generated view binding
        bind:
        {
            missingId = R.id.qf;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.qf) == null) break bind;
            missingId = R.id.r1;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.r1) == null) break bind;
            missingId = R.id.tl;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.tl) == null) break bind;
            missingId = R.id.u2;
            LinearLayout row1 = ViewBindings.findChildViewById(view, R.id.u2);
            if (row1 == null) break bind;
            missingId = R.id.u3;
            LinearLayout row2 = ViewBindings.findChildViewById(view, R.id.u3);
            if (row2 == null) break bind;
            missingId = R.id.a_9;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a_9) == null) break bind;

            ConstraintLayout root = (ConstraintLayout) view;
            binding = new TwoRowBinding(root, row1, row2);
            setContentView(root);
            // Stored only on the success path; a failed binding throws before any listener is
            // kept.
            this.listener = listener;
            // Only the two kept rows are wired; the other checked views get no click listener.
            binding.row1.setOnClickListener(this);
            binding.row2.setOnClickListener(this);
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public TwoRowBinding binding;
    public OptionListener listener;

    @Override
    public void onClick(View view) {
        // Passing the raw id leaves it to the listener to tell the two rows apart.
        listener.onOptionSelected(view.getId());
        dismiss();
    }
}
