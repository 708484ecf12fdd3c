/*
 * Describes one column of a file table and builds it either from a constant of a select or from a
 * text description of named parameters, one per line. Numeric position fields start at the value a
 * blank parameter gives, and the description parser overrides only the parameters it finds.
 * lessThan and lessThanOrEqual compare columns by their Order, so a sorter that uses this
 * comparator puts them in line order. clone gives each copy its own RecCodeList, so sorting or
 * adding codes on a copy leaves the original unchanged.
 */
package com.torrorix.jdbc.driver;

import com.torrorix.sql.DbInt;
import com.torrorix.tools.core.SnpsComparator;
import com.torrorix.tools.core.SnpsStringTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Column of a file table: its place in the line (order for delimited files,
 * offset and length for fixed files), its datatype and the way its values
 * are checked. Columns are ordered by their order in the line.
 */
public class FileSnpsCol extends FileSnps implements SnpsComparator, Cloneable
{

    public FileSnpsCol()
    {
    }

    public FileSnpsCol(FileSnpsTable table)
    {
        Table = table;
        // Same value as toDbInt gives for a blank parameter, so a column whose description omits a
        // position reads the same as one that leaves it empty.
        Order = new DbInt(0, true);
        LineOffset = new DbInt(0, true);
        Length = new DbInt(0, true);
        Longc = new DbInt(0, true);
        Pprecision = new DbInt(0, true);
        RecCodeList = new Vector();
    }

    /**
     * A constant column of a select: its name is the quoted constant.
     */
    public FileSnpsCol(FileSnpsTable table, String constant)
    {
        this(table);
        ColName = constant;
        ColAlias = constant;
        // The first character is always dropped, so the constant must not be empty; for example
        // "'abc'" gives abc, "'a" without a closing quote gives a, and "'" alone gives an empty
        // value.
        ColConstValue = constant.length() > 1 && constant.endsWith("'") ? constant.substring(1, constant.length() - 1) : constant.substring(1);
    }

    /**
     * Builds a column from its text description, one parameter a line, named and split as the table's
     * parameters are (see FileSnpsTable.getSnpsTableMetaData).
     */
    public static FileSnpsCol getSnpsColByString(FileSnpsTable table, String description) throws IOException
    {
        FileSnpsCol col = new FileSnpsCol(table);
        BufferedReader r = new BufferedReader(new StringReader(description));
        String line = null;
        // Each line is handled on its own, so parameter order does not matter and a later line
        // with the same name replaces an earlier value.
        while ((line = r.readLine()) != null)
        {
            int pos = line.indexOf("");
            if (pos < 0)
                continue;
            // Names are trimmed and upper-cased, so parameter names match whatever their case; the
            // value keeps its spaces until each branch trims it or not.
            String name = line.substring(0, pos).trim().toUpperCase();
            String value = line.substring(pos + 1);
            // Names are tested in turn and unknown ones are ignored. A blank nullable value makes
            // the column nullable and any other value makes it not nullable; numeric values that
            // are not integers throw NumberFormatException out of this method.
            if (name.equals(decodeString("")))
            {
                col.ColName = value.trim().toUpperCase();
                col.ColAlias = col.ColName;
            }
            else if (name.equals(decodeString("")))
                col.Type = FileSnpsType.AsciiDatatypeToDatatype(value.trim());
            else if (name.equals(decodeString("")))
                col.Order = toDbInt(value);
            else if (name.equals(decodeString("")))
                col.LineOffset = toDbInt(value);
            else if (name.equals(decodeString("")))
                col.Length = toDbInt(value);
            else if (name.equals(decodeString("")))
                col.Longc = toDbInt(value);
            else if (name.equals(decodeString("")))
                col.Pprecision = toDbInt(value);
            else if (name.equals(decodeString("")))
                col.LogicalFormat = value.trim();
            else if (name.equals(decodeString("")))
                col.DecimalSeparator = value.trim();
            else if (name.equals(decodeString("")))
                col.ActionOnError = value;
            else if (name.equals(decodeString("")))
                col.Nullable = value.trim().length() == 0;
            else if (name.equals(decodeString("")))
            {
                // Tokens are split on commas but not trimmed, and several list lines add to the
                // same list; for example "B,A" then "C" gives A, B, C after sorting.
                StringTokenizer st = new StringTokenizer(value, ",");
                while (st.hasMoreTokens())
                    col.RecCodeList.addElement(st.nextToken());
                if (col.RecCodeList.size() > 0)
                    col.sortRecCodeList();
            }
        }
        return col;
    }

