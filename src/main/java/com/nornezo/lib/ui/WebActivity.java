/*
 * Displays a web page in an embedded BrowserLayout, taking the address and title from the intent
 * extras web_url and web_title. The back button and the hardware back key first step back through
 * the WebView history. With no history, the back button finishes and the back key falls to default
 * handling, while the close button always finishes. File-chooser results go through
 * onActivityResult into fileChooserCallback, and onDestroy detaches and destroys the WebView.
 */
package com.nornezo.lib.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.widget.BrowserLayout;

import com.gyf.immersionbar.ImmersionBar;

import ui.web.WebChooserClient;

@Route(path = "/base/web")
public final class WebActivity extends AppCompatActivity implements View.OnClickListener {

   public static final int initialFlag = 0;
   public String title;
   public String url;
   public int requestCodeGeneric = 1000;
   /**
    * Results with this request code are handed to fileChooserCallback; results for
    * requestCodeGeneric are ignored.
    */
   public int requestCodeFileChooser = 1005;
   /**
    * Pending file-chooser callback, answered at most once and then cleared in onActivityResult.
    */
   public ValueCallback<Uri[]> fileChooserCallback;

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.a6u) {
         // The back button moves back in history when it can. With no history it falls through to
         // finish below, as the close button q3 does.
         if (((BrowserLayout) this.findViewById(R.id.e7)).webView.canGoBack()) {
            WebView webView = ((BrowserLayout) this.findViewById(R.id.e7)).webView;
            if (webView == null) {
               return;
            }
            webView.goBack();
            return;
         }
      } else if (id != R.id.q3) {
         return;
      }
      this.finish();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.bi);
      ImmersionBar systemBars = ImmersionBar.with(this);
      systemBars.reset();
      systemBars.statusBarColor(android.R.color.white);
      systemBars.statusBarDarkFont(true);
      systemBars.navigationBarColor(android.R.color.white);
      systemBars.navigationBarDarkIcon(true);
      systemBars.init();
      Intent intent = this.getIntent();
      this.title = intent.getStringExtra("web_title");
      this.url = intent.getStringExtra("web_url");
      // With no URL, only a toast is shown: nothing loads and the buttons get no listeners.
      if (TextUtils.isEmpty(this.url)) {
         Toast.makeText(this, "Please input the website url", Toast.LENGTH_SHORT).show();
      } else {
         TextView titleView = (TextView) this.findViewById(R.id.a6v);
         // A missing title falls back to the app name.
         if (TextUtils.isEmpty(this.title)) {
            this.title = this.getString(R.string.app_name);
         }
         titleView.setText(this.title);
         String pageUrl = this.url;
         ((BrowserLayout) this.findViewById(R.id.e7)).webView.loadUrl(pageUrl);
         View backButton = this.findViewById(R.id.a6u);


         backButton.setOnClickListener(this);
         View closeButton = this.findViewById(R.id.q3);


         closeButton.setOnClickListener(this);
         WebView webView = ((BrowserLayout) this.findViewById(R.id.e7)).getWebView();
         webView.setWebChromeClient(new WebChooserClient(this));
      }
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 4 is KEYCODE_BACK. It is consumed only when the WebView can go back; otherwise
      // default back handling runs.
      if (keyCode == 4 && ((BrowserLayout) this.findViewById(R.id.e7)).webView.canGoBack()) {
         WebView webView = ((BrowserLayout) this.findViewById(R.id.e7)).webView;
         if (webView == null) {
            return true;
         }
         webView.goBack();
         return true;
      }
      return super.onKeyDown(keyCode, event);

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == requestCodeGeneric) {
         return;
      } else if (requestCode == requestCodeFileChooser) {

         if (fileChooserCallback == null) {
            return;
         }
         // parseResult turns the chooser result into a Uri array, or null when cancelled. The
         // callback is then cleared so the request is answered only once.
         android.net.Uri[] uriArr =
               WebChromeClient.FileChooserParams.parseResult(resultCode, data);
         fileChooserCallback.onReceiveValue(uriArr);
         fileChooserCallback = null;
      }
   }


   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.findViewById(R.id.e7).destroyDrawingCache();
      // The WebView is removed from its parent and cleared of child views before destroy(), so it
      // is detached from the hierarchy when torn down.
      BrowserLayout browserLayout = (BrowserLayout) this.findViewById(R.id.e7);


      ((ViewGroup) browserLayout.webView.getParent()).removeView(browserLayout.webView);
      browserLayout.webView.removeAllViews();
      browserLayout.webView.destroy();
   }

}
