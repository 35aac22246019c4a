/*
 * When the PDF has loaded, dismisses the progress dialog and moves the view to the activity's
 * yOffset; nbPages is not used.
 */
package app.jaldetro.listeners;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.nornezo.lanbemex.activity.pdf.edit.EditWatermarkActivity;

public final class WatermarkLoadCompleteListener implements OnLoadCompleteListener {
    public final EditWatermarkActivity activity;

    public WatermarkLoadCompleteListener(EditWatermarkActivity act) { activity = act; }

    @Override
    public void loadComplete(int nbPages) {
        activity.dismissProgress();
        activity.pdfView.jumpToOffset(activity.yOffset, false);
    }
}
