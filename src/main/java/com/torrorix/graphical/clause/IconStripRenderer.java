/*
 * Table cell renderer that draws a row of images chosen from the characters of a String cell
 * value. Positions 0 and 1 choose the base image, position 2 the key image, and positions 3 and 4
 * two more images; a space or an absent mark keeps the default image. The rendering call loads the
 * images and picks colours and stores them in fields, and paintComponent later fills the
 * background and draws every stored image left to right.
 */
package com.torrorix.graphical.clause;

import com.torrorix.graphical.widget.ImageLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class IconStripRenderer extends JPanel implements TableCellRenderer
{
	Collection theIcons = new Vector();
	
	protected Color bg = Color.white;
	protected Color fg = Color.black;

	/**
	 * Builds the icon strip from the marker characters of the cell value.
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int col)
	{

		// Positions 1 to 4 are read with no length check, so the value must hold at least five
		// characters.
		String marks = (String) value;
		// every icon starts out as the default image
		Image charIcon =
			ImageLoader.loadImageRelative(unmaskText(""), unmaskText(""));
		Image indIcon = charIcon;
		Image workTableIcon = charIcon;
		Image flowIcon = charIcon;
		
		String name;
		// A blank first character selects a fixed base name. Any other first character is appended
		// to a fixed prefix. In both cases a 'u' in position 1 extends the name.
		if (marks == null || marks.equals("") || marks.charAt(0) == ' ')
		{
			name = unmaskText("");
			if (marks.charAt(1) == 'u')
				name += unmaskText("");
		}
		else
		{
			name = (unmaskText("") + marks.charAt(0));
			if (marks.charAt(1) == 'u')
				name += ("");
		}

		
		if (name != null)
			charIcon =
				ImageLoader.loadImageRelative(unmaskText(""),
					name + unmaskText(""));

		// Only the letter 'k' in position 2 replaces the default key image.
		if (marks.charAt(2) == 'k')
			indIcon =
				ImageLoader.loadImageRelative(unmaskText(""), unmaskText(""));

		if (marks.charAt(3) != ' ')
		{
			// The mark in position 3 is lowercased before it becomes part of the image name, while
			// the mark in position 4 is used as it is.
			workTableIcon =
				ImageLoader.loadImageRelative(
					unmaskText(""),
					unmaskText("") + String.valueOf(marks.charAt(3)).toLowerCase() + unmaskText(""));
		}
		if (marks.charAt(4) != ' ')
		{
			
			flowIcon = ImageLoader.loadImageRelative(unmaskText(""), unmaskText("") + String.valueOf(marks.charAt(4)) + unmaskText(""));
			
		}


		theIcons.add(charIcon);
		theIcons.add(indIcon);
		theIcons.add(workTableIcon);
		theIcons.add(flowIcon);

		// Background and foreground follow the table's selection colours for a selected cell and
		// its normal colours otherwise. With no table, the previous colours are kept.
		if (table != null)
		{

			if (isSelected == true)
			{
				bg = table.getSelectionBackground();
				fg = table.getSelectionForeground();
			}
			else
			{
				bg = table.getBackground();
				fg = table.getForeground();
			}

		}
		// Width is 11 and height is 11 per stored image; with four stored images that gives 11 by
		// 44.
		this.setPreferredSize(new Dimension(11,
		theIcons.size() * 11));
		return this;
	}

public void paintComponent(Graphics g)
{
	g.setColor(bg);
	g.fillRect(0, 0, this.getWidth(), this.getHeight());

	g.setColor(fg);

	
	// Each image is drawn at the running x offset, which then grows by that image's width, so the
	// images sit side by side along the top edge.
	int xC = 0;
	Iterator onIcons = theIcons.iterator();

	Image drawIt;

	while (onIcons.hasNext())
	{

		drawIt = (Image) onIcons.next();
		g.drawImage(drawIt, xC, 0, this);
		xC += drawIt.getWidth(this);

	}


}

	/**
	 * XORs each character with one of five key values chosen by its index modulo 5; applying it
	 * twice gives back the input.
	 */
	private static String unmaskText( final String maskedText) {
		final char[] maskedData = maskedText.toCharArray();
		final int dataLength = maskedData.length;

		for (int i = 0; i < dataLength; i++) {
			int keyByte;

			switch (i % 5) {
				case 0:
					keyByte = 0x4d;
					break;
				case 1:
					keyByte = 0x4c;
					break;
				case 2:
					keyByte = 0x1e;
					break;
				case 3:
					keyByte = 0x32;
					break;
				default:
					keyByte = 0x2c;
			}

			maskedData[i] = (char) (maskedData[i] ^ keyByte);
		}

		return new String(maskedData);
}
}
