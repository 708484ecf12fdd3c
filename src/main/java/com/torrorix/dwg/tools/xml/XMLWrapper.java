/*
 * Holds the header and footer placed around written XML and replays them as StAX events.
 * initWrapper turns the two strings into separate event lists by parsing them as one document, and
 * also keeps the start-document event and any DTD found. writerHeader emits start-document, DTD
 * and header events, and writerFooter emits the footer events. Callers may replace the
 * start-document or DTD through the setters between initWrapper and writing.
 */
package com.torrorix.dwg.tools.xml;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.DTD;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.XMLEvent;

import org.springframework.util.Assert;

public class XMLWrapper
{
    private static final String HEADER_FOOTER_LIMIT_ELEMENT_NAME = "HEADER_FOOTER_LIMIT_ELEMENT";
    /**
     * Empty marker element put between header and footer text, so a single parse can tell where
     * the header ends.
     */
    private static final String HEADER_FOOTER_LIMIT_ELEMENT = 
        "<" + HEADER_FOOTER_LIMIT_ELEMENT_NAME + "/>";
    
    private DTD mDTDEvent;

    /**
     * Both default to empty, and with the marker alone they still form a well-formed document, so
     * initWrapper works without any setter call.
     */
    private String mFooter = "";
    private String mHeader = "";
    private StartDocument mStartDocumentEvent;
    private List mXmlFooterEvents = new ArrayList();
    private List mXmlHeaderEvents = new ArrayList();

    private XMLInputFactory mXMLInputFactory;

    
    public DTD getDTDEvent()
    {
        return mDTDEvent;
    }

    public String getFooter()
    {
        return mFooter;
    }

    public String getHeader()
    {
        return mHeader;
    }
    
    public StartDocument getStartDocumentEvent()
    {
        return mStartDocumentEvent;
    }

    public XMLInputFactory getXMLInputFactory()
    {
        return mXMLInputFactory;
    }

    public void initWrapper() {
        parseHeaderFooter(mHeader, mFooter);
    }

    /**
     * The joined string must be well-formed, so the header has to open what the footer closes. For
     * example, header "<root>" and footer "</root>" parse as
     * <root><HEADER_FOOTER_LIMIT_ELEMENT/></root>, giving header events [start root] and footer
     * events [end root, end document].
     */
    private void parseHeaderFooter(
            String pHeader, String pFooter)
    {
        // Only the lists are cleared; mDTDEvent keeps an earlier value when the new header holds
        // no DTD.
        mXmlHeaderEvents.clear();
        mXmlFooterEvents.clear();
        
        boolean lListToAddTo = true; // true header footer otherwise
        
        try
        {
            XMLEventReader lXMLEventReader = 
                getXMLInputFactory().createXMLEventReader(
                        new StringReader(
                                new StringBuffer(
                                        String.valueOf(pHeader))
                                .append(HEADER_FOOTER_LIMIT_ELEMENT)
                                .append(pFooter)
                                .toString()));
         
            while (lXMLEventReader.hasNext())
            {
                XMLEvent lEvent = lXMLEventReader.nextEvent();
                
                // The empty marker yields both a start and an end event; neither is kept, and each
                // switches to the footer list.
                if (lEvent.isStartElement() && lEvent.asStartElement().getName().getLocalPart()
                        .equals(HEADER_FOOTER_LIMIT_ELEMENT_NAME))
                {
                    lListToAddTo = false;
                } else if (lEvent.isEndElement() 
                            && lEvent.asEndElement().getName().getLocalPart()
                                    .equals(HEADER_FOOTER_LIMIT_ELEMENT_NAME))
                {
                    lListToAddTo = false;
                } else if (lEvent.isStartDocument())
                {
                    // Kept apart from the lists because writerHeader emits it before anything
                    // else.
                    mStartDocumentEvent = (StartDocument) lEvent;
                } else if (lEvent.getEventType() == XMLEvent.DTD)
                {
                    mDTDEvent = (DTD) lEvent;
                } else
                {
                    if (lListToAddTo)
                        mXmlHeaderEvents.add(lEvent);
                    else 
                        mXmlFooterEvents.add(lEvent);
                }
            }
        } catch (XMLStreamException e)
        {
            // The flag tells whether the marker had been passed when parsing failed, which picks
            // the message.
            if (lListToAddTo)
                throw new SnpsRuntimeException("Error while parsing header", e);
            else
                throw new SnpsRuntimeException("Error while parsing footer", e);
        }
    }

    public void setDTDEvent(DTD pDTDEvent)
    {
        mDTDEvent = pDTDEvent;
    }

    public void setFooter(String pFooter)
    {
        // Spring's Assert throws IllegalArgumentException on null.
        Assert.notNull(pFooter, "pFooter can't be set to null");
        mFooter = pFooter;
    }

    public void setHeader(String pHeader)
    {
        Assert.notNull(pHeader, "pHeader can't be set to null");
        mHeader = pHeader;
    }
    
    public void setStartDocumentEvent(StartDocument pStartDocumentEvent)
    {
        mStartDocumentEvent = pStartDocumentEvent;
    }
    
    public void setXMLInputFactory(XMLInputFactory pXMLInputFactory)
    {
        mXMLInputFactory = pXMLInputFactory;
    }

    public void writerFooter(XMLEventWriter pXmlEventWriter) throws XMLStreamException
    {
        for (Iterator lIt = mXmlFooterEvents.iterator(); lIt.hasNext();)
        {
            XMLEvent lEvent = (XMLEvent)lIt.next();
            pXmlEventWriter.add(lEvent);
        }
    }

    public void writerHeader(XMLEventWriter pXmlEventWriter) throws XMLStreamException
    {
        // Called per section by the splitter and once by the joiner; the same stored event objects
        // are written each time.
        pXmlEventWriter.add(mStartDocumentEvent);
        if (mDTDEvent != null) pXmlEventWriter.add(mDTDEvent);
        for (Iterator lIt = mXmlHeaderEvents.iterator(); lIt.hasNext();)
        {
            XMLEvent lEvent = (XMLEvent)lIt.next();
            pXmlEventWriter.add(lEvent);
        }
    } 
    
    
}
