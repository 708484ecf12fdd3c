/*
 * Binds an iText PdfWriter to the iText document inside a SnpsDefaultDocument, so that what the
 * document receives after open goes to the stream as PDF.
 */
package com.torrorix.reporting;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;

/**
 * Binds a report document to the stream it is written to.
 */
public class SnpsWriter
{
	/** The document is written as PDF. */
	private static final int PDF = 1;

	private SnpsWriter()
	{
	}

	/**
	 * Creates the writer of the given kind for the document.
	 * @param pType 1 for PDF
	 * @param pDocument the document to write
	 * @param pOutput where the document is written
	 */
	public static void createWriter(int pType, SnpsDocument pDocument, OutputStream pOutput) throws SnpsDocumentException
	{
		if (pType != PDF)
			throw new SnpsDocumentException(String.valueOf(pType));
		try
		{
			// The cast requires a SnpsDefaultDocument, and the binding must come before the
			// document is opened.
			PdfWriter.getInstance(((SnpsDefaultDocument) pDocument).document, pOutput);
		}
		catch (DocumentException e)
		{
			throw new SnpsDocumentException(e);
		}
	}

}
