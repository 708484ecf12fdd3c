package com.torrorix.dwg.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpPop;

import java.util.Collection;

/**
 * <p>Titre : Interface TableFinder</p>
 * <p>Description : Interface permettant de déterminer les tables utilisées par un POP</p>
 */
public interface TableFinder
{
  public Collection findTables(SnpPop pop) throws SecurityAccessException;
}
