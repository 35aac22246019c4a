/*
 * Shows one library PDF in a PDFView and keeps its reading record up to date. setupView builds the
 * screen, then reads the file id and an action code from the intent and loads that record
 * asynchronously; ReadPdfLoadConsumer receives it on the main thread. loadPdf is the single place
 * that opens the file, and both the load consumer path and onActivityResult go through it.
 * onResume and onPause add up the foreground time, and onDestroy adds that time and the current
 * page to the record before handing it to a background task. Printing depends on canPrint and on
 * the file having no password.
 */
package com.nornezo.lanbemex.activity;

import toast.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornezo.lanbemex.R;
import com.nornezo.lib.util.MiscUtil;

import app.binding.PdfViewerBinding2;
import app.core.PermissionHelper;
import app.dialog2.DialogHelper;
import app.docs.DocumentManager;
import app.docs.RemoveItemTask;
import com.gyf.immersionbar.ImmersionBar;
import app.listener.ExitConfirmActivity;
import app.listener.MultiActionClickListener;
import app.listener.PdfLoadCompleteListener;
import app.listener.ReadPdfLoadConsumer;
import app.listener.ReadPdfPageChangeListener;
import app.listener.ReadPdfPermissionCallback;
import app.listener.ReadPdfRenameListener;
import logging.PageLogger;
import app.data.model.MyFile;
import app.pdf.PrintPdfAdapter;

import java.io.File;
import java.lang.reflect.Field;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

