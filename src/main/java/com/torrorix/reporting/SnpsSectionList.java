/*
 * Sections are added one at a time, and the leading sets the gap between them.
 */
package com.torrorix.reporting;

/**
 * Sections following one another, with a space between them.
 */
public interface SnpsSectionList extends SnpsDocElementContainer
{
	public void addSection(SnpsSection pSection);

	public void setLeading(float pLeading);

}
