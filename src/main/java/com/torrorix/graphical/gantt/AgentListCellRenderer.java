/*
 * Renders each agent entry of a list or combo box as its agent name; the shared empty item and
 * agents whose name cannot be read are shown as fallback text.
 */
package com.torrorix.graphical.gantt;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpAgent;
import com.torrorix.res.SnpResEditFrame;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class AgentListCellRenderer extends DefaultListCellRenderer
{
	final GanttFrame panel;

	AgentListCellRenderer(GanttFrame panel_p)
	{
		this.panel = panel_p;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		try
		{
			// Compared by reference because the empty placeholder is one shared object from
			// GanttFrame; matching it first keeps it from being cast to SnpAgent.
			if (value == GanttFrame.getEmptyItem())
			{
				return super.getListCellRendererComponent(list, SnpResEditFrame.getString(decode("")), index, isSelected, cellHasFocus);
			}
			return super.getListCellRendererComponent(list, ((SnpAgent) value).getAgentName(), index, isSelected, cellHasFocus);
		} catch (SecurityAccessException ex)
		{
			// If reading the name raises SecurityAccessException, the cell still renders, with a
			// fixed label instead of the agent name.
			return super.getListCellRendererComponent(list, decode(""), index, isSelected, cellHasFocus);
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
					key = 106;
					break;
				case 1:
					key = 73;
					break;
				case 2:
					key = 120;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 97;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
