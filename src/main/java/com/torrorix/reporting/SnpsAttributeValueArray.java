package com.torrorix.reporting;

/**
 * Attributes and their values, as pairs laid out in columns.
 */
public interface SnpsAttributeValueArray extends SnpsDocElementContainer
{
	/**
	 * @param pContent one {attribute, value} pair a line
	 */
	public void setContent(String[][] pContent);

	/**
	 * @param pTitle line printed above the pairs
	 */
	public void setTitle(String pTitle);

	/**
	 * @param pWidth relative width of the value columns
	 */
	public void setValueWidth(float pWidth);

}
