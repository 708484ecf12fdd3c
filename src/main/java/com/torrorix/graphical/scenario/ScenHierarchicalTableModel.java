/*
 * Provides a read-only table model over a list of scenarios that also implements JIDE's
 * HierarchicalTableModel, so each row can expand into a child component. A row's child is the
 * panel ScenarioPanel.getPanelFor gives for that row's scenario. hasChild casts that child to
 * AgentListPanel and checks whether its agent list is non-empty. The row class and column classes
 * are resolved once by reflection and cached statically, and column 0 shows the same icon for
 * every row.
 */
package com.torrorix.graphical.scenario;

import com.jidesoft.grid.HierarchicalTableModel;
import com.torrorix.dwg.dbobj.SnpScen;
import com.torrorix.framework.table.ResourceTableModel;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.res.SnpResEditFrame;

import javax.swing.ListModel;

/**
 * Modèle de table de scénario. Les items peuvent avoir des sous items.
 */
class ScenHierarchicalTableModel extends ResourceTableModel implements HierarchicalTableModel
{
	final ScenarioPanel editorPanel;
	/**
	 * Static caches, null until first resolved and then shared by all instances.
	 */
	static Class scenClass, firstColumnClass, otherColumnClass;

	/**
	 * Constructeur.
	 *
	 * @param tblEditor panneau de scénario.
	 * @param model     le modèle de liste de scénario.
	 *
	 */
	public ScenHierarchicalTableModel(ScenarioPanel tblEditor, ListModel model)
	{
		// The static lookup runs before super(), which must come before any instance code.
		super(loadScenClass(), model);
		editorPanel = tblEditor;
		setRowNumbered(false);
	}

	private static Class loadScenClass()
	{
		Class scenClass0 = scenClass;
		if (scenClass0 == null)
		{
			try
			{
				scenClass0 = Class.forName(decode(""));
			}
			catch (java.lang.ClassNotFoundException ex)
			{
				// Turned into an Error, so a catch of Exception alone will not stop it.
				throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}
			scenClass = scenClass0;
		}
		return scenClass0;
	}

	protected String[] computePropertyNames()
	{
		return new String[]{"", decode(""), decode("")};
	}

	/**
	 * Calcule les classes des colonnes
	 *
	 * @return the classes
	 */
	protected Class[] computeColumnClasses()
	{
		Class class0 = firstColumnClass;
		if (class0 == null)
		{
			try
			{
				class0 = Class.forName(decode(""));
			}
			catch (java.lang.ClassNotFoundException ex)
			{
				throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}
			firstColumnClass = class0;
		}
		// class0 now holds otherColumnClass, making the result {first, other, other}.
		class0 = otherColumnClass;
		if (class0 == null)
		{
			try
			{
				class0 = Class.forName(decode(""));
			}
			catch (java.lang.ClassNotFoundException ex)
			{
				throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}
			otherColumnClass = class0;
		}
		return new Class[]{firstColumnClass, class0, otherColumnClass};
	}

	/**
	 * Vecteur contenant les noms des colonnes
	 *
	 * @return the column names
	 */
	protected String[] computeColumnNames()
	{
		return new String[]{" ", SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode(""))};
	}

	protected Object getCellValue(Object rowValue, int columnIndex)
	{
		if (columnIndex == 0)
		{
			// This icon does not depend on the row's scenario.
			return FrameManager.getInstance().getModuleManager().getIcon(decode(""));
		}
		else
		{
			return super.getCellValue(rowValue, columnIndex);
		}
	}

	protected boolean isDataCellEditable(Object rowValue, int columnIndex)
	{
		return false;
	}

	public boolean hasChild(int rowIndex)
	{
		// True only when the row's panel holds at least one agent.
		AgentListPanel agentListPanel = (AgentListPanel) getChildValueAt(rowIndex);
		return agentListPanel.getListModel().getSize() > 0;
	}

	public boolean isHierarchical(int columnIndex)
	{
		// Every column reports itself hierarchical.
		return true;
	}

	public Object getChildValueAt(int rowIndex)
	{
		try
		{
			SnpScen scenario = (SnpScen) getElement(rowIndex);
			return ScenarioPanel.getPanelFor(editorPanel, scenario);
		}
		catch (Exception ex)
		{
			// A failure is returned as the child value instead of being thrown to the table.
			return ex;
		}
	}

	public boolean isExpandable(int rowIndex)
	{
		// Every row reports itself expandable, even when hasChild would return false.
		return true;
	}

	/**
	 * Déchiffre une chaîne par un XOR avec une clé tournante de cinq valeurs.
	 */
	private static String decode(String s)
	{
		char[] cs = s.toCharArray();
		int length = cs.length;
		for (int i = 0; i < length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 115;
					break;
				case 1:
					key = 104;
					break;
				case 2:
					key = 29;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 103;
					break;
			}
			// XOR with a key picked by index modulo 5; for example, index 9 gives 9 % 5 = 4, the
			// default key 103.
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
