/*
 * A grouped shape that adds only a numeric ID to ShapeBase.
 */
package visio.model;

public interface ShapeGroup extends ShapeBase {
    long getID();
}