public class ReadPdfActivity extends ExitConfirmActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Record of the open file. It stays null until it is assigned outside this class; onDestroy
     * checks for null, but printing and sharing read it directly.
     */
    public MyFile pdfInfo;

    /**
     * Set to the elapsed-realtime clock in onResume and reset to -1 in onPause, so it is only
     * meaningful while the screen is in the foreground.
     */
    public long resumeTime = -1;
    /**
     * Whole seconds gathered across all resume and pause cycles. onDestroy adds this value to the
     * record's reading time.
     */
    public int elapsedSeconds = 0;

    /**
     * printPdf returns early while this is false. Nothing in this class sets it.
     */
    public boolean canPrint = false;
    public PdfViewerBinding2 binding;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Inflated with no parent, so the root is used directly as the content view and cast to
        // ConstraintLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.b0, null, false);
        // Holds the id being looked up, so that the exception after the nested checks can name the
        // first view that is missing.
        int i = R.id.cz;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz);
        if (appBarLayout != null) {
            i = R.id.l9;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.l9);
            if (floatingActionButton != null) {
                i = R.id.sf;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.sf);
                if (relativeLayout != null) {
                    i = R.id.yi;
                    PDFView pDFView = (PDFView) ViewBindings.findChildViewById(view, R.id.yi);
                    if (pDFView != null) {
                        i = R.id.a68;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
                        if (toolbar != null) {
                            i = R.id.a8t;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.a8t);
                            if (textView != null) {
                                this.binding = new PdfViewerBinding2((ConstraintLayout) view, appBarLayout, floatingActionButton, pDFView, toolbar, textView);
                                setContentView(view);
                                // Status and navigation bar styling is applied after
                                // setContentView, once the window has content.
                                ImmersionBar f1 = ImmersionBar.with(this);
                                f1.fitsSystemWindows(true);
                                f1.statusBarColor(R.color.c2);
                                f1.statusBarDarkFont(false);
                                f1.navigationBarColor(R.color.uc);
                                f1.navigationBarDarkIcon(true);
                                f1.init();

                                // setup toolbar
                                this.setSupportActionBar(this.binding.toolbar);
                                this.binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tryFinishWithAd();
                                    }
                                });

                                // toolbar click listner
                                try {
                                    // The Toolbar title view is private, so reflection reaches it
                                    // to attach TitleClickListener. A missing field or access
                                    // error is printed, and the screen carries on without the
                                    // listener.
                                    Field titleTextViewField = this.binding.toolbar.getClass().getDeclaredField("mTitleTextView");
                                    titleTextViewField.setAccessible(true);
                                    TextView mTitleTextView = (TextView) titleTextViewField.get(this.binding.toolbar);
                                    mTitleTextView.setOnClickListener(new TitleClickListener());
                                } catch (NoSuchFieldException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }

                                // A missing id gives -1 and a missing action gives 0. The action
                                // is passed to the load consumer; according to the loadPdf note,
                                // action 1 starts printing once the file is loaded.
                                int fileId = getIntent().getIntExtra("myFileId", -1);
                                int action = getIntent().getIntExtra("action", 0);
                                // The record is delivered on the main thread, and bindToLifecycle
                                // ties the subscription to this screen. Errors go to RxJava's
                                // global error handler instead of a local consumer.
                                DocumentManager.getInstance()
                                        .loadItemAsync(fileId)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .compose(bindToLifecycle())
                                        .subscribe(new ReadPdfLoadConsumer(this, action), Functions.ON_ERROR_MISSING);

                                this.binding.fab.setOnClickListener(new MultiActionClickListener(this, 0));
                                loadAd();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of the id
        // held in i at that point.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    /**
     * scrollOffset and action are handed on to the load-complete listener (action 1 prints once
     * loaded). Pages are rendered 10 apart. Any throw while building or starting the load is
     * logged and closes the screen.
     */
    public final void loadPdf(float scrollOffset, int action) {
        try {
            // The password stored on the record is passed to the PDF builder. Page changes, load
            // completion and errors each report back to this activity through their listeners.
            this.binding.pdfView.fromFile(new File(pdfInfo.path))
                    .password(this.pdfInfo.password)
                    .defaultPage(-1)
                    .onPageChange(new ReadPdfPageChangeListener(this))
                    .onLoad(new PdfLoadCompleteListener(this, scrollOffset, action))
                    .onError(new h_2(this, 2))
                    .enableAnnotationRendering(true)
                    .spacing(10)
                    .load();
        }
        catch (Throwable t) {
            // Any failure while building or starting the load is logged under the viewpdf page,
            // and the screen closes instead of showing an empty viewer.
            MiscUtil.logEvent("error", "page", "viewpdf", "msg", t.getMessage());
            finish();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes share one handler. On RESULT_OK the PDF is reopened at the returned
        // vertical offset, so a reply with yOffset 350 calls loadPdf(350, 0). Other result codes
        // leave the view unchanged.
        switch (requestCode) {
            case 22222:
            case 33333:
            case 44444:
            case 55555:
            case 66666:
            case 77777: {
                if (resultCode == RESULT_OK) {
                    float scrollXOffset = data.getFloatExtra("xOffset", 0);
                    float scrollYOffset = data.getFloatExtra("yOffset", 0);
                    loadPdf(scrollYOffset, 0);
                }
            }
            break;
            // Unlike the group above, this code reloads from the top whatever the result code is.
            case 11111:
                loadPdf(0, 0);
                break;
        }
    }

    /**
     * Opens the reader on the library file with this id, once storage access is granted.
     */
    public static void start(AppCompatActivity activity, int fileId) {
        // The reader is only opened through the storage permission request; the permission
        // callback carries the file id onward.
        requestPermission(activity, fileId);
    }

    public static void requestPermission(AppCompatActivity activity, int fileId) {
        PermissionHelper.requestStorage(activity, new ReadPdfPermissionCallback(activity, 0, fileId));
    }

    /**
     * Shows a password-entry dialog with OK and Cancel buttons. ReadPdfRenameListener receives the
     * outcome.
     */
    public static void showConfirmDialog(final ReadPdfActivity activity) {
        DialogHelper.showPasswordDialog(activity, activity.getString(R.string.h3),
                activity.getString(android.R.string.ok), activity.getString(android.R.string.cancel),
                new ReadPdfRenameListener(activity));
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // pdfInfo is null when the record never arrived, and then nothing is written. onPause runs
        // before onDestroy, so elapsedSeconds already includes the last visible stretch.
        if (this.pdfInfo != null) {
            this.pdfInfo.readingSeconds += this.elapsedSeconds;
            this.pdfInfo.readingPos = this.binding.pdfView.getCurrentPage();
            // The update runs on the io scheduler with no error consumer, and this method does not
            // wait for it to finish.
            Observable.create(new RemoveItemTask(DocumentManager.getInstance(), this.pdfInfo))
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ab, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.p7) {
            // 打印
            printPdf();
        } else if (id == R.id.pj) {
            // 分享
            PageLogger.onLeavePage();
            MiscUtil.shareFile(this, pdfInfo.path);
        }
        return super.onOptionsItemSelected(item);
    }

    public final void printPdf() {
        if (!canPrint) return;

        // Password-protected files are not printed; a short toast is shown instead.
        if (!pdfInfo.hasPassword()) {
            PageLogger.onLeavePage();
            MiscUtil.logClickEvent("print_pdf");

            try {
                // Get a PrintManager instance
                PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
                // Set job name, which will be displayed in the print queue
                String jobName = getString(R.string.app_name) + " Print PDF";
                // Start a print job, passing in a PrintDocumentAdapter implementation
                // to handle the generation of a print document
                printManager.print(jobName,
                        new PrintPdfAdapter(pdfInfo.path),
                        new PrintAttributes.Builder().build());
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            ToastUtil.makeText(getApplicationContext(), getString(R.string.op), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Adds the time since onResume, rounded down to whole seconds. For example, resuming at
        // 10000 ms and pausing at 72500 ms adds 62500 / 1000 = 62 seconds.
        this.elapsedSeconds = (int) ((SystemClock.elapsedRealtime() - this.resumeTime) / 1000 + this.elapsedSeconds);
        this.resumeTime = -1;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Marks the start of the next foreground stretch that onPause will measure.
        this.resumeTime = SystemClock.elapsedRealtime();
    }

}
