/*
 * Base for formatters that serialize a DOM response document. Subclasses implement
 * `formatToWriter`, and this class sends that output either into an in-memory string or into a
 * file. `format2File` creates any missing parent directories and opens the file with the given
 * encoding, appending or truncating. It wraps I/O failures in `SnpsWSInvocationException`.
 */
package com.torrorix.wsinvocation.client.formatter;

import com.torrorix.core.SnpsObject;
import com.torrorix.wsinvocation.SnpsWSInvocationException;
import com.torrorix.wsinvocation.client.WebServiceResponseFormatter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.w3c.dom.Document;

public abstract class SnpsAbstractWebServiceResponseFormatter implements 
		WebServiceResponseFormatter
{
	
	/**
	 * Static, so all formatters share one value. `format2File`, the subclasses and
	 * `WriterContentHandler` read it, and `WriterContentHandler` can raise it.
	 */
	public static int controlFlag;

	public abstract void formatToWriter(Document aReponseDocument, String aCharSet, Writer aOutputWriter)
	        throws SnpsWSInvocationException;

	/**
	 * `aCharSet` is only passed on to `formatToWriter`; a `StringWriter` holds characters, so no
	 * byte encoding applies here.
	 */
	public String format2String(Document aReponseDocument, String aCharSet)
			throws SnpsWSInvocationException
	{
		final StringWriter lStringWriter = new StringWriter();

		formatToWriter(aReponseDocument, aCharSet, lStringWriter);

		final String out =  lStringWriter.toString();
		
		return out;
	}
	
	
	/**
	 * Takes two charsets: `aCharSet` goes to `formatToWriter`, while `charSetName` encodes the
	 * bytes written to the file.
	 */
	public void format2File(Document aReponseDocument, String aCharSet,  String charSetName, String outputFile, boolean aAppendFlag) throws SnpsWSInvocationException
	{
		// Read before formatting runs, because formatting can change `controlFlag`; the value at
		// entry decides the increment below.
		int i = controlFlag;
            
            try
		{
			
                    final File lFile = new File(outputFile);
                    // a plain file name has no parent directory to create
                    if (lFile.getParentFile() != null)
                        lFile.getParentFile().mkdirs();
                    // With `aAppendFlag` true, output is added to an existing file; with false,
                    // the file is truncated first.
                    final Writer lWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(lFile,aAppendFlag),charSetName));

                    formatToWriter(aReponseDocument, aCharSet, lWriter);

                    lWriter.flush();
                    lWriter.close();
		}
		catch (UnsupportedEncodingException e)
		{
			throw new SnpsWSInvocationException(e);
		}
		catch (FileNotFoundException e)
		{
			throw new SnpsWSInvocationException(e);
		}
		catch (IOException e)
		{
			throw new SnpsWSInvocationException(e);
		}
                
                // Reached only when no exception was thrown, and increments only when
                // `controlFlag` was nonzero on entry.
                if (i!=0)
                    SnpsObject.pendingCount++;
	}
}
