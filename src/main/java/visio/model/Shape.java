/*
 * A shape with sort key, width, ID, name, type, text and state flags. getShapes returns nested
 * Shapes, so shapes form a tree.
 */
package visio.model;

public interface Shape extends ShapeBase {

    long getSortKey();
    long getWidth();

    boolean getDel();

    long getID();
    String getName();
    Shapes getShapes();
    Text getText();

    String getType();

    boolean isSetDel();

    boolean isMaster();

    boolean isForeign();

    boolean isHiddenShape();
}
