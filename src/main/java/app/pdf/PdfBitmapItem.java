/*
 * A bitmap overlay for one PDF page. The page, position, scale, rotation and reference page size
 * are inherited fields, and toString prints them with the bitmap's pixel size.
 */
package app.pdf;

import android.graphics.Bitmap;

/**
 * PDF位图对象。
 */
public final class PdfBitmapItem extends PdfItem {
    public Bitmap bitmap;  /* 位图 */

    @Override
    public final String toString() {
        // bitmap must be non-null.
        return String.format("PdfBitmapItem(page=%d,x=%.0f,y=%.0f,scale=%.0f,rotate=%.0f," +
                        "bitmapWidth=%d,bitmapHeight=%d,pageWidth=%.0f,pageHeight=%.0f)",
                this.page,
                this.x, this.y, this.scale, this.rotation,
                this.bitmap.getWidth(), this.bitmap.getHeight(),
                this.pageWidth, this.pageHeight);
    }

}
