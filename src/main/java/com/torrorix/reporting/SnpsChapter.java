/*
 * Parts are collected one at a time or from a list, and both paths feed the inherited
 * getDocElementList that renders the chapter.
 */
package com.torrorix.reporting;

import java.util.List;

/**
 * A chapter of a report: it begins on a new page.
 */
public interface SnpsChapter extends SnpsDocElementContainer
{
	public void addComponent(SnpsDocElementContainer pComponent);

	/**
	 * @param pComponents SnpsDocElementContainer items, sub-chapters among them
	 */
	public void addComponentList(List pComponents);

}
