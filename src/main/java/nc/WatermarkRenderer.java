/*
 * Composites watermarks onto a bitmap, all during construction. The constructor passes image
 * overlays, then the main text overlay, then any further text overlays to the draw methods in that
 * order. Each draw copies workingBitmap into a fresh bitmap of the source's size and config,
 * paints on the copy, and then points workingBitmap and resultBitmap at it, so later overlays
 * stack on earlier ones. sourceBitmap only supplies dimensions and config, and a null source skips
 * all drawing.
 */
package nc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import oc.ImageOverlay;
import overlay.TextOverlay;

public final class WatermarkRenderer {
    public Context context;
    public Bitmap sourceBitmap;
    public Bitmap workingBitmap;
    public Bitmap resultBitmap;
    public boolean repeat;

    public TextOverlay textOverlay;

    /**
     * Null lists and a null main overlay are skipped, and the outcome is read from resultBitmap
     * afterwards, which stays the source bitmap if nothing was drawn.
     */
    public WatermarkRenderer(@NonNull Context context, @NonNull Bitmap sourceBitmap,
                             @Nullable List<ImageOverlay> imageWatermarks,
                             @Nullable TextOverlay mainOverlay,
                             @Nullable List<TextOverlay> textOverlays,
                             boolean repeat) {
        this.context = context;
        this.repeat = repeat;
        this.sourceBitmap = sourceBitmap;
        this.textOverlay = mainOverlay;
        workingBitmap = sourceBitmap;
        resultBitmap = sourceBitmap;

        if (imageWatermarks != null) {
            for (int i = 0; i < imageWatermarks.size(); i++) {
                drawImageOverlay(imageWatermarks.get(i));
            }
        }

        drawText(textOverlay);

        if (textOverlays != null) {
            for (int i = 0; i < textOverlays.size(); i++) {
                drawText(textOverlays.get(i));
            }
        }
    }

    /**
     * Rotates by the given degrees about the bitmap centre with filtering; createBitmap enlarges
     * the output bounds to fit the rotated content.
     */
    public final Bitmap rotateBitmap(Bitmap source, int rotate) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate, source.getWidth() / 2f, source.getHeight() / 2f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public final void drawText(TextOverlay text) {
        if (text == null || sourceBitmap == null) {
            return;
        }

        Paint alphaPaint = new Paint();
        // alphaPaint controls how opaque the finished text bitmap is when it is composited,
        // separately from the glyph paint below.
        alphaPaint.setAlpha(text.alpha);

        Bitmap bitmapResult = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(workingBitmap, 0, 0, null);

        Context context = this.context;

        TextPaint paint = new TextPaint();
        paint.setColor(text.color);
        paint.setStyle(text.style);
        // Glyph alpha is applied only within the valid 0–255 range; the paint keeps its own alpha
        // for anything outside it.
        if (text.alpha >= 0 && text.alpha <= 255) {
            paint.setAlpha(text.alpha);
        }
        // Converts the size from dp to pixels: textSize 16 at density 2 becomes 32 px.
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) text.textSize, context.getResources().getDisplayMetrics()));
        // A shadow layer is added only when at least one of radius, dx or dy is non-zero.
        if (text.shadowRadius != 0 || text.shadowDx != 0 || text.shadowDy != 0) {
            paint.setShadowLayer(text.shadowRadius, text.shadowDx, text.shadowDy, text.shadowColor);
        }

        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(5);

        // Baseline is the ascent's magnitude plus one pixel, truncated to a whole number.
        float baseline = (int) (-paint.ascent() + 1);

        Rect textBounds = new Rect();
        paint.getTextBounds(text.text, 0, text.text.length(), textBounds);

        // Bounds width plus 10 px padding on each side, capped at the measured advance width,
        // which is also the layout's wrapping width.
        int textWidth = textBounds.width() + 10 * 2;
        int maxTextWidth = (int) paint.measureText(text.text);
        if (textWidth > maxTextWidth) {
            textWidth = maxTextWidth;
        }
        StaticLayout mTextLayout = new StaticLayout(text.text, 0, text.text.length(), paint,
                maxTextWidth, Layout.Alignment.ALIGN_NORMAL, 2.0f, 2.0f, false);
        final int nbLines = mTextLayout.getLineCount();
        // The cast covers only the sum, which is then multiplied: descent 8.4 and baseline 31 give
        // (int)42.4 = 42, times 2 lines = 84.
        int textHeight = (int) (paint.descent() + baseline + 3) * nbLines;

        // Falls back to a 1×1 bitmap when either dimension is zero or less, so createBitmap never
        // receives a non-positive size.
        Bitmap textComp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        if ((textWidth > 0) && (textHeight > 0)) {
            textComp = Bitmap.createBitmap(textWidth, textHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas textCompCanvas = new Canvas(textComp);
        textCompCanvas.drawColor(Color.TRANSPARENT);

        mTextLayout.draw(textCompCanvas);

        Bitmap textWatermark = rotateBitmap(textComp, (int) text.position.angle);

        // In repeat mode the rotated text is tiled across the whole canvas clip; otherwise it is
        // placed once at fractional coordinates, so x 0.5 on a 1000 px wide source puts its left
        // edge at 500 px.
        if (repeat) {
            BitmapShader fillBMPshader = new BitmapShader(textWatermark, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            alphaPaint.setShader(fillBMPshader);
            Rect rect = canvas.getClipBounds();
            canvas.drawRect(rect, alphaPaint);
        } else {
            canvas.drawBitmap(textWatermark, (float) text.position.x * sourceBitmap.getWidth(),
                    (float) text.position.y * sourceBitmap.getHeight(), alphaPaint);
        }

        // Stacking point: the next overlay starts from this composite.
        workingBitmap = bitmapResult;
        resultBitmap = bitmapResult;
    }

    public final void drawImageOverlay(ImageOverlay image) {
        if (image == null || sourceBitmap == null) {
            return;
        }
        Paint alphaPaint = new Paint();
        alphaPaint.setAlpha(0);

        Bitmap bitmapResult = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(workingBitmap, 0, 0, null);

        throw null;
    }
}
