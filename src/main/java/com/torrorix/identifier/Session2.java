/*
 * Contract for a session over an EntityTree: open, stage execution, per-row runs, start, commit,
 * rollback and close, plus access to its context, key set and column name mapping; AbstractSession
 * implements it.
 */
package com.torrorix.identifier;

import com.torrorix.db.sequence.ColumnNameProvider;
import com.torrorix.db.sequence.RowValues;
import com.torrorix.metamodel.tree.EntityTree;

import java.sql.SQLException;
import java.util.Set;

public interface Session2
{

  /**
   * Failure to open is reported as ResultException, which can carry an EntityTree back to the
   * caller.
   */
  public void open (EntityTree context) throws ResultException;

  /**
   * @exception  ProcessException
   */
  public void execute (StageHandler stage) throws ProcessException;

  /**
   * @exception  ProcessException
   */
  public void run (RowValues values) throws ProcessException, ConfigurationException;

  /**
   * @exception  SQLException
   */
  public void commit () throws SQLException;

  /**
   * @exception  ProcessException
   */
  public void start () throws ProcessException;

  public void rollback () throws ProcessException;

  public void close () throws ProcessException;

  public EntityTree getContext ();

  public Set getKeys ();

  public ColumnNameProvider getMapping ();
} //Session2
