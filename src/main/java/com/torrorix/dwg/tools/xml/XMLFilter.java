/*
 * Reads StAX events from a list of XML inputs and passes to an XMLFilterOutput only the subtrees
 * rooted at elements whose local name equals mElementName. Each subtree is reported as a numbered
 * section, bracketed by startOfValidSection and endOfValidSection. The start-document and DTD
 * events of the first input go to separate callbacks so the output can reuse them.
 * endOfLastInputStream is called once after the loop over all inputs finishes. Section numbers
 * keep counting across inputs from 1, while the nesting depth restarts with each input.
 */
package com.torrorix.dwg.tools.xml;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.DTD;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.XMLEvent;

public class XMLFilter
{
    
    private String mElementName;
    private XMLFilterOutput mFilterOuput;
    private XMLInputFactory mXMLInputFactory;
    
    
    public XMLFilter(
            String pElementName, 
            XMLFilterOutput pFilterOuput,
            XMLInputFactory pXMLInputFactory)
    {
        mElementName = pElementName;
        mFilterOuput = pFilterOuput;
        mXMLInputFactory = pXMLInputFactory;
    }

    /**
     * Items must be InputStreams and are read in list order; a parse error stops the whole run
     * with SnpsRuntimeException before endOfLastInputStream is reached.
     */
    public void process(List pXMLSources)
    {
        boolean lOutputHeaderFooter = true;
        int lSectionNumber = 0;
        // Counts the matching elements still open, so a same-named element nested in a section
        // stays inside it. With name item, <root><item><item/></item><item/></root> gives section
        // 1 holding both nested items and section 2 holding the last item, and root is never
        // forwarded.
        int lSectionDepth = 0;
        for (Iterator lIt = pXMLSources.iterator(); lIt.hasNext();)
        {
            InputStream lXMLSource = (InputStream)lIt.next();
            
            try
            {
                XMLEventReader lXMLEventReader = 
                    mXMLInputFactory.createXMLEventReader(lXMLSource);
    
                lSectionDepth = 0;
                while (lXMLEventReader.hasNext())
                {
                    XMLEvent lEvent = lXMLEventReader.nextEvent();
    
                    switch (lEvent.getEventType())
                    {
                    case XMLEvent.START_ELEMENT :
                        if (mElementName.equals(
                                lEvent.asStartElement().getName().getLocalPart()))
                        {
                            if (lSectionDepth == 0)
                                mFilterOuput.startOfValidSection(++lSectionNumber, lEvent.asStartElement());
                        
                            // Raised before the forward below, so the section's own opening tag is
                            // part of the section.
                            lSectionDepth++;
                        }
                        if (lSectionDepth > 0)
                            mFilterOuput.addEvent(lEvent);
                        break;
                        
                    case XMLEvent.END_ELEMENT :
                        // Forwarded before the depth drops, so the section's closing tag is
                        // included as well.
                        if (lSectionDepth > 0) 
                            mFilterOuput.addEvent(lEvent);
                        
                        if (mElementName.equals(
                                lEvent.asEndElement().getName().getLocalPart()))
                        {
                            lSectionDepth--;
                            if (lSectionDepth == 0)
                                mFilterOuput.endOfValidSection(lSectionNumber, lEvent.asEndElement());
                        }
                        break;
                        
                    case XMLEvent.START_DOCUMENT :
                        if (lOutputHeaderFooter)
                        {
                            mFilterOuput.firstInputStreamStartDocument((StartDocument)lEvent);
                        }
                        break;
                        
                    case XMLEvent.DTD :
                        if (lOutputHeaderFooter)
                            mFilterOuput.firstInputStreamDTD((DTD)lEvent);
                        break;
    
                    // Text, comments and similar events pass only inside a section; END_DOCUMENT
                    // also lands here and is dropped outside one.
                    default:
                        if (lSectionDepth > 0) 
                            mFilterOuput.addEvent(lEvent);
                        break;
                    }
                }
            } catch (XMLStreamException e)
            {
                throw new SnpsRuntimeException(
                        "Error while parsing input stream", e);
            }
            // Cleared after the first input even when that input had no start-document or DTD
            // event.
            lOutputHeaderFooter = false;
        }
        mFilterOuput.endOfLastInputStream();
    }

    
}
