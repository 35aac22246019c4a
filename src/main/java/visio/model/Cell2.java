/*
 * Read-only XML-bound cell exposing four string values through getters named by single letters.
 */
package visio.model;

import org.apache.xmlbeans.XmlObject;

public interface Cell2 extends XmlObject {
    String getE();
    String getF();
    String getN();
    String getV();
}
