/*
 * Named section of cells and rows; getRowArray returns one Row2, while getRowArrays returns the
 * whole array.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface Section extends XmlObject {
    Cell2[] getCellArray();
    long getCellCount();
    String getN();
    Row2 getRowArray();
    Row2[] getRowArrays();

}
