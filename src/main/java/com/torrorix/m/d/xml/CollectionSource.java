/*
 * Loads a collection for a model, a name and a qualifier through a JDBC Connection passed to
 * setConnection; every method can throw SQLException.
 */
package com.torrorix.m.d.xml;

import com.torrorix.metamodel.tree.ObjectModel;

public interface CollectionSource {
    public abstract java.util.Collection loadCollection(ObjectModel model,
            String name, String qualifier) throws java.sql.SQLException;

    public abstract void setConnection(java.sql.Connection connection)
            throws java.sql.SQLException;

    public abstract void release() throws java.sql.SQLException;
}
