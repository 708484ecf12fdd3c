package com.torrorix.sql;

/**
 * DbValueConverter
 * Conversion methods from/to DbObj/plain object.
 */
public class DbValueConverter 
{
	public DbValueConverter() 
	{super();}
	
	/**
	 * Conversion DbInt->java.lang.Long
	 * @param p_int the DbInt
	 * @return the resulting Long (semantically null if DbInt is null)
	 */
	public static Long toLongObject(DbInt p_int) {
		return p_int.isIsNull() ? (Long)null:new Long(p_int.getLongValue());
	}
	
	/**
	 * Conversion java.lang.Long->DbInt
	 * @param p_long the Long
	 * @return the resulting DbInt
	 */
	public static DbInt toDbInt(Long p_long) {
		return (p_long==null) ? (new DbInt()):new DbInt(p_long.longValue());
	}

	/**
	 * Conversion DbFloat->java.lang.Float
	 * @param p_float the DbFloat
	 * @return the resulting Float (semantically null if DbFloat is null)
	 */
	public static Float toFloatObject(DbFloat p_float) {
		return p_float.isIsNull() ? null :new Float(p_float.getValue());
	}

	/**
	 * Conversion java.lang.Float->DbFloat
	 * @param p_float the Float
	 * @return the resulting DbFloat
	 */
	public static DbFloat toDbFloat(Float p_float) {
		return (p_float==null) ? new DbFloat():new DbFloat(p_float.floatValue(),false);
	}	
	
	/**
	 * Values comparison (DbInt and Integer values are compared as Long)
	 * @param p_value1
	 * @param p_value2
	 * @return equals
	 */
	public static boolean valuesEqual(Object p_value1, Object p_value2)
	{
		if (p_value1 instanceof DbInt) 
			p_value1=new Long(((DbInt)p_value1).getLongValue());
		else if (p_value1 instanceof Integer) 
			p_value1=new Long(((Integer)p_value1).longValue());

		if (p_value2 instanceof DbInt) 
			p_value2=new Long(((DbInt)p_value2).getLongValue());
		else if (p_value2 instanceof Integer) 
			p_value2=new Long(((Integer)p_value2).longValue());
		
		return p_value1.equals(p_value2);
	}
	
}
