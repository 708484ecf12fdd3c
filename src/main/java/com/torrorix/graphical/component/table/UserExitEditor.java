/*
 * Keeps the state for editing the user exits of one SnpTrt: an SnpUeOrig origin, a DbInt instance,
 * a caller-supplied collection of SnpUeUsed records and an array of UserExitItem entries shown in
 * a JTable. setTrt loads one entry per user exit linked to the SnpTrt and carries over values
 * changed in the previous entries by matching exit names. Each change of entries rebuilds the
 * table model. setEntries returns the used records of replaced entries to the shared collection,
 * and applyAll saves every entry. When the static flag is set, the loops here skip their bodies.
 */
package com.torrorix.graphical.component.table;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTrt;
import com.torrorix.dwg.dbobj.SnpUeOrig;
import com.torrorix.dwg.dbobj.SnpUserExit;
import com.torrorix.graphical.component.StateListener;
import com.torrorix.sql.DbInt;

import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.swing.JTable;

public class UserExitEditor {
	/**
	 * Loaded once per class; the title constant below is read from it.
	 */
	private static ResourceBundle bundle = ResourceBundle
			.getBundle(UserExitEditor.decodeString(""));

	protected SnpTrt trt = null;

	protected SnpUeOrig ueOrig = null;

	protected DbInt dbInt = null;

	/**
	 * Starts as an empty array rather than null, so loops over getEntries() run zero times before
	 * the first load.
	 */
	protected Object[] entries = new Object[0];

	protected JTable table = null;

	protected StateListener panel = null;

	/**
	 * Shared with the caller: setEntries adds used records back into it, and
	 * UserExitItem.setUserExit removes them.
	 */
	protected Collection items = null;

	static final String title = UserExitEditor.bundle
			.getString(UserExitEditor.decodeString(""));

	/**
	 * The table is still null here, so setDbInt walks no entries and no table model is built.
	 */
	public UserExitEditor(SnpUeOrig sue, DbInt anInt, Collection Items)
			throws SecurityAccessException,
			java.lang.reflect.InvocationTargetException, NoSuchMethodException,
			IllegalAccessException {
		super();

		setUeOrig(sue);
		setDbInt(anInt);
		setItems(Items);
	}

	/**
	 * setTrt runs last because loadItems builds UserExitItems that read the origin, DbInt and
	 * items from this editor.
	 */
	public UserExitEditor(SnpUeOrig sue, DbInt anInt, Collection Items, SnpTrt t)
			throws SecurityAccessException,
			java.lang.reflect.InvocationTargetException, NoSuchMethodException,
			IllegalAccessException {
		this(sue, anInt, Items);
		setTrt(t);
	}

	/**
	 * A null SnpTrt or any exception while building the items leaves an empty entries array.
	 */
	protected void loadItems() {
		if (getTrt() != null) {
			try {
				final java.util.Vector lueL = getTrt().getLinkTrtUserExit()
						.getInstanceLst();

				final Object[] result = new Object[lueL.size()];
				int cptr = 0;
				// hasNext is checked in the body before the update clause creates an item, so
				// three linked instances fill slots 0, 1 and 2, and an empty list gives zero
				// entries.
				for (final Iterator it = lueL.iterator();; result[cptr++] = new UserExitItem(
						this, (SnpUserExit) it.next()))
					if (!it.hasNext())
						break;

				setEntries(result);
				return;
			} catch (Exception e) {
			}
		}

		setEntries(new Object[0]);
	}

	public Object[] getEntries() {
		return entries;
	}

	public Collection getItems() {
		return items;
	}

	public DbInt getDbInt() {
		return dbInt;
	}

	public JTable getTable() {
		return table;
	}

	public SnpTrt getTrt() {
		return trt;
	}

	public StateListener getPanel() {
		return panel;
	}

	public SnpUeOrig getUeOrig() {
		return ueOrig;
	}

	/**
	 * Saves entries in array order; the first exception propagates and the remaining entries are
	 * not saved.
	 */
	public void applyAll() throws SecurityAccessException, Exception {
		boolean bDeb = UserExitEditor.flag;
		for (int i = 0; !bDeb; i++)
			if (i >= getEntries().length)
				break;
			else
				((UserExitItem) getEntries()[i]).save();

	}

