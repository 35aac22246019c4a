/*
 * Builds an alert dialog with two number fields for image gaps and OK and Cancel buttons. The
 * constructor inflates the layout, checks that each expected view exists, keeps the two EditTexts
 * in a LoginFormBinding and sets the root as the dialog's view. OK is handled by
 * ImageGapClickListener, which reads both fields through the public binding, so a dialog that
 * fails to bind never gets its buttons; Cancel only dismisses.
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

import app.binding.LoginFormBinding;

public final class GapInputDialog extends AlertDialog {

    /**
     * Declares no methods. ImageGapClickListener casts it to SettingsGapCheckListener.SettingsCallback to
     * reach the activity.
     */
    public interface GapInputListener {
    }


    public GapInputDialog(@NonNull Context context, GapInputListener listener) {
        super(context);
        // Inflated with no parent so that the root can be handed to setView.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.d0, null, false);
        int missingId;
        // Binds every view of the layout and fails with the missing view's name like generated view binding
        bind:
        {
            missingId = R.id.kp;
            EditText input1 = ViewBindings.findChildViewById(view, R.id.kp);
            if (input1 == null) break bind;
            missingId = R.id.kz;
            EditText input2 = ViewBindings.findChildViewById(view, R.id.kz);
            if (input2 == null) break bind;
            missingId = R.id.a88;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a88) == null) break bind;
            missingId = R.id.a8a;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a8a) == null) break bind;
            missingId = R.id.a_9;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a_9) == null) break bind;

            ConstraintLayout root = (ConstraintLayout) view;
            binding = new LoginFormBinding(root, input1, input2);
            setView(root);
            // The listener and context pass straight through to ImageGapClickListener; the dialog
            // itself does not keep the listener.
            setButton(AlertDialog.BUTTON_POSITIVE, context.getString(android.R.string.ok), new ImageGapClickListener(this, listener, context));
            setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DismissOnClickListener());
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Assigned only on the constructor's success path. ImageGapClickListener reads input1 and
     * input2 from it.
     */
    public LoginFormBinding binding;

}
