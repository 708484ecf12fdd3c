/*
 * Gives entries a separate instance of a table, column, join, join column, key, key column or
 * condition. Each method builds a new object from the given one with its copy constructor. It then
 * sets the new object's initial state to the source's current state and carries over the
 * repository connection, security connection and security token. The table and column copies set
 * the connections before the state; the others set the state first.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCol;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.dwg.dbobj.SnpJoin;
import com.torrorix.dwg.dbobj.SnpJoinCol;
import com.torrorix.dwg.dbobj.SnpKey;
import com.torrorix.dwg.dbobj.SnpKeyCol;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

public class ObjectCopier
  {
  
  /**
   * The constructor is private, so the class cannot be instantiated outside itself and is used
   * only through its static methods.
   */
  private ObjectCopier() { super(); }

  public static SnpTable copyTable(SnpTable table) throws SecurityAccessException {
    SnpTable clone = new SnpTable(table);
    clone.setRepositoryConnection(table.getRepositoryConnection());
    clone.setSecurityConnection(table.getSecurityConnection());
    clone.setSecurityToken(table.getSecurityToken());
    // The copy's starting state is the source's current state, not the source's own initial state.
    clone.setInitialState(table.getCurrentState());
    return clone;
  }

  public static SnpCol copyCol(SnpCol column) throws SecurityAccessException, SnpsSimpleMessageException {
    SnpCol clone = new SnpCol(column);
    clone.setRepositoryConnection(column.getRepositoryConnection());
    clone.setSecurityConnection(column.getSecurityConnection());
    clone.setSecurityToken(column.getSecurityToken());
    clone.setInitialState(column.getCurrentState());
    return clone;
  }

  public static SnpJoin copyJoin(SnpJoin join) throws SecurityAccessException {
    SnpJoin clone = new SnpJoin(join);
    clone.setInitialState(join.getCurrentState());
    clone.setRepositoryConnection(join.getRepositoryConnection());
    clone.setSecurityConnection(join.getSecurityConnection());
    clone.setSecurityToken(join.getSecurityToken());
    return clone;
  }

  public static SnpJoinCol copyJoinCol(SnpJoinCol col) throws SecurityAccessException {
    SnpJoinCol clone = new SnpJoinCol(col);
    clone.setInitialState(col.getCurrentState());
    clone.setRepositoryConnection(col.getRepositoryConnection());
    clone.setSecurityConnection(col.getSecurityConnection());
    clone.setSecurityToken(col.getSecurityToken());
    return clone;
  }

  public static SnpKey copyKey(SnpKey key) throws SecurityAccessException {
    SnpKey clone = new SnpKey(key);
    clone.setInitialState(key.getCurrentState());
    clone.setRepositoryConnection(key.getRepositoryConnection());
    clone.setSecurityConnection(key.getSecurityConnection());
    clone.setSecurityToken(key.getSecurityToken());
    return clone;
  }

  public static SnpKeyCol copyKeyCol(SnpKeyCol col) throws SecurityAccessException {
    SnpKeyCol clone = new SnpKeyCol(col);
    clone.setInitialState(col.getCurrentState());
    clone.setRepositoryConnection(col.getRepositoryConnection());
    clone.setSecurityConnection(col.getSecurityConnection());
    clone.setSecurityToken(col.getSecurityToken());
    return clone;
  }

  /**
   * Also declares Exception, so callers must handle any exception type, which the other copy
   * methods do not require.
   */
  public static SnpCond copyCond(SnpCond cond) throws SecurityAccessException, SnpsSimpleMessageException, Exception {
    SnpCond clone = new SnpCond(cond);
    clone.setInitialState(cond.getCurrentState());
    clone.setRepositoryConnection(cond.getRepositoryConnection());
    clone.setSecurityConnection(cond.getSecurityConnection());
    clone.setSecurityToken(cond.getSecurityToken());
    return clone;
  }

  
}
