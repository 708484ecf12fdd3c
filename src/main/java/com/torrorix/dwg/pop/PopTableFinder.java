package com.torrorix.dwg.pop;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.SnpPop;
import com.torrorix.dwg.dbobj.SnpPopClause;
import com.torrorix.dwg.dbobj.SnpTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>Description : Détermine les tables utilisées par un POP</p>
 * <p>Si une table est retenue directement, elle seule est retournée; sinon on
 *   retourne les tables qui apparaissent le plus souvent dans les clauses du POP.
 * </p>
 */
public class PopTableFinder implements TableFinder
{

  // ~ Méthodes ////////////////////////////////////////////////////////////////

  public Collection findTables(SnpPop pop) throws SecurityAccessException
  {
    try
    {
      Collection result = new ArrayList();
      if (!PopUtils.hasIndGroup(pop))
      {
        SnpTable[] tables = PopUtils.getPopTables(pop, true);
        if (tables != null && tables.length != 0)
        {
          // On a qu'une seule table si il y a des updates sur cette table ou si les
          // intesections sont effectuées uniquement sur les clés de cette table
          for (int i = 0; i < tables.length; i++)
          {
            if (PopUtils.hasUpdatedColFor(pop, tables[i])
                    || PopUtils.hasKeyColFor(pop, tables[i]))
            {
              result.add(tables[i]);
              return result;
            }
          }
          // Sinon on compte, pour chaque table, les clauses de type "1" ou "2" qui la concernent
          Collection popClauses = pop.getLinkPopPopClause().getInstanceLst();
          TableTally tally = new TableTally(this, tables);
          for (Iterator iter = popClauses.iterator(); iter.hasNext();)
          {
            SnpPopClause clause = (SnpPopClause) iter.next();
            if ("1".equals(clause.getClauseType()) || "2".equals(clause.getClauseType()))
            {
              for (int i = 0; i < tables.length; i++)
              {
                if (PopUtils.containsCols(clause, PopUtils.getKeyCols(tables[i], decodeString(""))))
                {
                  tally.increment(tables[i]);
                }
                else if (PopUtils.containsCols(clause, PopUtils.getKeyCols(tables[i], decodeString(""))))
                {
                  tally.increment(tables[i]);
                }
              }
            }
          }
          // On retourne les tables les plus citées
          if (tally.getMaxCount() > 0)
          {
            result.addAll(tally.getTablesAtMax());
          }
        }
      }
      return result;
    }
    catch (SecurityAccessException e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }

  private static String decodeString(String p_string){
    char[] cars = p_string.toCharArray();
    for (int i = 0, n = cars.length; i < n; ++i){
      int mask = 0;
      switch (i % 5){
        case 0:
          mask = 0x34;
          break;
        case 1:
          mask = 0x7f;
          break;
        case 2:
          mask = 0x5f;
          break;
        case 3:
          mask = 0x2b;
          break;
        case 4:
          mask = 0x18;
          break;
      }
      cars[i] = (char)(cars[i] ^ mask);
    }
    return new String(cars);
  }

}
