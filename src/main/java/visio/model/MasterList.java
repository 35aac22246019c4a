package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface MasterList extends XmlObject {
    /**
     * This is the only accessor here, so masters are reached solely through this array.
     */
    Master[] getMasterArray();
}
