package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.ObjectModel;

import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class RowValues {
    private ObjectModel table;
    private Map values = new HashMap();

    public RowValues(ObjectModel objectModel) {
        super();
        setTable(objectModel);
    }
    
    /**
     * Gets a numeric field value as a double.
     * 
     * @param name
     *            the column name whose value we want to know.
     * @return the requested value as a double, or 0 if it is absent.
     * @throws NumberFormatException
     *             if the value is a String that is not numeric.
     */
    public double getDouble(String name) throws NumberFormatException {
    	double returnedValue = 0d;
    	Object value = getValues().get(name);
    	if(value != null) {
	    	if(value instanceof Number) {
	    		returnedValue = ((Number) value).doubleValue();
	    	}
	    	else if(value instanceof String) {
	    		returnedValue = Double.parseDouble((String) value);
	    	}
	    	else {
	    		throw new ClassCastException(new StringBuffer(unscramble("")).append(value.getClass().getName()).append(unscramble("")).toString());
	    	}
    	}
    	return returnedValue; 
    }

    
    /**
     * Gets a numeric field value as an int.
     * 
     * @param name
     *            the column name whose value we want to know.
     * @return the requested value as an int, or 0 if it is absent.
     * @throws NumberFormatException
     *             if the value is a String that is not numeric.
     */
    public int getInt(String name) throws NumberFormatException {
    	int returnedValue = 0;
    	Object value = getValues().get(name);
    	if(value != null) {
	    	if(value instanceof Number) {
	    		returnedValue = ((Number) value).intValue();
	    	}
	    	else if(value instanceof String) {
	    		returnedValue = Integer.parseInt((String) value);
	    	}
	    	else {
	    		throw new ClassCastException(new StringBuffer(unscramble("")).append(value.getClass().getName()).append(unscramble("")).toString());
	    	}
    	}
    	return returnedValue; 
    }
    
    /**
     * Gets a numeric field value as a long.
     * 
     * @param name
     *            the column name whose value we want to know.
     * @return the requested value as a long, or 0 if it is absent.
     * @throws NumberFormatException
     *             if the value is a String that is not numeric.
     */
    public long getLong(String name) throws NumberFormatException {
    	long returnedValue = 0L;
    	Object value = getValues().get(name);
    	if(value != null) {
	    	if(value instanceof Number) {
	    		returnedValue = ((Number) value).longValue();
	    	}
	    	else if(value instanceof String) {
	    		returnedValue = Long.parseLong((String) value);
	    	}
	    	else {
	    		throw new ClassCastException(new StringBuffer(unscramble("")).append(value.getClass().getName()).append(unscramble("")).toString());
	    	}
    	}
    	return returnedValue; 
    }
    
    /**
     * Finds out whether a value is missing altogether in this set.
     * 
     * @param name
     *            the column name whose value to test for presence.
     * @return true if the entry by the given name is absent altogether.
     */
    public boolean isMissing(String name) {
    	return ! getValues().containsKey(name);
    }

    public String getString(String name) {
        Object osValue = getValues().get(name);
        if (getTable().getPage(name).getPrecision() == Types.VARCHAR)
        {
		    return new StringBuffer("").append(escapeQuotes(osValue.toString())).append("").toString();
        }
        return osValue.toString();
    }
    
    /**
     * Escapes single quotes (') in a string meant for use inside an SQL string.
     * @param SQLString to escape
     * @return Escaped string
     */
    public static String escapeQuotes(String SQLString)
    {
        String escaped = SQLString;
        if (SQLString.indexOf('\'') != -1)
        {
            StringBuffer sb = new StringBuffer();
            StringTokenizer st = new StringTokenizer(SQLString,"'",true);
            while (st.hasMoreTokens())
            {
                String section = st.nextToken();
                if (section.equals("'"))
                {
                    sb.append('\'');
                }
                sb.append(section);
            }
            escaped = sb.toString();
        }
        return escaped;
    }
    // Returns null when the value is absent.
    public String getOptionalString(String name) {
        if(getValues().containsKey(name))
            return getValues().get(name).toString();
        else
            return null;
    }    

    public Object getTypedValue(Column2 column) throws NumberFormatException
	{
		Object found = getValues().get(column.getName());
		switch(column.getPrecision())
		{
			case Types.VARCHAR:
				return found == null ? null : found.toString();
			case Types.NUMERIC:
				if(found instanceof Number) {
					return found;
				}
				if(found instanceof String) {
					return new Double((String) found);
				}
				if(found instanceof Boolean) {
					return ((Boolean) found).booleanValue() ? "" : "";
				}
				return found;
		}
		return found;
	}

	public void populate(String[] columnNames, Object[] values)
	{
		Map map = getValues();
		map.clear();
		for(int i=0; i<columnNames.length;i++)
		{
			// Null values are left out.
			if(values[i] != null)
			{
				map.put(columnNames[i], values[i]);
			}
		}
	}

	public ObjectModel getTable()
	{
		return table;
	}

	public Map getValues()
	{
		return values;
	}

	/**
	 * @param table The table to set.
	 */
	private void setTable(ObjectModel table)
	{
		this.table = table;
	}

	/**
	 * @param values The values to set.
	 */
	private void setValues(Map values) {
		this.values = values;
	}
	
	public String toString() {
		StringBuffer s = new StringBuffer(unscramble("")).append(getTable().getName()).append(unscramble(""));
		boolean firstEntry = true;
		for(Iterator i = values.keySet().iterator(); i.hasNext(); ) {
			String column = (String) i.next();
			if(firstEntry) {
				firstEntry = false;
			}
			else {
				s.append(unscramble(""));
			}
			s.append(column).append("").append(values.get(column));
		}
		s.append("");
		return s.toString();
	}

	private static String unscramble(String s) {
		char[] c = s.toCharArray();
		final char[] A = new char[] {76, '$', '|', '!', 's'};
		for(int i = 0, n = c.length; i < n; i++) {
			c[i] = (char) (A[i % 5] ^ c[i]);
		}
		return new String(c);
	}
}
