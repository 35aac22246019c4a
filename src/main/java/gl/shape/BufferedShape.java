/*
 * Abstract base for shapes whose vertex data sits in a buffer, fixing two floats per vertex.
 */
package gl.shape;

public abstract class BufferedShape extends Shape {

    public final int coordsPerVertex = 2;

}
