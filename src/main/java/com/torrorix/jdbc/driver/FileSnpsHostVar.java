/*
 * Holds the value bound to one parameter of a prepared statement with its position and SQL type;
 * only position and value have getters.
 */
package com.torrorix.jdbc.driver;

/**
 * Value bound to a host variable (the n-th '?' of a prepared statement).
 */
public class FileSnpsHostVar extends FileSnps
{

    public FileSnpsHostVar(int index, Object value, int sqlType)
    {
        Index = index;
        Value = value;
        SqlType = sqlType;
    }

    public int getIndex()
    {
        return Index;
    }

    public Object getValue()
    {
        return Value;
    }


    protected int Index;
    protected Object Value;
    protected int SqlType;
}
