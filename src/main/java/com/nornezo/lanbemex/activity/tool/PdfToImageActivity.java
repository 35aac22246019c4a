/*
 * Shows a PDF's pages in a two-column grid and, depending on the "action" extra, starts one of
 * three export jobs on the selected pages. setupView checks the layout's required views, builds
 * the binding, sets the toolbar title from the action and queues a loading task on a one-thread
 * executor. renderSelectedPages renders each selected page with Pdfium to a PNG file under a new
 * base path. It posts progress to the UI thread after each page and returns the image paths in
 * selection order. The options menu starts the chosen job only when at least one page is selected,
 * and request 1111 passes a chosen page format's size to the adapter.
 */
package com.nornezo.lanbemex.activity.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.e_2;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.processing.g;
import androidx.camera.core.processing.h_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.room.ActionRunnable;
import androidx.viewbinding.ViewBindings;

import app.jaldetro.listeners.CacheClearTask;
import task.ProgressUpdater;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.nornezo.lanbemex.R;
import com.nornezo.lanbemex.adapter.MyGridLayoutManager;
import com.nornezo.lib.util.MiscUtil;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import app.filelist.PdfPage;
import app.filelist.PdfPageAdapter2;

import app.binding.FrameRecyclerBinding2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.docs.PageFormat;
import app.docs.PageSizeManager;
import app.docs.DocumentManager;

import app.listener.BaseActivity;

import app.data.model.MyFile;

import toast.ToastUtil;
import thumbnail.BitmapSaver;

@Route(path = "/lanbemex/toolPdfToImage")
public final class PdfToImageActivity extends BaseActivity {
    public FrameRecyclerBinding2 binding;
    /**
     * Defaults to 1; the values 1, 2 and 3 choose both the toolbar title and the job started from
     * the menu, and any other value does neither.
     */
    public int action = 1;
    public static final int DEFAULT_MODE = 0;

