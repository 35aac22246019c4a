/*
 * Declares an XMLBeans object type for a table element, with getters for offset, extent, range,
 * column count, spans, rows, anchors and style properties, plus add, clear and normalize
 * operations.
 */
package app.drawing;

import java.math.BigInteger;

import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;

public interface TableElement extends XmlObject {

    XmlLocator getOffset();

    void clearSpans();

    XmlInteger getColumnCount();

    XmlLocator getExtent();

    XmlLocator getRange();

    XmlInteger addNewRow();

    void clearRows();

    String getAnchorArray();

    XmlString addNewAnchor();

    void clearAnchors();

    BigInteger getRowSpan();

    BigInteger getRowArray();

    Styles.Properties getStyleProperties();

    void normalize();
}
