/*
 * Built per page by the rendering side and posted to the UI thread; it only reads activity state
 * and updates the HUD text.
 */
package task;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.activity.tool.PdfToImageActivity;

import java.util.Locale;

/**
 * Posted to the UI thread after each page PDF to images renders: the progress HUD reads
 * "Done (page/total)", with the page counted from 1.
 */
public final class ProgressUpdater implements Runnable {
    public final PdfToImageActivity.PageUpdateHolder holder;
    public final int page;
    public final int total;

    public ProgressUpdater(PdfToImageActivity.PageUpdateHolder holder, int page, int total) {
        this.holder = holder;
        this.page = page;
        this.total = total;
    }

    @Override
    public final void run() {
        // The activity is read from the holder when the runnable runs, not when it was built.
        PdfToImageActivity activity = this.holder.activity;
        KProgressHUD hud = activity.progressHud;
        // The runnable may arrive after the HUD is gone or the activity is finishing; the update
        // is then skipped.
        if (hud != null && !activity.isFinishing()) {
            // page is zero-based: page 0 of 12 shows 1 and 12. Locale.ENGLISH keeps the digits the
            // same whatever the device locale.
            hud.d(String.format(Locale.ENGLISH, activity.getString(R.string.ql), this.page + 1, this.total));
        }
    }
}
