/*
 * Single-method callback that binds a parameter to a metamodel object through a stage handler. It
 * may fail with SQL, process or configuration exceptions.
 */
package com.torrorix.db.sequence;

import com.torrorix.identifier.ConfigurationException;
import com.torrorix.identifier.ProcessException;
import com.torrorix.identifier.StageHandler;
import com.torrorix.metamodel.tree.ObjectModel;
import java.sql.SQLException;

public interface ValueBinder
{
    public abstract void bind(StageHandler stageHandler, ObjectModel object, Object parameter) throws SQLException, ProcessException, ConfigurationException;
}