    public MyFile pdfSource;
    public PdfPageAdapter2 adapter;
    /**
     * One worker thread, so the cache-clear task queued in onDestroy runs after the loading task
     * queued in setupView.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);

    @Override
    public final void setupView(Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.bf, null, false);
        // look up the layout's views one by one and report the first missing one
        int missingId = R.id.cz;
        if ((AppBarLayout) ViewBindings.findChildViewById(view, R.id.cz) != null) {
            missingId = R.id.lp;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, R.id.lp);
            if (frameLayout != null) {
                missingId = R.id.a0k;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.a0k);
                if (recyclerView != null) {
                    missingId = R.id.a68;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.a68);
                    if (toolbar != null) {
                        // The cast requires the inflated root to be a ConstraintLayout.
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new FrameRecyclerBinding2(root, frameLayout, recyclerView, toolbar);
                        setContentView(root);
                        MiscUtil.commonInitActivity(this, binding.toolbar);

                        action = getIntent().getIntExtra("action", 1);

                        int id = getIntent().getIntExtra("myFileId", -1);
                        fileId = id;

                        adapter = new PdfPageAdapter2(this);
                        MyGridLayoutManager manager = new MyGridLayoutManager(getApplicationContext(), 2);
                        binding.recyclerView.setLayoutManager(manager);
                        binding.recyclerView.setAdapter(adapter);
                        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                        // A limit of 0 for view type 0 drops scrapped holders instead of reusing
                        // them.
                        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

                        // For an action other than 1 to 3, the toolbar keeps the title it already
                        // has.
                        switch (action) {
                            case 1:
                                binding.toolbar.setTitle(R.string.t7);
                                break;
                            case 2:
                                binding.toolbar.setTitle(R.string.t8);
                                break;
                            case 3:
                                binding.toolbar.setTitle(R.string.t9);
                                break;
                            default:
                                break;
                        }

                        fileId = getIntent().getIntExtra("myFileId", -1);
                        showProgress();
                        executor.execute(new ActionRunnable(this, 10));
                        return;
                    }
                }
            }
        }
        // missingId names the first view whose lookup returned null; for example, a missing
        // recycler view reports a0k.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    // handed to the progress updater while the pages are rendered
    public final class PageUpdateHolder {
        /**
         * Captures the enclosing activity, so each render run hands the progress updater a holder
         * tied to this instance.
         */
        public final PdfToImageActivity activity = PdfToImageActivity.this;
    }

    /**
     * Blocks until every selected page is saved, and posts progress through runOnUiThread, so it
     * can run on a worker thread.
     */
    public final List<String> renderSelectedPages() {
        List<PdfPage> pages = adapter.getSelectedPages();
        DocumentManager manager = DocumentManager.getInstance();
        // A fresh path from newMyFile serves as a prefix shared by all images of this run.
        final String newFileName = manager.newMyFile(null).getPath();
        final Context context = getApplicationContext();
        String filePath = pdfSource.path;
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        final String password = pdfSource.password;
        PageUpdateHolder holder = new PageUpdateHolder();

        // A separate PdfiumCore instance, so this render does not share the adapter's open
        // document.
        PdfiumCore pdfiumCore = new PdfiumCore(context);
        // key: page number, value: image path
        final Map<Integer, String> imagePaths = new HashMap<>();
        try {
            PdfDocument document = pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"),
                    password);
            // The count covers the whole document and is passed as the progress total, even though
            // only selected pages are rendered.
            final int total = pdfiumCore.getPageCount(document);

            // For each page index, the selection is scanned linearly, so the work grows as
            // document pages times selected pages; unselected indices are skipped.
            for (int i = 0; i < total; i++) {
                boolean need = false;
                for (PdfPage temp : pages) {
                    if (temp.pageIndex == i) {
                        need = true;
                        break;
                    }
                }
                if (!need) {
                    continue;
                }

                pdfiumCore.openPage(document, i);
                // Sizes are in points, so the bitmap has one pixel per point: an A4 page of 595 by
                // 842 points gives a 595 by 842 image, which takes 2,003,960 bytes at 4 bytes per
                // ARGB_8888 pixel.
                int width = pdfiumCore.getPageWidthPoint(document, i);
                int height = pdfiumCore.getPageHeightPoint(document, i);

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                final int number = i;
                pdfiumCore.renderPageBitmap(document, bitmap, number, 0, 0, width, height);

                // Locale.ENGLISH keeps the digits ASCII; zero-based page 3 becomes
                // "<prefix>_3.png".
                String imageFileName = String.format(Locale.ENGLISH,"%s_%d.png", newFileName, number);
                File image = new File(imageFileName);
                BitmapSaver.save(context, bitmap, image, false);
                // Freed right after saving so that only one page's pixels are held at a time.
                bitmap.recycle();
                imagePaths.put(number, imageFileName);

                // Reports the zero-based index of the page just saved against the document's page
                // count.
                runOnUiThread(new ProgressUpdater(holder, number, total));
            }
            pdfiumCore.closeDocument(document);
        } catch (Throwable e) {
            // Any failure, checked or not, leaves as a RuntimeException, so no partial list is
            // returned.
            throw new RuntimeException(e);
        }

        // The result follows selection order, not page order; a selection of pages 5 then 2 gives
        // "<prefix>_5.png" then "<prefix>_2.png", and a selected index with no rendered image
        // yields null.
        List<String> listPaths = new ArrayList<>();
        for (int j = 0; j < pages.size(); j++) {
            String imagePath = imagePaths.get(pages.get(j).pageIndex);
            listPaths.add(imagePath);
        }
        return listPaths;
    }

    public int fileId;

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.o1) {
            List<PdfPage> list = adapter.getSelectedPages();
            // With nothing selected, a toast is shown and no job starts.
            if (list.size() == 0) {
                ToastUtil.makeText(this, R.string.u8).show();
                return super.onOptionsItemSelected(item);
            }
            // Each known action shows progress and then runs its own job through
            // MiscUtil.executeAsync.
            switch (action) {
                case 1:
                    showProgress();
                    MiscUtil.executeAsync(new g(this, 6));
                    break;
                case 2:
                    showProgress();
                    MiscUtil.executeAsync(new h_2(this, 10));
                    break;
                case 3:
                    showProgress();
                    MiscUtil.executeAsync(new e_2(this, 10));
                    break;
                default:
                    break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1111) {
            // Only a successful result of request 1111 is handled: the "selected" string is looked
            // up as a page format, and its width and height are truncated to int, so 595.3 becomes
            // 595.
            if (resultCode == Activity.RESULT_OK) {
                String size = data.getStringExtra("selected");
                PageFormat format = PageSizeManager.getInstance().findSize(size);
                adapter.addPage((int)format.width, (int)format.height);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.am, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        executor.execute(CacheClearTask.INSTANCE);
        // The cache-clear task already queued still runs after shutdown, but no new tasks are
        // accepted.
        executor.shutdown();
        adapter.release();
    }
}
