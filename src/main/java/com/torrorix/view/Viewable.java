package com.torrorix.view;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A view that can be drawn outside of the screen: on a page, into an image.
 */
public interface Viewable
{
	/**
	 * @return the size of the whole content of the view
	 */
	public Dimension getCurrentSize();

	/**
	 * Paints the whole content of the view.
	 */
	public void paintTo(Graphics2D g);
}
