/*
 * Lets an XMLSplitter get a stream for each numbered section, given that section's first start
 * element, and hand the stream back once the section is written.
 */
package com.torrorix.dwg.tools.xml;

import java.io.OutputStream;

import javax.xml.stream.events.StartElement;

/**
 * Gives an XMLSplitter the stream of each section it writes, and gets it back when the section
 * is complete.
 */
public interface OutputStreamCreator
{
    public OutputStream createOutputStream(int pSectionNumber, StartElement pFirstStartElement);

    public void closeOutputStream(OutputStream pOutputStream);
}
