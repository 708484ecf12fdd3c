/*
 * Loads a table's unique key from a named-parameter query whose text is the constructor's catalog
 * string. loadNode binds catalog, table name and model name, groups consecutive rows by key name
 * into UniqueKey objects holding column names, and returns the first group, or null when there are
 * no rows. Its branches depend on PrimaryKeyLoader.sharedFlag, read once per call. setConnection
 * must precede loadNode, and release closes and clears the statement.
 */
package com.torrorix.m.d.a.keys;

import com.torrorix.core.SnpsObject;
import com.torrorix.m.statement.NamedParameterStatement;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.m.d.xml.NodeSource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class KeyGroupLoader
    implements NodeSource
{

    private String catalog = null;
    private NamedParameterStatement statement = null;

    public KeyGroupLoader(String catalog)
    {
        this.catalog = catalog;
    }

    public void setConnection(Connection connection)
        throws SQLException
    {
        statement = new NamedParameterStatement(connection, catalog, new String[] {
        });
    }

    public void release()
        throws SQLException
    {
        statement.close();
        statement = null;
    }

    public UniqueKey loadNode(ObjectModel definition, String catalog, String tableName)
        throws SQLException
    {
        // The flag belongs to PrimaryKeyLoader, so changes it makes there alter this loader's path
        // too.
        boolean flag = PrimaryKeyLoader.sharedFlag;
        List<UniqueKey> list = new ArrayList<>();
        statement.setParameter(decode(""), catalog);
        statement.setParameter(decode(""), tableName);
        statement.setParameter(decode(""), definition.getName());
        ResultSet resultset = statement.executeQuery();
        try
        {
            String currentKey = null;
            List<String> columns = new ArrayList<>();
            while(true)
            {
                String keyName;
                if(!resultset.next())
                {
                    // The last key is still open when the rows end, so it is added here unless no
                    // row was seen.
                    keyName = currentKey;
                    if(!flag)
                    {
                        if(keyName != null)
                            list.add(new UniqueKey(currentKey, definition, columns.toArray(new String[0])));
                        break;
                    }
                } else
                {
                    keyName = resultset.getString(decode(""));
                }
                String columnName = resultset.getString(decode(""));
                // rows are grouped by key name; a new name closes the previous key
                group:
                {
                    // Example: rows (K1,a), (K1,b), (K2,c) give K1 with [a, b] when K2 arrives,
                    // then K2 with [c] at the end.
                    if(currentKey == null)
                    {
                        currentKey = keyName;
                        if(!flag)
                            break group;
                        SnpsObject.pendingCount++;
                    }
                    if(!currentKey.equals(keyName))
                    {
                        list.add(new UniqueKey(currentKey, definition, columns.toArray(new String[0])));
                        currentKey = keyName;
                        // A fresh list is started for the new key; the old contents were already
                        // copied into the previous UniqueKey by toArray.
                        columns = new ArrayList<>();
                    }
                }
                columns.add(columnName);
            }
        }
        finally
        {
            resultset.close();
        }
        // Only the first key in result order is returned; later groups are built but not returned.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * XOR with five values picked by index modulo 5; index 8 uses 8 % 5 = 3 and so 40.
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
                j = 108;
                break;

            case 1: // '\001'
                j = 98;
                break;

            case 2: // '\002'
                j = 88;
                break;

            case 3: // '\003'
                j = 40;
                break;

            default:
                j = 15;
                break;
            }
            ac[i] ^= j;
        }

        return new String(ac);
    }

}
