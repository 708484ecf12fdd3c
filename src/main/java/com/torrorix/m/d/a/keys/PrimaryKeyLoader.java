/*
 * Loads a table's primary key through DatabaseMetaData.getPrimaryKeys on the constructor's
 * connection. Rows go into a map from key name to a list of column names placed by key sequence,
 * so rows may arrive in any order. The single key found becomes a UniqueKey whose columns are
 * looked up in the table model; no rows give null and more than one key name raises SQLException.
 * setConnection and release do nothing, and the static sharedFlag, also read by KeyGroupLoader,
 * selects the branches taken.
 */
package com.torrorix.m.d.a.keys;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.UniqueKey;
import com.torrorix.m.d.xml.MetadataTableLoader;
import com.torrorix.m.d.xml.NodeSource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimaryKeyLoader
    implements NodeSource
{

    private Connection connection;

    public PrimaryKeyLoader(Connection connection1)
    {
        connection = connection1;
    }

    public void setConnection(Connection connection1)
        throws SQLException
    {
    }

    public UniqueKey loadNode(ObjectModel definition, String catalog, String schema)
        throws SQLException
    {
        boolean flag = sharedFlag;
        // The table name is escaped with MetadataTableLoader.escapeName against the connection's
        // metadata before it is passed to getPrimaryKeys.
        ResultSet resultset = connection.getMetaData().getPrimaryKeys(catalog, schema, MetadataTableLoader.escapeName(definition.getName(), connection.getMetaData()));
        // Key-name and key-sequence column labels, computed once per call rather than per row.
        String keyNameColumn = decode("");
        String keySeqColumn = decode("");
        // Key name to column names, each list indexed by key sequence minus one.
        Map<String,List<String>> map = new HashMap<>();
        try
        {
            // step 0 reads the current row, step 1 moves the cursor forward
            int step;
            // With the flag clear the loop begins with next(), so each row is read only after the
            // cursor has moved onto it.
            if(flag)
                step = 0;
            else
                step = 1;
            rows:
            while(true)
            {
                if(step == 0)
                {
                    String rowKeyName = resultset.getString(keyNameColumn);
                    List<String> list = map.get(rowKeyName);
                    if(list == null)
                    {
                        list = new ArrayList<>();
                        map.put(rowKeyName, list);
                    }
                    // The sequence is 1-based: position keySeq - 1 of the list receives the row's
                    // column name.
                    short keySeq = resultset.getShort(keySeqColumn);
                    // pads the column list with nulls until the key sequence position exists
                    int check;
                    if(flag)
                        check = 0;
                    else
                        check = 1;
                    while(true)
                    {
                        List<String> target;
                        if(check != 0)
                        {
                            // Pads with nulls until the list has keySeq entries. Example: a
                            // sequence 3 row arriving first turns [] into [null, null, null] and
                            // fills index 2; a later sequence 1 row fills index 0 with no padding.
                            // A sequence of 0 or less makes set throw IndexOutOfBoundsException.
                            if(list.size() < keySeq)
                            {
                                check = 0;
                                continue;
                            }
                            target = list;
                            if(!flag)
                            {
                                target.set(keySeq - 1, resultset.getString(decode("")));
                                step = 1;
                                continue rows;
                            }
                        } else
                        {
                            target = list;
                        }
                        target.add(null);
                        check = 1;
                    }
                }
                if(!resultset.next())
                    break;
                step = 0;
            }
        }
        finally
        {
            resultset.close();
        }
        // A table with no primary-key rows yields null rather than an exception.
        if(map.size() == 0)
            return null;
        // Rows naming more than one key are rejected.
        if(map.size() > 1)
            throw new SQLException(decode(""));
        String keyName = map.keySet().iterator().next();
        String[] columnNames = map.get(keyName).toArray(new String[0]);
        Column2[] columns = new Column2[columnNames.length];
        int i = 0;
        int check;
        if(flag)
            check = 0;
        else
            check = 1;
        while(true)
        {
            if(check != 0)
            {
                if(i < columnNames.length)
                {
                    check = 0;
                    continue;
                }
                if(!flag)
                {
                    UniqueKey uniquekey = new UniqueKey(keyName, definition, columns);
                    // A nonzero SnpsObject.pendingCount flips the static flag after the key is
                    // built, changing the path of later calls here and in KeyGroupLoader.
                    if(SnpsObject.pendingCount != 0)
                        sharedFlag = !flag;
                    return uniquekey;
                }
            } else
            {
                // Each name is looked up in the table model; a name left null by a gap in the
                // sequence is passed to getPage as it is.
                columns[i] = definition.getPage(columnNames[i]);
            }
            i++;
            check = 1;
        }
    }

    public void release()
    {
    }

    /**
     * XOR with five values picked by index modulo 5; index 5 wraps to 0 and uses 30.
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
                j = 30;
                break;

            case 1: // '\001'
                j = 52;
                break;

            case 2: // '\002'
                j = 35;
                break;

            case 3: // '\003'
                j = 117;
                break;

            default:
                j = 63;
                break;
            }
            ac[i] ^= j;
        }

        return new String(ac);
    }

    /**
     * Static and shared by every PrimaryKeyLoader and by KeyGroupLoader, which reads it directly.
     */
    public static boolean sharedFlag = false;

}
