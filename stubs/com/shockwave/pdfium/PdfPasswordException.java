// Stand-in for com.shockwave.pdfium.PdfPasswordException: what newDocument throws for a missing or wrong password.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) {
        super(message);
    }
}
