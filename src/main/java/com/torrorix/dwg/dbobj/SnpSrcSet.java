/*
 * Represents a repository source set that belongs to a population. It extends the generated
 * persistence base with in-memory query-clause fields, per-instance link objects, key metadata and
 * duplication hooks. getForeignKeyLst builds the foreign-key metadata lazily from IPop and
 * ITrtKlm, and setForeignKeyValue writes those two ids back. During duplication the object gets a
 * fresh numeric id, and it drops its ITrtKlm reference when no Trt in the owning project matches
 * it. Ancestry is resolved through the population link, and every resource key and class name
 * passes through unscramble4 before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInvalidValueException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSrcSet;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpSrcSet extends GeneratedSnpSrcSet
{
  /**
   * Message bundle shared by all instances. Its base name is resolved once, at class
   * initialisation, so a missing bundle fails loading this class rather than a later call.
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle(unscramble4(""));
  /**
   * These query-definition fields live only in memory. Only the plain accessors below read or
   * write them; the key, coherence and duplication methods of this class never touch them.
   */
  private SnpTable TargetTable = null;
  private Vector ColList = null;
  private String FromClause = null;
  private String FilterClause = null;
  private String JoinClause = null;
  private String GroupByCList = null;
  private String HavingClause = null;
  private String MetaDataDesc = null;
  private SnpLinkSrcSetPopCol LinkSrcSetPopCol = new SnpLinkSrcSetPopCol(this);
  private SnpLinkSrcSetPopClause LinkSrcSetPopClause = new SnpLinkSrcSetPopClause(this);
  private SnpLinkSrcSetPopClauseEnabled LinkSrcSetPopClauseEnabled = new SnpLinkSrcSetPopClauseEnabled(this);
  private SnpLinkSrcSetSourceTab LinkSrcSetSourceTab = new SnpLinkSrcSetSourceTab(this);
  private SnpLinkSrcSetConnect LinkSrcSetConnect = new SnpLinkSrcSetConnect(this);
  private SnpLinkSrcSetTechno LinkSrcSetTechno = new SnpLinkSrcSetTechno(this);
  private SnpLinkSrcSetTrtKlm LinkSrcSetTrtKlm = new SnpLinkSrcSetTrtKlm(this);
  private SnpLinkSrcSetUeUsed LinkSrcSetUeUsed = new SnpLinkSrcSetUeUsed(this);
  /**
   * Captures the link objects during construction, after the fields above are initialised.
   * LinkSrcSetPopClauseEnabled and LinkSrcSetPop are not in it. A later setLinkSrcSet... call
   * replaces only the field, not the array entry, unless setLinkLst is also called.
   */
  protected DwgLink[] LinkLst = { 
    this.LinkSrcSetPopCol, 
    this.LinkSrcSetPopClause, 
    this.LinkSrcSetSourceTab, 
    this.LinkSrcSetConnect, 
    this.LinkSrcSetTechno, 
    this.LinkSrcSetTrtKlm, 
    this.LinkSrcSetUeUsed };
  private SnpLinkSrcSetPop LinkSrcSetPop = new SnpLinkSrcSetPop(this);

  public static final String EMPTY_NAME = "";
  private static final String FK_I_POP = "";
  private static final String FK_I_TRT_KLM = "";
  /**
   * Constant object-type id shared by every instance and handed out by getSnpObjectIObject.
   */
  private static final DbInt I_OBJECT = new DbInt(6900L, false);
  /**
   * Caches for the classes that getForeignKeyLst loads. They stay null until the first build and
   * are then reused by every instance.
   */
  static Class popClass;
  static Class trtKlmClass;

  public static DbInt getSnpObjectIObject()
  {
    return I_OBJECT;
  }

  public SnpSrcSet(DwgSecurityManager securityManager)
    throws SecurityAccessException
  {
    super(securityManager);
  }

  /**
   * Checks SrcSetName, ConName and TechIntName in that order and throws on the first one that is
   * null or empty. The second and third messages append the source set name, so a set named SRC
   * gets a message ending in SRC.
   */
  public void checkCoherenceBeforeUpdate()
    throws SnpsInvalidValueException, SecurityAccessException
  {
    if ((getSrcSetName() == null) || (getSrcSetName().length() == 0)) {
      throw new SnpsInvalidValueException(resobject.getString(unscramble4("")));
    }
    if ((getConName() == null) || (getConName().length() == 0)) {
      throw new SnpsInvalidValueException(new StringBuffer(String.valueOf(this.resobject.getString(unscramble4("")))).append(getSrcSetName()).toString());
    }
    if ((getTechIntName() == null) || (getTechIntName().length() == 0)) {
      throw new SnpsInvalidValueException(new StringBuffer(String.valueOf(this.resobject.getString(unscramble4("")))).append(getSrcSetName()).toString());
    }
  }

  /**
   * Resolves the population from IPop, then its folder, then queries Trt rows that match both
   * ITrtKlm and the folder's project. When that query is empty and keepReferences is false,
   * ITrtKlm is cleared, so the copy keeps no Trt id that has no match in that project.
   */
  protected void duplicationCheck(boolean keepReferences)
    throws Exception
  {
    SnpPop pop = (SnpPop)GeneratedSnpPop.getObjectByIdent(new SnpsParam[] { new SnpsParam(getIPop(), 2) }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
    SnpFolder folder = (SnpFolder)GeneratedSnpFolder.getObjectByIdent(new SnpsParam[] { new SnpsParam(pop.getIFolder(), 2) }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
    AbstractList trtList = GeneratedSnpTrt.getObjectLst(new SnpsParam[] { new SnpsParam(getITrtKlm(), 2, unscramble4("")), new SnpsParam(folder.getIProject(), 2, unscramble4("")) }, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), unscramble4(""));
    if ((trtList.size() == 0) && (!keepReferences))
      setITrtKlm(null);
  }

  /**
   * Returns one type-2 parameter holding the next id from getNextId. Type 2 is the same code
   * setForeignKeyValue requires before it casts a raw value to DbInt.
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(int mode, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws SQLException, Exception
  {
    return new SnpsParam[] { new SnpsParam(getNextId(repositoryConnection, securityConnection, securityManager), 2) };
  }

  public Vector getColList()
  {
    return this.ColList;
  }

  public String getFilterClause()
  {
    return this.FilterClause;
  }

  /**
   * Builds the list only while the retrieve flag is set, then clears the flag. Later calls return
   * the same vector, holding the IPop and ITrtKlm values captured at build time, until the flag is
   * raised again.
   */
  public Vector getForeignKeyLst()
  {
    if (isForeignKeyRetrieve()) {
      this.ForeignKeyLst = new Vector();
      StatementInfo foreignKey = new StatementInfo();
      Class popType = popClass;
      if (popType == null)
        try
        {
          // Class.forName runs only on the first build. Its checked failure is rethrown as the
          // unchecked NoClassDefFoundError, because this method declares no exceptions.
          popType = popClass = Class.forName(unscramble4(""));
        }
        catch (ClassNotFoundException ex)
        {
          throw new NoClassDefFoundError(ex.getMessage());
        }

      // The first entry describes the population key: the target class name as text and one type-2
      // parameter taken from IPop.
      foreignKey.setText(popType.getName());
      foreignKey.setName(unscramble4(""));
      StatementData keyData = new StatementData();
      keyData.setName(unscramble4(""));
      keyData.setSql(unscramble4(""));
      keyData.setParams(new SnpsParam[] { new SnpsParam(this.IPop, 2) });
      foreignKey.setStatementData(keyData);
      this.ForeignKeyLst.addElement(foreignKey);
      foreignKey = new StatementInfo();
      Class trtKlmType = trtKlmClass;
      if (trtKlmType == null)
        try
        {
          trtKlmType = trtKlmClass = Class.forName(unscramble4(""));
        }
        catch (ClassNotFoundException ex)
        {
          throw new NoClassDefFoundError(ex.getMessage());
        }

      // The second entry is built the same way, for ITrtKlm.
      foreignKey.setText(trtKlmType.getName());
      foreignKey.setName(unscramble4(""));
      keyData = new StatementData();
      keyData.setName(unscramble4(""));
      keyData.setSql(unscramble4(""));
      keyData.setParams(new SnpsParam[] { new SnpsParam(this.ITrtKlm, 2) });
      foreignKey.setStatementData(keyData);
      this.ForeignKeyLst.addElement(foreignKey);
      setForeignKeyRetrieve(false);
    }
    return this.ForeignKeyLst;
  }

  public String getFromClause()
  {
    return this.FromClause;
  }

  public String getGroupByCList()
  {
    return this.GroupByCList;
  }

  public String getHavingClause()
  {
    return this.HavingClause;
  }

  public String getJoinClause()
  {
    return this.JoinClause;
  }

  public DwgLink[] getLinkLst()
  {
    return this.LinkLst;
  }

  public SnpLinkSrcSetConnect getLinkSrcSetConnect()
  {
    return this.LinkSrcSetConnect;
  }

  public SnpLinkSrcSetPop getLinkSrcSetPop()
  {
    return this.LinkSrcSetPop;
  }

  public SnpLinkSrcSetPopClause getLinkSrcSetPopClause()
  {
    return this.LinkSrcSetPopClause;
  }

  public SnpLinkSrcSetPopClauseEnabled getLinkSrcSetPopClauseEnabled()
  {
    return this.LinkSrcSetPopClauseEnabled;
  }

  public SnpLinkSrcSetPopCol getLinkSrcSetPopCol()
  {
    return this.LinkSrcSetPopCol;
  }

  public SnpLinkSrcSetSourceTab getLinkSrcSetSourceTab()
  {
    return this.LinkSrcSetSourceTab;
  }

  public SnpLinkSrcSetTechno getLinkSrcSetTechno()
  {
    return this.LinkSrcSetTechno;
  }

  public SnpLinkSrcSetTrtKlm getLinkSrcSetTrtKlm()
  {
    return this.LinkSrcSetTrtKlm;
  }

  public SnpLinkSrcSetUeUsed getLinkSrcSetUeUsed()
  {
    return this.LinkSrcSetUeUsed;
  }

  public String getMetaDataDesc()
  {
    return this.MetaDataDesc;
  }

  public DbInt getObjectInstanceIdentifier()
    throws SecurityAccessException
  {
    return this.ISrcSet;
  }

  public String getObjectInstanceName()
    throws SecurityAccessException
  {
    return this.SrcSetName;
  }

  public String getTorrorixExternalName()
    throws Exception
  {
    return unscramble4("");
  }

  public SnpTable getTargetTable()
  {
    return this.TargetTable;
  }

  public void setColList(Vector colList)
  {
    this.ColList = colList;
  }

  public void setFilterClause(String filterClause)
  {
    this.FilterClause = filterClause;
  }

  /**
   * Accepts only a single type-2 parameter. Any other shape, or a key name that matches neither
   * test, returns without changing anything.
   */
  public void setForeignKeyValue(String keyName, SnpsParam[] params)
    throws Exception
  {
    if (keyName.equals(unscramble4(""))) {
      if ((params.length != 1) || (params[0].getType() != 2))
        return;
      setIPop((DbInt)params[0].getRawValue());
      // When SnpConnect.sqlCheckFlag is true, control does not return here. It falls through to
      // the second test below with the same key name and parameters.
      if (!SnpConnect.sqlCheckFlag)
        return;
    }
    if ((keyName.equals(unscramble4(""))) && (params.length == 1) && (params[0].getType() == 2))
    {
      setITrtKlm((DbInt)params[0].getRawValue());
    }
  }

  public void setFromClause(String fromClause)
  {
    this.FromClause = fromClause;
  }

  public void setGroupByCList(String groupByCList)
  {
    this.GroupByCList = groupByCList;
  }

  public void setHavingClause(String havingClause)
  {
    this.HavingClause = havingClause;
  }

  public void setJoinClause(String joinClause)
  {
    this.JoinClause = joinClause;
  }

  public void setLinkLst(DwgLink[] links)
  {
    this.LinkLst = links;
  }

  public void setLinkSrcSetConnect(SnpLinkSrcSetConnect link)
  {
    this.LinkSrcSetConnect = link;
  }

  public void setLinkSrcSetPop(SnpLinkSrcSetPop link)
  {
    this.LinkSrcSetPop = link;
  }

  public void setLinkSrcSetPopClause(SnpLinkSrcSetPopClause link)
  {
    this.LinkSrcSetPopClause = link;
  }

  public void setLinkSrcSetPopClauseEnabled(SnpLinkSrcSetPopClauseEnabled link)
  {
    this.LinkSrcSetPopClauseEnabled = link;
  }

  public void setLinkSrcSetPopCol(SnpLinkSrcSetPopCol link)
  {
    this.LinkSrcSetPopCol = link;
  }

  public void setLinkSrcSetSourceTab(SnpLinkSrcSetSourceTab link)
  {
    this.LinkSrcSetSourceTab = link;
  }

  public void setLinkSrcSetTechno(SnpLinkSrcSetTechno link)
  {
    this.LinkSrcSetTechno = link;
  }

  public void setLinkSrcSetTrtKlm(SnpLinkSrcSetTrtKlm link)
  {
    this.LinkSrcSetTrtKlm = link;
  }

  public void setLinkSrcSetUeUsed(SnpLinkSrcSetUeUsed link)
  {
    this.LinkSrcSetUeUsed = link;
  }

  public void setMetaDataDesc(String metaDataDesc)
  {
    this.MetaDataDesc = metaDataDesc;
  }

  public void setTargetTable(SnpTable targetTable)
  {
    this.TargetTable = targetTable;
  }

  /**
   * Delegates to the population resolved through LinkSrcSetPop, so the result is that population's
   * highest ancestor.
   */
  public DwgObject getHighestAncestor()
    throws SecurityAccessException, Exception
  {
    SnpPop pop = (SnpPop)getLinkSrcSetPop().getInstance();
    return pop.getHighestAncestor();
  }

  // Decodes a string stored XOR-scrambled with a five-value key cycle.
  private static String unscramble4(String scrambled)
  {
    char[] chars = scrambled.toCharArray();
    int length = chars.length;
    // XOR with the same key cycle restores its input, so applying the routine twice returns the
    // original. For index 7, 7 % 5 is 2, so key 8 is used.
    for (int index = 0; index < length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 61;
        break;
      case 1:
        key = 49;
        break;
      case 2:
        key = 8;
        break;
      case 3:
        key = 93;
        break;
      default:
        key = 54;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars);
  }
}
