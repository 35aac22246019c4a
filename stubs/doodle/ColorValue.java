// Stand-in for the Doodle library's color (cn.hzw.doodle.DoodleColor): a plain color or a bitmap shader.
package doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import drawing.DoodleColor;

public final class ColorValue implements DoodleColor {
    private int color;
    private Bitmap bitmap;
    private Matrix matrix;
    private Shader.TileMode tileX = Shader.TileMode.MIRROR;
    private Shader.TileMode tileY = Shader.TileMode.MIRROR;
    /** Mosaic level, the size of one mosaic cell. */
    public int level = 1;

    public ColorValue(int color) {
        this.color = color;
    }

    public ColorValue(Bitmap bitmap) {
        this(bitmap, null, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
    }

    public ColorValue(Bitmap bitmap, Matrix matrix, Shader.TileMode tileX, Shader.TileMode tileY) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void config(Paint paint) {
        if (bitmap == null) {
            paint.setShader(null);
            paint.setColor(color);
        } else {
            BitmapShader shader = new BitmapShader(bitmap, tileX, tileY);
            if (matrix != null) {
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
        }
    }

    public ColorValue copy() {
        ColorValue copy = bitmap == null ? new ColorValue(color) : new ColorValue(bitmap, matrix, tileX, tileY);
        copy.level = level;
        return copy;
    }
}
