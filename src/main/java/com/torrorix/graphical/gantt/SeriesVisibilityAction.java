/*
 * Toggles the visibility of one of three chart series on the given renderer, choosing the series
 * from the event's action command.
 */
package com.torrorix.graphical.gantt;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.jfree.chart.renderer.category.CategoryItemRenderer;

class SeriesVisibilityAction extends AbstractAction
{
	private CategoryItemRenderer renderer;
	final GanttFrame panel;

	public SeriesVisibilityAction(GanttFrame panel_p, CategoryItemRenderer r)
	{
		this.panel = panel_p;
		renderer = r;
	}

	public void actionPerformed(ActionEvent e)
	{
		// -1 marks an unrecognized command, for which nothing changes.
		int serieIndex = -1;
		// Commands are compared with equals on the event's command, so a null action command
		// throws NullPointerException.
		if (e.getActionCommand().equals(decode("")))
		{
			serieIndex = 0;
		} else if (e.getActionCommand().equals(decode("")))
		{
			serieIndex = 1;
		} else if (e.getActionCommand().equals(decode("")))
		{
			serieIndex = 2;
		}
		if (serieIndex >= 0)
		{
			// Visibility is read from item 0 of the series and the opposite is set for the whole
			// series, so repeated actions flip it on and off.
			boolean visible = renderer.getItemVisible(serieIndex, 0);
			renderer.setSeriesVisible(serieIndex, new Boolean(!visible));
		}
	}

	/*
	 * Decodes a string literal scrambled with a rolling XOR key.
	 */
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int length = chars.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 45;
					break;
				case 1:
					key = 10;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 95;
					break;
				default:
					key = 99;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
