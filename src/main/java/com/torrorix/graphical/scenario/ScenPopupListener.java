package com.torrorix.graphical.scenario;

import com.jidesoft.grid.HierarchicalTable;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.graphical.tools.utils.PopupMenuMouseAdapter;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Listener on the table to trigger popups.
 */
final class ScenPopupListener extends PopupMenuMouseAdapter
{
	final ScenarioPanel editorPanel;
	private final HierarchicalTable table;

	/**
	 * Constructeur.
	 *
	 * @param tblEditor panneau de scénario.
	 * @param table     table de scénarios.
	 */
	ScenPopupListener(ScenarioPanel tblEditor, HierarchicalTable table)
	{
		editorPanel = tblEditor;
		this.table = table;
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
			editorPanel.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
			return true;
		}
		else
		{
			return false;
		}
	}

	protected JPopupMenu getPopupMenu()
	{
		SnpScen currentScen = editorPanel.getSelectedScenario();
		return (currentScen != null) ? ScenarioPanel.createPopupMenuFor(editorPanel, currentScen) : null;
	}
}
