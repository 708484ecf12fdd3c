package com.torrorix.reporting;

/**
 * A table with a row of column headers above its content.
 */
public interface SnpsHeaderedTable extends SnpsDocElementContainer
{
	/**
	 * @param pContent rows of cells: strings, dates, numbers or iText phrases
	 */
	public void setContent(Object[][] pContent);

	/**
	 * @param pWidth width of the table, as a percentage of the page width
	 */
	public void setWidth(float pWidth);

	/**
	 * @param pLeading space left above the table
	 */
	public void setLeading(float pLeading);

}
