/*
 * XML-bound geometry entry giving its size, source, count, start and index, plus label, deleted
 * and visible flags.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface Geometry extends XmlObject {
    int getHeight();
    String getSource();
    int getCount();
    long getStart();
    long getIndex();
    boolean isDeleted();
    String getLabel();
    boolean isVisible();
}
