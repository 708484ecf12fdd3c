package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.graphical.listview.SelectableItem;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public interface ColumnProvider extends SelectableItem
{
	/**
	 * Returns the column related to this <code>ViewProvider</code> instance.
	 * 
	 * @return The related column.
	 * @throws SecurityAccessException
	 * @throws SnpsSimpleMessageException
	 */
	SnpCol getColumn() throws SecurityAccessException, SnpsSimpleMessageException;

} // ColumnProvider
