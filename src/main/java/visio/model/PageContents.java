/*
 * Body of a page or master: geometry sections, the top-level Shapes, and background and
 * right-to-left flags.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface PageContents extends XmlObject {
    GeometryList getSectionList();
    boolean isBackgroundPage();

    Shapes getShapes();
    boolean isRightToLeft();
}
