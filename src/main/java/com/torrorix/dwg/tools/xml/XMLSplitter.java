/*
 * Splits one XML input into separate documents, one for each subtree rooted at an element named
 * mElementName. split parses the header and footer strings into the XMLWrapper and runs an
 * XMLFilter over the single input. At each section start, SplitterXMLFilterOutput gets a new
 * stream from the OutputStreamCreator, writes the wrapper header and copies the section's events.
 * At the section end it writes the footer and hands the stream back to the creator, so every
 * output document carries the same header and footer around its own section.
 */
package com.torrorix.dwg.tools.xml;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.DTD;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLSplitter
{

    private String mElementName;
    private String mOutputEncoding;
    /**
     * Must be set before split whenever the input holds a matching element, since it both supplies
     * and receives every section's stream.
     */
    private OutputStreamCreator mOutputStreamCreator;
    private boolean mUseDTDFromInputSource;
    private boolean mUseStartDocumentFromInputSource;
    private XMLWrapper mWrapper = new XMLWrapper();
    private XMLInputFactory mXMLInputFactory;
    private XMLOutputFactory mXMLOutputFactory;

    public String getElementName()
    {
        return mElementName;
    }

    public String getFooter()
    {
        return mWrapper.getFooter();
    }

    public String getHeader()
    {
        return mWrapper.getHeader();
    }

    public String getOutputEncoding()
    {
        return mOutputEncoding;
    }

    public OutputStreamCreator getOutputStreamCreator()
    {
        return mOutputStreamCreator;
    }

    public XMLInputFactory getXMLInputFactory()
    {
        if (mXMLInputFactory == null)
        {
            mXMLInputFactory = XMLInputFactory.newInstance();
            mXMLInputFactory.setProperty(
                    XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        }
        return mXMLInputFactory;
    }

    public XMLOutputFactory getXMLOutputFactory()
    {
        if (mXMLOutputFactory == null)
            mXMLOutputFactory = XMLOutputFactory.newInstance();
        return mXMLOutputFactory;
    }

    public boolean isUseDTDFromInputSource()
    {
        return mUseDTDFromInputSource;
    }

    public boolean isUseStartDocumentFromInputSource()
    {
        return mUseStartDocumentFromInputSource;
    }

    public void setElementName(String pElementName)
    {
        mElementName = pElementName;
    }

    public void setFooter(String pFooter)
    {
        mWrapper.setFooter(pFooter);
    }

    public void setHeader(String pHeader)
    {
        mWrapper.setHeader(pHeader);
    }

    public void setOutputEncoding(String pOutputEncoding)
    {
        mOutputEncoding = pOutputEncoding;
    }

    public void setOutputStreamCreator(
            OutputStreamCreator pOutputStreamCreator)
    {
        mOutputStreamCreator = pOutputStreamCreator;
    }

    public void setUseDTDFromInputSource(boolean pUseDTDFromInputSource)
    {
        mUseDTDFromInputSource = pUseDTDFromInputSource;
    }

    public void setUseStartDocumentFromInputSource(
			boolean pUseStartDocumentFromInputSource)
    {
        mUseStartDocumentFromInputSource = pUseStartDocumentFromInputSource;
    }

    public void setXMLInputFactory(XMLInputFactory pXMLInputFactory)
    {
        mXMLInputFactory = pXMLInputFactory;
    }

    public void setXMLOutputFactory(XMLOutputFactory pXMLOutputFactory)
    {
        mXMLOutputFactory = pXMLOutputFactory;
    }

    /**
     * The first input's start-document and DTD events, when enabled, replace the header's own
     * because initWrapper runs first and the filter reports them before any section starts.
     */
    public void split(InputStream pXMLSource)
    {
        mWrapper.setXMLInputFactory(getXMLInputFactory());
        mWrapper.initWrapper();

        XMLFilter lFilter = new XMLFilter(
                mElementName, 
                new SplitterXMLFilterOutput(this),
                mXMLInputFactory);

        lFilter.process(Arrays.asList(new InputStream[] { pXMLSource }));
    }
    
    static class SplitterXMLFilterOutput implements XMLFilterOutput
    {

        /**
         * Both fields are non-null only between a section's start and end; addEvent relies on the
         * filter calling it only while inside a section.
         */
        private XMLEventWriter mCurrentXmlEventWriter;
        private OutputStream mCurrentOutputStream;
        final XMLSplitter splitter;

        SplitterXMLFilterOutput(XMLSplitter pSplitter)
        {
            super();
            splitter = pSplitter;
        }

        public void addEvent(XMLEvent pEvent)
        {
            try
            {
                mCurrentXmlEventWriter.add(pEvent);
            } catch (XMLStreamException e)
            {
                throw writingException(e);
            }
        }

        /**
         * endOfValidSection normally clears the current stream, so this only closes a stream still
         * left open, ignoring IOException.
         */
        public void endOfLastInputStream() {
            if (mCurrentOutputStream != null)
                try
                {
                    mCurrentOutputStream.close();
                } catch (IOException e)
                {
                    // nothing for now
                }
        }

        public void endOfValidSection(int pSectionNumber, EndElement pLastEndElement)
        {
            try
            {
                // Footer first, then flush and close of the writer so all bytes reach the stream
                // before the creator gets it; the test creator reads the bytes back at that point.
                splitter.mWrapper.writerFooter(mCurrentXmlEventWriter);
                mCurrentXmlEventWriter.flush();
                mCurrentXmlEventWriter.close();
                splitter.mOutputStreamCreator.closeOutputStream(mCurrentOutputStream);
                // Cleared so endOfLastInputStream does not close a stream already handed back to
                // the creator.
                mCurrentXmlEventWriter = null;
                mCurrentOutputStream = null;
            } catch (XMLStreamException e)
            {
                throw writingException(e);
            }
        }

        public void firstInputStreamDTD(DTD pDTDEvent)
        {
            // Kept in the shared wrapper, so every section header written later in this run
            // includes it.
            if (splitter.mUseDTDFromInputSource)
                splitter.mWrapper.setDTDEvent(pDTDEvent);
        }

        public void firstInputStreamStartDocument(StartDocument pStartDocumentEvent)
        {
            if (splitter.mUseStartDocumentFromInputSource)
                splitter.mWrapper.setStartDocumentEvent(pStartDocumentEvent);
        }

        public void startOfValidSection(int pSectionNumber, StartElement pFirstStartElement)
        {
            try
            {
                // The creator receives the section number, counted from 1, together with the
                // section's opening element.
                mCurrentOutputStream = 
                    splitter.mOutputStreamCreator.createOutputStream(
                            pSectionNumber, pFirstStartElement);
                mCurrentXmlEventWriter = splitter.getXMLOutputFactory().createXMLEventWriter(
                        mCurrentOutputStream, 
                        splitter.mOutputEncoding);
                // The header, with its start-document event and any DTD, opens every output
                // document.
                splitter.mWrapper.writerHeader(mCurrentXmlEventWriter);
            } catch (XMLStreamException e)
            {
                throw writingException(e);
            }
        
        }

        /**
         * Wraps write failures of this output in SnpsRuntimeException.
         */
        public RuntimeException writingException(XMLStreamException pException)
        {
            return new SnpsRuntimeException("Error while writting output xml", pException);
        }

        
    }
}
