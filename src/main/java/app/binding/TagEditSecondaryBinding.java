/*
 * Holds a TagGroup, a RecyclerView, a Toolbar, a card, an EditText, a progress bar, two images,
 * two panels and three labels under a ConstraintLayout root. Its fields and constructor match
 * TagEditBinding exactly, but the two classes share no type beyond ViewBinding, so an instance of
 * one cannot be assigned to the other.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornezo.lib.widget.TagGroup;

public final class TagEditSecondaryBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    /**
     * Same type as root, so panel1, panel2 and root can be mixed up in the constructor without a
     * compile error.
     */
    @NonNull public final ConstraintLayout panel1;

    @NonNull public final ConstraintLayout panel2;

    @NonNull public final CardView card;

    @NonNull public final EditText input;

    @NonNull public final ImageView image1;

    @NonNull public final ImageView image2;

    @NonNull public final ProgressBar progress;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final TagGroup tagGroup;

    @NonNull public final Toolbar toolbar;

    @NonNull public final TextView label1;

    @NonNull public final TextView label2;

    @NonNull public final TextView label3;

    /**
     * Arguments follow field order. Among the two ImageViews and the three TextViews, any swapped
     * pair compiles and leaves those fields pointing at each other's views.
     */
    public TagEditSecondaryBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout panel1, @NonNull ConstraintLayout panel2, @NonNull CardView card,
      @NonNull EditText input, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull TagGroup tagGroup, @NonNull Toolbar toolbar, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3) {
        this.root = root;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.card = card;
        this.input = input;
        this.image1 = image1;
        this.image2 = image2;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.tagGroup = tagGroup;
        this.toolbar = toolbar;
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
