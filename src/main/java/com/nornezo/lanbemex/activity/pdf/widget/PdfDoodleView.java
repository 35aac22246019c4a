/*
 * Stacks a PDFView and a doodle layer in one FrameLayout and sends each touch event to just one of
 * them, chosen by doodleMode. Doodle items sit either on the doodle layer while edited or in
 * doodleItems, anchored to PDF pages; loadDoodleItems wraps layer items into that list and
 * commitDoodleItems moves them back onto the layer. Taps and long presses on the PDF side are
 * matched against doodleItems with findDoodleItemAt, and the listener classes forward events to
 * one PdfDoodleViewListener. Most methods that change state are synchronized on the view.
 */
package com.nornezo.lanbemex.activity.pdf.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.nornezo.lanbemex.R;
import com.shockwave.pdfium.util.SizeF;

import app.doodle.DoodleLayerSetup;
import app.doodle.LayerDrawer;
import app.doodle.PageChangeForwarder;
import app.doodle.ScrollOnLoad;
import app.pdf.PdfDoodleItem;
import drawing.DrawableItem;
import drawing.SelectableItem;
import doodle.BitmapDoodleItem;
import doodle.DoodleCanvasHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PdfDoodleView extends FrameLayout {

    /**
     * the password is used to open the pdf file
     */
    public String password = null;

    /**
     * the pdf file path
     */
    public String filePath;

    public PDFView pdfView;

    public PdfDoodleLayer doodleLayer;

    /**
     * Chooses the touch target and gates loadDoodleItems and getSelectedDoodleItem; only
     * setDoodleModeInternal assigns it.
     */
    public boolean doodleMode;

    public DoodleTouchGestureListener doodleTouchGestureListener;

    public OnPageChangeListener onPageChangeListener;

    public Context context;

    /**
     * Items anchored to PDF pages; only these are found by taps and long presses on the PDF view.
     */
    public ArrayList<PdfDoodleItem> doodleItems = new ArrayList<>();

    /**
     * May be null; the forwarding code in this package checks before calling it.
     */
    public PdfDoodleViewListener viewListener = null;

    /**
     * Delegates with doodle mode off and no done listener.
     */
    public PdfDoodleView(@NonNull Context context, String filePath, String password, float scale, float zoom) {
        this(context, filePath, password, zoom, false, null);
    }


    public PdfDoodleView(@NonNull Context context, String filePath, String password, float zoom, boolean doodleMode, Runnable doodleDoneListener) {
        super(context);

        this.context = context;
        this.filePath = filePath;
        this.password = password;

        // Built before loading because it is handed to the onLoad callback below.
        DoodleLayerSetup doodleViewConfig = new DoodleLayerSetup(PdfDoodleView.this, doodleMode, doodleDoneListener);

        pdfView = new PDFView(context);

        pdfView.setBackgroundColor(ContextCompat.getColor(context, R.color.cs));

        // -1 by -1 is MATCH_PARENT in both directions, so the PDF fills this layout.
        addView(pdfView, new ViewGroup.LayoutParams(-1, -1));

        // The page-change, tap, long-press, draw and load callbacks all get this view so they can
        // reach doodleItems and the listener.
        pdfView.fromFile(new File(filePath))
                .password(password)
                .defaultPage(-1)
                .onPageChange(new PageChangeForwarder(PdfDoodleView.this))
                .onTap(new PdfDoodleTapListener(PdfDoodleView.this))
                .onLongPress(new PdfDoodleLongPressListener(PdfDoodleView.this))
                .onDrawAll(new LayerDrawer(PdfDoodleView.this))
                .onLoad(new ScrollOnLoad(PdfDoodleView.this, zoom, doodleViewConfig))
                .autoSpacing(false)
                .enableDoubletap(false)//prevent double click zoom
                .enableScale(false)//prevent twice zoom
                .enableAnnotationRendering(true)
                .spacing(10)
                .load();
    }

    public final synchronized void addBitmapItem(Bitmap image) {
        // Integer division runs before the float conversion. Example: view 1081 by 1920, image 400
        // by 300 gives (340, 810).
        float centerX = (pdfView.getWidth() - image.getWidth())/2;
        float centerY = (pdfView.getHeight() - image.getHeight())/2;

        BitmapDoodleItem doodleBitmapItem = new BitmapDoodleItem(doodleLayer, image, image.getWidth(), centerX, centerY);
        doodleLayer.addItem(doodleBitmapItem);
    }

    public final synchronized boolean isDoodleMode() {
        return doodleMode;
    }

    public final synchronized void commitAllDoodleItems() {
        // Copies the list because commitDoodleItems removes from this.doodleItems while it loops.
        List<PdfDoodleItem> doodleItems = new ArrayList<PdfDoodleItem>();
        doodleItems.addAll(this.doodleItems);

        commitDoodleItems(doodleItems);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event goes to one child only, so a mode change during a gesture splits it between
        // the two.
        if (doodleMode) {
            return doodleLayer.dispatchTouchEvent(ev);
        } else {
            return pdfView.dispatchTouchEvent(ev);
        }
    }

    /**
     * anchors the doodle layer items to their pdf pages, only in doodle mode
     */
    public final synchronized void loadDoodleItems() {
        if (!isDoodleMode()) {
            return;
        }
        // Each item's pivot is measured against the current scroll offset to find its page, that
        // page's on-screen offset, and the item's horizontal offset within the page.
        List<DrawableItem> items = doodleLayer.getAllItem();

        for (DrawableItem item : items) {
            float offsetY = item.getPivotY() - pdfView.getCurrentYOffset();

            Pair indexOffset = pdfView.getPdfFile().getOffsetPagePosition(offsetY, pdfView.getZoom());

            int pageIndex = pdfView.getPdfFile().getPageAtOffset(offsetY, pdfView.getZoom());

            float pdfLocationY = pdfView.getPdfFile().getPageOffset(pageIndex, pdfView.getZoom()) + pdfView.getCurrentYOffset() * pdfView.getZoom();
            float pdfLocationX = pdfView.getPdfFile().getSecondaryPageOffset(pageIndex, pdfView.getZoom()) + pdfView.getCurrentXOffset() * pdfView.getZoom();

            SizeF pageSize = pdfView.getPageSize((Integer) indexOffset.first);

            float itemPageOffset = item.getPivotX() - pdfLocationX;

            // Every layer item must be a DoodleCanvasHolder for this cast.
            PdfDoodleItem doodleItem = new PdfDoodleItem((DoodleCanvasHolder) item);

            doodleItem.place(itemPageOffset, offsetY, pageIndex, pageSize.getWidth(), pageSize.getHeight(), pdfLocationX, pdfLocationY);

            // Appends without checking, so a second call before committing wraps the same items
            // again.
            this.doodleItems.add(doodleItem);
        }

        pdfView.invalidate();
    }

    public final synchronized void setDoodleModeInternal(boolean doodleMode, SelectableItem selectedItem) {
        // Ignored until both the layer and the gesture listener exist.
        if (doodleLayer == null || doodleTouchGestureListener == null) {
            return;
        }

        this.doodleMode = doodleMode;
        if (doodleMode) {
            doodleLayer.bringToFront();//the doodle layer should be on top

            // With no item given, the first layer item is selected if there is one; it must be a
            // SelectableItem.
            if (selectedItem == null) {
                if (doodleLayer.getAllItem().size() != 0) {
                    doodleTouchGestureListener.setSelectedItem((SelectableItem)doodleLayer.getAllItem().get(0));
                }
            } else {
                doodleTouchGestureListener.setSelectedItem(selectedItem);
            }
            doodleLayer.setSelectMode(true);
        }else {
            // Leaving doodle mode clears the selection before finishing editing, then puts the PDF
            // view back on top.
            doodleTouchGestureListener.setSelectedItem(null);
            doodleLayer.finishEditing();
            pdfView.bringToFront();
        }
    }

    public DoodleTouchGestureListener getDoodleTouchGestureListener() {
        return doodleTouchGestureListener;
    }

    public synchronized PdfDoodleLayer getDoodleView() {
        return doodleLayer;
    }

    public synchronized List<PdfDoodleItem> getPdfDoodleItems() {
        // Callers receive the view's own doodleItems list, so their changes alter what taps and
        // commitAllDoodleItems see.
        List<PdfDoodleItem> doodleItems = new ArrayList<PdfDoodleItem>();
        doodleItems.addAll(this.doodleItems);
        return this.doodleItems;
    }

    /**
     * The argument must not be this.doodleItems itself, since the loop removes from that list
     * while iterating.
     */
    public final synchronized void commitDoodleItems(List<PdfDoodleItem> doodleItems) {
        //move the items back onto the doodle layer
        for (PdfDoodleItem item : doodleItems) {
            this.doodleItems.remove(item);

            float pdfViewOffsetX = pdfView.getCurrentXOffset();
            float pdfViewOffsetY = pdfView.getCurrentYOffset();

            DoodleCanvasHolder doodleCanvas = item.doodleCanvas;

            // Target is the stored page location plus the current scroll offset, with the
            // page-relative x added.
            doodleCanvas.moveTo(item.pdfLocationX + pdfViewOffsetX + item.pageXOffset, item.pdfLocationY + pdfViewOffsetY, true);

            doodleLayer.addItem(item.doodleCanvas);
        }

        pdfView.invalidate();
    }

    public PDFView getPdfView() {
        return pdfView;
    }

    public Bitmap getPdfViewBitmap() {
        // The drawing cache is turned on only long enough to take a bitmap from it.
        pdfView.setDrawingCacheEnabled(true);
        pdfView.buildLayer();

        Bitmap bm = Bitmap.createBitmap(pdfView.getDrawingCache());
        pdfView.setDrawingCacheEnabled(false);

        return bm;
    }

    public PdfDoodleViewListener getViewListener() {
        return viewListener;
    }

    public synchronized void setDoodleMode(boolean doodleMode) {
        setDoodleModeInternal(doodleMode, null);
    }

    public synchronized void setDoodleModeAndSelect(SelectableItem selectedItem) {
        setDoodleModeInternal(true, selectedItem);
    }

    public void setListener(PdfDoodleViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setOnPageChangedListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public synchronized SelectableItem getSelectedDoodleItem() {
        // Returns null outside doodle mode even if the gesture listener still holds a selection.
        if (doodleMode) {
            return doodleTouchGestureListener.selectedDoodleItem;
        }else {
            return null;
        }
    }

    public synchronized void setSelectedDoodleItem(SelectableItem selectedDoodleItem) {
        // Needs doodleTouchGestureListener to be set.
        doodleTouchGestureListener.setSelectedItem(selectedDoodleItem);
    }

    /**
     * Converts the touch to unzoomed document space as (position - offset) / zoom, then tests each
     * anchored item's bounds centered on its page location; the first match in list order wins,
     * else null. Example: touch y 500, y offset -1000, zoom 2 gives 750.
     */
    public static PdfDoodleItem findDoodleItemAt(PdfDoodleView view, MotionEvent e) {
        Objects.requireNonNull(view);

        float y = e.getY() / view.pdfView.getZoom() - view.pdfView.getCurrentYOffset() / view.pdfView.getZoom();
        float x = e.getX() / view.pdfView.getZoom() - view.pdfView.getCurrentXOffset() / view.pdfView.getZoom();

        Iterator iterator = view.doodleItems.iterator();

        while (iterator.hasNext()) {
            PdfDoodleItem doodleItem = (PdfDoodleItem) iterator.next();
            DoodleCanvasHolder doodleCanvas = doodleItem.doodleCanvas;
            Rect bound = doodleCanvas.bounds;
            // Half sizes use integer division, and the page x offset is added only horizontally.
            // Example: pdfLocationX 200, pageXOffset 10, width 100 gives left 160.
            float left = doodleItem.pdfLocationX - (float) (bound.width() / 2) + doodleItem.pageXOffset;
            float top = doodleItem.pdfLocationY - (float) (bound.height() / 2);

            Rect rect2 = new Rect((int) left, (int) top, (int) left + bound.width(), (int) top + bound.height());
            if (rect2.contains((int) x, (int) y)) {
                return doodleItem;
            }
        }
        return null;
    }

    public interface PdfDoodleViewListener {
        /**
         * Called by PdfDoodleRenderCallback when a render completes.
         */
        void onRenderFinished();
        /**
         * Called on a PDF long press with the anchored item hit, or null.
         */
        void onDoodleItemFocused(PdfDoodleItem item);
        /**
         * Called when the text or bitmap pen taps outside edit mode.
         */
        void onBlankAreaTapped();
        /**
         * Called on a PDF tap with the anchored item hit, or null.
         */
        void onDoodleTapped(PdfDoodleItem item);
        /**
         * Called on a doodle-layer long press with the selectable item found from the end of the
         * list, or null.
         */
        void onDoodleLongPressed(DrawableItem item);
        /**
         * Called through DoodleItemForwarder for each selection and deselection made by the
         * gesture listener.
         */
        void onDoodleSelectionChanged(DrawableItem item, boolean selected);
    }
}
