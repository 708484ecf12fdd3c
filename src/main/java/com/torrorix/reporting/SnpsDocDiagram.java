/*
 * The caller passes the page format that the diagram is scaled to fit before it is rendered.
 */
package com.torrorix.reporting;

import java.awt.print.PageFormat;

/**
 * A diagram put in a document, fitted to the printable area of a page.
 */
public interface SnpsDocDiagram extends SnpsDocElementContainer
{
	public void setPageSize(PageFormat pFormat);

}
