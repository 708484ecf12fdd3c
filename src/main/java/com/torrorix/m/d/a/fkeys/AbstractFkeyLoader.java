/*
 * Base for foreign-key loaders that turn rows into Table objects linking a table model to the
 * model it references. Subclasses supply loadNodes and the connection lifecycle, and call isCached
 * to decide whether a referenced table may be used, findOrResolve to get its model, and
 * buildForeignKey once a key's columns are collected. Models resolved on demand are added to the
 * EntityTree, so later lookups in that tree find them directly.
 */
package com.torrorix.m.d.a.fkeys;

import com.torrorix.metamodel.tree.Column2;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.NameException;
import com.torrorix.metamodel.tree.ObjectModel;
import com.torrorix.metamodel.tree.Table;
import com.torrorix.m.d.xml.NodeResolver;
import com.torrorix.m.d.xml.TreeNodeLoader;
import com.torrorix.tools.core.exception.SnpsRuntimeException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public abstract class AbstractFkeyLoader
    implements TreeNodeLoader
{

	protected Connection connection;
    protected NodeResolver resolver = null;

    /**
     * When true, isCached accepts every referenced table, whether or not the tree already holds
     * it.
     */
    private boolean cacheEnabled = false;

    protected AbstractFkeyLoader(Connection connection1, NodeResolver resolver1, boolean cacheEnabled1)
    {
        connection = connection1;
        resolver = resolver1;
        cacheEnabled = cacheEnabled1;
    }

    /**
     * The tree is checked first; only on a miss is the resolver asked, with null as its first
     * argument, and the result added, so each table is resolved at most once per tree. A
     * NameException from the add is rethrown unchecked as SnpsRuntimeException.
     */
    protected ObjectModel findOrResolve(EntityTree tree, String referencedTable, String catalog, String tableName)
        throws SQLException, FormatException
    {
        ObjectModel pobjectmodel = tree.getEntry(referencedTable);
        if(pobjectmodel == null){
	            pobjectmodel = resolver.resolveNode(null, referencedTable, catalog, tableName);
	        try {
                tree.add(pobjectmodel);
            } catch (NameException e) {
                throw new SnpsRuntimeException(e);
            }
        }
        return pobjectmodel;
    }

    /**
     * Both lists are copied into new arrays, so callers may clear them once this returns; keyPairs
     * becomes the Table's columns and fkCollection its members.
     */
    protected Table buildForeignKey(EntityTree tree, ObjectModel table, String fkName, List keyPairs, String pkref, List fkCollection, String catalog, String tableName)
        throws SQLException, FormatException
    {
        Table t = new Table(fkName);
        t.setDefinition(table);
        t.setLinkedDefinition(findOrResolve(tree, pkref, catalog, tableName));
        t.setColumns((Column2[])keyPairs.toArray(new Column2[keyPairs.size()]));
        t.setMembers((Column2[])fkCollection.toArray(new Column2[fkCollection.size()]));
        return t;
    }

    protected boolean isCached(EntityTree tree, String referencedTable)
    {
        if(cacheEnabled)
            return true;
        return tree.getEntry(referencedTable) != null;
    }

    public abstract List loadNodes(EntityTree tree, ObjectModel table, String catalog, String tableName)
        throws SQLException, FormatException;

    public abstract void setConnection(Connection connection1)
        throws SQLException;

    public abstract void release()
        throws SQLException;

    /**
     * Static and shared by every subclass instance; the subclasses read it at the start of
     * loadNodes and take their grouping path only while it is zero.
     */
    public static int counter = 0;

}
