package app.jaldetro.listeners;

import android.view.View;

import com.nornezo.lanbemex.activity.pdf.edit.EditDrawActivity;

public final class DrawToggleClickListener implements View.OnClickListener {
    public final EditDrawActivity activity;

    public DrawToggleClickListener(EditDrawActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        // Passes the negation of G2; if G2 is false afterwards, the shape index resets to 0.
        activity.updateSelectMode(!activity.doodleView.getDoodleView().G2);
        if (!activity.doodleView.getDoodleView().G2)
            activity.toolState.setShapeIndex(0);
    }
}
