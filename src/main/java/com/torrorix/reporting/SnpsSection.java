/*
 * The title and the left indentation are set separately from the elements, which are added one at
 * a time.
 */
package com.torrorix.reporting;

/**
 * A section of a chapter: an optional title and the elements under it.
 */
public interface SnpsSection extends SnpsDocElementContainer
{
	public void setTitle(String pTitle);

	public void setIndentationLeft(float pIndentation);

	/**
	 * @param pElement a SnpsDocElementContainer, an iText element or a List of them
	 */
	public void addElement(Object pElement);

}
