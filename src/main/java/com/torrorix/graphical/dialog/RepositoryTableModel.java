/*
 * Presents SnpRemRep rows in a two-column Swing table, showing getRepName() in column 0 and
 * getRepType() in column 1. The rows are not copied. Each call reads RowTable.getRows(owner), so
 * the table reflects that list as it is at the time of each call. Column titles come from resource
 * lookups, and column classes are loaded by name once and cached in static fields.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpRemRep;

import javax.swing.table.AbstractTableModel;

/**
 * Le jeu de données d'un composant de type JTable.
 *
 */
public class RepositoryTableModel
	extends AbstractTableModel
{

	final RowTable owner;

	public RepositoryTableModel (RowTable owner)
	{
		this.owner = owner;
	}

	/**
	 * Returns null for any column other than 0 or 1.
	 */
	public String getColumnName (int column)
	{
		String retour = null;
		switch (column)
		{
			case 0:
				retour = com.torrorix.res.SnpResEditFrame.getString(decode(""));
				break;
			case 1:
				retour = com.torrorix.res.SnpResEditFrame.getString(decode(""));
				break;
		}
		return retour;
	}

	public int getColumnCount ()
	{
		return 2;
	}

	public int getRowCount ()
	{
		// Reads the size live each time, so changes to the owner's list show after the table is
		// notified.
		return RowTable.getRows (owner).size ();
	}

	static Class firstColumnsClass;
	static Class otherColumnClass;

	/**
	 * Loads the class by name only when the matching static cache is null, then stores it; a class
	 * that cannot be loaded surfaces as NoClassDefFoundError.
	 */
	public Class getColumnClass (int param)
	{
		Class type = null;
		switch (param)
		{
			case 0:
				type = firstColumnsClass;
				if (type == null)
				{
					try
					{
						type = Class.forName (decode(""));
					}
					catch (ClassNotFoundException cnfe)
					{
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					firstColumnsClass = type;
				}
				return type;
			case 1:
				type = firstColumnsClass;
				if (type == null)
				{
					try
					{
						type = Class.forName (decode(""));
					}
					catch (ClassNotFoundException cnfe)
					{
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					firstColumnsClass = type;
				}
				return type;
			default:
				type = otherColumnClass;
				if (type == null)
				{
					try
					{
						type = Class.forName (decode(""));
					}
					catch (ClassNotFoundException cnfe)
					{
						throw new NoClassDefFoundError(cnfe.getMessage());
					}
					otherColumnClass = type;
				}
				return type;

		}
	}

	public Object getValueAt (int param, int param1)
	{
		try
		{
			// Each list element must be an SnpRemRep or the cast throws ClassCastException; a row
			// index past the list size throws from List.get, and columns beyond 1 yield null.
			switch (param1)
			{
				case 0:
					return ((SnpRemRep)RowTable.getRows (owner).get (param)).getRepName ();
				case 1:
					return ((SnpRemRep)RowTable.getRows (owner).get (param)).getRepType ();
				default:
					return null;
			}
		}
		catch (SecurityAccessException s)
		{
			// The checked SecurityAccessException from the getters cannot pass through getValueAt,
			// so it is wrapped unchecked and reaches the calling table code.
			throw new RuntimeException(s);
		}
	}
	private static String decode(String src) {char[] chars = src.toCharArray();char a = (char)0;for (int i = 0, n = chars.length; i < n; i++) {char c = chars[i];switch (i % 5) {case 0: a = (char)(c ^ (char)13);break;case 1: a = (char)(c ^ (char)94);break;case 2: a = (char)(c ^ (char)58);break;case 3: a = (char)(c ^ (char)18);break;default: a = (char)(c ^ (char)29);break;}chars[i] = a;}return new String(chars); }
}
