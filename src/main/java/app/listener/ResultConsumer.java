/*
 * A consumer whose behaviour is chosen by the type code passed with the activity. Type 0 shows an
 * interstitial on the welcome screen, with AdResultConsumer type 1 as its follow-up. Any other
 * type copies the received list of image paths into the PDF settings screen and refreshes its page
 * count.
 */
package app.listener;

import com.nornezo.lanbemex.activity.WelcomeActivity;
import com.nornezo.lanbemex.activity.pdf.create.CreatePdfSettingsActivity;
import com.nornezo.lanbemex.ad.InterstitialCache;

import java.util.List;
import java.util.function.Consumer;

public final class ResultConsumer implements Consumer{
    public final int type;
    public final BaseActivity target;

    public ResultConsumer(BaseActivity activity, int type) {
        this.type = type;
        target = activity;
    }

    @Override
    public void accept(Object o) {
        switch (type) {
            case 0:
                WelcomeActivity welcomeActivity = (WelcomeActivity) target;

                InterstitialCache.show(true, welcomeActivity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        new AdResultConsumer(welcomeActivity, 1));
                break;
            default:
                CreatePdfSettingsActivity createPdfSettingsActivity = (CreatePdfSettingsActivity) target;
                List data = (List) o;
                // A null or empty list leaves the existing paths and the page count text as they
                // were.
                if (data != null && data.size() != 0) {
                    createPdfSettingsActivity.imagePaths.clear();
                    createPdfSettingsActivity.imagePaths.addAll(data);
                    createPdfSettingsActivity.updatePageCountText();
                }
                return;
        }
    }
}
