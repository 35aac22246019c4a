/*
 * Looks up an attribute or uniform location in a GL program by name and fails at once when the
 * name is not found, or stores two given location values as they are.
 */
package gl;

import kotlin.NoWhenBranchMatchedException;

import android.opengl.GLES20;

import androidx.activity.d_2;

public final class ShaderVariable
{
    public final int location;
    public final int cachedLocation;

    public ShaderVariable(int program, int variableType, String name)
    {
        // Any type other than VT_ATTRIBUTE or VT_UNIFORM throws NoWhenBranchMatchedException.
        switch (variableType)
        {
            case VT_ATTRIBUTE:
                location = GLES20.glGetAttribLocation(program, name);
                break;
            case VT_UNIFORM:
                location = GLES20.glGetUniformLocation(program, name);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // GL returns -1 for a name that is absent or not active in the linked program.
        if (location < 0)
        {
            throw new RuntimeException(d_2.d(
                "Unable to locate ", name, " in program"));
        }

        cachedLocation = location;
    }

    public ShaderVariable(int location, int cachedLocation)
    {
        this.location = location;
        this.cachedLocation = cachedLocation;
    }

    public static final int VT_ATTRIBUTE = 1;
    public static final int VT_UNIFORM = 2;
}
