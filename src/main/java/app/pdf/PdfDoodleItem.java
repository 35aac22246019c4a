/*
 * Binds a doodle canvas to a point on a PDF page. The constructor leaves the item unplaced with
 * page -1. Calling place records the canvas centre, page index, page size and page offsets. It
 * derives the top-left corner from the canvas pivot and location, and then shifts the canvas
 * itself by the page offsets.
 */
package app.pdf;

import doodle.DoodleCanvasHolder;

/**
 * PDF中的涂鸦画布
 */
public final class PdfDoodleItem {

    public DoodleCanvasHolder doodleCanvas;  // 涂鸦画布持有器
    public int page;  // 涂鸦画布所在的PDF页数
    public float pdfX;  // 涂鸦画布中心点在PDF上的X坐标
    public float pdfY;  // 涂鸦画布中心点在PDF上的Y坐标
    public float pdfLocationX;  // 涂鸦画布左上角在PDF上的X坐标
    public float pdfLocationY;  // 涂鸦画布左上角在PDF上的Y坐标
    public float pageWidth;  // PDF页面宽度
    public float pageHeight;  // PDF页面高度
    public float pageXOffset;  // PDF X方向偏移
    public float pageYOffset;  // PDF Y方向偏移

    public PdfDoodleItem(DoodleCanvasHolder doodleCanvas) {
        this.doodleCanvas = doodleCanvas;
        this.page = -1;  // 默认不放置在PDF上
    }

    /* 放置到PDF上 */
    public final void place(float pdfX, float pdfY, int page, float pageWidth, float pageHeight,
                            float pageXOffset, float pageYOffset) {
        this.pdfX = pdfX;
        this.pdfY = pdfY;
        // The top-left corner is the centre minus the pivot's distance from the canvas location.
        // For example, pdfX 300, pivotX 150 and location.x 100 give 300 - (150 - 100) = 250.
        this.pdfLocationX = pdfX - (doodleCanvas.pivotX - doodleCanvas.location.x);
        this.pdfLocationY = pdfY - (doodleCanvas.pivotY - doodleCanvas.location.y);
        this.page = page;
        this.pageWidth = pageWidth;  // 设置PDF页面宽度
        this.pageHeight = pageHeight;  // 设置PDF页面高度
        this.pageXOffset = pageXOffset;
        this.pageYOffset = pageYOffset;
        // This runs after the corner fields are computed, so they use the position from before the
        // shift. Each call to place subtracts the offsets from the current location again.
        doodleCanvas.moveTo(doodleCanvas.location.x - pageXOffset, doodleCanvas.location.y - pageYOffset, true);
    }

    @Override
    public final String toString() {
        return String.format("PdfDoodleItem -> PDF[page=%d,pdfCenterX=%.0f,pdfCenterY=%.0f," +
                        "pdfLocationX=%.0f,pdfLocationY=%.0f,pageWidth=%.0f,pageHeight=%.0f," +
                        "pageXOffset=%.0f,pageYOffsetY=%.0f] " +
                        "Item[x=%.0f,y=%.0f,pivotX=%.0f,pivotY=%.0f,scale=%.0f]",
                this.page, this.pdfX, this.pdfY, this.pdfLocationX, this.pdfLocationY,
                this.pageWidth, this.pageHeight, this.pageXOffset, this.pageYOffset,
                this.doodleCanvas.location.x, this.doodleCanvas.location.y,
                this.doodleCanvas.pivotX, this.doodleCanvas.pivotY,
                this.doodleCanvas.scale);
    }

}
