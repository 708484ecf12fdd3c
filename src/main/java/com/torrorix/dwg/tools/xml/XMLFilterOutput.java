/*
 * Callback that an XMLFilter drives as it reads. Prolog events come only from the first input
 * stream, and each matching section is bracketed by startOfValidSection and endOfValidSection with
 * its events passed through addEvent. endOfLastInputStream ends the run.
 */
package com.torrorix.dwg.tools.xml;

import javax.xml.stream.events.DTD;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Receives what an XMLFilter reads: the prolog of the first source, the sections that match and
 * their events, and the end of the last source.
 */
public interface XMLFilterOutput
{
    public void addEvent(XMLEvent pEvent);

    public void endOfLastInputStream();

    public void endOfValidSection(int pSectionNumber, EndElement pLastEndElement);

    public void firstInputStreamDTD(DTD pDTDEvent);

    public void firstInputStreamStartDocument(StartDocument pStartDocumentEvent);

    public void startOfValidSection(int pSectionNumber, StartElement pFirstStartElement);
}
