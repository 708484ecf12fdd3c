package com.torrorix.graphical.scenario;

import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/**
 * Listener on the table to trigger popups.
 */
final class PlanAgentPopupListener extends PopupMenuMouseAdapter
{
	/** The associated panel representing the table containing a list of agents. */
	final AgentListPanel agentListPanel;

	private final JTable table;

	/**
	 * @param leaf The associated panel node representing the table containing a
	 *             list of agents.
	 */
	PlanAgentPopupListener(AgentListPanel leaf, JTable table)
	{
		agentListPanel = leaf;
		this.table = table;
	}

	protected JPopupMenu getPopupMenu()
	{
		SnpPlanAgent paRes = agentListPanel.getSelectedAgent();
		return AgentListPanel.buildPopupMenuFor(agentListPanel, paRes);
	}

	/**
	 * Selects the row at the position of the mouse click.
	 *
	 * @param event The mouse click event.
	 *
	 * @return true if the mouse click is within the table area.
	 */
	protected boolean shouldShowPopup(MouseEvent event)
	{
		int rowIndex = table.rowAtPoint(event.getPoint());
		if (rowIndex > -1)
		{
			SnpPlanAgent pa = (SnpPlanAgent) ((PlanAgentTableModel) table.getModel()).getElement(rowIndex);
			agentListPanel.selectAgent(pa);
			return true;
		}
		else
		{
			return false;
		}
	}
}
