/*
 * XML object that adds a release operation.
 */
package xmlschema;

import org.apache.xmlbeans.XmlObject;

public interface XmlReleasable extends XmlObject {
   void release();
}
