/*
 * Shows a bottom sheet of options and reports which one was tapped. The constructor inflates the
 * layout, requires its image, panel and text views, and listens for clicks on three of the panels.
 * onClick passes the tapped view's ID to the OptionListener and then closes the sheet.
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

import app.binding.LinearTripleBinding;

public final class PageSizeOptionsSheet extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Receives the raw view ID of the tapped panel, so implementations compare it against this
     * layout's panel IDs.
     */
    public OptionListener callback;
    public LinearTripleBinding binding;

    public interface OptionListener {
        void onOptionSelected(int id);
    }

    public PageSizeOptionsSheet(@NonNull Context context, OptionListener callback) {
        super(context);

        // Same pattern as PageSizeDialog: i holds the ID of the view being looked up, so a missing
        // view is named in the exception.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.cs, null, false);
        int i = R.id.qe;
        ImageView imageViewOne = ViewBindings.findChildViewById(inflate, R.id.qe);
        if (imageViewOne != null) {
            i = R.id.qf;
            ImageView imageViewTwo = ViewBindings.findChildViewById(inflate, R.id.qf);
            if (imageViewTwo != null) {
                i = R.id.r1;
                ImageView knobIv = ViewBindings.findChildViewById(inflate, R.id.r1);
                if (knobIv != null) {
                    i = R.id.t5;
                    LinearLayout panelOne = ViewBindings.findChildViewById(inflate, R.id.t5);
                    if (panelOne != null) {
                        i = R.id.t6;
                        LinearLayout panelTwo = ViewBindings.findChildViewById(inflate, R.id.t6);
                        if (panelTwo != null) {
                            i = R.id.tk;
                            LinearLayout panelThree = ViewBindings.findChildViewById(inflate, R.id.tk);
                            if (panelThree != null) {
                                i = R.id.tl;
                                LinearLayout panelFour = ViewBindings.findChildViewById(inflate, R.id.tl);
                                if (panelFour != null) {
                                    i = R.id.a_9;
                                    TextView textView = ViewBindings.findChildViewById(inflate, R.id.a_9);
                                    if (textView != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        this.binding = new LinearTripleBinding(constraintLayout, panelOne, panelTwo, panelThree);
                                        this.setContentView(constraintLayout);

                                        this.callback = callback;

                                        // Only panelOne, panelTwo and panelThree forward clicks;
                                        // panelFour is looked up but gets no listener.
                                        binding.panelTwo.setOnClickListener(this);
                                        binding.panelThree.setOnClickListener(this);
                                        binding.panelOne.setOnClickListener(this);

                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown instead of returning a half-built sheet when the layout lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The callback runs before dismiss, while the sheet is still showing; a null callback passed
     * to the constructor makes this throw.
     */
    @Override
    public void onClick(View v) {
        this.callback.onOptionSelected(v.getId());
        this.dismiss();
    }
}
