/*
 * Extends XmlBeans' XmlObject with accessors for file, thumbnail and general byte arrays, plus
 * reset, save and cancel operations.
 */
package app.xml.model;

import org.apache.xmlbeans.XmlObject;

public interface XmlPayloadDocument extends XmlObject {
  byte[] getFileBytes();
  byte[] getThumbnailBytes();
  void reset();

  byte[] getBytes();

  void save();

  void cancel();
}
