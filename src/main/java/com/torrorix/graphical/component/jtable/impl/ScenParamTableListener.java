/*
 * Keeps a scenario parameter's "use default" flag in column 1 and its value in column 2
 * consistent. When column 1 is switched on, the row's value is reset to its default and written
 * into column 2. When column 2 changes and the row's getLastValue is true, column 1 is switched
 * off if the value now differs from the default. Only events whose source is the watched model are
 * handled.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.tools.core.SnpsStringTools;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ScenParamTableListener
implements TableModelListener
{
	final ScenParamTableModel table;

	ScenParamTableListener(ScenParamTableModel table0)
	{
		table = table0;
	}

	public void tableChanged(TableModelEvent tableModelEvent)
	{
		if (tableModelEvent.getSource().equals(table))
		{
			if (tableModelEvent.getColumn() == 1)
			{
				// Column 1 holds a Boolean. When the flag is cleared, nothing is done, so the
				// current value is kept.
				Boolean b = (Boolean)table.getValueAt(tableModelEvent.getFirstRow(), tableModelEvent.getColumn());
				if (!b.booleanValue()) return;
				DwgScenParamTableModel$ScenParam sp = (DwgScenParamTableModel$ScenParam)table.getRows().get(tableModelEvent.getFirstRow());
				sp.resetVarValueToDefault();
				table.setValueAt(sp.getVarValue(),tableModelEvent.getFirstRow(),2);
			}
			if (tableModelEvent.getColumn() == 2)
			{
				DwgScenParamTableModel$ScenParam sp = (DwgScenParamTableModel$ScenParam)table.getRows().get(tableModelEvent.getFirstRow());
				if (!sp.getLastValue()) return;
				// A null value counts as changed only when the default, after replaceNVL, is
				// non-empty. A non-null value counts as changed when it differs from the default
				// string.
				if ((sp.getVarValue() == null && !SnpsStringTools.replaceNVL(sp.getDefaultValueAsString()).equals("")) || ((sp.getVarValue() != null) && !(sp.getVarValue().equals(sp.getDefaultValueAsString()))))
					table.setValueAt(new Boolean(false), tableModelEvent.getFirstRow(), 1);
			}
		}
	}
}
