/*
 * Wraps a SnpCond as a list-view EntryInfo. The constructor reads the condition's SQL text, name,
 * id and table id once, so later getter calls return those captured values and do not read the
 * condition again.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpCond;
import com.torrorix.graphical.listview.EntryInfo;
import com.torrorix.sql.DbInt;

public class ConditionEntry implements EntryInfo
{

  // Fields
  private SnpCond cond;
  /**
   * Returned as the payload. The SQL text serves as the title, the name as the subtitle and the
   * table id as the extra value.
   */
  private DbInt condId;
  private String condSql;
  private String condName;
  private DbInt tableId;

  
  // Constructors
  public ConditionEntry(SnpCond cond) throws SecurityAccessException, Exception {
    super();
    this.cond = cond;
    this.condSql = this.cond.getTxtCondSql();
    this.condName = this.cond.getCondName();
    this.condId = this.cond.getICond();
    this.tableId = this.cond.getITable();
  }

  
  public String getTitle() {
    return this.condSql;
  }

  /**
   * Package-private, and returns the held condition instance directly, unlike the table, join and
   * key entries, which return instances built by ObjectCopier.
   */
  SnpCond getCond() {
    return cond;
  }

  public Object getPayload() {
    return this.condId;
  }

  public String getSubtitle() {
    return this.condName;
  }

  public Object getExtra() {
    return this.tableId;
  }

  
}
