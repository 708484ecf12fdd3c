/*
 * Wraps one condition for a list view, copying its id, SQL text, message, name and table id when
 * it is constructed. The TableItem accessors return these copies in a fixed mapping: the key is
 * the id, the name is the SQL text, the label is the message, the description is the condition
 * name and the data is the table id.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.graphical.listview.TableItem;
import com.torrorix.sql.DbInt;

/**
 *
 * <B>Description :</B><BR>
 * Une reprÇsentation d'une condition dans un ModelFrame
 */
public class CondItem implements TableItem
{
	private SnpCond cond;
	private DbInt condId, tableId;
	private String condSql, message, condName;

	/**
	 * @param cond
	 * @throws SecurityAccessException 
	 */
	public CondItem(final SnpCond cond) throws SecurityAccessException, Exception
	{
		this.cond = cond;
		condId = this.cond.getICond();
		condSql = this.cond.getTxtCondSql();
		message = this.cond.getCondMess();
		condName = this.cond.getCondName();
		tableId = this.cond.getITable();
	}

	/**
	 * Package-private; returns the held condition itself, not a copy, and CondPopupListener builds
	 * its menu from it.
	 */
	SnpCond getCond()
	{
		return cond;
	}

	/*
	 * @see com.torrorix.graphical.listview.TableItem#getKey()
	 */
	public Object getKey()
	{
		return condId;
	}

	/*
	 * @see com.torrorix.graphical.listview.TableItem#getName()
	 */
	public String getName()
	{
		return condSql;
	}

	/*
	 * @see com.torrorix.graphical.listview.TableItem#getLabel()
	 */
	public String getLabel()
	{
		return message;
	}

	/*
	 * @see com.torrorix.graphical.listview.TableItem#getDescription()
	 */
	public String getDescription()
	{
		return condName;
	}

	public Object getData()
	{
		return tableId;
	}
}
