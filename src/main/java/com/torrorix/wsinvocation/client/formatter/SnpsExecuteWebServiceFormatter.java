/*
 * Serializes a response document by running an identity Transformer into a `SAXResult`, whose
 * `WriterContentHandler` writes tags and text to the writer. When a charset is given, the charset
 * is written first, between two decoded strings. With unwrap set, the element children of the
 * document's first child are written. The whole document element is written only when unwrap is
 * off or the shared `controlFlag` is nonzero. Each element gets its own Transformer from one
 * static factory.
 */
package com.torrorix.wsinvocation.client.formatter;

import com.torrorix.wsinvocation.SnpsWSInvocationException;

import java.io.IOException;
import java.io.Writer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SnpsExecuteWebServiceFormatter extends
		SnpsAbstractWebServiceResponseFormatter
{
	/**
	 * Shared by all instances; `writeElement` asks it for a new Transformer on every call.
	 */
	protected static final TransformerFactory transformerFactory = TransformerFactory
			.newInstance();

	private boolean unwrap;

	public SnpsExecuteWebServiceFormatter(boolean unwrap)
	{	
		this.unwrap = unwrap;
	}
        
	public void formatToWriter(Document aReponseDocument, String aCharSet,
			Writer aOutputWriter) throws SnpsWSInvocationException
	{
		// With a null charset, nothing is written before the document content.
		if (aCharSet != null)
		{

			try
			{	
				aOutputWriter
						.write(new StringBuffer(decode(""))
						.append(aCharSet).append(decode("")).toString());
			}
			catch (IOException e)
			{
				throw new SnpsWSInvocationException(e);
			}
		}

		try
		{
			if (this.unwrap)
			{
				NodeList lChildNodes = aReponseDocument.getChildNodes();
				// For an empty document, it returns after writing only the charset prefix, if any.
				if (lChildNodes.getLength() == 0)
				{
					return;
				}

				// Casts the first child to `Element`; any other node type there raises
				// `ClassCastException`.
				Element lWrapper = (Element) lChildNodes.item(0);
				NodeList lChildNodes2 = lWrapper.getChildNodes();

				writeChildren(lChildNodes2, aOutputWriter);
				// With `controlFlag` at 0, unwrapping replaces the full-document output instead of
				// preceding it.
				if (SnpsAbstractWebServiceResponseFormatter.controlFlag == 0)
				{
					return;
				}
			}
			writeElement(aReponseDocument.getDocumentElement(),
					aOutputWriter);
		}
		catch (TransformerException e)
		{
			throw new SnpsWSInvocationException(e);
		}
	}

	/**
	 * With `controlFlag` at 0, the loop alternates a bounds check with handling one node. Trace
	 * for children [text, element, text]: i=0 passes the check and the text is skipped; i=1 writes
	 * the element; i=2 is skipped; at i=3 the check fails and it returns. So only element children
	 * are written, in document order.
	 */
	private void writeChildren(NodeList aChildNodes, Writer aOutputWriter)
			throws TransformerException
	{
		int flag = SnpsAbstractWebServiceResponseFormatter.controlFlag;
		int i = 0;
		boolean checkBounds = flag == 0;
		while (true)
		{
			if (checkBounds)
			{
				if (i < aChildNodes.getLength())
				{
					checkBounds = false;
					continue;
				}
				if (flag == 0)
				{
					return;
				}
			}
			else if (aChildNodes.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				writeElement((Element) aChildNodes.item(i), aOutputWriter);
			}
			i++;
			checkBounds = true;
		}
	}

	private void writeElement(Element aElement, Writer aOutputWriter)
			throws TransformerException
	{
		// please note: TransformerFactory.newTransformer() is not Thread-safe

		final Transformer tTransformer = transformerFactory.newTransformer();
                // The transformer sends the element's subtree as SAX events to a new handler that
                // writes to the same writer.
                tTransformer.transform(new DOMSource(aElement),
				new SAXResult(new WriterContentHandler(this, aOutputWriter)));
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
				key = 127;
				break;
			case 1:
				key = 93;
				break;
			case 2:
				key = 34;
				break;
			case 3:
				key = 57;
				break;
			default:
				key = 28;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars);
	}
        
}
