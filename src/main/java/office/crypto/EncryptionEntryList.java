/*
 * XMLBeans element exposing a root d_2 and its entry list.
 */
package office.crypto;

import office.crypto.d_2;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

public interface EncryptionEntryList extends XmlObject {
    d_2 getRoot();

    List<d_2> getEntries();
}
