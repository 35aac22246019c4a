/*
 * Routes web view events for a zzbu to its ConsentFormHandler S1. URLs accepted by zzbu.a go to
 * handleUrl, a finished page sets T1 to true, and a load error becomes a failure report on the
 * form's callback relay.
 */
package app.consent;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.consent_sdk.zzbu;
import com.google.android.gms.internal.consent_sdk.zzg;

import java.util.Locale;
import java.util.Objects;

public final class ConsentWebViewClient extends WebViewClient {

    public final zzbu consentWebView;

    public ConsentWebViewClient(zzbu zzbu) {
        this.consentWebView = zzbu;
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        if (zzbu.a(str)) {
            this.consentWebView.S1.handleUrl(str);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning true tells the WebView that the app has handled the URL, so the WebView does
        // not load it; returning false lets it load normally.
        if (!zzbu.a(str)) {
            return false;
        }
        this.consentWebView.S1.handleUrl(str);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        zzbu webViewState = this.consentWebView;
        if (!webViewState.T1) {
            webViewState.T1 = true;
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String str, String str2) {
        ConsentFormHandler consentFormHandler = this.consentWebView.S1;
        Objects.requireNonNull(consentFormHandler);
        zzg error = new zzg(2, String.format(Locale.US, "WebResourceError(%d, %s): %s", Integer.valueOf(errorCode), str2, str));
        // getAndSet(null) takes the relay and clears the reference, so a second error finds null
        // and reports nothing.
        ConsentFormCallbackRelay andSet = (ConsentFormCallbackRelay) consentFormHandler.formState.relayRef.getAndSet(null);
        if (andSet != null) {
            andSet.onConsentFormLoadFailure(error.zza());
        }
    }

    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        if (!zzbu.a(uri)) {
            return false;
        }
        this.consentWebView.S1.handleUrl(uri);
        return true;
    }
}
