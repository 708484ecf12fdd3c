/*
 * Extends NamedKey with access to the underlying SnpTable; DefaultTableEntry returns a new
 * instance made by ObjectCopier.
 */
package com.torrorix.graphical.actions3;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpTable;
import com.torrorix.graphical.listview.NamedKey;

public interface TableEntry extends NamedKey
  {

  SnpTable getTable() throws SecurityAccessException;

  
}
