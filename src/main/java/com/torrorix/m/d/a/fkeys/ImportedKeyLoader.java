/*
 * Builds the foreign keys a table imports by reading DatabaseMetaData.getImportedKeys on the
 * connection given to the constructor. Rows are grouped by key name: consecutive rows with one
 * name each add a column pair, and a change of name closes the previous key into a Table through
 * buildForeignKey. Rows whose referenced table fails isCached are skipped, and referenced models
 * come from findOrResolve. setConnection and release do nothing, so the caller owns the
 * connection.
 */
package com.torrorix.m.d.a.fkeys;

import com.torrorix.core.SnpsObject;
import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.m.d.xml.NodeResolver;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ImportedKeyLoader extends AbstractFkeyLoader
{

    public ImportedKeyLoader(Connection connection1, NodeResolver nodeResolver, boolean flag)
    {
        super(connection1, nodeResolver, flag);
    }

    public void setConnection(Connection connection1)
    {
    }

    public List loadNodes(EntityTree entitytree, ObjectModel objectmodel, String catalog, String schema)
        throws SQLException, FormatException
    {
        // The static counter is read once per call and decides the path taken below.
        int i = counter;
        List<Table> list = new ArrayList<>();
        // Queried afresh on each call; the ResultSet is closed in the finally block even when
        // building a key throws.
        ResultSet resultset = connection.getMetaData().getImportedKeys(catalog, schema, objectmodel.getName());
        try
        {
            // State of the key being collected: name, referenced table and two column lists.
            // fkName stays null until the first kept row, so an empty or fully skipped result
            // gives an empty list.
            String fkName = null;
            String pkTable = null;
            List<Column2> referencedColumns = new ArrayList<>();
            List<Column2> keyColumns = new ArrayList<>();
            while(true)
            {
                String rowFkName;
                if(!resultset.next())
                {
                    // When the rows run out the last open key has not been built yet, so it is
                    // added here unless no row was ever kept.
                    rowFkName = fkName;
                    if(i == 0)
                    {
                        if(rowFkName != null)
                            list.add(buildForeignKey(entitytree, objectmodel, fkName, keyColumns, pkTable, referencedColumns, catalog, schema));
                        break;
                    }
                } else
                {
                    rowFkName = resultset.getString(decode(""));
                }
                // Referenced table, referenced column and local column of the row, read by label.
                String rowPkTable = resultset.getString(decode(""));
                String pkColumn = resultset.getString(decode(""));
                String fkColumn = resultset.getString(decode(""));
                // rows are grouped by foreign key name; only cached referenced tables are kept
                row:
                while(true)
                {
                    String columnName = fkColumn;
                    // A row whose referenced table is not cached leaves the inner loop at once and
                    // adds nothing.
                    boolean cached = isCached(entitytree, rowPkTable);
                    while(cached)
                    {
                        // From here fkColumn holds the previous key name; the row's local column
                        // was saved in columnName above.
                        fkColumn = fkName;
                        if(i != 0)
                            continue row;
                        group:
                        {
                            // First kept row: it opens the first key without closing any.
                            if(fkColumn == null)
                            {
                                fkName = rowFkName;
                                pkTable = rowPkTable;
                                if(i == 0)
                                    break group;
                            }
                            // A different name closes the previous key. Example: rows FK_A, FK_A,
                            // FK_B build FK_A with two pairs when FK_B arrives, then FK_B at the
                            // end; a name that reappears after another starts a separate Table.
                            if(!rowFkName.equals(fkName))
                            {
                                list.add(buildForeignKey(entitytree, objectmodel, fkName, keyColumns, pkTable, referencedColumns, catalog, schema));
                                fkName = rowFkName;
                                pkTable = rowPkTable;
                                referencedColumns.clear();
                                keyColumns.clear();
                            }
                        }
                        // The local column is kept only if the table model has it, and the
                        // referenced column only if the referenced model has it, so the two lists
                        // are filled independently.
                        Column2 column = objectmodel.getPage(columnName);
                        if(column != null)
                            keyColumns.add(column);
                        Column2 referencedColumn = findOrResolve(entitytree, rowPkTable, catalog, schema).getPage(pkColumn);
                        if(referencedColumn == null)
                            break;
                        cached = referencedColumns.add(referencedColumn);
                        if(i == 0)
                            break;
                    }
                    break;
                }
            }
        }
        finally
        {
            resultset.close();
        }
        // A nonzero SnpsObject.pendingCount increments the static counter, which changes the path
        // of later loadNodes calls in both subclasses.
        if(SnpsObject.pendingCount != 0)
        {
            i++;
            counter = i;
        }
        return list;
    }

    public void release()
    {
    }

    /**
     * XOR with five values picked by index modulo 5; index 4 uses the value 4.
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
                j = 52;
                break;

            case 1: // '\001'
                j = 106;
                break;

            case 2: // '\002'
                j = 82;
                break;

            case 3: // '\003'
                j = 76;
                break;

            default:
                j = 4;
                break;
            }
            ac[i] ^= j;
        }

        return new String(ac);
    }

}
