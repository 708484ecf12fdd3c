/*
 * Refers to a DbInt table under a name and carries a hidden flag, which the two-argument
 * constructor sets to false.
 */
package com.torrorix.dwg.reverse;

import com.torrorix.sql.DbInt;

public class TableRef 
{
	DbInt table;
	String name;
	boolean hidden;
	public TableRef(DbInt arg_table, String arg_name) 
	{ 
		super();      
		this.table = arg_table;
		this.name = arg_name;
		hidden = false;
	}
	public TableRef(DbInt arg_table, String arg_name, boolean arg_hidden) 
	{ 
		super(); 
		this.table = arg_table;
		this.name = arg_name;
		this.hidden = arg_hidden;
	}
	public boolean equals(Object object) 
	{
		if ((object == null) || (!(object instanceof TableRef))) { return false; }
		// The hidden flag takes no part in equality, so a hidden and a visible reference to the
		// same table and name are equal.
		if (!( this.table.equals(((TableRef) object).table) && this.name.equals(((TableRef) object).name) )) { return false; }
		return true;
	}
	public String getName() { return name; }
	public DbInt getTable() { return table; }
	/**
	 * Hashing the name alone agrees with equals, which always compares the name as well.
	 */
	public int hashCode() { return this.name.hashCode(); }
	public boolean isHidden() { return hidden; }
	public void setName(String arg_name) { this.name = arg_name; }
	public void setTable(DbInt arg_table) { this.table = arg_table; }
	public void setHidden(boolean arg_hidden) { this.hidden = arg_hidden; }
}
