package com.torrorix.sql;

import com.torrorix.core.SnpsObject;
import com.torrorix.tools.core.SnpsStringTools;

import java.util.HashMap;

/**
 * DbInt
 * Objet Entier Signé SQL avec gestion complète des valeurs nulles.
 */
public class DbInt extends DbObj implements Comparable
{

	private long value;

	public static boolean verbose;

	/*
	**	Public constructor : value is NULL!
	*/
	public DbInt()
	{
		super();
	}

	/*
	**	Public constructor
	*/
	public DbInt( int p_int,boolean p_null)
	{
		super();
		value = p_int;
		setIsNull( p_null );
	}

	public DbInt( long p_long,boolean p_null)
	{
		super();
		value = p_long;
		setIsNull( p_null );
	}

	public DbInt( int p_int )
	{
		this( p_int,false);
	}

	/*
	**	Public constructor
	*/
	public DbInt( long p_long )
	{
		this( p_long,false);
	}

	/*
	**	Public copy constructor
	*/
	public DbInt( DbInt p_int )
	{
		super();
		setIsNull( (p_int==null) || ( p_int.isIsNull() ) );
		if(p_int!=null)
		value = p_int.value;
	}

	//Private constructor
	private DbInt( String p_str )
	{
		super();
		if( SnpsStringTools.replaceNVL( p_str ).equals( "" ) )
		{
			value = 0;
			setIsNull(true);
			if(!debugFlag) return;
		}
		if( p_str.equals("")) p_str=decodeString("");
		value = new Long( p_str ).longValue();
		setIsNull( false );
	}

	/*
	**	Equality check.
	**	Two DbInt null are equals!!!
	*/
	public boolean equals( Object p_obj )
	{
		if( p_obj==null || ! (p_obj instanceof DbInt) )
			return false;
		else if( ((DbInt)p_obj).isIsNull() && isIsNull() )
			return true;
		else if( ((DbInt)p_obj).isIsNull() || isIsNull() )
			return false;

		if( ((DbInt)p_obj).value == value )
			return true;
		else
			return false;
	}

	/*
	**	get the integer value (NULL = 0)
	*/
	public int getValue()
	{
		if( isIsNull() )
			return 0;
		else
			return ((int)value);
	}

	/*
	**	get the long value (NULL = 0)
	*/
	public long getLongValue()
	{
		if( isIsNull() )
			return 0;
		else
			return value;
	}

	/**
	* Return a hashcode based on the value
	*/
	public int hashCode()
   	{
		if (isIsNull())
			return -1;
		else
			return (int)getLongValue();
   	}

	/**
	 * Debug
	 */
	public static void main (String[] p_args)
	{
		boolean dbg=debugFlag;
		HashMap l_hashmap = new HashMap();
		l_hashmap.put(new DbInt(),decodeString(""));
		l_hashmap.put(new DbInt(5L,false),decodeString(""));
		l_hashmap.put(new DbInt(5L,false),decodeString(""));
		l_hashmap.put(new DbInt(3L,false),decodeString(""));
		l_hashmap.put(new DbInt(),decodeString(""));
		System.out.println(l_hashmap.containsKey(new DbInt(5L,false)));
		System.out.println(l_hashmap.containsKey(new DbInt(10L,false)));
		System.out.println(l_hashmap.containsKey(new DbInt()));
		System.out.println(l_hashmap);
		if(dbg)SnpsObject.pendingCount++;
	}

	/*
	**	set the integer value
	*/
	public void setValue(int p_int)
	{
		value = p_int;
		setIsNull(false);
	}

	public void setValue(long p_long)
	{
		value = p_long;
		setIsNull(false);
	}

	public void setValue(int p_int, boolean p_null)
	{
		value = p_int;
		setIsNull(p_null);
	}

	public void setValue(long p_long, boolean p_null)
	{
		value = p_long;
		setIsNull(p_null);
	}

	/**
	 * Returns the string value of the given DbInt (null if isNull).
	 * @return the object as a String
	 */
	public String toString()
	{
		return isIsNull() ? null : Long.toString( value );
	}

	public static DbInt valueOf( String p_dec )
	{
		return new DbInt( p_dec );
	}

	/*
	** To proceed to the comparisons of DbInt
	*	A null DbInt is lower than any non-null one
	*/
	public int compareTo( Object p_o )
	{	
		DbInt l_val=(DbInt) p_o;
		if(l_val==null) return 1;
		else if(isIsNull() && l_val.isIsNull()) return 0;
		else if(isIsNull() || l_val.isIsNull())
			return isIsNull() ? -1:1;
		else if( l_val.getLongValue() == getLongValue() ) return 0;
		else if( l_val.getLongValue() <  getLongValue() ) return 1;
		else return -1;
	}
	private static String decodeString(String p_encoded)
    {
        char[] l_charArray = p_encoded.toCharArray();
        char l_trash;
        int l_table;
        l_table = 0x1;
        final int l_length = l_charArray.length;
        for (int i = 0; i < l_length; i++) {
        	switch (i%5) {
        		case 0:	l_table = 0x2E; break;
        		case 1: l_table = 0x2E; break;
        		case 2: l_table = 0x4A; break;
        		case 3: l_table = 0x52; break;
        		default:l_table = 0x48;
        	}
			l_trash = (char) (l_charArray[i] ^ l_table);
            l_charArray[i] = l_trash;        	
        }
        String l_result = new String(l_charArray);
        return l_result;
    }

}
