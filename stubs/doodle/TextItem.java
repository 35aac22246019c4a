// Stand-in for the Doodle library's text item (cn.hzw.doodle.DoodleText), with the font settings the app adds.
package doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import cn.hzw.doodle.DoodleView;

public final class TextItem extends DoodleCanvasHolder {
    private String text;
    public String fontKey;
    public int fontStyle;
    public Typeface typeface;
    public boolean underline;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextItem(DoodleView doodle, String text, float size, ColorValue color, float x, float y,
                    String fontKey, int fontStyle, Typeface typeface, boolean underline) {
        super(doodle);
        this.pen = PenType.TEXT;
        this.text = text;
        this.size = size;
        this.color = color;
        this.fontKey = fontKey;
        this.fontStyle = fontStyle;
        this.typeface = typeface;
        this.underline = underline;
        moveTo(x, y, false);
        computeBounds(bounds);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        refresh();
    }

    public void setFont(String fontKey, int fontStyle, Typeface typeface, boolean underline) {
        this.fontKey = fontKey;
        this.fontStyle = fontStyle;
        this.typeface = typeface;
        this.underline = underline;
        refresh();
    }

    /** The text color as an int; bitmap colors count as black. */
    public int getTextColor() {
        return color instanceof ColorValue && ((ColorValue) color).getBitmap() == null ? ((ColorValue) color).getColor() : 0xff000000;
    }

    private void setUpPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        paint.setUnderlineText(underline);
        paint.setStyle(Paint.Style.FILL);
        if (color != null) {
            color.config(paint);
        }
    }

    @Override
    protected void drawContent(Canvas canvas) {
        setUpPaint();
        Rect box = new Rect();
        computeBounds(box);
        // The baseline sits so that the text box is centred on (0, 0).
        canvas.drawText(text == null ? "" : text, box.left, box.bottom - paint.descent(), paint);
    }

    @Override
    protected void computeBounds(Rect rect) {
        setUpPaint();
        String value = text == null ? "" : text;
        float width = paint.measureText(value);
        float height = paint.descent() - paint.ascent();
        if (width <= 0) {
            width = value.length() * size * 0.6f;
        }
        if (height <= 0) {
            height = size;
        }
        int halfW = (int) Math.ceil(width / 2), halfH = (int) Math.ceil(height / 2);
        rect.set(-halfW, -halfH, halfW, halfH);
    }
}
