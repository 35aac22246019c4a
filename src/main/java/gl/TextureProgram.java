/*
 * Builds a GlProgram around an existing program handle with an empty shader array, and resolves
 * two attributes and two uniforms by name. It also sets up a float buffer, a rectangle and a
 * texture matrix started from DiskCacheHolder.defaultMatrix.
 */
package gl;

import android.graphics.RectF;

import arrays.TypeConverters;

import buffers.ZipUtils;

import egl.DiskCacheHolder;

import gl.shape.BufferedShape;

import java.nio.FloatBuffer;

public final class TextureProgram extends GlProgram
{
    public final ShaderVariable positionLocation;
    public final ShaderVariable texCoordLocation;
    public final ShaderVariable mvpMatrixLocation;
    public final ShaderVariable texMatrixLocation;

    public final RectF bb;
    public BufferedShape sh;
    public float[] texMatrix = TypeConverters.copy(DiskCacheHolder.defaultMatrix);

    public int boundTexture;
    public FloatBuffer vb;

    public TextureProgram(int handle)
    {
        super(handle);
        // Each lookup throws if its name is missing, so construction fails unless the program
        // declares all four variables.
        texMatrixLocation =
            new ShaderVariable(handle,
                ShaderVariable.VT_UNIFORM, "uTexMatrix");
        vb = ZipUtils.newFloatBuffer(8);
        texCoordLocation =
            new ShaderVariable(handle,
                ShaderVariable.VT_ATTRIBUTE, "aTextureCoord");
        positionLocation =
            new ShaderVariable(handle,
                ShaderVariable.VT_ATTRIBUTE, "aPosition");
        mvpMatrixLocation =
            new ShaderVariable(handle,
                ShaderVariable.VT_UNIFORM, "uMVPMatrix");
        bb = new RectF();
        boundTexture = -1;
    }
}
