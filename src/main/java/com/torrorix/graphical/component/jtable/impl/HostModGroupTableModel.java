package com.torrorix.graphical.component.jtable.impl;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsDataMap;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgHostModGroup;
import com.torrorix.dwg.dbobj.SnpHost;
import com.torrorix.dwg.dbobj.SnpHostMod;
import com.torrorix.dwg.dbobj.SnpModule;
import com.torrorix.graphical.component.jtable.DwgTableModel;
import com.torrorix.graphical.component.jtable.MappedColumn;
import com.torrorix.graphical.component.jtable.ReflectiveColumn;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A {@link DwgTableModel} for lists of {@link DwgHostModGroup} objects, with three columns.
 */
public class HostModGroupTableModel extends DwgTableModel
{
  /** The resource bundle from which are obtained localized strings. */
  private static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
  
  /** Provides the name of the 1st column. */
  public static final String nameTitle = bundle.getString(decode(""));
  
  /** Provides the name of the 2nd column. */
  public static final String lastCheckTitle = bundle.getString(decode(""));
  
  /** Provides the name of the 3rd column. */
  public static final String hostTitle = bundle.getString(decode(""));

  /** The list of columns, built once. */
  private static final List cachedColumns = new Vector();
  
  /** A value of the 2nd column. */
  public static final SnpsDataMap pendingKey = new SnpsDataMap(bundle.getString(decode("")), "");
  
  /** A value of the 2nd column. */
  public static final SnpsDataMap activeKey = new SnpsDataMap(bundle.getString(decode("")), "");
  
  /** A value of the 2nd column. */
  public static final SnpsDataMap deletedKey = new SnpsDataMap(bundle.getString(decode("")), "");
  
  /** The list of values for the 1st column. */
  public static List moduleList;
  
  /** Caches the value class of the 1st column. */
  static Class filterClass;
  
  /** Caches the value class of the 2nd column. */
  static Class nameClass;
  
  /** Caches the value class of the 3rd column. */
  static Class countClass;
  
  /**
   * Builds a {@link DwgHostModGroup} for each host-module pair of the given collection,
   * skipping groups already contained in the result.
   * @param hostModCol a collection of {@link SnpHostMod} objects.
   * @return the list of groups.
   */
  public static List toModGroups(final Collection hostModCol) throws SecurityAccessException
  {
    final List modGroupLst = new Vector();
    final Iterator hostModIter = hostModCol.iterator();
    while (hostModIter.hasNext())
    {
      final SnpHostMod hostMod = (SnpHostMod)hostModIter.next();
      final DwgHostModGroup modGroup =
        new DwgHostModGroup(
          hostMod.getIHost(),
          hostMod.getIModule(),
          hostMod.getIndPriv(),
          hostMod.getLastCheckDate(),
          hostMod.getRepositoryConnection(),
          hostMod.getSecurityConnection(),
          hostMod.getSecurityToken());
      modGroup.setCurrentState(1);
      final boolean alreadyListed = modGroupLst.contains(modGroup);
      if (alreadyListed == false)
      {
        modGroupLst.add(modGroup);
      }
    }
    return modGroupLst;
  }
  
  /**
   * Creates a new table model for the specified group of host-module pairs.
   * @param objectLst the host-module pairs.
   * @param rw passed on to the base model.
   * @param host the host from which to get the list of modules.
   */
  public HostModGroupTableModel(List objectLst, boolean rw, SnpHost host)
  {
    super(objectLst, buildColumns(host), rw, decode(""));
  }
  
  /**
   * Builds the list of columns on the first call, reading the modules from the repository
   * of the given host, and returns the cached list.
   * @param host the host from which to get the list of modules.
   * @return the list of columns.
   */
  public static List buildColumns(SnpHost host)
  {
    if (moduleList == null)
    {
      List preModList = new Vector();
      
      try
      {
        final List modLst = SnpModule.getObjectLst(
          null,
          host.getRepositoryConnection(),
          host.getRepositoryConnection(),
          host.getSecurityToken(),
          decode(""));
        int i = 0;
        while (i < modLst.size())
        {
          final SnpModule module = (SnpModule)modLst.get(i);
          preModList.add(new SnpsDataMap(module.getModuleName(), module.getIModule()));
          i++;
        }
      }
      catch (final Exception exc)
      {
        /*
         * On error, keep the modules read so far.
         */
      }
      
      /*
       * The values of the 1st column.
       */
      moduleList = preModList;
      
      /*
       * The values of the 2nd column.
       */
      final Map dateMap = MappedColumn.dataMapsToMap(Arrays.asList(new SnpsDataMap[] { pendingKey, activeKey, deletedKey }));
      
      /*
       * The values of the 1st column, as a map.
       */
      final Map modMap = MappedColumn.dataMapsToMap(moduleList);
      
      final MappedColumn nameColumn = new MappedColumn(
        nameTitle,
        decode(""),
        filterClass != null ? filterClass : (filterClass = classForName(decode(""))),
        modMap);
      nameColumn.setComparator(String.CASE_INSENSITIVE_ORDER);
      cachedColumns.add(nameColumn);
      cachedColumns.add(new MappedColumn(
        lastCheckTitle,
        decode(""),
        nameClass != null ? nameClass : (nameClass = classForName(decode(""))),
        dateMap));
      cachedColumns.add(new ReflectiveColumn(
        hostTitle,
        decode(""),
        countClass != null ? countClass : (countClass = classForName(decode("")))));
    }
    return cachedColumns;
  }
  
  /** {@inheritDoc} */
  protected boolean isCellWritable(int rowIdx, int colIdx)
  {
    return colIdx != 2;
  }
  
  /** {@inheritDoc} */
  protected void insertObject(DwgObject object) throws SecurityAccessException, SQLException, Exception
  {
    ((DwgHostModGroup)object).checkLic();
    super.insertObject(object);
  }
  
  /** {@inheritDoc} */
  protected void deleteObject(DwgObject object) throws DwgMessageException, SQLException, SecurityAccessException, Exception
  {
    ((SnpHostMod)object).delete(((SnpHostMod)object).computeDelKey());
  }
  
  /** Loads a column value class by name. */
  private static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  private static String decode(String code)
  {
    final char[] chars = code.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      chars[i] ^= i % 5 == 0 ? 6 : i % 5 == 1 ? 't' : i % 5 == 2 ? 38 : i % 5 == 3 ? 'G' : 'S';
    }
    return new String(chars);
  }
  
}
