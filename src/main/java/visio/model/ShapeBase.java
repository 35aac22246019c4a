/*
 * Accessors that every shape kind shares: lock, fill and line settings, plus its Section and Cell2
 * arrays.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface ShapeBase extends XmlObject {
    boolean isLocked();

    Section[] getSectionArray();

    long getLineWeight();
    Cell2[] getCellArray();
    boolean isFilled();
    long getFillStyle();
    long getLineStyleId();
    boolean isVisibleLine();
}
