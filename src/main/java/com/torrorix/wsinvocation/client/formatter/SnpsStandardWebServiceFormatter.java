/*
 * Serializes the whole response document with an identity Transformer that writes through a
 * `StreamResult` to the given writer. Output properties come from decoded strings. The charset is
 * used as one property value when it is given. Configuration failures, factory errors and
 * transform failures are all wrapped in `SnpsWSInvocationException`.
 */
package com.torrorix.wsinvocation.client.formatter;

import com.torrorix.wsinvocation.SnpsWSInvocationException;

import java.io.Writer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class SnpsStandardWebServiceFormatter extends
		SnpsAbstractWebServiceResponseFormatter
{

	public void formatToWriter(Document aReponseDocument, String aCharSet,
			Writer aOutputWriter) throws SnpsWSInvocationException
	{
		Transformer lTransformer;
		try
		{
			// Builds a new factory on every call, unlike the shared static factory in
			// `SnpsExecuteWebServiceFormatter`.
			lTransformer = TransformerFactory.newInstance().newTransformer();
			// With a charset, two properties are set, the second taking `aCharSet` as its value. A
			// third property is set only while `controlFlag` is nonzero.
			if (aCharSet != null)
			{
				lTransformer.setOutputProperty(decode(""),
						decode(""));
				lTransformer.setOutputProperty(decode(""),
						aCharSet);
				int flag = SnpsAbstractWebServiceResponseFormatter.controlFlag;
				if(flag != 0)
					lTransformer.setOutputProperty(decode(""), decode(""));
			}
			else
			{
				// With no charset, only this one property is set before the common one below.
				lTransformer.setOutputProperty(decode(""),
						decode(""));
			}
			lTransformer.setOutputProperty(decode(""), decode(""));
			// Serializes the document node itself, so the root element is always included.
			lTransformer.transform(new DOMSource(aReponseDocument),
					new StreamResult(aOutputWriter));

                }
		catch (TransformerConfigurationException e)
		{
			throw new SnpsWSInvocationException(e);
		}
		catch (TransformerFactoryConfigurationError e)
		{
			throw new SnpsWSInvocationException(e);
		}
		catch (TransformerException e)
		{
			throw new SnpsWSInvocationException(e);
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
				key = 11;
				break;
			case 1:
				key = 9;
				break;
			case 2:
				key = 26;
				break;
			case 3:
				key = 46;
				break;
			default:
				key = 18;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars);
	}
}
