/*
 * Writes the XML schemas that describe one operation's response into an existing directory.
 * writeSchemas gets the output part types and the response documents from the parser. It reads
 * each document into one shared XmlSchemaCollection and formats it to its own file. When the
 * operation has more than one output part, it also builds a wrapper schema that imports every
 * written file and declares one element whose sequence refers to each part, then writes that
 * schema as well. Both public methods read WebServiceFactory.instanceCount, and sanitizeName can
 * raise it.
 */
package com.torrorix.wsinvocation.client;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsRuntimeException;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.formatter.SnpsStandardWebServiceFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.ws.commons.schema.ValidationEventHandler;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaExternal;
import org.apache.ws.commons.schema.XmlSchemaImport;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaSerializer;
import org.apache.ws.commons.schema.XmlSchemaSerializer.XmlSchemaSerializerException;
import org.w3c.dom.Document;

public class WebServiceSchemaWriter
{
	private static final String EMPTY = "";
	
	/**
	 * The null check comes first, so exists and isDirectory never see null; anything that is not
	 * an existing directory ends in the IllegalArgumentException at the bottom.
	 */
	public static void writeSchemas(WebServiceParser parser, String portName, String operationName, File file, String encoding, String indentation)
	throws SnpsWSInvocationException, FileNotFoundException
	{
		// The usual path below runs when instanceCount reads zero here; sanitizeName raises it to
		// one once SnpsObject.counter is nonzero.
		int guard = WebServiceFactory.instanceCount;
		// Port name plus a fixed suffix; every file name written below starts with this prefix.
		String prefix = (new StringBuffer(String.valueOf(portName))).append(decode("")).toString();
		if(file == null)
			throw new IllegalArgumentException(decode(""));
		if(file.exists() && file.isDirectory())
		{
			XmlSchemaCollection collection = new XmlSchemaCollection();
			// The directory's URI becomes the collection's base, so relative schema locations met
			// while reading resolve against the output directory.
			collection.setBaseUri(file.toURI().toASCIIString());
			ValidationEventHandler handler = new ValidationEventHandler();
			Map partTypes = parser.getOutputPartTypes(portName, operationName);
			XmlSchema mainSchema = null;
			// mainSchema stays null with zero or one part; every later use sits under the same
			// multiple test.
			boolean multiple = partTypes.size() > 1;
			if(multiple)
				mainSchema = new XmlSchema(collection);
			Document[] documents = parser.getResponseDocuments();
			// With the guard flag set, the first bound check is skipped
			boolean skipCheck = false;
			if(guard != 0)
			{
				SnpsObject.counter++;
				skipCheck = true;
			}
			for(int index = 0; skipCheck || index < documents.length; index++)
			{
				skipCheck = false;
				Document document = documents[index];
				String baseName = prefix;
				// Numbering, e.g. two documents and one part give prefix0 and prefix1, while three
				// parts give prefix1, prefix2, prefix3; a single document with a single part keeps
				// the bare prefix.
				if(documents.length > 1 || multiple)
				{
					int number = index;
					if(multiple)
						number++;
					baseName = (new StringBuffer(String.valueOf(baseName))).append(number).toString();
				}
				String fileName = (new StringBuffer(String.valueOf(baseName))).append(decode("")).toString();
				// The schema is registered under fileName, which is also the import's
				// schemaLocation, so the wrapper points at the file written on the next line.
				XmlSchema documentSchema = collection.read(document, fileName, handler);
				XmlSchemaExternal schemaImport = new XmlSchemaImport();
				schemaImport.setSchema(documentSchema);
				schemaImport.setSchemaLocation(fileName);
				if(multiple)
					mainSchema.getItems().add(schemaImport);
				(new SnpsStandardWebServiceFormatter()).format2File(document, encoding, indentation, (new File(file, fileName)).getAbsolutePath(), false);
			}
			if(multiple)
			{
				String elementName = (new StringBuffer(String.valueOf(operationName))).append(decode("")).toString();
				mainSchema.setTargetNamespace((new StringBuffer(String.valueOf(parser.getServiceName()))).append(decode("")).toString());
				XmlSchemaElement element = new XmlSchemaElement();
				element.setName(elementName);
				XmlSchemaComplexType complexType = new XmlSchemaComplexType(mainSchema);
				element.setType(complexType);
				XmlSchemaSequence sequence = new XmlSchemaSequence();
				// Each pass first tests hasNext and then turns one part entry into a sequence
				// element; once the iterator is exhausted, the sequence is attached, the element
				// is added and the wrapper is serialized and written.
				Iterator iterator = partTypes.entrySet().iterator();
				boolean atCheck = guard == 0;
				while(true)
				{
					Object next;
					if(atCheck)
					{
						if(iterator.hasNext())
						{
							atCheck = false;
							continue;
						}
						complexType.setParticle(sequence);
						mainSchema.getItems().add(element);
						try
						{
							// serializeSchema returns an array of DOM documents; only the first,
							// the wrapper itself, is written. Its file name uses the prefix with
							// no number.
							next = new XmlSchemaSerializer().serializeSchema(mainSchema, false);
							if(guard == 0)
							{
								Document schemaDocument = ((Document[])next)[0];
								String schemaFileName = (new StringBuffer(String.valueOf(prefix))).append(EMPTY).append(decode("")).toString();
								(new SnpsStandardWebServiceFormatter()).format2File(schemaDocument, encoding, indentation, (new File(file, schemaFileName)).getAbsolutePath(), false);
								return;
							}
						}
						catch(XmlSchemaSerializerException exception)
						{
							// The checked serializer exception is rethrown unchecked, so callers
							// see it even though the method declares neither type.
							throw new SnpsRuntimeException(exception);
						}
					}
					else
					{
						next = iterator.next();
					}
					Map.Entry entry = (Map.Entry)next;
					String partName = (String)entry.getKey();
					QName qname = (QName)entry.getValue();
					XmlSchemaElement partElement = new XmlSchemaElement();
					// In mode 0 the element is named after the QName's local part; otherwise it is
					// named after the WSDL part. Either way it refers to the part type through
					// refName.
					if(parser.getMode() == 0)
					{
						partElement.setName(qname.getLocalPart());
						if(guard != 0)
							partElement.setName(partName);
					} else
					{
						partElement.setName(partName);
					}
					partElement.setRefName(qname);
					sequence.getItems().add(partElement);
					atCheck = true;
				}
			}
		} else
		{
			// The message begins with the path of the rejected file.
			throw new IllegalArgumentException((new StringBuffer()).append(file).append(decode("")).toString());
		}
	}

