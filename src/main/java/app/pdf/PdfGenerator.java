/*
 * Writes the images in settings.images to a PDF at settings.filePath using iText. The FREE
 * template puts one image per page and may turn each page to suit the image. Other templates fill
 * pages of the named size with a fixed grid of equal cells. Both paths get their Document from
 * createDocument, which sets the margins, an optional AES-128 password and a WatermarkPageEvent.
 * At every page end that event paints a white background, an optional tiled watermark and the
 * bitmap items for that page. fitImage centres, and if needed shrinks, each image inside its cell.
 */
package app.pdf;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import app.docs.PageFormat;
import app.docs.PageSizeManager;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;
import com.nornezo.lanbemex.layer.data.core.PdfPageOrientation;
import com.nornezo.lanbemex.layer.data.core.PdfSettings;
import com.nornezo.lanbemex.layer.data.core.PdfTemplate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/*
 * <p>PDF生成器。</p>
 * <p>根据提供的图片和参数，将图片导出为PDF。</p>
 */
public final class PdfGenerator {

    /**
     * Read by every method here. It supplies the template, image list, page size name, margins,
     * gaps, password and watermark options.
     */
    public PdfSettings settings;
    /**
     * Stays null unless assigned. When set, the page event draws each item on the page whose
     * zero-based index equals item.page.
     */
    public List<PdfBitmapItem> items = null;

    public PdfGenerator(PdfSettings settings) {
        this.settings = settings;
    }

