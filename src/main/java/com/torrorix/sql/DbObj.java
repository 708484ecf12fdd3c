/*
 * Holds the null flag shared by SQL value wrappers; it starts true, clear resets it, and
 * subclasses may override isIsNull.
 */
package com.torrorix.sql;

import java.io.Serializable;

/**
 * DbObj
 */
public abstract class DbObj implements Serializable
{
	private boolean nullFlag = true;

	public DbObj() 
	{
		super();
	}

	public DbObj(DbObj p_obj) 
	{
		super();
		nullFlag = p_obj.nullFlag;
	}

	public void clear()
	{
	    nullFlag = true;
	}

	public boolean isIsNull()
	{
		return nullFlag;
	}

	/*
	**  Set the NULL flag
	*/
	public void setIsNull( boolean p_bNULL )
	{
		nullFlag = p_bNULL;
	}
	static public boolean debugFlag;
}
