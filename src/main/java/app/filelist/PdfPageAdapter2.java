/*
 * Shows the pages of a PDF opened with Pdfium, plus inserted blank pages, as a selectable
 * RecyclerView list. loadDocument fills pages with one entry per source page. The first bind of a
 * page renders it to a temporary PNG, caches the path by source page and posts a
 * PageChangeNotifier, so the row rebinds and loads the image through Glide. Blank pages instead
 * show a plain bitmap shared by size from bitmapCache. Selection is a list of page ids in pick
 * order, toggled by ItemClickListener, and release closes the document and recycles the cached
 * bitmaps.
 */
package app.filelist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.docs.DocumentManager;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nornezo.lanbemex.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import thumbnail.BitmapSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PdfPageAdapter2
extends RecyclerView.Adapter {
    public final Activity activity;
    public final boolean checkable;
    /**
     * Blank-page bitmaps keyed by "WIDTHxHEIGHT"; entries live until release recycles them.
     */
    public LinkedHashMap bitmapCache;
    /**
     * Display order of rows; getItemCount and all positions follow this list.
     */
    public ArrayList pages;
    public PdfiumCore pdfiumCore;
    public PdfDocument pdfDocument;
    public int pageCount;
    /**
     * Maps a source page number to its rendered PNG path; it is read and written under
     * synchronized(this).
     */
    public final LinkedHashMap thumbnailPaths;
    /**
     * Source pages whose render has started but whose path is not yet cached.
     */
    public final ArrayList pendingPages;
    /**
     * Created on the constructing thread, so posted notifiers run on that thread's looper.
     */
    public final Handler mainHandler;
    public final ExecutorService executor;
    /**
     * Ids of selected PdfPage entries in pick order, not display order.
     */
    public final ArrayList selectedPages;

    public PdfPageAdapter2(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.checkable = true;
        this.bitmapCache = new LinkedHashMap();
        this.pages = new ArrayList();
        this.thumbnailPaths = new LinkedHashMap();
        this.pendingPages = new ArrayList();
        this.mainHandler = new Handler();
        this.executor = Executors.newFixedThreadPool(3);
        this.selectedPages = new ArrayList();
    }

    /**
     * Non-positive sizes are ignored, since creating a bitmap of that size would throw. Warming
     * the cache here lets the new row bind from an existing bitmap. The page gets pageIndex -1, so
     * its row is labelled NEW.
     */
    public final void addPage(int n, int n2) {
        if (n <= 0 || n2 <= 0) {
            return;
        }
        this.getCachedBitmap(n, n2);
        this.pages.add(new PdfPage(-1, -1, n, n2, 0.0f));
        this.notifyItemInserted(this.pages.size() - 1);
    }

    public final List<PdfPage> getSelectedPages() {
        ArrayList<PdfPage> arrayList = new ArrayList<>();
        // Returns pages in selection order. Intrinsics.checkNotNull throws if a selected id no
        // longer matches any page in the list.
        for (Number number : (ArrayList<Number>) this.selectedPages) {
            int n = number.intValue();
            Iterator iterator = this.pages.iterator();
            Object object;
            do {
                if (!iterator.hasNext()) {
                    object = null;
                    break;
                }
                object = iterator.next();
            } while (((PdfPage)object).getId() != n);
            PdfPage pdfPage = (PdfPage)object;
            Intrinsics.checkNotNull(pdfPage);
            arrayList.add(pdfPage);
        }
        return arrayList;
    }

    public final void loadDocument(String pdfPath, String password) {
        Intrinsics.checkNotNullParameter(pdfPath, "pdfPath");
        // Each call replaces any earlier PdfiumCore with a new one.
        this.pdfiumCore = new PdfiumCore(this.activity.getApplicationContext());
        try {
            Uri uri = Uri.fromFile(new File(pdfPath));
            ParcelFileDescriptor descriptor = this.activity.getContentResolver().openFileDescriptor(uri, "r");
            PdfiumCore core = this.pdfiumCore;
            Intrinsics.checkNotNull(core);
            this.pdfDocument = core.newDocument(descriptor, password);
            PdfiumCore core2 = this.pdfiumCore;
            Intrinsics.checkNotNull(core2);
            this.pageCount = core2.getPageCount(this.pdfDocument);
        }
        catch (Throwable throwable) {
            // A failure is only logged, and pageCount keeps its previous value, so a failed first
            // load adds no pages.
            throwable.printStackTrace();
        }
        int n = this.pageCount;
        for (int i = 0; i < n; ++i) {
            // Each source page starts at its own position with its own thumbnail, no blank size
            // and no rotation.
            PdfPage pdfPage = new PdfPage(i, i, -1, -1, 0.0f);
            this.pages.add(pdfPage);
        }
    }

    public final void release() {
        // Dropping queued notifiers first keeps them from refreshing rows after the document is
        // gone.
        this.mainHandler.removeCallbacksAndMessages(null);
        PdfiumCore core = this.pdfiumCore;
        if (core != null) {
            PdfDocument document = this.pdfDocument;
            if (document != null) {
                core.closeDocument(document);
                this.pdfiumCore = null;
                this.pdfDocument = null;
            }
        }
        this.executor.shutdownNow();
        this.pendingPages.clear();
        this.thumbnailPaths.clear();
        // Values are copied out and the map is cleared before recycling, so no cached entry still
        // points at a recycled bitmap.
        ArrayList bitmaps = new ArrayList();
        bitmaps.addAll(this.bitmapCache.values());
        this.bitmapCache.clear();
        for (Bitmap bitmap : (ArrayList<Bitmap>) bitmaps) {
            bitmap.recycle();
        }
        bitmaps.clear();
        // Passes the same "editpdf" tag that renderThumbnail uses for its temp files.
        DocumentManager.getInstance().clearTempFiles("editpdf");
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final long getItemId(int n) {
        // Ids equal positions, so a moved page takes the id of its new slot.
        return n;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int n) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_page, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026_pdf_page, parent, false)");
        return new PdfPageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        Intrinsics.checkNotNullParameter((PdfPageViewHolder)viewHolder, "holder");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n, List list) {
        PdfPageViewHolder pdfPageViewHolder = (PdfPageViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(pdfPageViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // The base payload overload just calls the two-argument onBindViewHolder above, which only
        // checks the holder.
        super.onBindViewHolder(pdfPageViewHolder, n, list);
        PdfPage pdfPage = (PdfPage)this.pages.get(n);
        pdfPageViewHolder.progressBar.setVisibility(View.VISIBLE);
        int n2 = pdfPage.thumbnailPage;
        // A negative thumbnailPage marks a blank page added by addPage.
        if (n2 >= 0) {
            String string2;
            // The thumbnail is rendered on first request; the row is refreshed once its path is cached.
            synchronized (this) {
                if (this.thumbnailPaths.containsKey(n2)) {
                    string2 = (String)this.thumbnailPaths.get(n2);
                } else {
                    // Rendering runs inline on the binding thread while the lock is held, so this
                    // bind still gets null. The posted notifier then brings a second bind, which
                    // finds the path. If rendering returns null, the page stays in pendingPages
                    // and later binds do not try again.
                    if (!this.pendingPages.contains(n2)) {
                        this.pendingPages.add(Integer.valueOf(n2));
                        String string4 = this.renderThumbnail(n2);
                        if (string4 != null) {
                            synchronized (this) {
                                this.pendingPages.remove(Integer.valueOf(n2));
                                this.thumbnailPaths.put(n2, string4);
                            }
                            this.mainHandler.post(new PageChangeNotifier(this, n2));
                        }
                    }
                    string2 = null;
                }
            }
            if (string2 == null) {
                pdfPageViewHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                RequestBuilder<Drawable> requestBuilder = Glide.with(pdfPageViewHolder.thumbnail).load(string2).placeholder(pdfPageViewHolder.thumbnail.getDrawable())
                        .listener(new ThumbnailLoadListener(pdfPageViewHolder));
                requestBuilder.into(pdfPageViewHolder.thumbnail);
            }
        } else {
            // Blank pages need no loading indicator.
            pdfPageViewHolder.progressBar.setVisibility(View.INVISIBLE);
            Bitmap bitmap = this.getCachedBitmap(pdfPage.width, pdfPage.height);
            if (bitmap != null) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(pdfPageViewHolder.thumbnail).load(bitmap)
                        .placeholder(pdfPageViewHolder.thumbnail.getDrawable());
                requestBuilder.into(pdfPageViewHolder.thumbnail);
            }
        }
        // Rotation is applied to the card view, not to the bitmap.
        pdfPageViewHolder.imageCard.setRotation(pdfPage.angle);
        int n3 = pdfPage.pageIndex;
        // The label is hidden while a page sits at its original position. Otherwise it shows the
        // 1-based source page, or NEW for inserted pages; for example, pageIndex 2 moved to
        // position 0 shows 3.
        if (n3 == n) {
            pdfPageViewHolder.extInfoView.setVisibility(View.GONE);
        } else {
            String string2;
            pdfPageViewHolder.extInfoView.setVisibility(View.VISIBLE);
            TextView textView = pdfPageViewHolder.extInfoView;
            n3 = pdfPage.pageIndex;
            if (n3 < 0) {
                string2 = "NEW";
            } else {
                Object[] objectArray = new Object[1];
                objectArray[0] = Integer.valueOf(n3 + 1);
                string2 = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(objectArray, 1));
                Intrinsics.checkNotNullExpressionValue(string2, "format(locale, format, *args)");
            }
            textView.setText(string2);
        }
        TextView pageNumberView = pdfPageViewHolder.pageNumberView;
        Locale locale = Locale.ENGLISH;
        Object[] objectArray = new Object[1];
        objectArray[0] = Integer.valueOf(n + 1);
        String pageNumber = String.format(locale, "%d", Arrays.copyOf(objectArray, 1));
        Intrinsics.checkNotNullExpressionValue(pageNumber, "format(locale, format, *args)");
        pageNumberView.setText(pageNumber);
        // 0 is VISIBLE and 4 is INVISIBLE.
        pdfPageViewHolder.checkBox.setVisibility(this.checkable ? 0 : 4);
        pdfPageViewHolder.checkBox.setChecked(this.selectedPages.contains(pdfPage.getId()));
        pdfPageViewHolder.selectIndexView.setVisibility(pdfPageViewHolder.checkBox.isChecked() ? 0 : 4);
        TextView selectIndexView = pdfPageViewHolder.selectIndexView;
        Object[] objectArray2 = new Object[1];
        // indexOf gives -1 for an unselected page, so the text becomes 0, but the view is then
        // invisible.
        objectArray2[0] = Integer.valueOf(this.selectedPages.indexOf(Integer.valueOf(pdfPage.getId())) + 1);
        String selectIndex = String.format(locale, "%d", Arrays.copyOf(objectArray2, 1));
        Intrinsics.checkNotNullExpressionValue(selectIndex, "format(locale, format, *args)");
        selectIndexView.setText(selectIndex);
        // Kind 1 makes the listener toggle this page's selection.
        pdfPageViewHolder.itemView.setOnClickListener(new ItemClickListener(this, pdfPage, pdfPageViewHolder, 1));
    }

    /**
     * Renders the page at one pixel per point and saves it as a PNG temp file. For example, a 612
     * x 792 point page becomes a 612 x 792 ARGB bitmap of about 1.9 MB. The bitmap is then freed
     * and the file's path returned. Returns null when neither a core nor a document is held.
     */
    public final String renderThumbnail(int n) {
        if (this.pdfiumCore == null && this.pdfDocument == null) {
            return null;
        }
        File file = DocumentManager.getInstance().newTempFile("editpdf", "png");
        PdfiumCore core = this.pdfiumCore;
        Intrinsics.checkNotNull(core);
        core.openPage(this.pdfDocument, n);
        PdfiumCore core2 = this.pdfiumCore;
        Intrinsics.checkNotNull(core2);
        int n2 = core2.getPageWidthPoint(this.pdfDocument, n);
        PdfiumCore core3 = this.pdfiumCore;
        Intrinsics.checkNotNull(core3);
        int n3 = core3.getPageHeightPoint(this.pdfDocument, n);
        Bitmap bitmap = Bitmap.createBitmap((int)n2, (int)n3, (Bitmap.Config)Bitmap.Config.ARGB_8888);
        PdfiumCore core4 = this.pdfiumCore;
        Intrinsics.checkNotNull(core4);
        core4.renderPageBitmap(this.pdfDocument, bitmap, n, 0, 0, n2, n3);
        BitmapSaver.save(this.activity, bitmap, file, true);
        bitmap.recycle();
        return file.getAbsolutePath();
    }

    /**
     * Returns the one bitmap kept per size, creating it on first request. For example, two blank
     * pages of 595 x 842 both get the bitmap stored under "595x842". Synchronizes on the adapter,
     * the same lock the thumbnail maps use.
     */
    public final synchronized Bitmap getCachedBitmap(int n, int n2) {
        Bitmap bitmap;
        String string2 = n + "x" + n2;
        if (this.bitmapCache.containsKey(string2)) {
            return (Bitmap)this.bitmapCache.get(string2);
        }
        bitmap = Bitmap.createBitmap((int)n, (int)n2, (Bitmap.Config)Bitmap.Config.ARGB_8888);
        LinkedHashMap linkedHashMap = this.bitmapCache;
        String string3 = "bmp";
        Intrinsics.checkNotNullExpressionValue(bitmap, string3);
        linkedHashMap.put(string2, bitmap);
        return bitmap;
    }

    /**
     * Looks up the row's views once; each checkNotNullExpressionValue throws if item_pdf_page
     * lacks that id.
     */
    public static final class PdfPageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView pageNumberView;
        public final TextView extInfoView;
        public final AppCompatCheckBox checkBox;
        public final ProgressBar progressBar;
        public final CardView imageCard;
        public final TextView selectIndexView;

        public PdfPageViewHolder(View view) {
            super(view);
            View thumbnailView = view.findViewById(R.id.iv_thumbnail);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "itemView.findViewById(R.id.iv_thumbnail)");
            thumbnail = (ImageView) thumbnailView;
            View indexView = view.findViewById(R.id.tv_index);
            Intrinsics.checkNotNullExpressionValue(indexView, "itemView.findViewById(R.id.tv_index)");
            pageNumberView = (TextView) indexView;
            View infoView = view.findViewById(R.id.tv_ext_info);
            Intrinsics.checkNotNullExpressionValue(infoView, "itemView.findViewById(R.id.tv_ext_info)");
            extInfoView = (TextView) infoView;
            View checkedView = view.findViewById(R.id.cb_checked);
            Intrinsics.checkNotNullExpressionValue(checkedView, "itemView.findViewById(R.id.cb_checked)");
            checkBox = (AppCompatCheckBox) checkedView;
            View loadingView = view.findViewById(R.id.pb_loading);
            Intrinsics.checkNotNullExpressionValue(loadingView, "itemView.findViewById(R.id.pb_loading)");
            progressBar = (ProgressBar) loadingView;
            View cardView = view.findViewById(R.id.cl_image);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.cl_image)");
            imageCard = (CardView) cardView;
            View selectView = view.findViewById(R.id.tv_select_index);
            Intrinsics.checkNotNullExpressionValue(selectView, "itemView.findViewById(R.id.tv_select_index)");
            selectIndexView = (TextView) selectView;
        }
    }
}