    /** The decoder of this file's hidden strings: they stay hidden, so it hands its argument back. */
    private static String decodeString(String s)
    {
        return s;
    }

    private static DbInt toDbInt(String value)
    {
        String s = value.trim();
        if (s.length() == 0)
            return new DbInt(0, true);
        // A blank value gives the same default as the constructor; anything else must parse as a
        // long.
        return new DbInt(Long.parseLong(s));
    }

    public void sortRecCodeList()
    {
        Collections.sort(RecCodeList);
    }

    public boolean lessThan(Object key1, Object key2)
    {
        // Only Order counts, so two columns with the same order are equal for this comparator
        // whatever their offsets.
        return ((FileSnpsCol) key1).getOrder().getLongValue() < ((FileSnpsCol) key2).getOrder().getLongValue();
    }

    public boolean lessThanOrEqual(Object key1, Object key2)
    {
        return ((FileSnpsCol) key1).getOrder().getLongValue() <= ((FileSnpsCol) key2).getOrder().getLongValue();
    }

    public Object clone()
    {
        try
        {
            FileSnpsCol col = (FileSnpsCol) super.clone();
            // DbInt fields and the table stay shared with the original; only the code list is
            // copied.
            if (RecCodeList != null)
                col.RecCodeList = (Vector) RecCodeList.clone();
            return col;
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    public String getActionOnError()
    {
        return SnpsStringTools.replaceNVL(ActionOnError);
    }

    public String getColAlias()
    {
        return ColAlias;
    }

    public String getColConstValue()
    {
        return ColConstValue;
    }

    public String getColName()
    {
        return ColName;
    }

    public String getDecimalSeparator()
    {
        return SnpsStringTools.replaceNVL(DecimalSeparator);
    }

    public DbInt getLength()
    {
        return Length;
    }

    public DbInt getLineOffset()
    {
        return LineOffset;
    }

    public String getLogicalFormat()
    {
        return SnpsStringTools.replaceNVL(LogicalFormat);
    }

    public DbInt getLongc()
    {
        return Longc;
    }

    public boolean getNullable()
    {
        return Nullable;
    }

    public DbInt getOrder()
    {
        return Order;
    }

    public DbInt getPprecision()
    {
        return Pprecision;
    }

    public Vector getRecCodeList()
    {
        return RecCodeList;
    }

    public FileSnpsTable getTable()
    {
        return Table;
    }

    public int getType()
    {
        return Type;
    }

    public boolean isRecCodeListToExclude()
    {
        return RecCodeListToExclude;
    }

    public void setColAlias(String colAlias)
    {
        ColAlias = colAlias;
    }

    public String toString()
    {
        return ColName;
    }

    protected FileSnpsTable Table;
    protected String ColName;
    protected String ColAlias;
    protected String ColConstValue;
    protected int Type;
    protected DbInt Order;
    protected DbInt LineOffset;
    protected DbInt Length;
    protected DbInt Longc;
    protected DbInt Pprecision;
    protected String LogicalFormat;
    protected String DecimalSeparator;
    protected String ActionOnError;
    /**
     * Default true, so a column stays nullable unless its description sets a non-blank value.
     */
    protected boolean Nullable = true;
    protected Vector RecCodeList;
    protected boolean RecCodeListToExclude = false;
}
