/*
 * Extends the generated variable-scenario base with lazily loaded text, three foreign key
 * descriptions and a lookup of a variable's latest value. Two texts are kept as numeric ids in the
 * base class and as cached strings here. The getters fill the strings on first read, and saveText
 * writes them back before every insert or update. getForeignKeyLst builds its key list once per
 * retrieve cycle, and setForeignKeyValue writes key values back into the same id fields.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarScen;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class SnpVarScen
  extends GeneratedSnpVarScen
{
  public static final String FIELD_KEY_1 = "";
  public static final String FIELD_KEY_2 = "";
  public static final String FIELD_KEY_3 = "";
  public static final String FIELD_KEY_4 = "";
  public static final String FIELD_KEY_5 = "";
  public static final String FIELD_KEY_6 = "";
  public static final String FIELD_KEY_7 = "";
  private static final DbInt I_OBJECT = new DbInt(5300L, false);
  private Date MdefDate;
  private SnpLinkVarScenScen LinkVarScenScen = new SnpLinkVarScenScen(this);
  private SnpLinkVarScenVarData LinkVarScenVarData = new SnpLinkVarScenVarData(this);
  private SnpLinkVarScenTxtVar LinkVarScenTxtVar = new SnpLinkVarScenTxtVar(this);
  private SnpLinkVarScenTxtDefT LinkVarScenTxtDefT = new SnpLinkVarScenTxtDefT(this);
  /**
   * Holds three of the four link objects; the var-data link is reachable only through
   * getLinkVarScenVarData.
   */
  protected DwgLink[] LinkLst = { LinkVarScenScen, LinkVarScenTxtVar, LinkVarScenTxtDefT };
  /**
   * Transient caches filled by getVarTxt and getDefT; null means not yet loaded, not an empty
   * text.
   */
  private transient String VarTxt = null;
  private transient String DefT = null;
  /**
   * Class caches shared by all instances and filled on first use in getForeignKeyLst.
   */
  static Class scenKeyClass;
  static Class txtKeyClass;
  
  public static Object getSnpVarScenLastValue(SnpVarScen pScen, String pVarName)
    throws SecurityAccessException, Exception
  {
    // Only element 0 of the returned list is read, so the order-by descriptor decides which data
    // row counts as the latest.
    List vVarDataList = pScen.getLinkVarScenVarData().getInstanceLst(decrypt("") + pVarName + "", new SnpsOrderByDescriptor().add(decrypt(""), true));
    // With no data row, the scenario's own default values are used; the datatype checks run in
    // order, the first match picks the field, and no match returns null.
    if (vVarDataList.isEmpty()) {
      if ("".equals(pScen.getVarDatatype())) {
        return pScen.getDefV();
      }
      if ("".equals(pScen.getVarDatatype())) {
        return pScen.getDefDate();
      }
      if ("".equals(pScen.getVarDatatype())) {
        return pScen.getDefN();
      }
      if ("".equals(pScen.getVarDatatype())) {
        return pScen.getDefT();
      }
      return null;
    }
    // The same datatype order then picks which value column of the first row is returned.
    SnpVarData vVarData = (SnpVarData)vVarDataList.get(0);
    if ("".equals(pScen.getVarDatatype())) {
      return vVarData.getVarV();
    }
    if ("".equals(pScen.getVarDatatype())) {
      return vVarData.getVarD();
    }
    if ("".equals(pScen.getVarDatatype())) {
      return vVarData.getVarN();
    }
    if ("".equals(pScen.getVarDatatype())) {
      return vVarData.getVarT();
    }
    return null;
  }
  
  public SnpVarScen(DwgSecurityManager pSecurityManager)
    throws SecurityAccessException
  {
    super(pSecurityManager);
  }
  
  public Vector getForeignKeyLst()
  {
    // Runs only while the retrieve flag is set; clearing it at the end makes later calls return
    // the cached vector unchanged.
    if (isForeignKeyRetrieve())
    {
      ForeignKeyLst = new Vector();
      
      StatementInfo SI1 = new StatementInfo();
      
      Class class1 = scenKeyClass;
      if (class1 == null)
      {
        try
        {
          class1 = Class.forName(decrypt(""));
        }
        catch (ClassNotFoundException e)
        {
          // A missing class is rethrown as an Error, so callers that catch only Exception will not
          // catch it.
          throw new NoClassDefFoundError(e.getMessage());
        }
        scenKeyClass = class1;
      }
      SI1.setText(class1.getName());
      SI1.setName(decrypt(""));
      
      StatementData SD1 = new StatementData();
      SD1.setName(decrypt(""));
      SD1.setSql(decrypt(""));
      // Each parameter is built with type 2, the same type code setForeignKeyValue checks for
      // before it casts the raw value to DbInt.
      SD1.setParams(new SnpsParam[] { new SnpsParam(ScenNo, 2) });
      SI1.setStatementData(SD1);
      
      ForeignKeyLst.addElement(SI1);
      
      StatementInfo SI2 = new StatementInfo();
      
      Class class2 = txtKeyClass;
      if (class2 == null)
      {
        try
        {
          class2 = Class.forName(decrypt(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        txtKeyClass = class2;
      }
      SI2.setText(class2.getName());
      SI2.setName(decrypt(""));
      
      StatementData SD2 = new StatementData();
      SD2.setName(decrypt(""));
      SD2.setSql(decrypt(""));
      // Text keys take the text id plus a constant zero DbInt as the second parameter.
      SD2.setParams(new SnpsParam[] { new SnpsParam(ITxtVar, 2), new SnpsParam(new DbInt(0L, false), 2) });
      SI2.setStatementData(SD2);
      
      ForeignKeyLst.addElement(SI2);
      
      StatementInfo SI3 = new StatementInfo();
      
      // SI2 has already filled txtKeyClass, so this branch normally skips Class.forName.
      Class class3 = txtKeyClass;
      if (class3 == null)
      {
        try
        {
          class3 = Class.forName(decrypt(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        txtKeyClass = class3;
      }
      SI3.setText(class3.getName());
      SI3.setName(decrypt(""));
      
      StatementData SD3 = new StatementData();
      SD3.setName(decrypt(""));
      SD3.setSql(decrypt(""));
      SD3.setParams(new SnpsParam[] { new SnpsParam(ITxtDefT, 2), new SnpsParam(new DbInt(0L, false), 2) });
      SI3.setStatementData(SD3);
      
      ForeignKeyLst.addElement(SI3);
      
      setForeignKeyRetrieve(false);
    }
    return ForeignKeyLst;
  }
  
  public DwgLink[] getLinkLst()
  {
    return LinkLst;
  }
  
  public SnpLinkVarScenScen getLinkVarScenScen()
  {
    return LinkVarScenScen;
  }
  
  public SnpLinkVarScenVarData getLinkVarScenVarData()
  {
    return LinkVarScenVarData;
  }
  
  public void setForeignKeyValue(String pKeyName, SnpsParam[] pValues)
    throws Exception
  {
    // When the flag is false, the method returns after the first key name that matches; when true,
    // it goes on testing the later key names.
    boolean checkFlag = SnpConnect.sqlCheckFlag;
    if (pKeyName.equals(decrypt("")))
    {
      // A wrong parameter count or type ends the call silently and no field changes.
      if ((pValues.length != 1) || (pValues[0].getType() != 2)) {
        return;
      }
      setScenNo((DbInt)pValues[0].getRawValue());
      if (!checkFlag) {
        return;
      }
    }
    if (pKeyName.equals(decrypt("")))
    {
      if ((pValues.length != 2) || (pValues[0].getType() != 2) || (pValues[1].getType() != 2)) {
        return;
      }
      // Only the first value is stored; the second must be type 2 but its value is ignored.
      setITxtVar((DbInt)pValues[0].getRawValue());
      if (!checkFlag) {
        return;
      }
    }
    if ((pKeyName.equals(decrypt(""))) && 
      (pValues.length == 2) && (pValues[0].getType() == 2) && (pValues[1].getType() == 2)) {
      setITxtDefT((DbInt)pValues[0].getRawValue());
    }
  }
  
  public void setLinkLst(DwgLink[] pValue)
  {
    LinkLst = pValue;
  }
  
  public void setLinkVarScenScen(SnpLinkVarScenScen pValue)
  {
    LinkVarScenScen = pValue;
  }
  
  public void setVarTxt(String varTxt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    VarTxt = varTxt;
  }
  
  public void setDefT(String defT)
    throws SecurityAccessException
  {
    setterSecurityControl();
    DefT = defT;
  }
  
  public String getDefT()
    throws SecurityAccessException, Exception
  {
    getterSecurityControl();
    // Loads at most once: the cache is filled only when it is empty and the id is present and not
    // flagged null; otherwise the cached or null value is returned.
    if ((DefT == null) && (ITxtDefT != null) && (!ITxtDefT.isIsNull())) {
      DefT = SnpExpTxt.getString(getITxtDefT(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
    }
    return DefT;
  }
  
  public String getVarTxt()
    throws SecurityAccessException, Exception
  {
    getterSecurityControl();
    if ((VarTxt == null) && (ITxtVar != null) && (!ITxtVar.isIsNull())) {
      VarTxt = SnpExpTxt.getString(getITxtVar(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
    }
    return VarTxt;
  }
  
  public SnpLinkVarScenTxtVar getLinkVarTxtVar()
  {
    return LinkVarScenTxtVar;
  }
  
  public void setLinkVarTxtVar(SnpLinkVarScenTxtVar pValue)
  {
    LinkVarScenTxtVar = pValue;
  }
  
  public void saveText()
    throws SQLException, Exception
  {
    // Both getters run first, so a text not yet loaded is read before it is written; the id
    // returned by setString replaces the stored one.
    setITxtVar(SnpExpTxt.setString(getITxtVar(), getVarTxt(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
    setITxtDefT(SnpExpTxt.setString(getITxtDefT(), getDefT(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken()));
  }
  
  protected void insertBeforeAction()
    throws Exception
  {
    // Text ids are written before the row itself, so the row stores the current ids.
    saveText();
  }
  
  protected void updateBeforeAction()
    throws Exception
  {
    saveText();
  }
  
  public Date getMdefDate()
  {
    // A null default date gives the current time, not null; otherwise a copy is returned, so
    // callers cannot change DefDate through it.
    if (DefDate == null) {
      return new Date();
    }
    return new Date(DefDate.getTime());
  }
  
  public void setMdefDate(Date pMdefDate)
    throws SecurityAccessException
  {
    // The security check runs before the copy; a null argument throws NullPointerException at
    // getTime and leaves DefDate as it was.
    setterSecurityControl();
    DefDate = new Timestamp(pMdefDate.getTime());
  }
  
  // Decodes an obfuscated literal with a repeating five-character XOR key.
  private static String decrypt(String pX)
  {
    char[] sChars = pX.toCharArray();
    int vLength = sChars.length;
    // Each character is XORed with a key picked by its index modulo 5, e.g. index 7 gives 7 % 5 =
    // 2 and key 110; applying the same pass twice gives back the input.
    for (int i = 0; i < vLength; i++)
    {
      int vKey;
      switch (i % 5)
      {
        case 0:
          vKey = 72;
          break;
        case 1:
          vKey = 42;
          break;
        case 2:
          vKey = 110;
          break;
        case 3:
          vKey = 47;
          break;
        default:
          vKey = 60;
          break;
      }
      sChars[i] = ((char)(sChars[i] ^ vKey));
    }
    return new String(sChars);
  }
}
