/*
 * Provides the table model for a list of SnpVersion rows shown in a VersionManagerFrame, with nine
 * reflective columns of which only index 3 is editable. The model registers itself as its own
 * listener, so every event it fires, including those from row removal, calls the owner's
 * enableApplyButton. removeRows deletes each chosen version and its matching SnpData through the
 * version's connections, then drops the row and fires a delete event. Column definitions and
 * resolved classes are static and shared by every instance.
 */
package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.dwg.dbobj.SnpData;
import com.torrorix.dwg.dbobj.SnpVersion;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpData;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;
import com.torrorix.graphical.dialog.VersionManagerFrame;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.sql.SnpsParam;

import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class VersionTableModel extends DwgTableModel implements TableModelListener {

	/**
	 * This frame is notified through tableChanged each time this model fires an event.
	 */
	final VersionManagerFrame owner;

	/**
	 * Despite its name, this list holds the shared column definitions, not version rows.
	 */
	private final static List versions = new Vector();

	public final static String headerKey1 = SnpResEditFrame.a(decode(""));

	public final static String headerKey2 = SnpResEditFrame.a(decode(""));

	public final static String headerKey3 = SnpResEditFrame.a(decode(""));

	public final static String headerKey4 = SnpResEditFrame.a(decode(""));

	public final static String headerKey5 = SnpResEditFrame.a(decode(""));

	public final static String headerKey6 = SnpResEditFrame.a(decode(""));

	public final static String headerKey7 = SnpResEditFrame.a(decode(""));

	public final static String headerKey8 = SnpResEditFrame.a(decode(""));

	public final static String headerKey9 = SnpResEditFrame.a(decode(""));

	static Class firstColumnClass;

	static Class defaultColumnClass;

	/**
	 * This is the class given to the column at index 3, which is the only editable column.
	 */
	static Class fourthColumnClass;

	//
	// Constructor
	//
	public VersionTableModel(List values, boolean initialValue, VersionManagerFrame owner) {
		super(values, VersionTableModel.createColumns(), initialValue, "");
		this.owner = owner;
		// The listener is registered after owner is assigned, so any event that reaches
		// tableChanged finds a non-null owner; events fired inside the superclass constructor come
		// before registration and are not seen.
		addTableModelListener(this);
	}

	//
	// Overrides
	// DwgTableModel
	//

	protected boolean isCellWritable(int row, int col) {
		// Only column 3 accepts edits; the other eight are display-only.
		if (col == 3) {
			return true;
		} else {
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int index) {
		// Returns the same cached class for every index, including 0 and 3; the per-column classes
		// passed in createColumns are not consulted here.
		return (defaultColumnClass == null ? (defaultColumnClass = findClass(decode(""))) : defaultColumnClass
		);
	}

	//
	// Static
	//

	public static List createColumns() {
		if (versions.size() == 0) {
			// The headers are added in the order 8, 1, 2, 3, 4, 6, 5, 7, 9, so headerKey6 comes
			// before headerKey5.
			versions.add(new ReflectiveColumn(headerKey8, decode(""), firstColumnClass == null ? (firstColumnClass = findClass(decode(""))) : firstColumnClass));
			versions.add(new ReflectiveColumn(headerKey1, decode(""), defaultColumnClass == null ? (defaultColumnClass = findClass(decode(""))) : defaultColumnClass));
			versions.add(new ReflectiveColumn(headerKey2, decode(""), defaultColumnClass == null ? (defaultColumnClass = findClass(decode(""))) : defaultColumnClass));
			versions.add(new ReflectiveColumn(headerKey3, decode(""), fourthColumnClass == null ? (fourthColumnClass = findClass(decode(""))) : fourthColumnClass));
			versions.add(new ReflectiveColumn(headerKey4, decode(""), defaultColumnClass == null ? (defaultColumnClass = findClass(decode(""))) : defaultColumnClass));
			versions.add(new ReflectiveColumn(headerKey6, decode(""), defaultColumnClass == null ? (defaultColumnClass = findClass(decode(""))) : defaultColumnClass));
			versions.add(new ReflectiveColumn(headerKey5, decode(""), defaultColumnClass == null ? (defaultColumnClass = findClass(decode(""))) : defaultColumnClass));
			versions.add(new ReflectiveColumn(headerKey7, decode(""), defaultColumnClass == null ? (defaultColumnClass = findClass(decode(""))) : defaultColumnClass));
			versions.add(new ReflectiveColumn(headerKey9, decode(""), defaultColumnClass == null ? (defaultColumnClass = findClass(decode(""))) : defaultColumnClass));
		}
		return versions;
	}

	/**
	 * Walks the indices from last to first, so each removal leaves the positions still to be
	 * processed unchanged when the indices are ascending. For example, with {1, 4}, row 4 is
	 * removed first and then row 1; going forward would remove row 1 first and shift the old row 4
	 * to 3.
	 */
	public void removeRows(int[] indices) {
		// while the shared flag is set, the first pass runs without the bounds check
		boolean skipBoundsCheck = ReadOnlyColumnsTableModel.enabled;
		for (int indexInList = indices.length - 1; skipBoundsCheck || indexInList >= 0; indexInList--) {
			skipBoundsCheck = false;
			try {
				// Each row is cast to SnpVersion, and its getIData value is used to look up the
				// matching SnpData through the version's own repository connection, security
				// connection and token.
				SnpVersion oVersion = ((SnpVersion) getRows().get(indices[indexInList]));
				SnpData oData = ((SnpData) GeneratedSnpData.getObjectByIdent(new SnpsParam[] {
					new SnpsParam(oVersion.getIData(), 2, decode(""))
				}, oVersion.getRepositoryConnection(), oVersion.getSecurityConnection(), oVersion.getSecurityToken()));
				// The version is deleted before its data. Any exception from the lookup, the casts
				// or either delete is swallowed, so the row still leaves the model even if one or
				// both repository deletions did not happen.
				oVersion.delete();
				oData.delete();

			} catch (Exception exception) {
				//do nothing
			}
			// Because the argument is an int, this removes by position rather than by value.
			getRows().remove(indices[indexInList]);
			// Fires one event per row with type -1 (DELETE) across all columns (-1); because the
			// model listens to itself, each removed row triggers enableApplyButton.
			fireTableChanged(new TableModelEvent(this, indices[indexInList], indices[indexInList], -1, -1));
		}

	}

	//
	// Static
	//
	private static Class findClass(String className) {
		// Loading failures become NoClassDefFoundError so that callers in static code need no try
		// block.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	public void tableChanged(TableModelEvent e) {
		// Any change, whether an edit, a removal or a refresh, enables the owner's apply button;
		// the event itself is not inspected.
		owner.enableApplyButton();
	}

	/**
	 * XORs by position mod 5; positions 1, 3 and 4 share key 68, so only positions 0 (key 94) and
	 * 2 (key 89) differ, for example index 7 gives 7 % 5 = 2 and key 89.
	 */
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 94;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 89;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 68;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars);
	}

}
