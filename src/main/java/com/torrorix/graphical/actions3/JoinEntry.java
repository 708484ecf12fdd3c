package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.graphical.listview.ReferenceItem;

/**
 * JoinEntry.java<BR>
 * Une entrÇe Join
 */
public interface JoinEntry extends ReferenceItem
{
	/**
	 * Lecture de la jointure
	 * @return
	 */
	public SnpJoin getJoin() throws SecurityAccessException;
}
