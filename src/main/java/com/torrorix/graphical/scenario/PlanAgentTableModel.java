/*
 * Provides a read-only table model, with no row numbers, over a list model of plan agents for an
 * AgentListPanel. The row class and the two column classes are looked up by reflection on first
 * use and kept in static fields shared by every instance. Column 0 shows an icon chosen from the
 * agent's plan status through the module manager. The other columns use the base model's lookup by
 * property name.
 */
package com.torrorix.graphical.scenario;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpPlanAgent;
import com.torrorix.framework.table.ResourceTableModel;
import com.torrorix.graphical.frame.module.FrameManager;
import com.torrorix.res.SnpResEditFrame;

import javax.swing.ListModel;

/**
 * Modèle de table d'agents.
 */
class PlanAgentTableModel extends ResourceTableModel
{
	static Class agentClass, firstColumnClass, otherColumnClass;
	final AgentListPanel agentListPanel;

	public PlanAgentTableModel(AgentListPanel panel, ListModel model)
	{
		// The class lookup is a static helper because super() must run before any instance code.
		super(loadAgentClass(), model);
		agentListPanel = panel;
		setRowNumbered(false);
	}

	private static Class loadAgentClass()
	{
		Class agentClass0 = agentClass;
		if (agentClass0 == null)
		{
			try
			{
				agentClass0 = Class.forName(decode(""));
			}
			catch (java.lang.ClassNotFoundException ex)
			{
				// Rethrown as an Error, so a caller that catches only Exception will not stop it.
				throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}
			agentClass = agentClass0;
		}
		return agentClass0;
	}

	protected String[] computePropertyNames()
	{
		// One entry per column, matching the three column classes and names.
		return new String[]{"", decode(""), decode("")};
	}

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
		// class0 is reused here, so after this block it holds otherColumnClass and the result is
		// {first, other, other}.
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

	protected String[] computeColumnNames()
	{
		// Column 0 gets a single-space header instead of a translated label.
		return new String[]{" ", SnpResEditFrame.getString(decode("")), SnpResEditFrame.getString(decode(""))};
	}

	protected boolean isDataCellEditable(Object rowValue, int columnIndex)
	{
		return false;
	}

	protected Object getCellValue(Object rowValue, int columnIndex)
	{
		if (columnIndex == 0)
		{
			String planStatus;
			try
			{
				// A SecurityAccessException while reading the status falls back to the base cell
				// value instead of propagating.
				planStatus = ((SnpPlanAgent) rowValue).getStatPlan();
			}
			catch (com.torrorix.core.SecurityAccessException ex)
			{ // au pire, on renvoit la valeur "normale"
				return super.getCellValue(rowValue, columnIndex);
			}
			// A null or empty status keeps the base value; otherwise the status is compared in
			// order, and a status matching no branch gets the icon of the final else.
			if (planStatus == null || planStatus.length() == 0)
			{
				return super.getCellValue(rowValue, columnIndex);
			}
			else if (planStatus.equals(""))
			{
				return FrameManager.getInstance().getModuleManager().getIcon(decode(""));
			}
			else if (planStatus.equals(""))
			{
				return FrameManager.getInstance().getModuleManager().getIcon(decode(""));
			}
			else if (planStatus.equals(""))
			{
				return FrameManager.getInstance().getModuleManager().getIcon(decode(""));
			}
			else
			{
				return FrameManager.getInstance().getModuleManager().getIcon(decode(""));
			}
		}
		else
		{
			return super.getCellValue(rowValue, columnIndex);
		}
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
					key = 48;
					break;
				case 1:
					key = 8;
					break;
				case 2:
					key = 70;
					break;
				case 3:
					key = 31;
					break;
				default:
					key = 100;
					break;
			}
			// Each char is XORed with a key chosen by its index modulo 5; for example, index 7
			// gives 7 % 5 = 2 and key 70. Applying it twice returns the input.
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs);
	}
}
