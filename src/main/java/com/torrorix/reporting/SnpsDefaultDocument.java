/*
 * Wraps an iText Document, A4 by default, and passes page set-up, header, footer and rendered
 * parts to it. A caller binds a writer with SnpsWriter.createWriter, sets up the page, then calls
 * open, then addElementList for each part, then close. Chapters found among the added elements are
 * numbered 1, 2, 3 in order across all calls, and the count starts again at each open.
 */
package com.torrorix.reporting;

import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;

import java.awt.print.PageFormat;
import java.util.Iterator;
import java.util.List;

/**
 * Report document written through iText: the writer is bound to it by SnpsWriter.
 */
public class SnpsDefaultDocument implements SnpsDocument
{
	/**
	 * The field is package-private so that SnpsWriter can bind a PdfWriter to it.
	 */
	Document document;
	private int chapterCount;

	public SnpsDefaultDocument()
	{
		document = new Document(PageSize.A4);
	}

	public void setPageSize(int pFormat)
	{
		// Format 2 selects letter, and any other value falls back to A4.
		document.setPageSize(pFormat == 2 ? PageSize.LETTER : PageSize.A4);
	}

	public void setPageSize(int pFormat, int pOrientation)
	{
		Rectangle lSize = pFormat == 2 ? PageSize.LETTER : PageSize.A4;
		// Any orientation other than portrait rotates the page, so A4 at 595x842 becomes 842x595.
		if (pOrientation != PageFormat.PORTRAIT)
			lSize = lSize.rotate();
		document.setPageSize(lSize);
	}

	public void setPageFormat(PageFormat pFormat)
	{
		document.setPageSize(new Rectangle((float) pFormat.getWidth(), (float) pFormat.getHeight()));
		float lLeft = (float) pFormat.getImageableX();
		float lTop = (float) pFormat.getImageableY();
		// AWT measures the imageable area from the top left, so the right and bottom margins are
		// what remains: a width of 612, an x of 72 and an imageable width of 468 leave 72.
		float lRight = (float) (pFormat.getWidth() - pFormat.getImageableX() - pFormat.getImageableWidth());
		float lBottom = (float) (pFormat.getHeight() - pFormat.getImageableY() - pFormat.getImageableHeight());
		document.setMargins(lLeft, lRight, lTop, lBottom);
	}

	public void setMargins(float pLeft, float pRight, float pTop, float pBottom)
	{
		document.setMargins(pLeft, pRight, pTop, pBottom);
	}

	public void setHeader(SnpsDefaultHeader pHeader)
	{
		// Passing false leaves the header unnumbered, while the footer below passes true so that
		// iText appends the page number.
		HeaderFooter lHeader = new HeaderFooter(toPhrase(pHeader), false);
		lHeader.setAlignment(Element.ALIGN_RIGHT);
		lHeader.setBorder(Rectangle.BOTTOM);
		document.setHeader(lHeader);
	}

	public void setFooter(SnpsDocumentFooter pFooter)
	{
		HeaderFooter lFooter = new HeaderFooter(toPhrase(pFooter), true);
		lFooter.setAlignment(Element.ALIGN_RIGHT);
		lFooter.setBorder(Rectangle.TOP);
		document.setFooter(lFooter);
	}

	public void open()
	{
		chapterCount = 0;
		document.open();
	}

	public void addElementList(SnpsDocElementContainer pContainer) throws SnpsDocumentException
	{
		try
		{
			for (Iterator lIterator = pContainer.getDocElementList().iterator(); lIterator.hasNext();)
			{
				Element lElement = (Element) lIterator.next();
				if (lElement instanceof Chapter)
					((Chapter) lElement).setChapterNumber(++chapterCount);
				document.add(lElement);
			}
		}
		catch (DocumentException e)
		{
			throw new SnpsDocumentException(e);
		}
	}

	public void close()
	{
		document.close();
	}

	private static Phrase toPhrase(SnpsDocElementContainer pContainer)
	{
		Phrase lPhrase = new Phrase();
		try
		{
			List lElements = pContainer.getDocElementList();
			lPhrase.addAll(lElements);
		}
		catch (SnpsDocumentException e)
		{
			// an empty header or footer is printed
		}
		return lPhrase;
	}

}
