/*
 * SAX handler that writes element and character events as text to a writer. Each element start
 * writes the local name in angle brackets and drops all attributes. Character data is written
 * exactly as received. Each element end writes a decoded prefix, the local name and `>`. A start
 * event can also raise the shared `controlFlag` when `SnpsObject.pendingCount` is nonzero.
 */
package com.torrorix.wsinvocation.client.formatter;

import com.torrorix.core.SnpsObject;

import java.io.IOException;
import java.io.Writer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WriterContentHandler extends DefaultHandler
{
	/**
	 * The caller owns the writer; this handler neither flushes nor closes it.
	 */
	private Writer out;

	/**
	 * Raised on each start and lowered on each end; `indent` is its only consumer.
	 */
	private int depth;
	
	/**
	 * Set by a start tag and cleared by the first characters event that follows it.
	 */
	private boolean inStartTag;
		
	final SnpsExecuteWebServiceFormatter owner;
	
	public WriterContentHandler(SnpsExecuteWebServiceFormatter owner, Writer out)
	{
		this.owner = owner;
		depth = 0;
		inStartTag = false;
                		
		this.out = out;
	}

	/**
	 * Uses `localName` rather than `qName`, so `<ns:item a="1">` is written as `<item>`.
	 */
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		int i = SnpsAbstractWebServiceResponseFormatter.controlFlag;
		try
		{
			depth++;
			indent();
			inStartTag = true;
			
			out.write("<" + localName);
			out.write(">");
		}
		catch (IOException e)
		{
			throw new SAXException(e);
		}
		// Sets `controlFlag` to its value at entry plus one, which changes later decisions in both
		// formatters.
		if(SnpsObject.pendingCount != 0)
		{
			i++;
			SnpsAbstractWebServiceResponseFormatter.controlFlag = i;
		}
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		try
		{
			depth--;
			indent();
			out.write(decode("") + localName + ">");
		}
		catch (IOException e)
		{
			throw new SAXException(e);
		}
	}

	// no indentation is written
	private void indent() throws IOException
	{
	}

	/**
	 * A parser may split one text node across several calls; each chunk is written as it arrives.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException
	{
		try
		{
			if (inStartTag)
			{
				indent();
			}
			inStartTag = false;

			String str = new String(ch, start, length);

			out.write(str);
		}
		catch (IOException e)
		{
			throw new SAXException(e);
		}
	}
	
	// XOR-decodes a string with a five-character key
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			char key;
			switch (i % 5)
			{
			case 0:
				key = 5;
				break;
			case 1:
				key = 68;
				break;
			case 2:
				key = 112;
				break;
			case 3:
				key = 47;
				break;
			default:
				key = 19;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars);
	}
}
