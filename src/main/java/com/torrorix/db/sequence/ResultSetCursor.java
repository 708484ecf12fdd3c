/*
 * Adapts a JDBC ResultSet to RowCursor, turning each row into RowValues keyed by column name. A
 * one-row lookahead lets hasNext peek without losing a row. The result set is closed as soon as it
 * runs out of rows.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

public class ResultSetCursor implements RowCursor
{
    /**
     * current is the row last returned by next. pending is the row read ahead by hasNext and is
     * meaningful only while fetched is true.
     */
    private RowValues current = null, pending = null;
    private boolean fetched = false;
    private ResultSet resultSet;
    private ObjectModel source;

    public ResultSetCursor(ObjectModel source, ResultSet resultSet)
    {
        super();
        setSource(source);
        setResultSet(resultSet);
    }
    
    // Methods

    private RowValues buildRow() throws SQLException
    {
        RowValues rv = new RowValues(getSource());
        // Columns come from the source model's getPages, and each value is read from the result
        // set by that column's name.
        for (Iterator i = getSource().getPages().iterator(); i.hasNext();)
        {
            Column2 column = (Column2)i.next();
            Object value = getResultSet().getObject(column.getName());
            // Null column values are left out of the row
            if (value != null)
            {
                rv.getValues().put(column.getName(), value);
            }
        }
        return rv;
    }
    
    private RowValues fetchRow() throws SQLException
    {
        RowValues result = null;
        // The result set is released once the cursor is exhausted
        if (getResultSet() != null && getResultSet().next())
        {
            result = buildRow();
        }
        else
        {
            close();
        }
        return result;
    }
    
    protected ResultSet getResultSet()
    {
        return resultSet;
    }

    protected ObjectModel getSource()
    {
        return source;
    }

    // Interface RowCursor
    public boolean hasNext() throws SQLException
    {
        // Repeated hasNext calls reuse the row already read ahead instead of advancing the result
        // set again.
        if (fetched) ;
        else
        {
            pending = fetchRow();
            fetched = true;
        }
        return pending != null;
    }

    // Interface RowCursor
    public RowValues next() throws SQLException
    {
        // next uses the pending row if hasNext read one; otherwise it reads directly. So next
        // works without hasNext and returns null once the rows run out.
        if (fetched)
        {
            current = pending;
            fetched = false;
            pending = null;
        }
        else
        {
            current = fetchRow();
        }
        return current;
    }
    
    private void setResultSet(ResultSet resultSet)
    {
        this.resultSet = resultSet;
    }
    
    private void setSource(ObjectModel source)
    {
        this.source = source;
    }

    // Interface RowCursor
    public synchronized void close() throws SQLException
    {
        // Close can be called many times. Nulling the field makes any later fetchRow return null.
        if (null == getResultSet())
        {
            // Nothing to close
        }
        else
        {
            getResultSet().close();
            setResultSet(null);
        }
    }
}
