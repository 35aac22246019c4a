package app.jaldetro.listeners;

import android.view.View;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

public final class DrawToggleClickListener implements View.OnClickListener {
    public final EditDrawActivity activity;

    public DrawToggleClickListener(EditDrawActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        // Passes the negation of editMode; if editMode is false afterwards, the shape index resets to 0.
        activity.updateSelectMode(!activity.doodleView.getDoodleView().editMode);
        if (!activity.doodleView.getDoodleView().editMode)
            activity.toolState.select(0);
    }
}
