/*
 * Loads a List of nodes for a model inside an EntityTree by name and qualifier, over a Connection
 * set through setConnection; it may throw SQLException or FormatException.
 */
package com.torrorix.m.d.xml;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.ObjectModel;

public interface TreeNodeLoader {
    public abstract java.util.List loadNodes(EntityTree tree, ObjectModel model,
            String name, String qualifier) throws java.sql.SQLException, FormatException;

    public abstract void setConnection(java.sql.Connection connection)
            throws java.sql.SQLException;

    public abstract void release() throws java.sql.SQLException;
}
