/*
 * Gives typed access to document-wide settings. isSetDefaultTextStyle reports whether the optional
 * default text style is present, so check it before reading getDefaultTextStyle.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface DocumentSettings extends XmlObject {
    boolean isGuideSnap();
    long getLineStyleCount();
    boolean isTextStyleLocked();
    boolean isFillStyleLocked();
    long getPageCount();
    long getUnitValue();
    long getDefaultTextStyle();
    boolean isSetDefaultTextStyle();
}
