/*
 * Resolves one ObjectModel from an EntityTree by name, qualifier and option over a Connection set
 * through setConnection, failing with SQLException or FormatException.
 */
package com.torrorix.m.d.xml;

import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.FormatException;
import com.torrorix.metamodel.tree.ObjectModel;

public interface NodeResolver {
    public abstract ObjectModel resolveNode(EntityTree tree, String name,
            String qualifier, String option) throws java.sql.SQLException, FormatException;

    public abstract void setConnection(java.sql.Connection connection)
            throws java.sql.SQLException;

    public abstract void release() throws java.sql.SQLException;
}
