/*
 * Reads a property from each row object through the ReflectiveColumn getter and shows the value
 * that a lookup map gives for it instead, for example a stored code turned into a name. Static
 * helpers build such maps from two-element arrays, SnpsDataMap lists or SnpsStringPair lists.
 * Every constructor first fetches a shared edit class, which is loaded once and kept in a static
 * field, then hands it to the superclass and installs the map. Writes skip the map and reach the
 * superclass unchanged.
 */
package com.torrorix.graphical.component.jtable;

import com.torrorix.core.SnpsDataMap;
import com.torrorix.res.SnpResEditFrame;
import com.torrorix.tools.core.SnpsStringPair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MappedColumn extends ReflectiveColumn
{
  /**
   * Keys are raw property values and results are displayed values; a raw value with no key makes
   * extractValue return null.
   */
  private Map lookupMap;
  /**
   * Kept only for callers to read; null until setComparator is called.
   */
  private Comparator comparator;
  static Class editClass;

  public MappedColumn(String paramString1, String paramString2, Class paramClass, Map paramMap)
  {
    // The edit class is resolved before the superclass constructor runs, so it becomes the
    // column's edit class.
    super(paramString1, paramString2, paramClass, resolveEditClass());
    setLookupMap(paramMap);
  }

  public MappedColumn(String paramString1, String paramString2, String paramString3, Class paramClass, Map paramMap)
  {
    super(paramString1, paramString2, paramString3, paramClass, resolveEditClass());
    setLookupMap(paramMap);
  }

  public MappedColumn(String paramString1, String paramString2, Class paramClass, boolean paramBoolean, Map paramMap)
  {
    super(paramString1, paramString2, paramClass, resolveEditClass(), paramBoolean);
    setLookupMap(paramMap);
  }

  /**
   * The first call loads the class and caches it in editClass, and later calls reuse it. A
   * ClassNotFoundException is rethrown as NoClassDefFoundError, so callers see an unchecked error.
   */
  private static Class resolveEditClass()
  {
    Class localClass = null;
    if (MappedColumn.editClass == null)
    {
      try
      {
        localClass = Class.forName(decode(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }

      MappedColumn.editClass = localClass;
    }
    else
    {
      localClass = MappedColumn.editClass;
    }
    return localClass;
  }

  /**
   * {{1, "A"}, {2, "B"}} becomes 1→A, 2→B. A repeated key keeps its last value, an empty array
   * gives an empty map, and an inner array whose length is not 2 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static Map pairsToMap(Object[][] paramArrayOfObject)
  {
    boolean bool = ColumnTableModel.debugMode;
    HashMap localHashMap = new HashMap();
    int i = 0;
    int k = bool ? 0 : 1;
    while (k == 0 || i < paramArrayOfObject.length)
    {
      k = 0;
      Object[] arrayOfObject = paramArrayOfObject[i];
      if (arrayOfObject.length != 2)
      {
        throw new ArrayIndexOutOfBoundsException(SnpResEditFrame.getResourceString(decode("")));
      }
      localHashMap.put(arrayOfObject[0], arrayOfObject[1]);

      if (bool)
      {
        throw new ArrayIndexOutOfBoundsException(SnpResEditFrame.getResourceString(decode("")));
      }

      i++;
      k = 1;
    }
    return localHashMap;
  }

  public static Map dataMapsToMap(List paramList)
  {
    boolean bool = ColumnTableModel.debugMode;
    HashMap localHashMap = new HashMap();
    Iterator localIterator = paramList.iterator();
    int j = bool ? 0 : 1;
    while ((j == 0) || (localIterator.hasNext()))
    {
      SnpsDataMap localDataMap = (SnpsDataMap)localIterator.next();
      // Keyed by getValue with getName as the result, so a later entry with the same value
      // replaces an earlier one; each element must be an SnpsDataMap or the cast fails.
      localHashMap.put(localDataMap.getValue(), localDataMap.getName());

      j = 1;
    }
    return localHashMap;
  }

  public static Map stringPairsToMap(List paramList)
  {
    boolean bool = ColumnTableModel.debugMode;
    HashMap localHashMap = new HashMap();
    Iterator localIterator = paramList.iterator();
    int j = bool ? 0 : 1;
    while ((j == 0) || (localIterator.hasNext()))
    {
      SnpsStringPair localStringPair = (SnpsStringPair)localIterator.next();
      localHashMap.put(localStringPair.getValue(), localStringPair.getName());

      j = 1;
    }
    return localHashMap;
  }

  public Map getLookupMap()
  {
    return this.lookupMap;
  }

  public Object extractValue(Object paramObject) {
    Object localObject = null;
    // When the getter cannot be found or invoked, the superclass returns an exception class name,
    // and that name is then used as the lookup key.
    localObject = this.lookupMap.get(super.extractValue(paramObject));
    return localObject;
  }

  private void setLookupMap(Map paramMap) {
    this.lookupMap = paramMap;
  }

  void assignLookupMap(Map paramMap) {
    this.lookupMap = paramMap;
  }

  /**
   * There is no reverse lookup, so callers pass the raw key rather than the displayed value.
   */
  public void storeValue(Object paramObject1, Object paramObject2) {
    super.storeValue(paramObject1, paramObject2);
  }

  public Comparator getComparator() {
    return this.comparator;
  }

  public void setComparator(Comparator paramComparator) {
    this.comparator = paramComparator;
  }

  /**
   * Each character is XORed with one of five fixed characters, chosen by its index modulo 5;
   * applying it twice restores the input.
   */
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    int k = arrayOfChar.length;
    for (int j = 0; j < k; j++)
    {
      arrayOfChar[j] = (char)(arrayOfChar[j] ^ (j % 5 == 0 ? '!' : j % 5 == 1 ? ':' : j % 5 == 2 ? 'u' : j % 5 == 3 ? ';' : '@'));
    }

    return new String(arrayOfChar);
  }
}
