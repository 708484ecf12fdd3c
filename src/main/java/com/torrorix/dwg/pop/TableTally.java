/*
 * Counts, per table, how many POP clauses concern it, and reports the tables with the highest
 * count. The constructor seeds the map with a zero for every table it is given. increment accepts
 * only those tables and keeps maxCount equal to the largest count so far, which lets
 * getTablesAtMax pick the leaders in one pass.
 */
package com.torrorix.dwg.pop;

import com.torrorix.dwg.dbobj.SnpTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>
 * Description : La classe est utilisé pour tenir le décompte, par table, du
 * nombre de clauses du pop qui la concernent.
 * </p>
 * <p>
 * Le "Tally" est initialisé depuis un tableau de SnpTable.
 * </p>
 */
class TableTally
{
  @SuppressWarnings("unused")
  final PopTableFinder         owner;
  private Map                  tableCounts;
  /**
   * Starts at 0 and only rises, in increment.
   */
  int                          maxCount;

  // ~ Constructeurs ///////////////////////////////////////////////////////////

  public TableTally(PopTableFinder owner, SnpTable[] tables)
  {
    this.owner = owner;
    this.tableCounts = new HashMap();
    maxCount = 0;
    for (int i = 0; i < tables.length; i++)
    {
      tableCounts.put(tables[i], new Integer(0));
    }
  }

  public void increment(SnpTable table)
  {
    Integer count = (Integer) tableCounts.get(table);
    // A table that was not in the constructor array is rejected with an exception rather than
    // counted.
    if (count == null)
    {
      throw new IllegalArgumentException(decodeString(""));
    }
    int intCount = count.intValue() + 1;
    if (intCount > maxCount)
      maxCount = intCount;
    tableCounts.put(table, new Integer(intCount));
  }

  // ~ Méthodes ////////////////////////////////////////////////////////////////

  public int getMaxCount()
  {
    return maxCount;
  }

  /**
   * Example: counts A=2, B=2 and C=1 give maxCount 2, so A and B are returned in HashMap iteration
   * order. With no increments, every table sits at 0 and all of them are returned.
   */
  public Collection getTablesAtMax()
  {
    Collection result = new ArrayList();
    Iterator iter = tableCounts.keySet().iterator();
    while (iter.hasNext())
    {
      SnpTable table = (SnpTable) iter.next();
      int count = ((Integer) tableCounts.get(table)).intValue();
      if (count == maxCount)
        result.add(table);
    }
    return result;
  }

  private static String decodeString(String p_string)
  {
    char[] cars = p_string.toCharArray();
    for (int i = 0, n = cars.length; i < n; ++i)
    {
      int mask = 0;
      switch (i % 5)
      {
        case 0:
          mask = 0x0b;
          break;
        case 1:
          mask = 0x22;
          break;
        case 2:
          mask = 0x34;
          break;
        case 3:
          mask = 0x35;
          break;
        case 4:
          mask = 0x41;
          break;
      }
      cars[i] = (char) (cars[i] ^ mask);
    }
    return new String(cars);
  }
}
