/*
 * Shows the pages of a PDF as a two-column grid and writes a new PDF that holds chosen pages,
 * optionally password-protected. setupView checks that every view the layout must contain is
 * present, builds the binding and wires the list to a PdfPageAdapter. It then attaches an
 * ItemTouchCallback and queues a loading task on a one-thread executor. createLitePdf copies the
 * pages named in its list, in list order, from the source file into the destination file with
 * iText. onDestroy tears down what the adapter holds: its handler messages, its render executor,
 * its Pdfium document, its page lists and its cached bitmaps.
 */
package com.nornezo.lanbemex.activity.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.imagecapture.ActionRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import app.jaldetro.listeners.CacheClearTask;
import task.ItemTouchCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;
import com.itextpdf.text.pdf.PdfWriter;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyGridLayoutManager;
import com.nornezo.lib.util.MiscUtil;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import app.filelist.PdfPageAdapter;
import app.filelist.CreatePageItem;

import app.binding.ToolbarRecyclerBinding;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.docs.DocumentManager;

import app.listener.MultiActionClickListener;
import app.listener.BaseActivity;

import app.data.model.MyFile;

import splitview.TipHelper;

@Route(path = "/lanbemex/toolCreateLitePdf")
public final class CreateLitePdfActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public ToolbarRecyclerBinding binding;
    /**
     * One worker thread, so tasks run one at a time in the order they are submitted; the
     * cache-clear task queued in onDestroy runs only after the loading task queued in setupView
     * has finished.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    public PdfPageAdapter adapter;
    public MyFile pdfSource;

    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the root is handed to setContentView
        // once every lookup below has succeeded.
        View view = getLayoutInflater().inflate(R.layout.be, null, false);
        // look up the layout's views one by one and report the first missing one
        int missingId = R.id.cz;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            missingId = R.id.h3;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.h3) != null) {
                missingId = R.id.lp;
                FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.lp);
                if (frameLayout != null) {
                    missingId = R.id.u7;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.u7);
                    if (linearLayout != null) {
                        missingId = R.id.a0k;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.a0k);
                        if (recyclerView != null) {
                            missingId = R.id.a68;
                            Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                            if (toolbar != null) {
                                missingId = R.id.a_8;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.a_8) != null) {
                                    // The cast requires the layout's root to be a
                                    // ConstraintLayout. Views h3 and a_8 are only checked for
                                    // presence and are not kept in the binding.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new ToolbarRecyclerBinding(root, frameLayout, linearLayout, recyclerView, toolbar);
                                    setContentView(root);
                                    MiscUtil.commonInitActivity(this, binding.toolbar);

                                    adapter = new PdfPageAdapter(this);
                                    Context context = getApplicationContext();
                                    MyGridLayoutManager manager = new MyGridLayoutManager(context, 2);
                                    binding.recyclerView.setLayoutManager(manager);
                                    binding.recyclerView.setAdapter(adapter);
                                    ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                                    // A limit of 0 for view type 0 means scrapped holders of that
                                    // type are dropped instead of pooled, so each newly shown item
                                    // gets a fresh holder.
                                    binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

                                    ItemTouchHelper.Callback callback = new ItemTouchCallback(this);
                                    ItemTouchHelper helper = new ItemTouchHelper(callback);
                                    helper.attachToRecyclerView(binding.recyclerView);

                                    // Gives -1 when the intent has no "myFileId" extra.
                                    int id = getIntent().getIntExtra("myFileId", -1);
                                    fileId = id;

                                    // Progress is shown before the task is queued so it is visible
                                    // for the whole background load.
                                    showProgress();
                                    executor.execute(new ActionRunnable(this, 10));

                                    TipHelper helper2 = new TipHelper(binding.linearContainer);
                                    helper2.show("tip_create_lite_pdf", getString(R.string.rz));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId then holds the ID of the first lookup
        // that failed. For example, if the toolbar is absent, missingId is a68, and its resource
        // name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public int fileId;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // copies the given pages of src into dstPath, encrypting the result when a password is set
    public final void createLitePdf(String src, String password, String dstPath, List<CreatePageItem> pageList)
            throws DocumentException, IOException {
        PdfReader reader = null;
        Document document = null;
        try {
            // A null or empty password opens the source without a password.
            if (TextUtils.isEmpty(password)) {
                reader = new PdfReader(src);
            } else {
                reader = new PdfReader(src, password.getBytes());
            }

            document = new Document();
            FileOutputStream fos = new FileOutputStream(dstPath);
            // PdfSmartCopy writes into fos, and content that repeats across the copied pages is
            // stored once.
            PdfSmartCopy copy = new PdfSmartCopy(document, fos);

            if (!TextUtils.isEmpty(password)) {
                byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
                // Set before document.open(), as iText requires for encryption. The same bytes
                // serve as user and owner password, only printing is allowed, and AES-128 is used.
                copy.setEncryption(bytes, bytes, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            }
            document.open();
            PdfImportedPage page;
            int total = pageList.size();
            int number;
            for (int i = 0; i < total; i++) {
                // thumbnailPage is zero-based while iText pages start at 1, so thumbnailPage 0
                // imports page 1. Pages come out in list order, and an entry that appears twice is
                // copied twice.
                number = pageList.get(i).thumbnailPage + 1;
                page = copy.getImportedPage(reader, number);
                copy.addPage(page);
            }

            // Writes out what is left from the reader and detaches it from the copy before the
            // reader is closed.
            copy.freeReader(reader);
            reader.close();
            document.close();
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        } finally {
            // reader stays null when the PdfReader constructor failed, so the checks keep a null
            // from being closed.
            if (reader != null) {
                reader.close();
            }
            if (document != null) {
                document.close();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.a7, menu);
        MenuItem item = binding.toolbar.getMenu().findItem(R.id.pc);
        // The action view of menu item pc, not the menu item itself, receives the click listener.
        item.getActionView().setOnClickListener(new MultiActionClickListener(this, 4));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Queued on the one-thread executor, so the cache clear runs after any loading task still
        // running there.
        executor.execute(CacheClearTask.INSTANCE);
        // A null token removes every pending callback and message, so nothing posted earlier
        // touches views after destruction.
        adapter.mainHandler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts the running render task and drops the queued ones. The document
        // is closed only after a render that is still running has ended.
        adapter.renderExecutor.shutdownNow();
        try {
            adapter.renderExecutor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        PdfiumCore pdfiumCore = adapter.pdfiumCore;
        if (pdfiumCore != null) {
            PdfDocument pdfDocument = adapter.pdfDocument;
            if (pdfDocument != null) {
                adapter.pdfiumCore.closeDocument(pdfDocument);
                // The fields are nulled so that code reading them after this point sees no
                // document.
                adapter.pdfiumCore = null;
                adapter.pdfDocument = null;
            }
        }
        adapter.pendingPages.clear();
        adapter.thumbnailPaths.clear();
        // The bitmaps are copied out and the cache is cleared before recycling, so no cache lookup
        // can return a recycled bitmap; recycle then frees each bitmap's pixel memory.
        List<Bitmap> temp = new ArrayList<>();
        temp.addAll(adapter.bitmapCache.values());
        adapter.bitmapCache.clear();
        for (Bitmap item : temp) {
            item.recycle();
        }
        temp.clear();
        DocumentManager.getInstance().createDir("editpdf");
    }
}
