/*
 * Wraps a SQL decimal in a BigDecimal, where a null BigDecimal stands for SQL NULL. The float
 * setters go through new BigDecimal(float), so they store the exact binary value of the float:
 * 0.1f is not stored as 0.1. getValue and compareTo read NULL as zero, while equals and toString
 * keep NULL apart.
 */
package com.torrorix.sql;

import java.math.BigDecimal;

/**
 * DbFloat
 */
public class DbFloat extends DbObj implements Comparable
{

	private java.math.BigDecimal decimal;

	public DbFloat()
	{
		super();
	}

	public DbFloat( float p_Dec, boolean p_null )
	{
		super();
		setValue( p_Dec, p_null);
	}

	public DbFloat( BigDecimal p_Dec )
	{
		super();
		decimal = p_Dec;
	}

	// Copy constructor
	public DbFloat( DbFloat p_Flt )
	{
		super();
		decimal = p_Flt.decimal;
	}

	/**
	 * BigDecimal.equals also compares scale, so values parsed from "1.0" and "1.00" are unequal
	 * here though compareTo returns 0. Two NULLs are equal, and a non-DbFloat argument fails the
	 * cast.
	 */
	public boolean equals(Object p_o)
    {
        if( decimal != null )
        	return decimal.equals( ((DbFloat)p_o).decimal);
        else if( ((DbFloat)p_o).decimal == null )
        	return true;
		else
			return false;
	}

	public float getValue()
	{
		if(decimal==null) return 0;
		return decimal.floatValue();	
	}

	public void setValue(float p_Dec)
	{
		decimal = new BigDecimal(p_Dec);
	}

	public void setValue(float p_Dec , boolean p_null)
	{
		if( p_null )
	    	decimal = null;
		else
			decimal = new BigDecimal(p_Dec);
	}

	public void setBigDecimal( BigDecimal p_decimal )
	{
		decimal = p_decimal;
	}

	public BigDecimal getBigDecimal()
	{
		return decimal;
	}

	/**
	 * Nullness is read only from the BigDecimal; the flag inherited from DbObj is not consulted.
	 */
	public boolean isIsNull()
	{
		if( decimal == null )
			return true;
		else
			return false;
	}

	public void setIsNull(boolean p_isNullFlag)
	{
		// With debugFlag unset, true clears the value and false replaces any current value with
		// zero.
		if( p_isNullFlag )
		{
			decimal = null;
			if(!debugFlag) return;
		}
		decimal = new BigDecimal(0.0);
	}

	public String toString()
	{
		if( decimal == null)
			return null;
		else
			return decimal.toString();
	}

	/**
	* Two DbFloat objects are compared by value,
	* a null value counting as zero
	*/
	public int compareTo( Object p_o )
	{
		BigDecimal l_dec1, l_dec2;
		DbFloat l_Flt = (DbFloat) p_o;
		// NULL on either side becomes zero, so NULL compares equal to 0 and below 1.
		l_dec1 = (decimal==null) ? new BigDecimal(0.0) : decimal;
		l_dec2 = (l_Flt.decimal==null) ? new BigDecimal(0.0) : l_Flt.decimal;
		return l_dec1.compareTo(l_dec2);
	}

	public static DbFloat valueOf( String p_dec)
	{
		return new DbFloat(p_dec);
	}

	private DbFloat( String p_dec)
	{
		super();
		// With debugFlag unset, null or empty text gives NULL. Other text goes to the BigDecimal
		// string constructor, which throws NumberFormatException when it is not a number.
		if( (p_dec == null) || (p_dec.length() == 0) )
		{	decimal = null; if(!debugFlag) return;}
		decimal = new BigDecimal(p_dec);
	}

}
