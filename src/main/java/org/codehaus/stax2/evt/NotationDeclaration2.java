/*
 * Stax2 extension of the StAX notation declaration event. Apart from getBaseURI, every method here
 * is inherited from NotationDeclaration or XMLEvent and redeclared without changing its contract.
 * Implementors must therefore supply all the XMLEvent accessors plus the base URI.
 */
package org.codehaus.stax2.evt;

import java.io.Writer;

import javax.xml.namespace.QName;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.NotationDeclaration;
import javax.xml.stream.events.StartElement;

/**
 * Interface that defines additional extensions that implementations
 * may choose to provide on top of basic
 * {@link NotationDeclaration} interface.
 */
public interface NotationDeclaration2 extends NotationDeclaration
{
    @Override
    public Characters asCharacters();

    public EndElement asEndElement();

    @Override
    public StartElement asStartElement();

    public String getBaseURI();

    @Override
    public int getEventType();

    public Location getLocation();

    /**
     * Name, public id and system id come from NotationDeclaration; the remaining methods are the
     * generic XMLEvent type tests and conversions.
     */
    public String getName();

    public String getPublicId();

    public QName getSchemaType();

    public String getSystemId();

    public boolean isAttribute();

    @Override
    public boolean isCharacters();

    @Override
    public boolean isEndDocument();

    @Override
    public boolean isEndElement();

    public boolean isEntityReference();

    public boolean isNamespace();

    public boolean isProcessingInstruction();

    public boolean isStartDocument();

    @Override
    public boolean isStartElement();

    /**
     * Writes the event in its XML text form to the given writer, reporting failures as
     * XMLStreamException.
     */
    @Override
    public void writeAsEncodedUnicode(Writer w)
        throws XMLStreamException;
}
