/*
 * Works with the POPs of one fixed table. getAllTables runs the injected TableFinder over each POP
 * that PopUtils.getPops returns and merges the tables it finds into one set. createPop builds a
 * POP between the managed table and a target table through a new PopBuilder.
 */
package com.torrorix.dwg.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpContext;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.framework.message.MessageSource;
import com.torrorix.framework.util.Assertions;

import java.util.HashSet;
import java.util.Set;

/**
 * Verwaltet ein Pop zu einer Tabelle
 */
public class TablePopManager {

  private TableFinder resolver;
  private MessageSource repository;
  private SnpTable table;

  public TablePopManager(final SnpTable table, final TableFinder resolver,
      MessageSource repository) {
    super();
    Assertions.notNull(repository);
    Assertions.notNull(resolver);
    Assertions.notNull(table);
    this.resolver = resolver;
    this.repository = repository;
    this.table = table;
  }

  /**
   * Tabellen aller Pops dieser Tabelle ermitteln.
   */
  public Set getAllTables() throws SecurityAccessException {
    Set result = new HashSet();

    // A null result from getPops is returned as null, while POPs that yield no tables give an
    // empty set.
    SnpPop[] pops = PopUtils.getPops(table);
    if (null == pops) {
      return null;
    }

    for (int i = 0; i < pops.length; i++) {
      // The HashSet merges tables found for several POPs. An exception from findTables ends the
      // whole call.
      result.addAll(resolver.findTables(pops[i]));
    }

    return result;
  }

  public SnpPop createPop(SnpTable targetTable, final String globalPop,
      final SnpContext context, final SnpFolder folder)
      throws SecurityAccessException {
    // The security token and connections come from the managed table, not from targetTable.
    PopBuilder builder = new PopBuilder(repository, folder, globalPop, context,
        table.getSecurityToken(), table.getRepositoryConnection(), table
            .getSecurityConnection());
    return builder.buildPop(table, targetTable);
  }

  public SnpTable getTable() {
    return table;
  }

}
