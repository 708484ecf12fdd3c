/*
 * Collects parts and renders them as one iText Chapter, created with number 1, which
 * SnpsDefaultDocument replaces when the chapter is added to the document. Rendering walks the
 * parts through the static addComponent. Nested chapters and titled sections become numbered iText
 * sections, section lists are opened up so that their sections do the same, and everything else is
 * flattened into elements by SnpsDefaultSection.addDocElements.
 */
package com.torrorix.reporting;

import com.lowagie.text.Chapter;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Default chapter, rendered as an iText chapter: its titled sections and sub-chapters become
 * numbered iText sections.
 */
public class SnpsDefaultChapter implements SnpsChapter
{
	private static final Font CHAPTER_FONT = FontFactory.getFont(FontFactory.HELVETICA, 16, Font.BOLD);
	private static final Font SUB_CHAPTER_FONT = FontFactory.getFont(FontFactory.HELVETICA, 13, Font.BOLD);
	private String title;
	private List components = new ArrayList();

	public SnpsDefaultChapter(String pTitle)
	{
		title = pTitle;
	}

	public void addComponent(SnpsDocElementContainer pComponent)
	{
		// Null parts are dropped here, so rendering never meets one.
		if (pComponent != null)
			components.add(pComponent);
	}

	public void addComponentList(List pComponents)
	{
		// Each item is cast, so an item that is not a SnpsDocElementContainer throws
		// ClassCastException.
		for (Iterator lIterator = pComponents.iterator(); lIterator.hasNext();)
			addComponent((SnpsDocElementContainer) lIterator.next());
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		Chapter lChapter = new Chapter(new Paragraph(title == null ? "" : title, CHAPTER_FONT), 1);
		addComponents(lChapter);
		List lList = new ArrayList(1);
		lList.add(lChapter);
		return lList;
	}

	private void addComponents(Section pTarget) throws SnpsDocumentException
	{
		for (Iterator lIterator = components.iterator(); lIterator.hasNext();)
			addComponent(pTarget, lIterator.next());
	}

	private static void addComponent(Section pTarget, Object pComponent) throws SnpsDocumentException
	{
		if (pComponent instanceof SnpsDefaultChapter)
		{
			SnpsDefaultChapter lChapter = (SnpsDefaultChapter) pComponent;
			// A nested chapter keeps only its title, in the smaller font, as a section one level
			// deeper, and its own parts go inside that section.
			lChapter.addComponents(pTarget.addSection(new Paragraph(lChapter.title == null ? "" : lChapter.title, SUB_CHAPTER_FONT)));
		}
		else if (pComponent instanceof SnpsDefaultSectionList)
		{
			SnpsDefaultSectionList lSectionList = (SnpsDefaultSectionList) pComponent;
			for (Iterator lIterator = lSectionList.sections.iterator(); lIterator.hasNext();)
			{
				// The list is not rendered as a whole, so titled sections in it still become iText
				// sections; the spacer before each one repeats the list's own rendering.
				pTarget.add(SnpsDefaultSectionList.spacer(lSectionList.leading));
				addComponent(pTarget, lIterator.next());
			}
		}
		else if (pComponent instanceof SnpsDefaultSection && ((SnpsDefaultSection) pComponent).title != null)
		{
			SnpsDefaultSection lSection = (SnpsDefaultSection) pComponent;
			Section lTarget = pTarget.addSection(new Paragraph(lSection.title, SnpsDefaultSection.TITLE_FONT));
			lTarget.setIndentationLeft(lSection.indentationLeft);
			lTarget.addAll(lSection.getDocElementList());
		}
		else
		{
			List lList = new ArrayList();
			SnpsDefaultSection.addDocElements(lList, pComponent);
			pTarget.addAll(lList);
		}
	}

}
