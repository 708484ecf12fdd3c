/*
 * Runs read-only SQL queries over a caller-supplied JDBC connection and returns the rows as
 * cursors. Query text is built by string concatenation. selectRows and selectRow turn a linked
 * table's column names and the criteria row's values into a condition, then hand it to
 * selectTable. selectTable runs the query on a new Statement and wraps the result in a
 * StatementCursor, which then owns both the result set and that statement. open and close do
 * nothing, so the connection stays under the caller's control and is never closed here.
 */
package com.torrorix.db.sequence;

import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class JdbcQueryRunner implements QueryRunner
{
    /**
     * Set once by the constructor and shared by every query. No null check is made, so a null
     * connection fails only on the first query.
     */
    private Connection connection;
    
    public JdbcQueryRunner(Connection connection)
    {
        super();
        setConnection(connection);
    }
    
    public void open() throws SQLException
    {
    }
    
    public RowCursor selectRows(RowValues criteria, Table linkedTable, String suffix, String orderedList) throws SQLException
    {
        // Get specific criteria
        ObjectModel linkedDefinition = linkedTable.getDefinition();
        StringBuffer joint = new StringBuffer("");
        // Index j pairs getColumns()[j] with getMembers()[j], so the members array must be at
        // least as long as the columns array. Each criteria value is appended to the text as it
        // is, not passed as a bound parameter.
        for (int j = 0, cj = linkedTable.getColumns().length; j < cj; j++)
        {
            if (j == 0)
            {
                if (j > 0) joint.append(xorDecode(""));
            }
            else
            {
                joint.append(xorDecode(""));
            }
            joint
                .append(linkedTable.getColumns()[j].getName())
                .append("")
                .append(criteria.getString(linkedTable.getMembers()[j].getName()));
        }
        joint.append("");
        // A null suffix adds nothing; any other suffix is appended after its separator.
        if (null == suffix) ;
        else
        {
            joint.append(xorDecode("")).append(suffix);
        }
        // The linked table's getDefinition model supplies the table name and the column set the
        // cursor reads.
        return selectTable(linkedDefinition, joint.toString(), orderedList);
    }
    
    public RowCursor selectTable(ObjectModel table, String certain, String orderedList) throws SQLException
    {
        // This statement is not closed here; the returned StatementCursor closes it when the
        // cursor is closed or runs out of rows.
        Statement statement = getConnection().createStatement();
        StringBuffer tableSelect = new StringBuffer(xorDecode(""))
            .append(table.getName());
        // A null condition selects the whole table, and a null orderedList adds no ordering.
        if (certain != null) tableSelect.append(xorDecode("")).append(certain);
        if (null == orderedList) ;
        else
        {
            tableSelect.append(xorDecode("")).append(orderedList);
        }
        ResultSet rs = statement.executeQuery(tableSelect.toString());
        RowCursor result = new StatementCursor(table, rs, statement);
        return result;
    }
    
    public RowValues selectRow(RowValues criteria, Table linkedTable) throws SQLException
    {
        // Get specific criteria
        ObjectModel linkedDefinition = linkedTable.getLinkedDefinition();
        StringBuffer joint = new StringBuffer("");
        // Here the column names come from getMembers and the criteria lookup uses getColumns
        // names, the reverse of selectRows. The table model is taken from getLinkedDefinition.
        for (int j = 0, cj = linkedTable.getColumns().length; j < cj; j++)
        {
            if (j == 0)
            {
                if (j > 0) joint.append(xorDecode(""));
            }
            else
            {
                joint.append(xorDecode(""));
            }
            joint
                .append(linkedTable.getMembers()[j].getName())
                .append("")
                .append(criteria.getString(linkedTable.getColumns()[j].getName()));
        }
        RowCursor rc = selectTable(linkedDefinition, joint.toString(), null );
        // If there are no rows, next returns null and the cursor has already closed itself, so the
        // method returns null.
        RowValues result = rc.next();
        // hasNext reads one row ahead. A second row means the criteria were not unique, which is
        // reported as an SQLException.
        if (rc.hasNext())
        {
            throw new SQLException(xorDecode(""));
        }
        rc.close();
        return result;
    }    
    
    protected Connection getConnection()
    {
        return connection;
    }
    
    public void close() throws SQLException
    {
    }
    
    private void setConnection(Connection connection)
    {
        this.connection = connection;
    }

    // Decodes a string hidden with a repeating five-key XOR
    private static String xorDecode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            // Each character is XORed with a key picked by its position mod 5, so position 7 uses
            // the case 2 key. Applying the same pass twice restores the input.
            switch (index % 5)
            {
                case 0: key = 51; break;
                case 1: key = 119; break;
                case 2: key = 117; break;
                case 3: key = 33; break;
                default: key = 95; break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars);
    }
}
