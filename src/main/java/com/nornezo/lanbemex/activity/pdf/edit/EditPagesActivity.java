/*
 * Builds an editable two-column grid of PDF pages and writes the edited page list out as a new
 * PDF. setupView checks the layout's views, wires the grid to a PdfPageAdapter2 with touch
 * handling, a data observer and a bottom-menu listener, then queues the initial load on a
 * single-thread executor behind a progress display. writePdfPages copies the pages in list order
 * from the source file, inserting blank pages where asked and applying rotations, and re-encrypts
 * the output when a password is given. A result with request code 1111 appends a blank page of the
 * chosen size, and onDestroy queues a cache-clear task before shutting the executor down.
 */
package com.nornezo.lanbemex.activity.pdf.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.c_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;
import com.itextpdf.text.pdf.PdfWriter;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyGridLayoutManager;
import com.nornezo.lib.util.MiscUtil;

import app.filelist.PdfPage;
import app.filelist.PdfPageAdapter2;
import app.listener.ClickDispatcher;
import app.listener.ExitConfirmActivity;
import app.binding.BottomNavRecyclerBinding;
import app.data.model.MyFile;
import app.jaldetro.listeners.CacheClearTask;
import app.jaldetro.listeners.EditPagesMenuListener;
import app.jaldetro.listeners.MenuStateObserver;
import app.jaldetro.listeners.PageDragCallback;
import app.docs.PageFormat;
import app.docs.PageSizeManager;
import splitview.TipHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * activity for page edit
 */

@Route(path = "/lanbemex/editPdfPages")
public final class EditPagesActivity extends ExitConfirmActivity {

    /**
     * Read from the "myFileId" intent extra in setupView; -1 when the extra is absent.
     */
    public int fileId;
    public MyFile state;

