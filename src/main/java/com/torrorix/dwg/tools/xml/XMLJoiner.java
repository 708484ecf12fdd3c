/*
 * Concatenates the matching sections of several XML inputs into one output document framed by a
 * configurable header and footer. join parses the header and footer strings through the XMLWrapper
 * and opens one event writer on the caller's stream. It then runs an XMLFilter whose
 * JoinerXMLFilterOutput writes the wrapper header once before the first section, copies each
 * section event straight through, and writes the footer after the last input. The two boolean
 * flags decide whether the first input's start-document and DTD events replace those parsed from
 * the header.
 */
package com.torrorix.dwg.tools.xml;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.OutputStream;
import java.util.List;

import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.DTD;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLJoiner
{

    private String          mElementName;
    private String          mOutputEncoding;
    private boolean         mUseDTDFromInputSource;
    private boolean         mUseStartDocumentFromInputSource;
    private XMLWrapper      mWrapper = new XMLWrapper();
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


    /**
     * Created lazily with external entities switched off; join calls this before building the
     * filter, so the field passed to XMLFilter is set by then.
     */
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

    /**
     * Items of pXMLSources must be InputStreams. initWrapper runs before any input is read, so
     * start-document and DTD events taken from the first input override those parsed from the
     * header, not the reverse. If no section matches, the output holds only the header followed by
     * the footer.
     */
    public void join(List pXMLSources, OutputStream pOutputStream)
    {
        mWrapper.setXMLInputFactory(getXMLInputFactory());
        mWrapper.initWrapper();

        XMLEventWriter lXMLWriter = null;

        try
        {
            lXMLWriter = mOutputEncoding == null
                ? getXMLOutputFactory().createXMLEventWriter(pOutputStream)
                : getXMLOutputFactory().createXMLEventWriter(pOutputStream, mOutputEncoding);
            XMLFilter lFilter = new XMLFilter(
                    mElementName, 
                    new JoinerXMLFilterOutput(this, lXMLWriter),
                    mXMLInputFactory);

            lFilter.process(pXMLSources);
        } catch (XMLStreamException e)
        {
            throw writingException(e);
        } finally
        {
            // Close failures are swallowed so that a failure while closing cannot replace an
            // exception already leaving the try block.
            try
            {
                if (lXMLWriter != null)
                    lXMLWriter.close();
            } catch (XMLStreamException e)
            {
                // nothing for now
            }
        }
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
     * Wraps a write failure in SnpsRuntimeException; the nested output class uses it for its own
     * writes as well.
     */
    public RuntimeException writingException(XMLStreamException pException)
    {
        return new SnpsRuntimeException("Error while writting output xml", pException);
    }
    
    /**
     * Writes every forwarded event into the one shared writer. mHeaderWritten keeps the header to
     * a single write, whichever of startOfValidSection or endOfLastInputStream runs first.
     */
    public static class JoinerXMLFilterOutput implements XMLFilterOutput
    {

        private XMLEventWriter mXmlEventWriter;
        private boolean mHeaderWritten;
        final XMLJoiner joiner;
        
        public JoinerXMLFilterOutput(XMLJoiner pJoiner, XMLEventWriter pXmlEventWriter)
        {
            super();
            joiner = pJoiner;
            mXmlEventWriter = pXmlEventWriter;
        }

        public void addEvent(XMLEvent pEvent)
        {
            try
            {
                mXmlEventWriter.add(pEvent);
            } catch (XMLStreamException e)
            {
                throw joiner.writingException(e);
            }
        }

        public void endOfLastInputStream()
        {
            try
            {
                if (! mHeaderWritten)
                {
                    joiner.mWrapper.writerHeader(mXmlEventWriter);
                    mHeaderWritten = true;
                }
                // The footer follows the last section or, when no section was found, the header
                // written just above.
                joiner.mWrapper.writerFooter(mXmlEventWriter);
            } catch (XMLStreamException e)
            {
                throw joiner.writingException(e);
            }
        }

        /**
         * Sections are written back to back, so nothing is needed between them.
         */
        public void endOfValidSection(int pSectionNumber, EndElement pLastStartElement)
        {
            // NOP
        }

        public void firstInputStreamDTD(DTD pDTDEvent)
        {
            // Stored in the shared wrapper before any section starts, so the header written at the
            // first section already carries this DTD.
            if (joiner.mUseDTDFromInputSource)
                joiner.mWrapper.setDTDEvent(pDTDEvent);
        }

        public void firstInputStreamStartDocument(StartDocument pStartDocumentEvent)
        {
            if (joiner.mUseStartDocumentFromInputSource)
                joiner.mWrapper.setStartDocumentEvent(pStartDocumentEvent);
        }

        public void startOfValidSection(int pSectionNumber, StartElement pFirstStartElement)
        {
            if (! mHeaderWritten)
            {
                try
                {
                    mHeaderWritten = true;
                    joiner.mWrapper.writerHeader(mXmlEventWriter);
                } catch (XMLStreamException e)
                {
                    throw joiner.writingException(e);
                }
            }
        }
        
    }
        

}
