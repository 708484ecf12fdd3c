/*
 * Test double for an OutputStreamCreator user such as XMLSplitter: it hands out a fresh in-memory
 * stream per section. When a stream is closed, it decodes the bytes with the given encoding and
 * asserts they equal the next expected string, so outputs are checked in the order they are
 * closed.
 */
package com.torrorix.dwg.tools.xml;

import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.stream.events.StartElement;

import junit.framework.Assert;

public class TestOutputStreamCreator implements OutputStreamCreator
{

    /**
     * Index of the next expected string, which is also the number of streams checked so far.
     */
    private int mCount;
    private String[] mExpectedStrings;
    private String mOutputEncoding;

    public TestOutputStreamCreator(String[] pExpectedOutputStrings, String pOutputEncoding)
    {
        mExpectedStrings = pExpectedOutputStrings;
        mOutputEncoding = pOutputEncoding;
        mCount = 0;
    }

    public void closeOutputStream(OutputStream pOutputStream)
    {
        try
        {
            // The cast only holds for streams made by createOutputStream below, and a close beyond
            // the number of expected strings indexes past the array.
            String lRes = ((ByteArrayOutputStream)pOutputStream).toString(mOutputEncoding);
            Assert.assertEquals(mExpectedStrings[mCount], lRes);
            mCount++;
        } catch (UnsupportedEncodingException e)
        {
            throw new SnpsRuntimeException(e);
        }
    }

    public OutputStream createOutputStream(int pSectionNumber,
            StartElement pFirstStartElement)
    {
        return new ByteArrayOutputStream();
    }
    
    public boolean doesCountMatch()
    {
        // True when the number of streams checked equals the number of expected strings.
        if (mCount == mExpectedStrings.length)
            return true;
        return false;
    }

    public int getCount()
    {
        return mCount;
    }

}
