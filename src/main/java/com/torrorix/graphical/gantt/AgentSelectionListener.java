/*
 * Reacts to the agent combo by storing the chosen agent on the GanttFrame, going back to page 0
 * and redrawing the chart.
 */
package com.torrorix.graphical.gantt;

import com.torrorix.dwg.dbobj.SnpAgent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AgentSelectionListener implements ItemListener
{
	final GanttFrame panel;

	AgentSelectionListener(GanttFrame panel_p)
	{
		this.panel = panel_p;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Only SELECTED events are handled, so the DESELECTED event fired for the old item does
		// not trigger a second refresh.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			if (GanttFrame.getAgentComboOf(panel).getSelectedItem() == GanttFrame.getEmptyItem())
			{
				// The empty item stands for no agent, so null is stored.
				GanttFrame.setAgentOf(panel, null);
				if (GanttFrame.DEBUG)
				{
					GanttFrame.setAgentOf(panel, (SnpAgent) GanttFrame.getAgentComboOf(panel).getSelectedItem());
				}
			} else
			{
				GanttFrame.setAgentOf(panel, (SnpAgent) GanttFrame.getAgentComboOf(panel).getSelectedItem());
			}
			GanttFrame.setCurrentIndexOf(panel, 0);
			GanttFrame.refreshChartOf(panel);
		}
	}
}
