/*
 * Builds the alert dialog in which a custom page size is entered: a name field, two dimension
 * fields and a radio group that chooses the unit. The constructor inflates the layout and binds
 * its views. It checks the points button by default and wires OK to PageSizeConfirmListener and
 * Cancel to CancelDialogListener. PageSizeRadioListener calls updateHint whenever the unit
 * changes, so both dimension fields show the range PageSizeConfirmListener will accept.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.nornezo.lanbemex.R;

import app.binding.RadioFormBinding;

import java.util.Locale;

public final class PageSizeDialog extends AlertDialog {
    /**
     * Public so PageSizeConfirmListener and updateHint can read the fields and radio buttons; it
     * is set only once every required view is found.
     */
    public RadioFormBinding binding;

    /**
     * 回调接口。
     */
    public interface Callback {
    }

    public PageSizeDialog(@NonNull Context context, Callback callback) {
        super(context);

        // Views are looked up one at a time, and i is set to each view's ID before its lookup, so
        // the exception at the end names the first view the layout lacks.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.cm, null, false);
        int i = R.id.ko;
        EditText editTextOne = ViewBindings.findChildViewById(inflate, R.id.ko);
        if (editTextOne != null) {
            i = R.id.kr;
            EditText editTextTwo = ViewBindings.findChildViewById(inflate, R.id.kr);
            if (editTextTwo != null) {
                i = R.id.l2;
                EditText editTextThree = ViewBindings.findChildViewById(inflate, R.id.l2);
                if (editTextThree != null) {
                    i = R.id.z_;
                    AppCompatRadioButton radioOne = ViewBindings.findChildViewById(inflate, R.id.z_);
                    if (radioOne != null) {
                        i = R.id.za;
                        AppCompatRadioButton radioOneOne = ViewBindings.findChildViewById(inflate, R.id.za);
                        if (radioOneOne != null) {
                            i = R.id.zb;
                            AppCompatRadioButton radioOneTwo = ViewBindings.findChildViewById(inflate, R.id.zb);
                            if (radioOneTwo != null) {
                                i = R.id.zn;
                                RadioGroup radioGroup = ViewBindings.findChildViewById(inflate, R.id.zn);
                                if (radioGroup != null) {
                                    i = R.id.a87;
                                    TextView textViewOne = ViewBindings.findChildViewById(inflate, R.id.a87);
                                    if (textViewOne != null) {
                                        i = R.id.a8_;
                                        TextView textViewTwo = ViewBindings.findChildViewById(inflate, R.id.a8_);
                                        if (textViewTwo != null) {
                                            i = R.id.a8c;
                                            TextView textViewThree = ViewBindings.findChildViewById(inflate, R.id.a8c);
                                            if (textViewThree != null) {
                                                i = R.id.a_9;
                                                TextView textViewFour = ViewBindings.findChildViewById(inflate, R.id.a_9);
                                                if (textViewFour != null) {
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    this.binding = new RadioFormBinding(constraintLayout,
                                                            editTextOne, editTextTwo, editTextThree,
                                                            radioOneOne, radioOneTwo, radioGroup);
                                                    setView(constraintLayout);

                                                    // 默认单位 - 磅
                                                    this.binding.radioTwo.setChecked(true);

                                                    // The positive listener gets this dialog so it can
                                                    // read the inputs and close it on success.
                                                    this.setButton(DialogInterface.BUTTON_POSITIVE,
                                                            context.getString(android.R.string.ok),
                                                            new PageSizeConfirmListener(this, callback, context));

                                                    this.setButton(DialogInterface.BUTTON_NEGATIVE,
                                                            context.getString(android.R.string.cancel),
                                                            new CancelDialogListener());

                                                    updateHint();
                                                    this.binding.radioGroup.setOnCheckedChangeListener(new PageSizeRadioListener(this));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID held in i into
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Writes the accepted range of the checked unit into both dimension fields as hints, for
     * example "3.00 ~ 2048.00" for points. Locale.ENGLISH keeps a dot as the decimal separator
     * whatever the device locale. These numbers must stay equal to the limits in
     * PageSizeConfirmListener.
     */
    public final void updateHint() {

        String hint = null;

        // 磅
        if (this.binding.radioTwo.isChecked()) {
            hint = String.format(Locale.ENGLISH, "%.2f ~ %.2f", 3F, 2048F);

            // 英寸
        } else if (this.binding.radioOne.isChecked()) {
            hint = String.format(Locale.ENGLISH, "%.2f ~ %.2f", 0.04F, 28.44F);

            // 毫米
        } else {
            // Any state other than points or inches falls through to millimetres, including no
            // button checked.
            hint = String.format(Locale.ENGLISH, "%.2f ~ %.2f", 10F, 7224F);

        }

        this.binding.editTextThree.setHint(hint);
        this.binding.editTextOne.setHint(hint);
    }
}
