/*
 * One master entry with an id reference, numeric ID, name, MasterShape and hidden flag, matching
 * the accessors Page declares.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface Master extends XmlObject {
    IdRef getIdRef();
    long getID();
    String getName();
    MasterShape getMasterShape();
    boolean isHidden();
}
