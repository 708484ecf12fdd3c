/*
 * Declares the calls a report makes on its document: page set-up, header and footer first, then
 * open, then one addElementList for each rendered part, then close.
 */
package com.torrorix.reporting;

import java.awt.print.PageFormat;

/**
 * A report document: page set-up, header, footer and the chapters added to it.
 */
public interface SnpsDocument
{
	/**
	 * @param pFormat 1 for A4, 2 for US letter
	 */
	public void setPageSize(int pFormat);

	/**
	 * @param pOrientation one of the java.awt.print.PageFormat orientations
	 */
	public void setPageSize(int pFormat, int pOrientation);

	public void setPageFormat(PageFormat pFormat);

	public void setMargins(float pLeft, float pRight, float pTop, float pBottom);

	public void setHeader(SnpsDefaultHeader pHeader);

	public void setFooter(SnpsDocumentFooter pFooter);

	public void open();

	/**
	 * Renders the part and adds its elements to the open document.
	 */
	public void addElementList(SnpsDocElementContainer pContainer) throws SnpsDocumentException;

	public void close();

}
