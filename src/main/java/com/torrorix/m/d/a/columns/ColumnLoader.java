/*
 * Loads the column descriptions of one table as Property2 objects through a reusable
 * named-parameter query. The query text is fixed at construction, setConnection prepares the
 * statement, loadCollection can then run repeatedly for different catalog, schema and table
 * values, and release closes the statement. Each call binds three values, walks the rows and
 * closes its ResultSet while the statement stays open. The static sharedFlag is read at the start
 * of setConnection and loadCollection and selects which branch they take.
 */
package com.torrorix.m.d.a.columns;

import com.torrorix.core.SnpsObject;
import com.torrorix.m.statement.NamedParameterStatement;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Property2;
import com.torrorix.m.d.xml.CollectionSource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class ColumnLoader
    implements CollectionSource
{

    private String query = null;
    /**
     * Null before setConnection and again after release, so loadCollection may only run between
     * those two calls.
     */
    private NamedParameterStatement statement = null;

    public ColumnLoader(String query)
    {
        this.query = query;
    }

    public void setConnection(Connection connection)
        throws SQLException
    {
        // The flag is captured before the statement is built; if SnpsObject.pendingCount is
        // nonzero afterwards, the static flag is flipped for every ColumnLoader.
        boolean flag = sharedFlag;
        statement = new NamedParameterStatement(connection, query, new String[] {
        });
        if(SnpsObject.pendingCount != 0)
            sharedFlag = !flag;
    }

    public void release()
        throws SQLException
    {
        statement.close();
        // Clearing the field means a later loadCollection needs a fresh setConnection first.
        statement = null;
    }

    public Collection loadCollection(ObjectModel table, String catalog, String schema)
        throws SQLException
    {
        boolean flag = sharedFlag;
        Collection collection = new ArrayList();
        // Values are bound by name in the order catalog, schema, table name on every call, because
        // one prepared statement serves many tables.
        statement.setParameter(decode(""), catalog);
        statement.setParameter(decode(""), schema);
        statement.setParameter(decode(""), table.getName());
        ResultSet resultset = statement.executeQuery();
        try
        {
            // step 1 moves the cursor forward, step 0 reads the current row
            int step;
            // With the flag clear the loop starts by calling next(), so a row is read only once
            // the cursor is on it; with it set, pendingCount is incremented and the first pass
            // reads before advancing.
            if(flag)
            {
                SnpsObject.pendingCount++;
                step = 0;
            } else
            {
                step = 1;
            }
            while(true)
            {
                if(step != 0)
                {
                    if(!resultset.next())
                        return collection;
                    step = 0;
                } else
                {
                    // One Property2 per row, built from three string columns and one boolean
                    // column read by label, and tied to the table model passed in.
                    collection.add(new Property2(resultset.getString(decode("")), resultset.getString(decode("")), resultset.getBoolean(decode("")), resultset.getString(decode("")), table));
                    step = 1;
                }
            }
        }
        finally
        {
            // Only the ResultSet is closed, even when reading throws.
            resultset.close();
        }
    }

    /**
     * XORs each character with one of five fixed values picked by index modulo 5; index 7 uses 7 %
     * 5 = 2 and so 81. Applying it twice returns the input.
     */
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        for(int i = 0; i < ac.length; i++)
        {
            int j;
            switch(i % 5)
            {
            case 0: // '\0'
                j = 25;
                break;

            case 1: // '\001'
                j = 9;
                break;

            case 2: // '\002'
                j = 81;
                break;

            case 3: // '\003'
                j = 76;
                break;

            default:
                j = 44;
                break;
            }
            ac[i] ^= j;
        }

        return new String(ac);
    }

    public static boolean sharedFlag = false;

}