	/**
	 * Replaces every character listed in the decoded character set by '_'.
	 */
	public static String sanitizeName(String name)
	{
		// Runs over the characters of the name and appends each one unchanged unless invalidChars
		// contains it, in which case it appends '_'. For example, with 'x' listed, "axb" becomes
		// "a_b". The result always has the same length as the input.
		int guard = WebServiceFactory.instanceCount;
		String invalidChars = decode("");
		StringBuffer buffer = new StringBuffer();
		int i = 0;
		boolean atCheck = guard == 0;
		while(true)
		{
			String chars;
			if(atCheck)
			{
				if(i < SnpsStringTools.replaceNVL(name).length())
				{
					atCheck = false;
					continue;
				}
				chars = buffer.toString();
				// Returning also bumps WebServiceFactory.instanceCount when SnpsObject.counter is
				// nonzero, which changes how later calls here and in writeSchemas run.
				if(guard == 0)
				{
					if(SnpsObject.counter != 0)
					{
						guard++;
						WebServiceFactory.instanceCount = guard;
					}
					return chars;
				}
			}
			else
			{
				chars = invalidChars;
			}
			if(chars.indexOf(name.charAt(i)) == -1)
			{
				buffer.append(name.charAt(i));
				if(guard != 0)
					buffer.append('_');
			} else
			{
				buffer.append('_');
			}
			i++;
			atCheck = true;
		}
	}

	public WebServiceSchemaWriter()
	{
	}

	// Reverses the repeating five-value XOR applied to stored strings
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		// Applying it twice restores the input, since the key depends only on position: index 7
		// uses key 62 because 7 % 5 is 2.
		for(int i = 0; i < length; i++)
		{
			int key;
			switch(i % 5)
			{
			case 0:
				key = 20;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 62;
				break;
			case 3:
				key = 10;
				break;
			default:
				key = 69;
				break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
