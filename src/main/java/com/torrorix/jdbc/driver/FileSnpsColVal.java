/*
 * Holds one column value of a row with its tag; the copy constructor shares the same value object
 * rather than copying it, and toString gives null for a null value.
 */
package com.torrorix.jdbc.driver;

/**
 * Value of a column in a row of a file table. A tag of 1 marks a host
 * variable whose value is bound when the statement runs.
 */
public class FileSnpsColVal extends FileSnps
{

    public FileSnpsColVal(Object value)
    {
        this(value, 0);
    }

    public FileSnpsColVal(Object value, int tag)
    {
        Value = value;
        Tag = tag;
    }

    public FileSnpsColVal(FileSnpsColVal colVal)
    {
        this(colVal.Value, colVal.Tag);
    }

    public Object getValue()
    {
        return Value;
    }

    public void setValue(Object value)
    {
        Value = value;
    }

    public int getTag()
    {
        return Tag;
    }

    public String toString()
    {
        return Value == null ? null : Value.toString();
    }

    protected Object Value;
    protected int Tag;
}
