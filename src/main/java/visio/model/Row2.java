/*
 * A row of cells with a count, a type string and a delete flag; isSetDel says whether that flag is
 * present.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface Row2 extends XmlObject {
    Cell2[] getCellArray();
    long getCellCount();
    boolean getDel();
    String getT();
    boolean isSetDel();
}
