/*
 * XML object that adds reset and close operations.
 */
package xmlschema;

import org.apache.xmlbeans.XmlObject;

public interface XmlLifecycle extends XmlObject {
   void reset();

   void close();
}
