/*
 * Keeps a process-wide map of SnpOrigTxt records keyed by a (table, column) pair of strings, and
 * hands them out through static getters that each pass fixed strings into
 * getOrigTxtWithOrigineName. The first access to the map builds it and fills it by reflectively
 * calling static methods of a class resolved by name, so those getters re-enter the cache while it
 * is being built. A pair that is not in the map is read from the repository through
 * GeneratedSnpOrigTxt.getObjectLst, or created unsaved when the query does not return exactly one
 * row, and is then stored. Instances support duplication by giving the shared record an identifier
 * from computeNextId when it has none, and can load the object they point at by calling a static
 * list method on a class whose name is built from the table.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpOrigTxt;
import com.torrorix.res.SnpResObject;
import com.torrorix.res.SnpResPop;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.DbObj;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.SnpsTools;
import com.torrorix.tools.core.ValueTuple;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All static state here is shared by every caller: the map is built once, from the connections
 * given on that first call, and is reused whatever connections later callers pass.
 */
public class SnpOrigTxt
  extends GeneratedSnpOrigTxt
{
  /**
   * Maps a ValueTuple of (table, column) to the single SnpOrigTxt instance for that pair; it stays
   * null until getOrigTxtCache first runs invokeStaticInitializers, which replaces it with a new
   * HashMap.
   */
  private static Map OrigTxtCache = null;
  public static final String EMPTY_STRING = "";
  /**
   * These Class objects are resolved lazily by Class.forName and kept here so later calls skip the
   * lookup; a ClassNotFoundException during resolution is rethrown as NoClassDefFoundError.
   */
  static Class holderClass;
  static Class snpsParamArrayClass;
  static Class repositoryConnectionClass;
  static Class securityConnectionClass;
  static Class securityTokenClass;
  
  /**
   * Passes the source record to the superclass constructor, which decides what is taken from it.
   */
  public SnpOrigTxt(GeneratedSnpOrigTxt paramGeneratedSnpOrigTxt)
  {
    super(paramGeneratedSnpOrigTxt);
  }
  
  /**
   * Each getXxxOrig getter follows this pattern: an origin name looked up through SnpResObject,
   * plus table and column strings, goes to getOrigTxtWithOrigineName, which overwrites the cached
   * record's name on every call. Their static signature (repository connection, security
   * connection, security manager) is the argument list that invokeStaticInitializers passes to the
   * methods it selects.
   */
  public static SnpOrigTxt getSnpTableWSDLOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpLineTrtDefOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpLineTrtColOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpModelDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpColDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpModFolderDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpTrtDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpVarDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpVarTxtValueOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpUserExitLongTxtValueOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpUserExitHelpOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpCondComplexOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpJoinComplexOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpPackDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  /**
   * Takes its origin name from SnpResPop rather than SnpResObject; the rest matches the other
   * getters.
   */
  public static SnpOrigTxt getSnpPopDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResPop.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  /**
   * Also reads its origin name through SnpResPop.
   */
  public static SnpOrigTxt getSnpPopColMappingOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResPop.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpPopColMappingDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpCondDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpDiagramDescOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpStepActionOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  public static SnpOrigTxt getSnpStepVarValueOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(SnpResObject.getString(decodeString("")), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  /**
   * Unlike the other getters, passes a decoded string directly as the origin name, with no
   * resource lookup.
   */
  public static SnpOrigTxt getSnpObjStateMemoOrig(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    return getOrigTxtWithOrigineName(decodeString(""), decodeString(""), decodeString(""), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
  }
  
  /**
   * The first string is the origin name and the next two are table and column. Unlike
   * getOrigTxtWithOrigineName, the name is applied only when the cached record has none, so a name
   * set earlier by a named getter is kept.
   */
  public static SnpOrigTxt getOrigTxt(String paramString1, String paramString2, String paramString3, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SQLException, SecurityAccessException, Exception
  {
    SnpOrigTxt localSnpOrigTxt = getOrCreateOrigTxt(paramString2, paramString3, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
    if (localSnpOrigTxt.getOrigineName() == null) {
      localSnpOrigTxt.setOrigineName(paramString1);
    }
    return localSnpOrigTxt;
  }
  
  /**
   * Linear scan over every cached record, matching ITxtOrig with equals, so the cost grows with
   * the size of the map. If the map is empty, the first call builds it. When nothing matches,
   * SnpsInexistantObjectException is thrown instead of returning null.
   */
  public static SnpOrigTxt getOrigTxtById(DbInt paramDbInt, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SQLException, SecurityAccessException, Exception
  {
    Iterator localIterator = getOrigTxtCache(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager).values().iterator();
    while (localIterator.hasNext())
    {
      SnpOrigTxt localSnpOrigTxt = (SnpOrigTxt)localIterator.next();
      if (localSnpOrigTxt.getITxtOrig().equals(paramDbInt)) {
        return localSnpOrigTxt;
      }
    }
    throw new SnpsInexistantObjectException();
  }
  
  /**
   * The name is always replaced, even on a cache hit, so for a pair reached by more than one
   * getter the last one called sets the name.
   */
  private static SnpOrigTxt getOrigTxtWithOrigineName(String paramString1, String paramString2, String paramString3, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SQLException, SecurityAccessException, Exception
  {
    SnpOrigTxt localSnpOrigTxt = getOrCreateOrigTxt(paramString2, paramString3, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
    localSnpOrigTxt.setOrigineName(paramString1);
    return localSnpOrigTxt;
  }
  
  /**
   * Static synchronized, so the containsKey check, the database load and the put happen under one
   * class-level lock, and two threads asking for the same missing pair cannot both load and store
   * it.
   */
  private static synchronized SnpOrigTxt getOrCreateOrigTxt(String paramString1, String paramString2, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    // The cache is keyed by the (table, column) pair
    ValueTuple localValueTuple = new ValueTuple(new String[] { paramString1, paramString2 });
    SnpOrigTxt localSnpOrigTxt;
    // This may be the first access to the map: getOrigTxtCache then runs invokeStaticInitializers,
    // whose getters call back into this method. Both methods are static synchronized on the same
    // class, so the thread already holds the lock and re-enters without blocking.
    if (!getOrigTxtCache(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager).containsKey(localValueTuple))
    {
      // A null result means the query returned zero rows or more than one row.
      localSnpOrigTxt = loadOrigTxtFromDb(paramString1, paramString2, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
      if (localSnpOrigTxt == null)
      {
        // The new record has no ITxtOrig yet. duplicationComputeNewPrimaryKey assigns one later if
        // that path needs it.
        localSnpOrigTxt = new SnpOrigTxt(paramDwgSecurityManager);
        localSnpOrigTxt.setRepositoryConnection(paramDwgConnectConnection1);
        localSnpOrigTxt.setSecurityConnection(paramDwgConnectConnection2);
        localSnpOrigTxt.setSnpsTable(paramString1);
        localSnpOrigTxt.setSnpsCol(paramString2);
        // The name comes from the cached entry for this same pair, or is null when there is none.
        localSnpOrigTxt.setOrigineName(getCachedOrigineName(paramString1, paramString2, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager));
      }
      // Whichever record came back is stored, so every later call for the pair returns this same
      // instance and the repository is not queried for it again.
      getOrigTxtCache(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager).put(localValueTuple, localSnpOrigTxt);
    }
    else
    {
      localSnpOrigTxt = (SnpOrigTxt)getOrigTxtCache(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager).get(localValueTuple);
    }
    return localSnpOrigTxt;
  }
  
  // Creates the cache and fills it by calling every matching static getter of the holder class
  private static synchronized void invokeStaticInitializers(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws IllegalAccessException, InvocationTargetException
  {
    // The map is assigned before any getter is invoked, so their re-entrant getOrigTxtCache calls
    // find it non-null and do not start this initialization again.
    OrigTxtCache = new HashMap();
    Class localClass = holderClass;
    if (localClass == null)
    {
      try
      {
        localClass = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException localClassNotFoundException1)
      {
        throw new NoClassDefFoundError(localClassNotFoundException1.getMessage());
      }
      holderClass = localClass;
    }
    // Only methods declared by that class itself are scanned, not inherited ones.
    // getDeclaredMethods returns them in no set order, so the invocation order, and with it which
    // getter last names a shared pair, is not fixed.
    Method[] arrayOfMethod = localClass.getDeclaredMethods();
    for (int i = 0; i < arrayOfMethod.length; i++)
    {
      Method localMethod = arrayOfMethod[i];
      // The 0x8 bit is Modifier.STATIC. Instance methods are skipped because the call below passes
      // null as the target. The name must match both a decoded prefix and a decoded suffix.
      if (((localMethod.getModifiers() & 0x8) != 0) && (localMethod.getName().startsWith(decodeString(""))) && (localMethod.getName().endsWith(decodeString("")))) {
        // Each selected method must accept exactly these three arguments, or invoke throws
        // IllegalArgumentException. An exception thrown inside a getter comes back wrapped in
        // InvocationTargetException and ends the filling at that point, with the map left partly
        // filled.
        localMethod.invoke(null, new Object[] { paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager });
      }
    }
  }
  
  private static SnpOrigTxt loadOrigTxtFromDb(String paramString1, String paramString2, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, SQLException, Exception
  {
    // Two filter parameters bind the table and column strings, each paired with a decoded string,
    // and are passed to the generated list query.
    SnpsParam[] arrayOfSnpsParam = new SnpsParam[2];
    arrayOfSnpsParam[0] = new SnpsParam(paramString1, 12, decodeString(""));
    arrayOfSnpsParam[1] = new SnpsParam(paramString2, 12, decodeString(""));
    Collection localCollection = GeneratedSnpOrigTxt.getObjectLst(arrayOfSnpsParam, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager, decodeString(""));
    // Only a single match is used. An ambiguous result with several rows is treated like no row,
    // and the caller builds a new unsaved record.
    if (localCollection.size() == 1) {
      return (SnpOrigTxt)localCollection.iterator().next();
    }
    return null;
  }
  
  /**
   * Returns null when the pair is not cached, or when its cached record has no name yet.
   */
  private static String getCachedOrigineName(String paramString1, String paramString2, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException, IllegalAccessException, InvocationTargetException
  {
    SnpOrigTxt localSnpOrigTxt = (SnpOrigTxt)getOrigTxtCache(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager).get(new ValueTuple(new Object[] { paramString1, paramString2 }));
    if (localSnpOrigTxt == null) {
      return null;
    }
    return localSnpOrigTxt.getOrigineName();
  }
  
  /**
   * Builds an empty record tied to the given security manager. Callers set the connections, table,
   * column and name afterwards, as getOrCreateOrigTxt does.
   */
  public SnpOrigTxt(DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException
  {
    super(paramDwgSecurityManager);
  }
  
  /**
   * The key comes from the shared cached record for this record's table and column, not from this
   * instance. If that record's ITxtOrig is null, computeNextId allocates a value and stores it on
   * the shared record, so later duplicates of the same pair reuse that identifier instead of
   * allocating another.
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(int paramInt, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SQLException, Exception
  {
    // getOrigTxt keeps the cached record's own name. This record's name is only used if the cached
    // one has none.
    SnpOrigTxt localSnpOrigTxt = getOrigTxt(getOrigineName(), getSnpsTable(), getSnpsCol(), paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
    DbObj localObject = localSnpOrigTxt.getITxtOrig();
    if (localObject.isIsNull())
    {
      DbInt localDbInt = computeNextId(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
      localObject = localDbInt;
      localSnpOrigTxt.setITxtOrig(localDbInt);
    }
    SnpsParam[] arrayOfSnpsParam = new SnpsParam[1];
    // Returns a one-element parameter array holding the identifier, whether it was already set or
    // just allocated.
    arrayOfSnpsParam[0] = new SnpsParam(localObject, 2);
    return arrayOfSnpsParam;
  }
  
  /**
   * The instance identity is the ITxtOrig value itself, the same value that getOrigTxtById
   * compares against.
   */
  public DbInt getObjectInstanceIdentifier()
    throws SecurityAccessException
  {
    return ITxtOrig;
  }
  
  /**
   * Resolves a class whose name is a decoded prefix followed by SnpsStringTools.toClassName of
   * this record's table. It then finds a static method on it with five parameter types through
   * SnpsTools.getMethodFromHierarchy and returns the first object that method lists for the given
   * id. Class.forName fails with ClassNotFoundException if no such class exists.
   */
  public DwgObject getOrigineObject(DbInt paramDbInt)
    throws SecurityAccessException, SQLException, Exception
  {
    StringBuffer localStringBuffer = new StringBuffer(decodeString(""));
    localStringBuffer.append(SnpsStringTools.toClassName(getSnpsTable()));
    Class localClass = Class.forName(localStringBuffer.toString());
    String str = decodeString("");
    Class[] arrayOfClass1 = new Class[5];
    // The five parameter types are resolved lazily and cached in the static Class fields, like
    // holderClass.
    Class localClass1 = snpsParamArrayClass;
    if (localClass1 == null)
    {
      try
      {
        localClass1 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException localClassNotFoundException1)
      {
        throw new NoClassDefFoundError(localClassNotFoundException1.getMessage());
      }
      snpsParamArrayClass = localClass1;
    }
    arrayOfClass1[0] = localClass1;
    Class localClass2 = repositoryConnectionClass;
    if (localClass2 == null)
    {
      try
      {
        localClass2 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException localClassNotFoundException2)
      {
        throw new NoClassDefFoundError(localClassNotFoundException2.getMessage());
      }
      repositoryConnectionClass = localClass2;
    }
    arrayOfClass1[1] = localClass2;
    Class localClass3 = repositoryConnectionClass;
    if (localClass3 == null)
    {
      try
      {
        localClass3 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException localClassNotFoundException3)
      {
        throw new NoClassDefFoundError(localClassNotFoundException3.getMessage());
      }
      repositoryConnectionClass = localClass3;
    }
    arrayOfClass1[2] = localClass3;
    Class localClass4 = securityConnectionClass;
    if (localClass4 == null)
    {
      try
      {
        localClass4 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException localClassNotFoundException4)
      {
        throw new NoClassDefFoundError(localClassNotFoundException4.getMessage());
      }
      securityConnectionClass = localClass4;
    }
    arrayOfClass1[3] = localClass4;
    Class localClass5 = securityTokenClass;
    if (localClass5 == null)
    {
      try
      {
        localClass5 = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException localClassNotFoundException5)
      {
        throw new NoClassDefFoundError(localClassNotFoundException5.getMessage());
      }
      securityTokenClass = localClass5;
    }
    arrayOfClass1[4] = localClass5;
    // The method is then called with a null target, so the method found must be static.
    Method localMethod = SnpsTools.getMethodFromHierarchy(localClass, str, arrayOfClass1);
    SnpsParam[] arrayOfSnpsParam = new SnpsParam[1];
    // Filters on the column named by getSnpsCol, with the given id as its value.
    arrayOfSnpsParam[0] = new SnpsParam(paramDbInt, 2, getSnpsCol());
    // The lookup runs on this record's own connections and security token, not on any passed in.
    DwgConnectConnection localDwgConnectConnection1 = getRepositoryConnection();
    DwgConnectConnection localDwgConnectConnection2 = getSecurityConnection();
    DwgSecurityManager localDwgSecurityManager = getSecurityToken();
    // The fifth argument is built from the column name, a decoded separator, and the column name
    // again; a null column turns into the text null through String.valueOf.
    localStringBuffer = new StringBuffer(String.valueOf(getSnpsCol()));
    localStringBuffer.append(decodeString(""));
    localStringBuffer.append(getSnpsCol());
    // get(0) throws IndexOutOfBoundsException when no row matches the id. Extra rows beyond the
    // first are ignored.
    return (DwgObject)((List)localMethod.invoke(null, new Object[] { arrayOfSnpsParam, localDwgConnectConnection1, localDwgConnectConnection2, localDwgSecurityManager, localStringBuffer.toString() })).get(0);
  }
  
  public void insertActionForDuplication(boolean paramBoolean1, boolean paramBoolean2)
    throws Exception, SQLException
  {
    // The record inserted is the shared cached record for this table and column, which may be a
    // different instance from this one.
    DwgObject localDwgObject = getOrigTxt(getOrigineName(), getSnpsTable(), getSnpsCol(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
    // The insert runs only when that record's current state is 0 and the first flag is true;
    // otherwise the method does nothing.
    if ((localDwgObject.getCurrentState() == 0) && (paramBoolean1)) {
      localDwgObject.insert();
    }
  }
  
  /**
   * The connections and security manager are used only on the call that finds the map null, to run
   * the initializers. Later calls ignore them.
   */
  private static Map getOrigTxtCache(DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws IllegalAccessException, InvocationTargetException
  {
    if (OrigTxtCache == null) {
      invokeStaticInitializers(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
    }
    return OrigTxtCache;
  }
  
  // Restores a string stored XOR-masked with a five-value repeating key
  private static String decodeString(String paramString)
  {
    // The work is done on a copy of the characters, and the result has the same length as the
    // input.
    char[] arrayOfChar1 = paramString.toCharArray();
    int i = arrayOfChar1.length;
    for (int j = 0; j < i; j++)
    {
      char c = arrayOfChar1[j];
      int k;
      // The key is chosen by index: for index 7, 7 % 5 is 2, so that character is XORed with 117;
      // index 6 gives 6 % 5 = 1 and the key 45.
      switch (j % 5)
      {
      case 0: 
        k = 41;
        break;
      case 1: 
        k = 45;
        break;
      case 2: 
        k = 117;
        break;
      case 3: 
        k = 20;
        break;
      default: 
        k = 68;
      }
      // XOR is its own inverse, so applying this method twice gives back the input. All five keys
      // are below 128, so only the low seven bits of each character change.
      arrayOfChar1[j] = ((char)(c ^ k));
    }
    return new String(arrayOfChar1);
  }
}
