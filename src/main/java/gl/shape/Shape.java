/*
 * Base for drawable shapes: each instance holds its own copy of the default matrix and supplies a
 * vertex buffer.
 */
package gl.shape;

import app.egl.GlUtils;
import app.protobuf.ReflectUtils;

import java.nio.FloatBuffer;

public abstract class Shape {

    public final float[] coords = ReflectUtils.copyOf(GlUtils.DEFAULT_MATRIX);
    
    public abstract FloatBuffer getBuffer();

}
