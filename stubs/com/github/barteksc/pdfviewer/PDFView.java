// Stand-in for com.github.barteksc.pdfviewer.PDFView (the app's fork of android-pdf-viewer, which renders through
// native pdfium): opens the file through the pdfium stand-in, lays the pages out fitted to the width, scrolls them
// vertically and draws each page as plain white paper. Zoom is not rebuilt: the view stays at zoom 1.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import java.io.File;
import java.io.IOException;

/**
 * Configurator.load waits until onSizeChanged gives the view a size, then recycles the view and
 * opens the file on the calling thread. The outcome is posted to the main thread. There, either a
 * PdfFile is built for the view's current size and the default page is shown, or the view is
 * recycled and the error is reported.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final PdfiumCore pdfiumCore;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private final Paint pagePaint = new Paint();
    private final Paint borderPaint = new Paint();

    private PdfFile pdfFile;
    private Configurator waitingDocumentConfigurator;
    private boolean hasSize;
    private boolean recycled = true;
    private int loadGeneration;

    private float currentXOffset;
    private float currentYOffset;
    private float zoom = 1f;
    private int currentPage;
    private int defaultPage;
    private float spacingPx;

    private OnLoadCompleteListener onLoadCompleteListener;
    private OnPageChangeListener onPageChangeListener;
    private OnErrorListener onErrorListener;
    private OnTapListener onTapListener;
    private OnLongPressListener onLongPressListener;
    private OnDrawListener onDrawAllListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        pdfiumCore = new PdfiumCore(context);
        pagePaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.LTGRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Only tap, long press and drag scrolling are handled, so a fling stops dead, whereas the
        // library's drag handler carries it on as an animated scroll.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onTapListener != null) {
                    onTapListener.onTap(e);
                }
                performClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onLongPressListener != null) {
                    onLongPressListener.onLongPress(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                moveTo(currentXOffset - distanceX, currentYOffset - distanceY);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        jumpTo(page, false);
    }

    /**
     * withAnimation is ignored and the jump is immediate, where the library animates the scroll to
     * the page.
     */
    public void jumpTo(int page, boolean withAnimation) {
        if (pdfFile == null) {
            return;
        }
        page = pdfFile.determineValidPageNumberFrom(page);
        float offset = page == 0 ? 0 : -pdfFile.getPageOffset(page, zoom);
        moveTo(currentXOffset, offset);
        showPage(page);
    }

    /** Scrolls to a vertical offset as getCurrentYOffset reports it, and shows the page found there. */
    public void jumpToOffset(float offset, boolean withAnimation) {
        if (pdfFile == null) {
            return;
        }
        moveTo(currentXOffset, offset);
        showPage(pdfFile.getPageAtOffset(-(currentYOffset - getHeight() / 2f), zoom));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public float getCurrentXOffset() {
        return currentXOffset;
    }

    public float getCurrentYOffset() {
        return currentYOffset;
    }

    public float getZoom() {
        return zoom;
    }

    public SizeF getPageSize(int pageIndex) {
        return pdfFile == null ? new SizeF(0, 0) : pdfFile.getPageSize(pageIndex);
    }

    public PdfFile getPdfFile() {
        return pdfFile;
    }

    public void recycle() {
        waitingDocumentConfigurator = null;
        loadGeneration++;
        if (pdfFile != null) {
            pdfFile.dispose();
            pdfFile = null;
        }
        currentXOffset = 0;
        currentYOffset = 0;
        zoom = 1f;
        recycled = true;
        onLoadCompleteListener = null;
        onPageChangeListener = null;
        onErrorListener = null;
        onTapListener = null;
        onLongPressListener = null;
        onDrawAllListener = null;
    }

    /** Keeps the document inside the view: centred when shorter than the view, else clamped to its ends. */
    private void moveTo(float offsetX, float offsetY) {
        if (pdfFile == null) {
            return;
        }
        float contentWidth = pdfFile.getMaxPageWidth() * zoom;
        if (contentWidth < getWidth()) {
            offsetX = getWidth() / 2f - contentWidth / 2f;
        } else {
            offsetX = Math.max(getWidth() - contentWidth, Math.min(0, offsetX));
        }
        float contentHeight = pdfFile.getDocLen(zoom);
        if (contentHeight < getHeight()) {
            offsetY = (getHeight() - contentHeight) / 2f;
        } else {
            offsetY = Math.max(getHeight() - contentHeight, Math.min(0, offsetY));
        }
        currentXOffset = offsetX;
        currentYOffset = offsetY;
        invalidate();
    }

    /** Makes the page under the middle of the screen the current one. */
    private void loadPageByOffset() {
        if (pdfFile == null || pdfFile.getPagesCount() == 0) {
            return;
        }
        int page = pdfFile.getPageAtOffset(-(currentYOffset - getHeight() / 2f), zoom);
        if (page != currentPage) {
            showPage(page);
        }
    }

    private void showPage(int page) {
        currentPage = page;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, pdfFile.getPagesCount());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            loadPageByOffset();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        hasSize = true;
        if (waitingDocumentConfigurator != null) {
            waitingDocumentConfigurator.load();
        } else if (pdfFile != null && w > 0) {
            // Refits the pages and snaps to the top of the current page, whereas the library keeps
            // the point that was at the centre of the view in place.
            pdfFile.recalculatePageSizes(new Size(w, h));
            moveTo(currentXOffset, -pdfFile.getPageOffset(currentPage, zoom));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable background = getBackground();
        if (background == null) {
            canvas.drawColor(Color.WHITE);
        } else {
            background.draw(canvas);
        }
        if (recycled || pdfFile == null) {
            return;
        }
        canvas.translate(currentXOffset, currentYOffset);
        for (int page = 0; page < pdfFile.getPagesCount(); page++) {
            float top = pdfFile.getPageOffset(page, zoom);
            float left = pdfFile.getSecondaryPageOffset(page, zoom);
            SizeF size = pdfFile.getPageSize(page);
            float width = size.getWidth() * zoom;
            float height = size.getHeight() * zoom;
            if (top + height + currentYOffset < 0 || top + currentYOffset > getHeight()) {
                continue;
            }
            canvas.drawRect(left, top, left + width, top + height, pagePaint);
            canvas.drawRect(left, top, left + width, top + height, borderPaint);
            if (onDrawAllListener != null) {
                canvas.translate(left, top);
                onDrawAllListener.onLayerDrawn(canvas, width, height, page);
                canvas.translate(-left, -top);
            }
        }
        canvas.translate(-currentXOffset, -currentYOffset);
    }

    private void load(File file, String password) {
        if (!recycled) {
            throw new IllegalStateException("Don't call load on a PDF View without recycling it first.");
        }
        recycled = false;
        // recycle increments loadGeneration, so a result that arrives after a newer recycle or
        // load is closed rather than shown; the library cancels its decoding task instead.
        final int generation = loadGeneration;
        // Decoding is quick without rendering, so it runs here; its result arrives later on the main
        // thread, as the library's decoding task delivers it.
        PdfDocument document = null;
        Throwable error = null;
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            document = pdfiumCore.newDocument(descriptor, password);
        } catch (Throwable t) {
            error = t;
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
        final PdfDocument loaded = document;
        final Throwable failure = error;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != loadGeneration) {
                    if (loaded != null) {
                        pdfiumCore.closeDocument(loaded);
                    }
                } else if (failure != null) {
                    loadError(failure);
                } else {
                    loadComplete(new PdfFile(pdfiumCore, loaded, new Size(getWidth(), getHeight()), spacingPx));
                }
            }
        });
    }

    private void loadComplete(PdfFile file) {
        pdfFile = file;
        if (onLoadCompleteListener != null) {
            onLoadCompleteListener.loadComplete(file.getPagesCount());
        }
        // In the fork a default page of -1 leaves the view where the load listener put it.
        if (defaultPage >= 0) {
            jumpTo(defaultPage, false);
        }
    }

    private void loadError(Throwable t) {
        OnErrorListener listener = onErrorListener;
        recycle();
        invalidate();
        if (listener != null) {
            listener.onError(t);
        } else {
            Log.e(TAG, "load pdf error", t);
        }
    }

    public class Configurator {
        private final File file;
        private String password;
        private int defaultPage;
        private int spacing;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;
        private OnTapListener onTapListener;
        private OnLongPressListener onLongPressListener;
        private OnDrawListener onDrawAllListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            this.onTapListener = listener;
            return this;
        }

        public Configurator onLongPress(OnLongPressListener listener) {
            this.onLongPressListener = listener;
            return this;
        }

        public Configurator onDrawAll(OnDrawListener listener) {
            this.onDrawAllListener = listener;
            return this;
        }

        /** Pages keep the fixed spacing; automatic spacing is not rebuilt. */
        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /** Double-tap zoom is not rebuilt. */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /** Pinch zoom is not rebuilt. */
        public Configurator enableScale(boolean enable) {
            return this;
        }

        /** Pages are drawn plainly, so there are no annotations to render. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /** Space between pages in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            if (!hasSize) {
                waitingDocumentConfigurator = this;
                return;
            }
            PDFView.this.recycle();
            PDFView.this.onLoadCompleteListener = onLoadCompleteListener;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            PDFView.this.onErrorListener = onErrorListener;
            PDFView.this.onTapListener = onTapListener;
            PDFView.this.onLongPressListener = onLongPressListener;
            PDFView.this.onDrawAllListener = onDrawAllListener;
            PDFView.this.defaultPage = defaultPage;
            PDFView.this.spacingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics());
            PDFView.this.load(file, password);
        }
    }
}
