/*
 * Builds an alert dialog with two number fields for a width and a height, plus OK and Cancel
 * buttons. The constructor inflates the layout, checks that each expected view exists, keeps the
 * two EditTexts in a RegisterFormBinding and sets the root as the dialog's view. OK is handled by
 * SizeInputClickListener, which reads the fields through the public binding and forwards valid
 * values to the listener; Cancel only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.nornezo.lanbemex.R;

import app.binding.RegisterFormBinding;

public final class SizeInputDialog extends AlertDialog {

    public interface SizeInputListener {
        /**
         * Called only with both values already checked to lie between 20 and 200 inclusive.
         */
        void onSizeChosen(float width, float height);
    }


    public SizeInputDialog(@NonNull Context context, SizeInputListener listener) {
        super(context);
        // Inflated with no parent so that the root can be handed to setView.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.d1, null, false);
        int missingId;
        // Binds every view of the layout and fails with the missing view's name like generated view binding
        bind:
        {
            missingId = R.id.kq;
            EditText input1 = ViewBindings.findChildViewById(view, R.id.kq);
            if (input1 == null) break bind;
            missingId = R.id.l0;
            EditText input2 = ViewBindings.findChildViewById(view, R.id.l0);
            if (input2 == null) break bind;
            missingId = R.id.a88;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a88) == null) break bind;
            missingId = R.id.a8a;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a8a) == null) break bind;
            missingId = R.id.a_9;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a_9) == null) break bind;

            ConstraintLayout root = (ConstraintLayout) view;
            binding = new RegisterFormBinding(root, input1, input2);
            setView(root);
            // The listener is not stored by the dialog; only the SizeInputClickListener holds it.
            setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), new SizeInputClickListener(this, listener, context));
            setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DismissOnCancelListener());
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Assigned only on the constructor's success path. SizeInputClickListener reads input1 and
     * input2 from it.
     */
    public RegisterFormBinding binding;

}
