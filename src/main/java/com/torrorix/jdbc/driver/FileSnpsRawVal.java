/*
 * Pairs one input line with its row number; both are set by the constructor and only read
 * afterwards.
 */
package com.torrorix.jdbc.driver;

/**
 * A line of the file as it was read, with its row number, kept to write
 * rejected and bad rows out unchanged.
 */
public class FileSnpsRawVal extends FileSnps
{

    public FileSnpsRawVal(int rowId, String line)
    {
        RowId = rowId;
        Line = line;
    }

    public String getLine()
    {
        return Line;
    }

    public int getRowId()
    {
        return RowId;
    }

    protected int RowId;
    protected String Line;
}
