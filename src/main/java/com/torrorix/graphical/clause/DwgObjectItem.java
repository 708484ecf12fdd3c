/*
 * ColumnInfo built from a column source and a DwgObject; its static skipFlag is read by this
 * package's listeners.
 */
package com.torrorix.graphical.clause;

import com.torrorix.dwg.DwgObject;
import com.torrorix.graphical.a.columns.ColumnInfo;
import com.torrorix.graphical.a.columns.ColumnSource;

public class DwgObjectItem extends ColumnInfo {

	public static int skipFlag;
	
	protected DwgObjectItem(ColumnSource aSource, DwgObject aObject) {
		super(aSource, aObject);
	}
}
