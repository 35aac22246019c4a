// Stand-in for com.github.barteksc.pdfviewer.PdfFile (the app's android-pdf-viewer fork): page sizes fitted to the
// view width and stacked vertically with spacing, the geometry that PDFView and the app's doodle layers read.
package com.github.barteksc.pdfviewer;

import android.util.Pair;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

public class PdfFile {
    private final PdfiumCore pdfiumCore;
    private PdfDocument pdfDocument;
    private final int pagesCount;
    private final Size[] originalPageSizes;
    private final SizeF[] pageSizes;
    private final float[] pageOffsets;
    private final float spacingPx;
    private float maxPageWidth;
    private float documentLength;

    PdfFile(PdfiumCore pdfiumCore, PdfDocument pdfDocument, Size viewSize, float spacingPx) {
        this.pdfiumCore = pdfiumCore;
        this.pdfDocument = pdfDocument;
        this.spacingPx = spacingPx;
        this.pagesCount = pdfiumCore.getPageCount(pdfDocument);
        this.originalPageSizes = new Size[pagesCount];
        this.pageSizes = new SizeF[pagesCount];
        this.pageOffsets = new float[pagesCount];
        for (int i = 0; i < pagesCount; i++) {
            originalPageSizes[i] = pdfiumCore.getPageSize(pdfDocument, i);
        }
        recalculatePageSizes(viewSize);
    }

    /** Fits the widest page to the view width and scales every other page by the same ratio. */
    void recalculatePageSizes(Size viewSize) {
        // Pages are always fitted by width here, while the library can also fit by height or by
        // both, or fit each page on its own.
        int originalMaxWidth = 1;
        for (Size size : originalPageSizes) {
            originalMaxWidth = Math.max(originalMaxWidth, size.getWidth());
        }
        float ratio = (float) viewSize.getWidth() / originalMaxWidth;
        maxPageWidth = 0;
        float offset = 0;
        for (int i = 0; i < pagesCount; i++) {
            Size original = originalPageSizes[i];
            float width = original.getWidth() * ratio;
            float height = original.getWidth() == 0 ? 0 : (float) Math.floor(width * original.getHeight() / original.getWidth());
            pageSizes[i] = new SizeF(width, height);
            maxPageWidth = Math.max(maxPageWidth, width);
            pageOffsets[i] = offset;
            offset += height + (i < pagesCount - 1 ? spacingPx : 0);
        }
        documentLength = offset;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public Size getOriginalPageSize(int pageIndex) {
        return originalPageSizes[pageIndex];
    }

    public SizeF getPageSize(int pageIndex) {
        return pageSizes[pageIndex];
    }

    float getMaxPageWidth() {
        return maxPageWidth;
    }

    float getDocLen(float zoom) {
        return documentLength * zoom;
    }

    public float getPageOffset(int pageIndex, float zoom) {
        return pageOffsets[pageIndex] * zoom;
    }

    /** Horizontal offset that centres a narrower page under the widest one. */
    public float getSecondaryPageOffset(int pageIndex, float zoom) {
        return zoom * (maxPageWidth - pageSizes[pageIndex].getWidth()) / 2;
    }

    public int getPageAtOffset(float offset, float zoom) {
        int currentPage = 0;
        for (int i = 0; i < pagesCount; i++) {
            float pageStart = pageOffsets[i] * zoom - spacingPx * zoom / 2f;
            if (pageStart >= offset) {
                break;
            }
            currentPage++;
        }
        return --currentPage >= 0 ? currentPage : 0;
    }

    /** The page under a document offset and how far into that page the offset lies. */
    public Pair<Integer, Float> getOffsetPagePosition(float offset, float zoom) {
        int page = getPageAtOffset(offset, zoom);
        return new Pair<>(page, offset - getPageOffset(page, zoom));
    }

    int determineValidPageNumberFrom(int userPage) {
        if (userPage <= 0) {
            return 0;
        }
        return Math.min(userPage, pagesCount - 1);
    }

    void dispose() {
        if (pdfDocument != null) {
            pdfiumCore.closeDocument(pdfDocument);
            pdfDocument = null;
        }
    }
}
