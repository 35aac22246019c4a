// Stand-in for com.shockwave.pdfium.PdfDocument (pdfium-android, native): an opened document, here the
// page sizes in points that iText read from the file, and the descriptor it was opened from.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

public class PdfDocument {
    ParcelFileDescriptor parcelFileDescriptor;
    float[] pageWidths;
    float[] pageHeights;

    PdfDocument() {
    }
}
