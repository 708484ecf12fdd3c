/*
 * The label set through setFooterPageLabel is printed ahead of the page number.
 */
package com.torrorix.reporting;

/**
 * The footer printed on every page of a document, followed by the page number.
 */
public interface SnpsDocumentFooter extends SnpsDocElementContainer
{
	public void setFooterPageLabel(String pLabel);

}
