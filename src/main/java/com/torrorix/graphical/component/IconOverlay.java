/*
 * Both methods return the icon that the JIDE IconsFactory.getOverlayIcon builds with the overlay
 * in the SOUTH_EAST position; compose simply calls overlay, and the component is passed on to the
 * library unchanged.
 */
package com.torrorix.graphical.component;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import com.jidesoft.icons.IconsFactory;

/**
 * Draws a small icon over the lower right corner of another icon.
 */
public class IconOverlay
{
	public static ImageIcon overlay(Component c, ImageIcon icon, ImageIcon overlayIcon)
	{	return IconsFactory.getOverlayIcon(c, icon, overlayIcon, SwingConstants.SOUTH_EAST);
	}

	public static ImageIcon compose(Component c, ImageIcon icon, ImageIcon overlayIcon)
	{	return overlay(c, icon, overlayIcon);
	}
}
