/*
 * One page entry with the same five accessors as Master, including a MasterShape.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface Page extends XmlObject {
    IdRef getIdRef();
    long getID();
    String getName();
    MasterShape getMasterShape();
    boolean isHidden();
}
