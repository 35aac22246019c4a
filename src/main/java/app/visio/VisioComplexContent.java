/*
 * XMLBeans complex-content implementation of the Visio Text type. Its static block builds
 * qualified names for cp, pp, tp and fld in the Visio 2012 main namespace, and the protected
 * constructor passes a null schema type to the superclass.
 */
package app.visio;

import visio.model.Text;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public final class VisioComplexContent extends XmlComplexContentImpl implements Text {

    static {
        new QName("http://schemas.microsoft.com/office/visio/2012/main", "cp");
        new QName("http://schemas.microsoft.com/office/visio/2012/main", "pp");
        new QName("http://schemas.microsoft.com/office/visio/2012/main", "tp");
        new QName("http://schemas.microsoft.com/office/visio/2012/main", "fld");
    }

    protected VisioComplexContent() {
        super(null);
    }
}
