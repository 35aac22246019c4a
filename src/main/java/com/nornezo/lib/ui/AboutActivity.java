/*
 * Shows an about screen with the app name and the installed version name. Tapping either of its
 * two text items opens the terms or privacy page in the in-app web viewer. onCreate inflates the
 * layout and confirms that four required views are present before binding them. It then styles the
 * system bars, installs the toolbar and wires the click listeners, and onClick routes taps by view
 * id.
 */
package com.nornezo.lib.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.CoordinatorBinding;

import app.listener.ClickDispatcher;

@Route(path = "/base/about")
public final class AboutActivity extends AppCompatActivity implements View.OnClickListener {

   public CoordinatorBinding binding;
   public static final int initialFlag = 0;


   @Override
   public final void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View root = getLayoutInflater().inflate(R.layout.a7, null, false);
      // Id of the first required view found missing
      int missingId = R.id.a68;
      // Checks run in the order a68, a6n, a9d, a_c, and missingId is updated before each lookup.
      // The fall-through to the throw below therefore names the first absent view; for example, if
      // a9d is absent, missingId stays a9d.
      if (ViewBindings.findChildViewById(root, R.id.a68) != null) {
         if (ViewBindings.findChildViewById(root, R.id.a6n) != null) {
            missingId = R.id.a9d;
            TextView firstText = ViewBindings.findChildViewById(root, R.id.a9d);
            if (firstText != null) {
               missingId = R.id.a_c;
               TextView secondText = ViewBindings.findChildViewById(root, R.id.a_c);
               if (secondText != null) {
                  // The root is cast to CoordinatorLayout, so the layout's root element must be
                  // one.
                  CoordinatorLayout layout = (CoordinatorLayout) root;
                  binding = new CoordinatorBinding(layout, firstText, secondText);
                  setContentView(layout);
                  // White status and navigation bars with dark icons, applied by init() after the
                  // settings.
                  ImmersionBar systemBars = ImmersionBar.with(this);
                  systemBars.reset();
                  systemBars.statusBarColor(android.R.color.white);
                  systemBars.statusBarDarkFont(true);
                  systemBars.navigationBarColor(android.R.color.white);
                  systemBars.navigationBarDarkIcon(true);
                  systemBars.init();

                  Toolbar toolbar = findViewById(R.id.a68);

                  setSupportActionBar(toolbar);
                  toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 11));

                  TextView aboutTitle = findViewById(R.id.a6n);
                  // Stays empty if the package lookup fails, so the title then ends with a bare "
                  // v".
                  String version = "";
                  PackageManager manager = this.getPackageManager();

                  try {
                     PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                     version = info.versionName;
                  } catch (PackageManager.NameNotFoundException e) {
                     e.printStackTrace();
                  }
                  aboutTitle.setText(getString(R.string.app_name) + " v" + version);
                  // Both texts share onClick, which tells them apart by id.
                  binding.firstText.setOnClickListener(this);
                  binding.secondText.setOnClickListener(this);
                  return;
               }
            }
         } else {
            missingId = R.id.a6n;
         }
      }
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }


   @Override
   public void onClick(View view) {
      String title;
      String url;
      int id = view.getId();
      // The terms and privacy ids each pick a title and page. Id a6u finishes the activity, and
      // any other id returns without opening a page.
      if (id == R.id.a_c) {
         title = getString(R.string.ab);
         url = "https://docs.example/terms-conditions";
      } else if (id == R.id.a9d) {
         title = getString(R.string.oq);
         url = "https://docs.example/privacy-policy";
      } else {
         if (id == R.id.a6u) {
            finish();
         }
         return;
      }
      MiscUtil.openWebInternal(this, title, url);
   }

}
