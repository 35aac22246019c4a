/*
 * Shows one stored file as a zoomable PhotoView image, with toolbar actions to mail, print or
 * share it. setupView looks up the required child views, builds the binding and makes the bars
 * transparent. It then loads the file record for the intent's "myFileId" on an IO thread and
 * delivers it to ViewImageLoadConsumer on the main thread, bound to the activity lifecycle. The
 * menu actions use imageData's path and are skipped while imageData is null.
 */
package com.nornezo.lanbemex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.print.PrintHelper;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import app.binding.PhotoViewBinding;
import app.docs.DocumentManager;
import app.listener.BaseActivity;
import app.listener.EmptyPrintFinishCallback;
import app.listener.ViewImageCloseClickListener;
import app.listener.ViewImageLoadConsumer;
import logging.PageLogger;
import app.data.model.MyFile;

import java.io.File;
import java.util.Arrays;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;

@Route(path = "/lanbemex/viewImage", extras = 3)
public class ViewImageActivity extends BaseActivity {

    public PhotoViewBinding binding;

    /**
     * Read by onOptionsItemSelected; while it is null, no menu action runs.
     */
    public MyFile imageData;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.bg, null, false);
        // missingId holds the ID of the view being looked up, so the exception at the end names
        // the first view the layout lacks.
        int missingId = R.id.z4;
        PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(view, R.id.z4);
        if (photoView != null) {
            missingId = R.id.a68;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
            if (toolbar != null) {
                // Both views were found, so the inflated root itself becomes the content view.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new PhotoViewBinding(root, photoView, toolbar);
                setContentView(root);

                ImmersionBar bar = ImmersionBar.with(this);
                bar.transparentBar();
                bar.titleBar(binding.toolbar, false);
                bar.init();

                setSupportActionBar(binding.toolbar);
                binding.toolbar.setNavigationOnClickListener(new ViewImageCloseClickListener(this));

                Intent intent = getIntent();
                // Without the extra the id is -1, and it is still passed to loadItemAsync.
                int id = intent.getIntExtra("myFileId", -1);
                // Errors from the load go to the RxJava missing-error handler, because no local
                // error handler is given.
                DocumentManager.getInstance().loadItemAsync(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new ViewImageLoadConsumer(this), Functions.ON_ERROR_MISSING);
                return;
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.an, menu);
        // The title is cleared each time the menu is built.
        binding.toolbar.setTitle("");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (imageData == null) {
            return super.onOptionsItemSelected(item);
        }
        if (itemId == R.id.os) {
            PageLogger.record();
            // The one path is sent as a single-item list, with two empty strings for the other
            // arguments.
            MiscUtil.mailFiles(this, "", "", Arrays.asList(imageData.path));
        } else if (itemId == R.id.p7) {
            PageLogger.record();
            MiscUtil.logClickEvent("print_image");
            // Any failure while printing is caught and only printed as a stack trace.
            try {
                PrintHelper printHelper = new PrintHelper(this);
                // SCALE_MODE_FIT scales the whole image to fit the page.
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                printHelper.printBitmap("Print Image", Uri.fromFile(new File(imageData.path)), new EmptyPrintFinishCallback());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (itemId == R.id.pj) {
            PageLogger.record();
            MiscUtil.shareImage(this, imageData.path);
        }

        // Every branch, handled or not, also returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

}
