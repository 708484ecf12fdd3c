/*
 * Exposes instance objects as check-box rows in a three-column Swing table: a check state, the
 * object's getIObjects() value and its getInstName() value. loadEntries fills two parallel lists,
 * objects and selected, from a map of instance objects to access rights. The table reads them
 * through getValueAt. setValueAt and the selectAll, deselectAll and toggleSelection methods change
 * only the check states, and getSelectedObjects reads them back. Each change fires a whole-table
 * TableModelEvent so that attached views repaint.
 */
package com.torrorix.graphical.dialog;

import com.torrorix.core.SecurityAccessException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class InstanceSelectionTableModel
	extends AbstractTableModel
{

	final ObjectListDialog owner;
	/**
	 * objects and selected are parallel lists: row i's instance sits in objects and its check
	 * state, a Boolean, sits at the same index in selected; every method here keeps both lists the
	 * same size.
	 */
	private List objects;
	private List selected;

	public InstanceSelectionTableModel (ObjectListDialog owner)
	{
		this.owner = owner;
		this.objects = new ArrayList ();
		this.selected = new ArrayList ();
	}

	/**
	 * Replaces the whole content, so a second call does not append to the first; an empty map
	 * yields zero rows; rows follow the map's iteration order.
	 */
	public void loadEntries (Map entries)
	{

		this.objects.clear ();
		this.selected.clear ();
		Iterator iterator = entries.entrySet ().iterator ();
		while (iterator.hasNext ())
		{
			Map.Entry entry = (Map.Entry)iterator.next ();
			// Values must be AccessRight objects and kept keys must be SnpInstObj objects,
			// otherwise the casts throw ClassCastException.
			int i = ((com.torrorix.security.AccessRight)entry.getValue ()).getLevel ();
			// Only entries whose access level is exactly 4 become rows, and each starts unchecked.
			if (i == 4)
			{
				objects.add ((com.torrorix.dwg.dbobj.SnpInstObj)entry.getKey ());
				selected.add (Boolean.FALSE);
			}
		}
		// A bare TableModelEvent(this) tells listeners that all rows may have changed, which the
		// row count change after a reload needs.
		fireTableChanged (new TableModelEvent (this));
	}

	public int getColumnCount ()
	{
		return 3;
	}

	public int getRowCount ()
	{
		return objects.size ();
	}

	/**
	 * Rows index both lists directly, so a row past getRowCount() throws from List.get; a column
	 * other than 0, 1 or 2 yields null.
	 */
	public Object getValueAt (int row, int column)
	{

		Object qry = null;

		switch (column)
		{
			case 0:
				qry = selected.get (row);
				break;
			case 1:
				try
				{
					qry = ((com.torrorix.dwg.dbobj.SnpInstObj)objects.get (row)).getIObjects ();
				}
				catch (SecurityAccessException s)
				{
					// getValueAt cannot declare the checked SecurityAccessException, so it is
					// rethrown unchecked and surfaces in the calling table code.
					throw new RuntimeException(s);
				}
				break;
			case 2:
				try
				{
					qry = ((com.torrorix.dwg.dbobj.SnpInstObj)objects.get (row)).getInstName ();
				}
				catch (SecurityAccessException s)
				{
					throw new RuntimeException(s);
				}
				break;

		}

		return qry;

	}

	/**
	 * Walks the check states in row order, e.g. states [false, true, true] return the instances of
	 * rows 1 and 2; the local list shadows the field, hence this.objects for the source.
	 */
	public List getSelectedObjects ()
	{
		List objects = new ArrayList ();
		for (int i = 0; i < selected.size (); i++)
			if (((Boolean)selected.get (i)).booleanValue ())
				objects.add (this.objects.get (i));
		return objects;

	}

	/**
	 * Per-column class caches shared by all instances, filled on first lookup so Class.forName
	 * runs at most once per column while it succeeds.
	 */
	static Class column0Class;
	static Class column1Class;
	static Class column2Class;

	/**
	 * Fills all three cache slots on every call before indexing, so an index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException; a class that cannot be loaded surfaces as
	 * NoClassDefFoundError.
	 */
	public Class getColumnClass (int columnIndex)
	{

		Class [] types = new Class [3];
		Class type = column0Class;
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
			column0Class = type;
		}
		types[0] = type;
		type = column1Class;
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
			column1Class = type;
		}
		types[1] = type;
		type = column2Class;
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
			column2Class = type;
		}
		types[2] = type;

		return types[columnIndex];

	}

	/**
	 * Titles come from the resource lookup on every call; an index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getColumnName (int anInt)
	{
		String [] columns = new String[] {
			com.torrorix.res.SnpResEditFrame.getString(decode(""))
			,
			com.torrorix.res.SnpResEditFrame.getString(decode(""))
			,
			com.torrorix.res.SnpResEditFrame.getString(decode(""))
			};
		return columns[anInt];
	}

	/**
	 * A column is editable when its title equals the resource string looked up here, so
	 * editability follows the column's title text and not its index; the row is ignored.
	 */
	public boolean isCellEditable (int param, int param1)
	{
		return getColumnName (param1).equals (com.torrorix.res.SnpResEditFrame.getString(decode("")));
	}

	public void setValueAt (Object object, int row, int column)
	{
		if (column != 0)
			return;
		// Compares references, not values, so storing the same Boolean instance already held fires
		// no event.
		if (selected.get (row) == object)
			return;
		// The stored value is not checked; getSelectedObjects later casts it to Boolean.
		selected.set (row, object);
		fireTableChanged (new TableModelEvent (this));
	}

	public void selectAll ()
	{
		for (int i = 0; i < selected.size (); i++)
			selected.set (i, Boolean.TRUE);
		fireTableChanged (new TableModelEvent (this));
	}

	public void deselectAll ()
	{
		for (int i = 0; i < selected.size (); i++)
			selected.set (i, Boolean.FALSE);
		fireTableChanged (new TableModelEvent (this));
	}

	/**
	 * Inverts every row independently, e.g. [true, false] becomes [false, true].
	 */
	public void toggleSelection ()
	{

		for (int i = 0; i < selected.size (); i++)
		{
			Boolean bValue = (Boolean)selected.get (i);
			selected.set (i, new Boolean (!bValue.booleanValue ()));
		}
		fireTableChanged (new TableModelEvent (this));

	}

	/**
	 * Returns the live list, not a copy, so adding or removing entries through it would leave
	 * selected out of step with the rows.
	 */
	public java.util.List getObjects ()
	{
		return objects;
	}private static String decode(String src) {char[] chars = src.toCharArray();char a = (char)0;for (int i = 0, n = chars.length; i < n; i++) {char c = chars[i];switch (i % 5) {case 0: a = (char)(c ^ (char)77);break;case 1: a = (char)(c ^ (char)9);break;case 2: a = (char)(c ^ (char)2);break;case 3: a = (char)(c ^ (char)115);break;default: a = (char)(c ^ (char)125);break;}chars[i] = a;}return new String(chars); }
}
