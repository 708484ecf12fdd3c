/*
 * Extends the result-set cursor so it also owns the Statement that produced the rows, and closing
 * the cursor closes both.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class StatementCursor extends ResultSetCursor
{
    private Statement statement;

    public StatementCursor(ObjectModel source, ResultSet resultSet, Statement statement)
    {
        super(source, resultSet);
        setStatement(statement);
    }
    
    // Methods
    
    protected Statement getStatement()
    {
        return statement;
    }
    
    private void setStatement(Statement statement)
    {
        this.statement = statement;
    }

    // Interface RowCursor
    public synchronized void close() throws SQLException
    {
        // Closes the result set before the statement. When the cursor runs out of rows,
        // ResultSetCursor.fetchRow calls this override, so the statement is closed then too. The
        // field is not cleared, so later calls close it again, which JDBC treats as a no-op.
        super.close();
        if (null == getStatement())
        {
            // Nothing to close
        }
        else
        {
            getStatement().close();
        }
    }
}
