/*
 * Receives results as a raw Consumer and routes them by `type`. Type 0 takes an edited page path
 * and replaces the current page in the batch adjuster. Any other type takes a list of chosen files
 * and launches the PDF settings screen with them, the launchers' pendingIndex and a
 * PdfSettingsConsumer for its outcome. A null or empty input does nothing.
 */
package app.listener;

import android.text.TextUtils;

import com.nornezo.lanbemex.activity.AdjustBatchMenuListener;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfLaunchers;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;

import app.pdf.callbacks.PdfSettingsConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

// Type 0: edited page path for the batch adjuster; otherwise: selected files for the PDF settings screen
public final class ResultConsumer2 implements Consumer {
    public final int type;
    public final Object target;

    public ResultConsumer2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0: {
                AdjustBatchMenuListener parentActivity = (AdjustBatchMenuListener) this.target;
                String result = (String) value;
                // A null or empty path leaves the pages untouched.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // The path of the page currently shown in the ViewPager is replaced, so the edit
                // lands on the page that was open, and the adapter then redraws.
                parentActivity.activity.filePaths.set(parentActivity.activity.binding.viewPager.getCurrentItem(), result);
                parentActivity.activity.adapter.notifyDataSetChanged();
                return;
            }
            default: {
                CreatePdfLaunchers launchers = (CreatePdfLaunchers) this.target;
                List files = (List) value;
                if (files != null && files.size() != 0) {
                    // The files are copied into a new ArrayList, so the request holds its own list
                    // of that type whatever List implementation arrived.
                    ArrayList copy = new ArrayList<>();
                    copy.addAll(files);
                    launchers.createSettingsLauncher.launch(
                            new CreatePdfSettingsActivity.SettingsRequest(launchers.pendingIndex, copy, new PdfSettingsConsumer(launchers)));
                }
                return;
            }
        }
    }
}
