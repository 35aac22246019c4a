/*
 * Holds a PatternLockView and three TextView labels inside a LinearLayout root. The constructor
 * fills each public final field once, and getRoot returns the root as a View.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;

public final class PatternLockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final PatternLockView patternLock;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    /**
     * The three labels share one type, so only their position among the arguments decides which
     * view becomes label1, label2 or label3.
     */
    public PatternLockBinding(
            @NonNull LinearLayout root,
            @NonNull PatternLockView patternLock,
            @NonNull TextView label1,
            @NonNull TextView label2,
            @NonNull TextView label3
    ) {
        this.root = root;
        this.patternLock = patternLock;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
