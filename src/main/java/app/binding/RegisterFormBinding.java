/*
 * Holds two EditText fields under a ConstraintLayout root. It matches LoginFormBinding field for
 * field while remaining a separate type, and getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RegisterFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final EditText input1;

    @NonNull public final EditText input2;

    /**
     * Both inputs share a type, so only argument order decides which view is input1.
     */
    public RegisterFormBinding(@NonNull ConstraintLayout root, @NonNull EditText input1,
      @NonNull EditText input2) {
        this.root = root;
        this.input1 = input1;
        this.input2 = input2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
