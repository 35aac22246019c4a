/*
 * Describes one row of the page editor: the source page index (-1 for an inserted blank page), the
 * page whose rendered thumbnail it shows (-1 for none), the blank-page size and the rotation
 * angle. Equality and hashing use these five fields only. The id, drawn lazily from a counter
 * shared by all instances, is what the selection list tracks, so two equal pages still keep
 * separate selections.
 */
package app.filelist;


import kotlin.LazyKt;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import util.HashUtils;

import kotlin.Lazy;

public final class PdfPage {
    /**
     * Next id to hand out; each PdfPage takes one the first time getId is called.
     */
    public static volatile int idCounter;
    public final int pageIndex;
    public int thumbnailPage;
    public int width;
    public int height;
    public float angle;
    public final Lazy _id$delegate;

    public PdfPage(int pageIndex, int thumbnailPage, int width, int height, float angle) {
        this.pageIndex = pageIndex;
        this.thumbnailPage = thumbnailPage;
        this.width = width;
        this.height = height;
        this.angle = angle;
        // The id is taken on the first getId call, not here, so ids follow the order in which
        // pages are first asked for theirs.
        this._id$delegate = (Lazy)LazyKt.lazy(IdGenerator.INSTANCE);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PdfPage)) {
            return false;
        }
        PdfPage pdfPage = (PdfPage)object;
        if (this.pageIndex != pdfPage.pageIndex) {
            return false;
        }
        if (this.thumbnailPage != pdfPage.thumbnailPage) {
            return false;
        }
        if (this.width != pdfPage.width) {
            return false;
        }
        if (this.height != pdfPage.height) {
            return false;
        }
        return Float.compare(this.angle, pdfPage.angle) == 0;
    }

    /**
     * Uses the same five fields as equals, so equal pages hash alike; the id plays no part.
     */
    @Override
    public final int hashCode() {
        int n = Integer.hashCode(this.pageIndex);
        int n2 = this.thumbnailPage;
        n2 = HashUtils.combine(n2, n *= 31, 31);
        n = this.width;
        n2 = HashUtils.combine(n, n2, 31);
        n = this.height;
        n2 = HashUtils.combine(n, n2, 31);
        return Float.hashCode(this.angle) + n2;
    }

    @Override
    public final String toString() {
        return new StringBuilder("PdfPage(pageIndex=").append(this.pageIndex).append(", thumbnailPage=").append(this.thumbnailPage)
                .append(", width=").append(this.width).append(", height=").append(this.height).append(", angle=").append(this.angle).append(')')
                .toString();
    }

    public final int getId() {
        return ((Number)this._id$delegate.getValue()).intValue();
    }

    // Hands out a new id from the shared counter each time it is invoked.
    public static final class IdGenerator
    extends Lambda
    implements Function0 {
        public static final IdGenerator INSTANCE = new IdGenerator();

        public IdGenerator() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return PdfPage.idCounter++;
        }
    }
}
