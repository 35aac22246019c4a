/*
 * Answers file-input requests from a WebView: it launches the chooser intent the WebView supplies
 * and stores the WebView's result callback on the hosting WebActivity, which later answers it
 * under requestCodeFileChooser.
 */
package ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.nornezo.lib.ui.WebActivity;

public final class WebChooserClient extends WebChromeClient {

    public final WebActivity activity;

    public WebChooserClient(WebActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // An earlier request still waiting is answered with null, which cancels it before the new
        // callback takes its place.
        if (activity.fileChooserCallback != null) {
            activity.fileChooserCallback.onReceiveValue(null);
            activity.fileChooserCallback = null;
        }
        activity.fileChooserCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent, activity.requestCodeFileChooser);
        } catch (ActivityNotFoundException e) {
            activity.fileChooserCallback = null;
            return false;
        }
        return true;
    }
}
