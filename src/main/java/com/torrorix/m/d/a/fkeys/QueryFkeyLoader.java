/*
 * Builds a table's foreign keys from a named-parameter query instead of driver metadata.
 * setConnection hands the constructor's catalog string to NamedParameterStatement, and loadNodes,
 * which needs that statement, binds three values, groups consecutive rows by key name and builds
 * one Table per group through buildForeignKey. Rows whose referenced table fails isCached are
 * skipped. release closes the statement but leaves the field set, so setConnection must run again
 * before the next loadNodes.
 */
package com.torrorix.m.d.a.fkeys;

import com.torrorix.core.SnpsObject;
import com.torrorix.m.statement.NamedParameterStatement;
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

public class QueryFkeyLoader extends AbstractFkeyLoader
{

    /**
     * Given to NamedParameterStatement in setConnection; the loadNodes parameter of the same name
     * is a separate value that is only bound as a query parameter.
     */
    private String catalog = null;
    private NamedParameterStatement statement = null;

    public QueryFkeyLoader(Connection connection, String catalog, NodeResolver resolver, boolean flag)
    {
        super(connection, resolver, flag);
        this.catalog = catalog;
    }

    public void setConnection(Connection connection1)
        throws SQLException
    {
        statement = new NamedParameterStatement(connection1, catalog, new String[] {
        });
    }

    public void release()
        throws SQLException
    {
        statement.close();
    }

    public List loadNodes(EntityTree tree, ObjectModel objectmodel, String catalog, String tableName)
        throws SQLException, FormatException
    {
        // The static counter is read once per call and decides the path taken below.
        int i = counter;
        // Binds, in order, the catalog argument, tableName and the model's name; rebinding each
        // call lets one statement serve many tables.
        statement.setParameter(decode(""), catalog);
        statement.setParameter(decode(""), tableName);
        statement.setParameter(decode(""), objectmodel.getName());
        List<Table> list = new ArrayList<>();
        ResultSet resultset = statement.executeQuery();
        try
        {
            String fkName = null;
            String currentPkTable = null;
            List<Column2> linkedColumns = new ArrayList<>();
            List<Column2> columns = new ArrayList<>();
            while(true)
            {
                String rowFkName;
                if(!resultset.next())
                {
                    // The last open key is built when the rows end; with no kept rows fkName is
                    // still null and the empty list is returned.
                    rowFkName = fkName;
                    if(i == 0)
                    {
                        if(rowFkName != null)
                            list.add(buildForeignKey(tree, objectmodel, fkName, columns, currentPkTable, linkedColumns, catalog, tableName));
                        return list;
                    }
                } else
                {
                    rowFkName = resultset.getString(decode(""));
                }
                // Referenced table, referenced column and local column of the row, read by label.
                String pk_table = resultset.getString(decode(""));
                String pk_name = resultset.getString(decode(""));
                String fk_name = resultset.getString(decode(""));
                // rows are grouped by foreign key name; only cached referenced tables are kept
                while(true)
                {
                    String fkColumn = fk_name;
                    // Rows referring to tables that fail isCached are skipped before any grouping
                    // state changes.
                    if(!isCached(tree, pk_table))
                        break;
                    // fk_name now holds the previous key name; the row's local column was copied
                    // to fkColumn first.
                    fk_name = fkName;
                    if(i == 0)
                    {
                        group:
                        {
                            if(fk_name == null)
                            {
                                fkName = rowFkName;
                                currentPkTable = pk_table;
                                if(i == 0)
                                    break group;
                                SnpsObject.pendingCount++;
                            }
                            // A name change closes the previous key; the lists are cleared only
                            // after buildForeignKey has copied them into arrays. Example: rows K1,
                            // K1, K2 give K1 with two pairs, then K2 at the end.
                            if(!rowFkName.equals(fkName))
                            {
                                list.add(buildForeignKey(tree, objectmodel, fkName, columns, currentPkTable, linkedColumns, catalog, tableName));
                                fkName = rowFkName;
                                currentPkTable = pk_table;
                                linkedColumns.clear();
                                columns.clear();
                            }
                        }
                        // Each kept row adds one entry to both lists even when getPage finds
                        // nothing, so they stay aligned by position and may hold nulls.
                        columns.add(objectmodel.getPage(fkColumn));
                        linkedColumns.add(findOrResolve(tree, pk_table, catalog, tableName).getPage(pk_name));
                        break;
                    }
                }
            }
        }
         finally
        {
            // Closes only the ResultSet; the statement stays open for the next call.
            resultset.close();
        }
    }

    /**
     * XOR with five values picked by index modulo 5; index 6 uses 6 % 5 = 1 and so 124.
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
                j = 58;
                break;

            case 1: // '\001'
                j = 124;
                break;

            case 2: // '\002'
                j = 26;
                break;

            case 3: // '\003'
                j = 21;
                break;

            default:
                j = 125;
                break;
            }
            ac[i] ^= j;
        }

        return new String(ac);
    }

}
