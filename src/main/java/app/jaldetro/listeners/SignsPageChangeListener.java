/*
 * Shows the signing screen's title as a one-based page counter whenever the viewer's page changes,
 * so page 0 of 12 reads "1/12". Locale.ENGLISH keeps the digits Western whatever the device
 * locale.
 */
package app.jaldetro.listeners;

import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nornezo.lanbemex.activity.pdf.edit.EditSignsActivity;

import java.util.Locale;

// 页码变化时更新页码显示
public final class SignsPageChangeListener implements OnPageChangeListener {

    public final EditSignsActivity activity;

    public SignsPageChangeListener(EditSignsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        this.activity.binding.titleText.setVisibility(View.VISIBLE);
        this.activity.binding.titleText.setText(String.format(Locale.ENGLISH, "%d/%d", page + 1, pageCount));
    }
}