	public void setEntries(Object[] anEntries) {
		// Before replacing the entries, each old entry's non-null used record goes back into the
		// shared collection.
		if (entries != null && entries.length > 0) {
			boolean bDeb = UserExitEditor.flag;
			for (int i = 0; !bDeb; i++)
				if (i >= entries.length)
					break;
				else {
					UserExitItem uei = (UserExitItem) entries[i];

					if (uei.getUsed() != null) {
						getItems().add(uei.getUsed());
					}
				}

		}
		entries = anEntries;
		refresh();
	}

	protected void refresh() {
		refreshTableModel();
	}

	/**
	 * Builds a fresh SettingsTableModel on every call so the table shows the current entries; with
	 * no table set, nothing happens.
	 */
	public void refreshTableModel() {
		if (getTable() != null) {
			JTable __table = getTable();
			SettingsTableModel __model = new SettingsTableModel(this);

			__table.setModel(__model);

			// The cell class is looked up once with Class.forName and cached in the static field;
			// a failed lookup becomes a NoClassDefFoundError.
			Class cellClass = tableCellClass;
			if (cellClass != null)
				;
			else
				try {
					cellClass = Class
							.forName(UserExitEditor.decodeString(""));
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}

			tableCellClass = cellClass;

			__table.setDefaultEditor(cellClass, new ComboBoxCellEditor(__model));

			// 4 is JTable.AUTO_RESIZE_ALL_COLUMNS.
			__table.setAutoResizeMode(4);
		}
	}

	public void setItems(Collection col) {
		items = col;
	}

	public void setDbInt(DbInt dbiniInt)
			throws SecurityAccessException, NoSuchMethodException,
			IllegalAccessException,
			java.lang.reflect.InvocationTargetException {
		boolean bDeb = UserExitEditor.flag;

		dbInt = dbiniInt;

		// Passes the new DbInt on to the used record of every current entry.
		for (int i = 0; !bDeb; i++)
			if (i >= getEntries().length)
				break;
			else {
				final UserExitItem uei = ((UserExitItem) getEntries()[i]);

				uei.getUsed().setDbIntIfDifferent(
						UserExitEditor.decodeString(""), dbiniInt);
			}

	}

	public void setTable(JTable t) {
		table = t;

		// Refreshes right away so the new table receives a model and a cell editor.
		refreshTableModel();
	}

	public void setTrt(SnpTrt  t) {
		final boolean bDeb = UserExitEditor.flag;

		// Selecting all and then clearing leaves no row selected before the entries can change.
		if (getTable() != null && getTable().getRowCount() > 0) {
			getTable().selectAll();
			getTable().clearSelection();
		}

		// The same or an equal SnpTrt returns without reloading, though the selection has already
		// been cleared.
		if (t == trt || (t != null && trt != null && t.equals(trt)))
			return;

		final Object[] previousEntries = getEntries();

		trt = t;

		loadItems();

		if (previousEntries != null) {
			for (int i = 0; !bDeb; i++)
				if (i >= getEntries().length)
					break;
				else {
					final UserExitItem convertedUei = (UserExitItem) getEntries()[i];
					for (int j = 0; !bDeb; j++)
						if (j >= previousEntries.length)
							break;
						else {
							final UserExitItem previousUei = (UserExitItem) previousEntries[j];

							try {
								// Entries are matched by user-exit name, and the first match ends
								// the inner loop. Only a previous entry that was disabled passes
								// its value on. For example, a disabled old entry holding value X
								// gives the new entry of the same name setValue(X), which also
								// disables it.
								if (convertedUei.getUserExit().getUeName()
										.equals(previousUei.getUserExit()
												.getUeName())) {
									if (!previousUei.isEnabled()) {
										convertedUei.setValue(previousUei
												.getValue());
									}

									break;
								}

							} catch (SecurityAccessException e) {
							}
						}

				}

		}
	}

	public void setPanel(StateListener p) {
		panel = p;
	}

	public void setUeOrig(SnpUeOrig s) {
		ueOrig = s;
	}

private static String decodeString(String param) {
	char[] c = param.toCharArray();
	int len = c.length;
	for(int i = 0; i < len; i++) {
		int mod = i % 5;
		int xor = 0x68;
		switch(mod) {
			case 0 : { xor = 0x61; break; }
			case 1 : { xor = 0x4c; break; }
			case 2 : { xor = 0x0f; break; }
			case 3 : { xor = 0x7f; break; }
		}
		c[i] = (char) (c[i] ^ xor);      }
	return new String(c);      }

/**
 * Shared by all editors once the first table model is set up.
 */
static java.lang.Class tableCellClass;

/**
 * Public and false by default; when true, the loops in these classes end early and several early
 * returns are skipped.
 */
public static boolean flag = false;

}
