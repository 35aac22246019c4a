/*
 * Holds a square covering clip space from -1 to 1 as four 2D vertices in a float buffer, and draws
 * it as one triangle strip with GL error checks before and after the draw.
 */
package gl.shape;

import android.opengl.GLES20;

import app.egl.GlUtils;
import app.util.ZipUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public final class QuadShape extends BufferedShape {

    /**
     * The order is bottom-left, bottom-right, top-left, top-right, so a triangle strip covers the
     * square with two triangles.
     */
    @Deprecated
    public static final float[] QUAD_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    public FloatBuffer buffer;

    public QuadShape() {
        buffer = ZipUtils.createFloatBuffer(8);
        // Clear sets the position back to zero so the draw reads from the first vertex; with an
        // 8-float buffer the limit stays 8, giving 8 / 2 = 4 vertices.
        buffer.put(QUAD_COORDS);
        ((Buffer) buffer).clear();
    }

    @Override
    public FloatBuffer getBuffer() {
        return buffer;
    }

    public void draw() {
        GlUtils.checkGlError("glDrawArrays start");
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, getBuffer().limit() / coordsPerVertex);
        GlUtils.checkGlError("glDrawArrays end");
    }

}