    /**
     * 生成PDF文件。
     */
    public final void generate() {
        // FREE puts one image per page and may rotate each page to suit it. Other templates lay
        // images out in a fixed grid. In both paths a failure is rethrown to the caller.
        if (settings.template == PdfTemplate.FREE) {  // 自由模板。
            try {
                // This is the base page size. Each page uses either this size or its rotated copy,
                // so one image's turn does not carry over to the next page.
                Rectangle pageSize = new Rectangle(getPageRectangle());

                com.itextpdf.text.Document document = createDocument();
                PointF margin = getMarginPoint();
                document.open();

                // Each image starts its own page.
                for (int i = 0; i < settings.images.size(); i++) {
                    // 逐个添加图片至PDF
                    Image image = Image.getInstance(settings.images.get(i));

                    Rectangle finalPageSize;
                    float containerWidth;
                    float containerHeight;
                    // LANDSCAPE always turns the page here, because getPageRectangle hands back
                    // the unturned size.
                    if (shouldRotate(image, pageSize)) {
                        // 如果确定需要旋转，则交换页面宽度高度并对页面进行旋转
                        finalPageSize = pageSize.rotate();
                        // The usable area is the page less the margin on both sides. For example,
                        // width 595 with margin 30 leaves 535.
                        containerWidth = finalPageSize.getWidth() - (margin.x * 2);
                        containerHeight = finalPageSize.getHeight() - (margin.y * 2);
                    } else {
                        finalPageSize = pageSize;
                        containerWidth = finalPageSize.getWidth() - (margin.x * 2);
                        containerHeight = finalPageSize.getHeight() - (margin.y * 2);
                    }

                    // The size must be set before newPage, because iText applies it to the page
                    // that newPage opens.
                    document.setPageSize(finalPageSize);
                    document.newPage();

                    // Passing -1 means no fixed size, so the image is centred, and shrunk only
                    // when it exceeds the container.
                    RectF area = fitImage(image, containerWidth, containerHeight, -1, -1);
                    // Centring leaves equal gaps above and below, so area.top also equals the
                    // offset from the bottom edge, which iText's bottom-left origin needs.
                    image.setAbsolutePosition(area.left + margin.x, area.top + margin.y);

                    // 添加至文档
                    document.add(image);
                }

                document.close();
            } catch (Throwable e) {
                // Any failure, including checked iText and IO exceptions, reaches the caller as an
                // unchecked RuntimeException.
                throw new RuntimeException(e);
            }
        } else {
            try {
                // The grid path takes the named size as stored and does not consult
                // pageOrientation.
                PageFormat format = PageSizeManager.getInstance().findSize(settings.pageSizeItemName);
                Rectangle pageSize = new Rectangle(format.width, format.height);

                com.itextpdf.text.Document document = createDocument();
                PointF margin = getMarginPoint();
                document.open();

                // Index of the next image. It carries over from page to page.
                int p = 0;

                int row = settings.template.getRow();  /* 行 */
                int col = settings.template.getCol();  /* 列 */
                float fixedWidth = settings.template.getImageWidth();
                float fixedHeight = settings.template.getImageHeight();
                // Gaps exist only between cells, so they are zero for a single column or row, or
                // when hasGap is off.
                float hImageGap = (col > 1 && settings.hasGap) ? settings.hImageGap : 0;
                float vImageGap = (row > 1 && settings.hasGap) ? settings.vImageGap : 0;
                // 计算图片容器的宽度和高度
                float containerWidth = (pageSize.getWidth() - (margin.x * 2) - (hImageGap * (col - 1))) / col;
                float containerHeight = (pageSize.getHeight() - (margin.y * 2) - (vImageGap * (row - 1))) / row;

                // Each pass opens a new page and fills up to row * col cells in reading order.
                while (p < settings.images.size()) {
                    document.setPageSize(pageSize);
                    document.newPage();
                    for (int i = 0; i < row; i++) {
                        for (int j = 0; j < col; j++) {
                            // The break leaves only the column loop. Later rows break at once, and
                            // the while condition then ends the loop.
                            if (p >= settings.images.size()) {
                                break;
                            }
                            Image image = Image.getInstance(settings.images.get(p++));
                            RectF area = fitImage(image, containerWidth, containerHeight, fixedWidth, fixedHeight);
                            // x adds j cells and j gaps to the left margin. Row i is counted from
                            // the top, but iText's y grows upward, so the row is flipped to row -
                            // 1 - i. With two rows, i = 0 sits at margin.y + containerHeight +
                            // vImageGap.
                            image.setAbsolutePosition(
                                    area.left + (hImageGap * j + (containerWidth * j + margin.x)),
                                    area.top + (vImageGap * (row - 1 - i) + (containerHeight * (row - 1 - i) + margin.y)));
                            document.add(image);
                        }
                    }
                }

                document.close();
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 创建PDF文档。
     */
    public final Document createDocument() throws DocumentException, FileNotFoundException {
        // A fresh copy of the page size with a fully transparent background colour. The page event
        // later paints each page white underneath the content.
        Rectangle rectangle = new Rectangle(getPageRectangle());
        rectangle.setBackgroundColor(new BaseColor(0, 0, 0, 0));

        PointF margin = getMarginPoint();
        // Left and right margins are margin.x, and top and bottom margins are margin.y.
        Document document = new Document(rectangle, margin.x, margin.y, margin.x, margin.y);
        // Opening the output file here is where FileNotFoundException can come from. The writer is
        // bound to this document.
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(new File(settings.filePath)));
        // A new event per document, so its page counter starts at 0 for every generated file.
        writer.setPageEvent(new WatermarkPageEvent());

        // Encryption applies only to a non-empty password. The same UTF-8 bytes serve as both user
        // and owner password, and only printing is permitted.
        if (!TextUtils.isEmpty(settings.password)) {
            final byte[] passwordBytes = settings.password.getBytes(StandardCharsets.UTF_8);
            writer.setEncryption(passwordBytes, passwordBytes, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
        }

        return document;
    }

    /**
     * 图片适应，将图片调整至合适尺寸，让图片适应指定宽度和高度。
     * @param image 要适应的图片
     * @param width 要适应的宽度
     * @param height 要适应的高度
     * @param fixedWidth 固定宽度（优先级最高），值小于0表示不对宽度进行限制
     * @param fixedHeight 固定高度（优先级最高），值小于0表示不对高度进行限制
     * @return 返回图片所在位置的区域
     */
    public final RectF fitImage(Image image, float width, float height, float fixedWidth, float fixedHeight) {
        // If either fixed size is negative, the image is fitted to the container alone.
        if (fixedWidth < 0 || fixedHeight < 0) {  // 如果高度或宽度不需要限制，则直接居中置入图片
            // An image that already fits is not scaled. For example, a 100x50 image in a 200x100
            // container gives RectF(50, 25, 150, 75).
            if (image.getWidth() <= width && image.getHeight() <= height) {  // 图片尺寸与页面/容器尺寸相等或小于页面/容器尺寸
                float areaWidth = width - image.getWidth();
                float areaHeight = height - image.getHeight();
                return new RectF(areaWidth / 2, areaHeight / 2, width - (areaWidth / 2), height - (areaHeight / 2));
            } else {  // 图片尺寸大于页面/容器尺寸
                // The smaller ratio keeps the aspect ratio. For example, a 400x100 image in a
                // 200x100 container gives min(0.5, 1) = 0.5, so 200x50 at RectF(0, 25, 200, 75).
                float multiplier = Math.min(width / image.getWidth(), height / image.getHeight());
                float areaWidth = multiplier * image.getWidth();
                float areaHeight = multiplier * image.getHeight();
                image.scaleToFit(areaWidth, areaHeight);
                return new RectF((width - areaWidth) / 2, (height - areaHeight) / 2, width - ((width - areaWidth) / 2), height - ((height - areaHeight) / 2));
            }
        } else {  // 需要限制宽度和高度
            // Here the ratio comes from the fixed size, while centring still uses the container.
            // For example, fixed 100x100 with a 200x50 image gives min(0.5, 2) = 0.5, so 100x25.
            float multiplier = Math.min(fixedWidth / image.getWidth(), fixedHeight / image.getHeight());
            // A multiplier of exactly 1 also takes this branch and scales to the image's own size.
            if (multiplier <= 1) {  // 如果图片尺寸大于指定尺寸，需进行缩放适应
                float areaWidth = multiplier * image.getWidth();
                float areaHeight = multiplier * image.getHeight();
                image.scaleToFit(areaWidth, areaHeight);
                return new RectF((width - areaWidth) / 2, (height - areaHeight) / 2, width - ((width - areaWidth) / 2), height - ((height - areaHeight) / 2));
            } else {
                // 即使图片尺寸小于固定尺寸，也需要进行居中
                float areaWidth = width - image.getWidth();
                float areaHeight = height - image.getHeight();
                return new RectF(areaWidth / 2, areaHeight / 2, width - (areaWidth / 2), height - (areaHeight / 2));
            }
        }
    }

    public final PointF getMarginPoint() {
        // Without custom margins, a 30-point margin is still used on every side.
        if (!settings.hasMargin) {
            return new PointF(30, 30);
        } else {
            return new PointF(settings.marginH, settings.marginV);
        }
    }

    public final Rectangle getPageRectangle() {
        // Each call builds a new Rectangle from the named page format.
        PageFormat format = PageSizeManager.getInstance().findSize(settings.pageSizeItemName);
        Rectangle pageSize = new Rectangle(format.width, format.height);

        switch (settings.pageOrientation) {
            case LANDSCAPE:
                // rotate() 返回新的矩形，此处的结果未被使用
                pageSize.rotate();
                break;
            default:
                break;
        }
        return pageSize;
    }

    /**
     * 判断图片是否需要旋转。
     * @return 图片是否需要旋转
     */
    public final boolean shouldRotate(Image image, Rectangle pageSize) {
        // LANDSCAPE always turns the page and PORTRAIT never does. Any other orientation decides
        // by the shapes of the image and the page.
        if (settings.pageOrientation == PdfPageOrientation.LANDSCAPE) {
            return true;
        } else if (settings.pageOrientation == PdfPageOrientation.PORTRAIT) {
            return false;
        } else if (image.getWidth() <= pageSize.getWidth() && image.getHeight() <= pageSize.getHeight()) {
            return false;
        } else if (image.getWidth() > image.getHeight() || pageSize.getWidth() > pageSize.getHeight()) {
            return !(image.getWidth() >= image.getHeight() && pageSize.getWidth() >= pageSize.getHeight());
        } else {
            // Both are taller than wide, or square, so no turn is made.
            return false;
        }
    }

    /**
     * 水印绘制事件。
     */
    public final class WatermarkPageEvent extends PdfPageEventHelper {

        /**
         * Counts finished pages, so during onEndPage it equals the zero-based index of the page
         * being closed.
         */
        public int pageNumber = 0;

        @Override
        public final void onStartPage(PdfWriter writer, Document document) {

        }

        @Override
        public final void onEndPage(PdfWriter writer, Document document) {

            Rectangle pageSize = document.getPageSize();

            // The under-content layer sits beneath the page content, so the white fill stays
            // behind images already placed.
            PdfContentByte rootCanvas = writer.getDirectContentUnder();
            rootCanvas.setColorFill(BaseColor.WHITE);
            rootCanvas.rectangle(pageSize.getLeft(), pageSize.getBottom(), pageSize.getWidth(), pageSize.getHeight());
            rootCanvas.fill();

            writer.getDirectContent();
            PdfContentByte canvas = writer.getDirectContent();
            Rectangle rectangle = document.getPageSize();

            // Any watermark failure, such as the CJK font being unavailable, is printed and
            // skipped, and the page still closes.
            if (settings.hasWaterMark) {
                try {
                    BaseFont font = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
                    canvas.beginText();
                    int textSize = settings.watermarkFontSize;

                    canvas.setFontAndSize(font, textSize);
                    canvas.setColorFill(settings.watermarkColor);

                    PdfGState gs = new PdfGState();
                    // The alpha setting works inversely. 0 gives full opacity, and 51 gives 1 -
                    // 0.2 = 0.8.
                    gs.setFillOpacity(1.0f - ((float) settings.watermarkAlpha / 255.0f));  // 设置透明度
                    canvas.setGState(gs);

                    // The tile step is text length times font size in both directions. For
                    // example, 4 characters at size 20 step by 80, and a 595-wide page gives 595 /
                    // 80 = 7, plus 1 = 8.
                    int cols = (int)(rectangle.getWidth() / (settings.watermarkText.length() * textSize)) + 1;
                    int rows = (int)(rectangle.getHeight() / (settings.watermarkText.length() * textSize)) + 1;

                    // The inclusive bounds add one more row and column, so text is placed past the
                    // page edges. In the example above, x runs 0, 80, … 640.
                    for (int i = 0; i <= rows; i++) {
                        for (int j = 0; j <= cols; j++) {
                            // Each copy is centred on its grid point and turned -45 degrees.
                            canvas.showTextAligned(PdfContentByte.ALIGN_CENTER,
                                    settings.watermarkText,
                                    j * settings.watermarkText.length() * textSize,
                                    i * settings.watermarkText.length() * textSize, -45);
                        }
                    }

                    canvas.endText();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            writer.getDirectContent();
            Rectangle documentRect = document.getPageSize();

            if (items != null) {
                try {
                    for (PdfBitmapItem item : items) {
                        // Only items for the page being closed are drawn.
                        if (item.page != pageNumber) {
                            continue;
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The bitmap is encoded as PNG so that iText can load it from bytes.
                        item.bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        com.itextpdf.text.Image image = com.itextpdf.text.Image.getInstance(stream.toByteArray());
                        stream.close();

                        // Reversing the angle as 360 - rotation turns the image the opposite way
                        // from item.rotation. For example, rotation 90 gives 270.
                        image.setRotationDegrees(360 - item.rotation);
                        // The page's size in the bitmap's units. Page 595 with pageWidth 1190 gives
                        // scalex 0.5.
                        float scalex = documentRect.getWidth() / item.pageWidth;
                        float scaley = documentRect.getHeight() / item.pageHeight;
                        // scalePercent takes percentages, so the combined factor is multiplied by
                        // 100.
                        image.scalePercent(item.scale * scalex * 100, item.scale * scaley * 100);
                        // item.x and item.y are the image centre with the origin at the top left.
                        // y is flipped against the page height, and half the scaled size is
                        // subtracted to reach the lower-left corner.
                        image.setAbsolutePosition((item.x * scalex) - (image.getScaledWidth() / 2),
                                documentRect.getHeight() - (item.y * scaley) - (image.getScaledHeight() / 2));
                        document.add(image);
                    }
                } catch (Exception e) {
                    // A failure here stops the remaining items for this page only.
                    e.printStackTrace();
                }
            }

            // Advances on every page end, whether or not drawing succeeded.
            pageNumber++;
        }
    }


}
