/*
 * Holds a GL program handle and its shaders; ready is set false, and linked starts false.
 */
package gl;

public class GlProgram
{
    public final int handle;
    public final boolean ready;
    public final Shader[] shaders;

    public boolean linked;


    public GlProgram(int handle, Shader... shaders)
    {
        this.handle = handle;
        this.ready = false;
        this.shaders = shaders;
    }
}
