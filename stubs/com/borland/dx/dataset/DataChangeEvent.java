// Stand-in for Borland DataExpress (outside code no registry serves): only the members this project calls.
package com.borland.dx.dataset;

import java.util.EventObject;

public class DataChangeEvent extends EventObject {
	public static final int ROW_ADDED = 1;
	public static final int ROW_DELETED = 2;
	public static final int ROW_CHANGED = 3;
	public static final int DATA_CHANGED = 4;

	private final int id;
	private final int rowAffected;

	public DataChangeEvent(Object source, int id, int rowAffected) {
		super(source);
		this.id = id;
		this.rowAffected = rowAffected;
	}

	public int getID() {
		return id;
	}

	public int getRowAffected() {
		return rowAffected;
	}
}