    public PdfPageAdapter2 adapter;
    /**
     * With one thread, queued tasks run one at a time in submission order, so the cache-clear task
     * queued in onDestroy starts only after the load task queued in setupView has finished.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);


    public static final int startPage = 0;

    public BottomNavRecyclerBinding binding;


    @Override
    public final void setupView(Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the root becomes the content view only after
        // every required child has been found.
        View view = getLayoutInflater().inflate(R.layout.ai, null, false);
        // id of the view being looked up; reported if that view is missing
        int id = R.id.cz;
        // Each failed lookup breaks out of this labelled block to the throw below it, so views are
        // checked in order and the first missing one is named; reaching the end of the block
        // returns normally.
        missingView:
        {
            // Some views, such as this one, are only checked for presence and are not kept in the
            // binding.
            if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) == null) {
                break missingView;
            }
            id = R.id.dm;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.dm);
            if (bottomNav == null) {
                break missingView;
            }
            id = R.id.h3;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.h3) == null) {
                break missingView;
            }
            id = R.id.lp;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lp);
            if (frame == null) {
                break missingView;
            }
            id = R.id.u7;
            LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.u7);
            if (linearContainer == null) {
                break missingView;
            }
            id = R.id.a0k;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.a0k);
            if (recyclerView == null) {
                break missingView;
            }
            id = R.id.a68;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.a68);
            if (toolbar == null) {
                break missingView;
            }
            id = R.id.a_8;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.a_8) == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new BottomNavRecyclerBinding(root, bottomNav, frame, linearContainer, recyclerView, toolbar);
            setContentView(root);
            // Needs binding.toolbar, so it must run after the binding is assigned.
            MiscUtil.commonInitActivity(this, binding.toolbar);

            adapter = new PdfPageAdapter2(this);
            Context context = getApplicationContext();
            MyGridLayoutManager manager = new MyGridLayoutManager(context, 2);
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setAdapter(adapter);

            // The cast assumes the grid's item animator is a SimpleItemAnimator. With change
            // animations off, an item updated in place is redrawn directly rather than
            // cross-faded.
            SimpleItemAnimator animator = (SimpleItemAnimator) binding.recyclerView.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            // A limit of 0 for view type 0 means no holders of that type are kept in the shared
            // pool, so new ones are created instead of recycled ones being reused.
            binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

            ItemTouchHelper helper = new ItemTouchHelper(new PageDragCallback(this));
            helper.attachToRecyclerView(binding.recyclerView);

            adapter.registerAdapterDataObserver(new MenuStateObserver(this));
            binding.bottomNav.setOnNavigationItemSelectedListener(new EditPagesMenuListener(this));

            Intent intent = getIntent();
            fileId = intent.getIntExtra("myFileId", -1);

            // The progress display is shown before the background task is queued, so it is already
            // visible when that task starts.
            showProgress();
            executor.execute(new c_2(this, 8));
            // The tip is keyed by "tip_edit_pages" and is shown inside linearContainer.
            new TipHelper(binding.linearContainer).show("tip_edit_pages", getString(R.string.s2));
            loadAd();
            return;
        }
        // getResourceName gives the full resource name of the first id that failed, which makes
        // the exception message readable.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.a7, menu);
        // Assumes the inflated menu has an item R.id.pc with an action view. Clicks on that view,
        // not on the menu item, go to the dispatcher.
        View actionView = binding.toolbar.getMenu().findItem(R.id.pc).getActionView();
        actionView.setOnClickListener(new ClickDispatcher(this, 6));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * write pdf pages
     * @param src source file path, must not null
     * @param password not null if the pdf file is encrypted
     * @param dest dest file path, must not null
     * @param pages pdf pages
     * @throws DocumentException if itextpdf document gets a error
     * @throws IOException if io error occurs
     */
    public final void writePdfPages(String src, String password, String dest, List<PdfPage> pages) throws DocumentException, IOException {
        // The output pages follow the list order. A negative thumbnailPage means a blank white
        // page of width by height; otherwise it is the zero-based index of a source page. For
        // example, thumbnailPage 0 copies source page 1, because iText numbers pages from 1.
        PdfReader reader = null;
        Document document = null;
        try {
            // A null or empty password opens the source without a password, and also skips
            // encryption of the output further down.
            if(TextUtils.isEmpty(password)) {
                reader = new PdfReader(src);
            } else {
                reader = new PdfReader(src, password.getBytes());
            }
            document = new Document();
            PdfSmartCopy pdfCopy =  new PdfSmartCopy(document, new FileOutputStream(dest));
            if(!TextUtils.isEmpty(password)) {
                // The same password is used as both user and owner password, with AES-128, and the
                // only permission granted is printing.
                pdfCopy.setEncryption(
                        password.getBytes(StandardCharsets.UTF_8),
                        password.getBytes(StandardCharsets.UTF_8),
                        PdfWriter.ALLOW_PRINTING,
                        PdfWriter.ENCRYPTION_AES_128);
            }
            // iText accepts encryption settings only before the document is opened, so
            // setEncryption has to come before this call.
            document.open();
            PdfPage p;
            for(int i = 0; i < pages.size(); i++) {
                p = pages.get(i);
                if(p.thumbnailPage < 0) {
                    Rectangle rect = new Rectangle(p.width, p.height);
                    rect.setBackgroundColor(BaseColor.WHITE);
                    // This adds a blank page rather than an imported one; the angle is truncated
                    // to an int and passed as the page's rotation.
                    pdfCopy.addPage(rect, (int)p.angle);
                } else {
                    // The /Rotate entry is written into the reader's in-memory page dictionary
                    // before the import, so the copied page takes the new rotation as an absolute
                    // value. When the angle is 0, the page keeps whatever rotation it already had.
                    if(p.angle != 0) {
                        PdfDictionary dictionary = reader.getPageN(p.thumbnailPage + 1);
                        dictionary.put(PdfName.ROTATE, new PdfNumber(p.angle));
                    }
                    PdfImportedPage importedPage = pdfCopy.getImportedPage(reader, p.thumbnailPage + 1);
                    pdfCopy.addPage(importedPage);
                }
            }
            // freeReader writes out what remains of the reader's data in the copy and releases it
            // before the reader is closed.
            pdfCopy.freeReader(reader);
            reader.close();
            document.close();
        } catch (Throwable e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (reader != null) reader.close();
            if (document != null) document.close();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code for choosing a page size. On RESULT_OK, data must be non-null
        // and the "selected" name must resolve to a format through PageSizeManager.
        if (requestCode == 1111) {
            if(resultCode == RESULT_OK) {
                String selected = data.getStringExtra("selected");
                PageSizeManager manager = PageSizeManager.getInstance();
                PageFormat format = manager.findSize(selected);

                // The format's width and height are truncated to ints, and the new blank page is
                // appended through the adapter.
                adapter.addPage((int)format.width, (int)format.height);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdown still runs tasks that were already queued, so the cache-clear task queued just
        // before it is executed; the adapter is released after that.
        executor.execute(CacheClearTask.INSTANCE);
        executor.shutdown();
        adapter.release();
    }
}
