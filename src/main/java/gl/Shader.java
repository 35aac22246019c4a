/*
 * Creates and compiles one GLES20 shader of the given type from source, and keeps its handle only
 * on success. On a failed compile the shader is deleted, and a RuntimeException carries the type,
 * the info log and the source. Every call needs a current GL context on the calling thread.
 */
package gl;

import android.opengl.GLES20;


import egl.DiskCacheHolder;

public final class Shader
{
    public final int handle;

    public Shader(int type, String source)
    {
        int shader = GLES20.glCreateShader(type);
        DiskCacheHolder.checkGlError(
            "glCreateShader type=" + type);

        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);

        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader,
            GLES20.GL_COMPILE_STATUS, compiled, 0
        );
        if (compiled[0] == 0)
        {
            String msg =
                new StringBuilder("Could not compile shader ").append(type).append(": '")
                    .append(GLES20.glGetShaderInfoLog(shader))
                    .append("' source: ")
                    .append(source)
                    .toString();
            GLES20.glDeleteShader(shader);
            throw new RuntimeException(msg);
        }

        handle = shader;
    }

}
