/*
 * Copies every page of an existing PDF into a new file and draws overlay items on top. merge opens
 * the source, with the password when one is set. It writes through PdfSmartCopy, applying the same
 * password with AES-128 when set. For each page, every item whose page equals the zero-based page
 * index is stamped before the page is added. stampBitmap and stampText convert item coordinates
 * from a reference page size with a top-left origin into page points with a bottom-left origin.
 * They swap width and height for pages turned 90 or 270 degrees.
 */
package app.pdf;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSmartCopy;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class PdfMerger {

    public String sourcePath;
    public String password;

    /**
     * merge iterates this list without a null check, so it must be assigned before merge is
     * called.
     */
    public List<PdfItem> items = null;

    public PdfMerger(String sourcePath, String password) {
        this.sourcePath = sourcePath;
        this.password = password;
    }

    public final void stampBitmap(PdfSmartCopy copy, PdfImportedPage page, PdfBitmapItem item) {
        // The stamp is tied to this imported page. Its drawing takes effect only after
        // alterContents, which must happen before the page is added to the copy.
        PdfCopy.PageStamp stamp = copy.createPageStamp(page);
        // 获取图层
        PdfContentByte over = stamp.getOverContent();
        // A page turned 90 or 270 degrees shows its width and height swapped, so the upright size
        // is used.
        float pageWidth = page.getRotation() == 0 || page.getRotation() == 180 ?
                page.getWidth() : page.getHeight();
        float pageHeight = page.getRotation() == 0 || page.getRotation() == 180 ?
                page.getHeight() : page.getWidth();
        try {
            // 进行笔迹层绘制
            float scalex, scaley;
            scalex = pageWidth / item.pageWidth;  // 转换图片像素单位为原始纸张点单位
            scaley = pageHeight / item.pageHeight;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            item.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            com.itextpdf.text.Image image = com.itextpdf.text.Image.getInstance(stream.toByteArray());
            stream.close();
            image.setRotationDegrees(360 - item.rotation);
            // Same scaling and centre-to-corner placement as the generator's page event, but
            // measured against the imported page's upright size.
            image.scalePercent(item.scale * scalex * 100, item.scale * scaley * 100);
            image.setAbsolutePosition((item.x * scalex) - (image.getScaledWidth() / 2),
                    pageHeight - (item.y * scaley) - (image.getScaledHeight() / 2));
            over.addImage(image);
            stamp.alterContents();
        } catch (Exception e) {
            // A failure is printed, and the page is still copied without this overlay.
            e.printStackTrace();
        }
    }

    public final void stampText(PdfSmartCopy copy, PdfImportedPage page, PdfTextItem textItem) {
        PdfCopy.PageStamp stamp = copy.createPageStamp(page);
        PdfContentByte over = stamp.getOverContent();
        float pageWidth = page.getRotation() == 0 || page.getRotation() == 180 ?
                page.getWidth() : page.getHeight();
        float pageHeight = page.getRotation() == 0 || page.getRotation() == 180 ?
                page.getHeight() : page.getWidth();

        try {
            float scalex, scaley;
            scalex = pageWidth / textItem.pageWidth;
            scaley = pageHeight / textItem.pageHeight;
            // The font size follows item.scale and the vertical factor only. For example, scale 2,
            // scaley 0.5 and size 24 give 24 points.
            float strSize = textItem.scale * scaley;

            over.beginText();
            // 设置字体
            over.setFontAndSize(textFont(), strSize * textItem.size);
            // 设置颜色
            over.setColorFill(new BaseColor(textItem.color));
            // 画笔体（带旋转校正）
            float x = textItem.x * scalex;
            // The text is anchored at its centre x, and y is flipped from the top-left origin.
            float y = pageHeight - (textItem.y * scaley);
            over.showTextAligned(PdfContentByte.ALIGN_CENTER, textItem.text, x, y, 360 - textItem.rotation);
            over.endText();
            stamp.alterContents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The CJK font comes from itext-asian; without it on the class path the text is set in
     * Helvetica, which covers Latin text only.
     */
    public static BaseFont textFont() throws Exception {
        try {
            return BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
        } catch (Exception e) {
            return BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
        }
    }

    /**
     * 合并PDF文件，并将笔迹绘制至PDF上。
     * @param output 导出的文件路径
     */
    public final void merge(String output) {
        // These are declared outside the try so that finally can close them on any path.
        PdfReader readerOld = null;
        Document documentNew = null;
        try {
            if (TextUtils.isEmpty(password)) {  // 无密码打开
                readerOld = new PdfReader(sourcePath);
            } else {  // 有密码打开
                // The password is reused below to encrypt the output.
                readerOld = new PdfReader(sourcePath, password.getBytes());
            }

            int n = readerOld.getNumberOfPages();
            Document document = new Document();
            documentNew = document;
            FileOutputStream outputFileStream = new FileOutputStream(output);
            PdfSmartCopy copy = new PdfSmartCopy(document, outputFileStream);
            // Encryption is set before document.open, as iText requires.
            if (!TextUtils.isEmpty(password)) {
                final byte[] passwordBytes = password.getBytes(StandardCharsets.UTF_8);
                copy.setEncryption(passwordBytes, passwordBytes, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
            }
            document.open();
            for (int pageIndex = 0; pageIndex < n; pageIndex++) {
                // iText numbers pages from 1, while items use 0-based indexes.
                PdfImportedPage page = copy.getImportedPage(readerOld, pageIndex + 1);  // 获取原始pdf的某一页

                // PDF内容叠加
                for (PdfItem item : items) {
                    if (item.page != pageIndex) {
                        continue;  // 如果页面索引不匹配，则跳过。注意页面编号从0开始。
                    }
                    // Item types other than bitmap and text are passed over.
                    if (item instanceof PdfBitmapItem) {
                        stampBitmap(copy, page, (PdfBitmapItem) item);
                    } else if (item instanceof PdfTextItem) {
                        stampText(copy, page, (PdfTextItem) item);
                    }
                }
                copy.addPage(page);
            }

            // Releases the reader's data held by the copy before the reader is closed.
            copy.freeReader(readerOld);
            readerOld.close();
            document.close();
        } catch (Throwable e) {
            // Any failure reaches the caller unchecked, and the finally block still runs.
            throw new RuntimeException(e);
        } finally {
            if (readerOld != null) {
                readerOld.close();
            }
            if (documentNew != null) {
                documentNew.close();
            }
        }
    }

}
