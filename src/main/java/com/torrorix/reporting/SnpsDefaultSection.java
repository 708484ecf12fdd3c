/*
 * Holds a title, an indentation and a list of mixed elements, and flattens them into iText
 * elements through addDocElements. The title and indentation are package-private because
 * SnpsDefaultChapter reads them to turn a titled section into an iText section. getDocElementList
 * leaves the section's own title out.
 */
package com.torrorix.reporting;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Default section: its title becomes a numbered iText section when the chapter is rendered.
 */
public class SnpsDefaultSection implements SnpsSection
{
	static final Font TITLE_FONT = FontFactory.getFont(FontFactory.HELVETICA, 11, Font.BOLD);
	String title;
	float indentationLeft;
	private List elements = new ArrayList();

	public SnpsDefaultSection()
	{
	}

	public void setTitle(String pTitle)
	{
		title = pTitle;
	}

	public void setIndentationLeft(float pIndentation)
	{
		indentationLeft = pIndentation;
	}

	public void addElement(Object pElement)
	{
		elements.add(pElement);
	}

	/**
	 * The elements of the section, without its own title.
	 */
	public List getDocElementList() throws SnpsDocumentException
	{
		List lList = new ArrayList();
		for (Iterator lIterator = elements.iterator(); lIterator.hasNext();)
			addDocElements(lList, lIterator.next());
		return lList;
	}

	static void addDocElements(List pList, Object pElement) throws SnpsDocumentException
	{
		// Null elements add nothing to the list.
		if (pElement == null)
			return;
		// Lists are walked recursively, so nested lists of any depth flatten in their order.
		if (pElement instanceof List)
		{
			for (Iterator lIterator = ((List) pElement).iterator(); lIterator.hasNext();)
				addDocElements(pList, lIterator.next());
		}
		else if (pElement instanceof SnpsDefaultSection && ((SnpsDefaultSection) pElement).title != null)
		{
			// This branch must stay ahead of the general container test, which would drop the
			// title of a nested section; an untitled section falls through to that test and gives
			// its elements only.
			Paragraph lTitle = new Paragraph(((SnpsDefaultSection) pElement).title, TITLE_FONT);
			lTitle.setIndentationLeft(((SnpsDefaultSection) pElement).indentationLeft);
			pList.add(lTitle);
			pList.addAll(((SnpsDefaultSection) pElement).getDocElementList());
		}
		else if (pElement instanceof SnpsDocElementContainer)
			pList.addAll(((SnpsDocElementContainer) pElement).getDocElementList());
		else if (pElement instanceof Element)
			pList.add(pElement);
		else
			pList.add(new Paragraph(pElement.toString()));
	}

}
