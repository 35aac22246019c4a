/*
 * XML object that adds a flush operation.
 */
package xmlschema;

import org.apache.xmlbeans.XmlObject;

public interface XmlFlushable extends XmlObject {
   void flush();
}
