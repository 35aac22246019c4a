package visio.model;

/**
 * Adds no members; only the type distinguishes it from the other ShapeBase kinds.
 */
public interface MasterShape extends ShapeBase {
}
