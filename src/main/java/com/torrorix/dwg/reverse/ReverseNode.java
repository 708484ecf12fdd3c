/*
 * Ties a DbInt table to a name and an alias; all three fields can be replaced after construction,
 * and equality compares all three.
 */
package com.torrorix.dwg.reverse;

import com.torrorix.sql.DbInt;

public class ReverseNode 
{
	DbInt table;
	String name;
	String alias;


	public ReverseNode(DbInt t, String arg_name, String arg_alias)
	{
		super();
		this.table = t;
		this.name = arg_name;
		this.alias = arg_alias;
	}
	public boolean equals(Object object)
	{
		if ((object == null) || (!(object instanceof ReverseNode))) { return false; }
		if (!( this.table.equals(((ReverseNode) object).table) 
			&& this.name.equals(((ReverseNode) object).name)
			&& this.alias.equals(((ReverseNode) object).alias) )) { return false; }
		return true;
	}
	public DbInt getTable() { return table; }
	public String getName() { return name; }
	public String getAlias() { return alias; }
	/**
	 * Equal nodes share name and alias, so this sum agrees with equals even though the table is
	 * left out; int addition may wrap on overflow, which does not matter for a hash.
	 */
	public int hashCode() { return this.name.hashCode()+this.alias.hashCode(); }
	public void setTable(DbInt b) { this.table = b; }
	public void setName(String b) { this.name = b; }
	public void setAlias(String b) { this.alias = b; }
}
