/*
 * Keeps sections in order and renders each one after a blank spacer paragraph whose leading sets
 * the gap, the first section included. SnpsDefaultChapter reads sections and leading directly and
 * repeats this loop. Leading starts at 0, and null sections are dropped.
 */
package com.torrorix.reporting;

import com.lowagie.text.Paragraph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Default list of sections.
 */
public class SnpsDefaultSectionList implements SnpsSectionList
{
	List sections = new ArrayList();
	float leading;

	public SnpsDefaultSectionList()
	{
	}

	public void addSection(SnpsSection pSection)
	{
		if (pSection != null)
			sections.add(pSection);
	}

	public void setLeading(float pLeading)
	{
		leading = pLeading;
	}

	public List getDocElementList() throws SnpsDocumentException
	{
		List lList = new ArrayList();
		for (Iterator lIterator = sections.iterator(); lIterator.hasNext();)
		{
			lList.add(spacer(leading));
			SnpsDefaultSection.addDocElements(lList, lIterator.next());
		}
		return lList;
	}

	static Paragraph spacer(float pLeading)
	{
		Paragraph lSpace = new Paragraph(" ");
		lSpace.setLeading(pLeading);
		return lSpace;
	}

}
