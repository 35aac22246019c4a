/*
 * Stacks a 3 dp horizontal progress bar above a WebView in a vertical LinearLayout. The WebView's
 * chrome client feeds load progress into showProgress, which hides the bar at 100 and shows it
 * again while a later page loads. JavaScript and DOM storage are on for every page.
 */
package com.nornezo.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A WebView under a thin progress bar that shows while a page loads. Links open inside the view.
 */
public final class BrowserLayout extends LinearLayout {
    public final WebView webView;
    private final ProgressBar progressBar;

    public BrowserLayout(Context context) {
        this(context, null);
    }

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The horizontal style with max 100 matches the 0 to 100 progress that the chrome client
        // reports.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes link navigation load inside this WebView rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(newProgress);
            }
        });
        // Height 0 with weight 1 gives the WebView all the height left below the bar.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Returns the same instance as the public webView field.
     */
    public WebView getWebView() {
        return webView;
    }

    private void showProgress(int progress) {
        progressBar.setProgress(progress);
        // Before any load the bar is visible at 0; it goes to GONE only once progress reaches 100.
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }
}
