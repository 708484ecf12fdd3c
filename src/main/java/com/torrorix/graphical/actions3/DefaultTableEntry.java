/*
 * Adapts a SnpTable to TableEntry and captures its id, name and alias once. The NamedKey name is
 * the alias, the key is the table id and the type is the table name, while getTable returns an
 * instance built by ObjectCopier.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.sql.DbInt;

public class DefaultTableEntry implements TableEntry {

  // Fields
  private SnpTable table;
  private String tableName;
  private String tableAlias;
  private DbInt tableId;

  
  // Constructors
  public DefaultTableEntry(SnpTable table) throws SecurityAccessException {
    super();
    this.table = table;
    this.tableId = table.getITable();
    this.tableName = table.getTableName();
    this.tableAlias = table.getTableAlias();
  }

  
  public SnpTable getTable() throws SecurityAccessException {
    return ObjectCopier.copyTable(this.table);
  }

  /**
   * Reports the alias, not the table name; the table name is exposed through getType.
   */
  public String getName() {
    return this.tableAlias;
  }

  public Object getKey() {
    return this.tableId;
  }

  public String getType() {
    return this.tableName;
  }

  
}
