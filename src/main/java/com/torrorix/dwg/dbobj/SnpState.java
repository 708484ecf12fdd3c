/*
 * Represents a per-project state. It extends the generated base with key metadata, duplication
 * hooks and a license counter check that runs before insert. Its alternative key is the pair
 * IProject and StatName: getAlternativeKeyLst describes it, setAlternativeKeyValue writes it back,
 * and duplicationComputeNewAlternativeKey derives a name not used by the project's other states.
 * The single foreign key points at the project and is built lazily by getForeignKeyLst. Link
 * objects to package, Trt, population and project are created per instance and exposed through
 * plain accessors.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpState extends GeneratedSnpState
  implements DwgMarker
{
  /**
   * Loaded once at class initialisation. It supplies the text of the ScriptException thrown for an
   * unknown alternative key name.
   */
  private static ResourceBundle resobject = 
    ResourceBundle.getBundle(unscramble5(""));

  private SnpLinkStatePackage LinkStatePackage = new SnpLinkStatePackage(this);
  private SnpLinkStateTrt LinkStateTrt = new SnpLinkStateTrt(this);
  private SnpLinkStatePop LinkStatePop = new SnpLinkStatePop(this);
  private SnpLinkStateProject LinkStateProject = new SnpLinkStateProject(this);
  public static final String EMPTY_NAME = "";
  public static final String EMPTY_TYPE = "";
  private static final String FK_I_PROJECT = "";
  public static final String EMPTY_LABEL = "";
  /**
   * Cache for the project class. It is filled on the first foreign-key build and shared by every
   * instance.
   */
  static Class projectClass;

  public SnpState(DwgSecurityManager securityManager)
    throws SecurityAccessException
  {
    super(securityManager);
  }

  /**
   * Only the matching key name is supported; any other name throws ScriptException. For that key
   * in mode 0, the method reads the states of the same project, collects their StatName values,
   * and asks DwgDuplicator.uniqueName for a variant of the current name that is not in that list.
   * Any other mode returns null.
   */
  protected SnpsParam[] duplicationComputeNewAlternativeKey(String keyName, int mode, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws SQLException, ScriptException, Exception
  {
    boolean flag = SnpConnect.sqlCheckFlag;
    if (keyName.equals(unscramble5(""))) {
      if (mode == 0) {
        String orderBy = unscramble5("");
        AbstractList states = GeneratedSnpState.getObjectLst(new SnpsParam[] { new SnpsParam(getIProject(), 2, unscramble5("")) }, repositoryConnection, securityConnection, securityManager, orderBy);

        List existingNames = new Vector();
        Iterator iterator = states.iterator();
        // With SnpConnect.sqlCheckFlag false, step starts at 1. A pass with step 1 checks hasNext
        // and switches step to 0, and the following step-0 pass takes the next state and records
        // its name. For states named A and B, the list is [A, B] before uniqueName is called.
        int step = flag ? 0 : 1;
        while (true)
        {
          Object entry;
          if (step != 0)
          {
            if (iterator.hasNext())
            {
              step = 0;
              continue;
            }
            // The new key pairs the unchanged project id with the generated name, as a type-2 and
            // a type-12 parameter.
            String newName = DwgDuplicator.uniqueName(getStatName(), existingNames, 35);
            if (!flag)
              return new SnpsParam[] { new SnpsParam(getIProject(), 2), 
                new SnpsParam(newName, 12) };
            entry = newName;
          }
          else
          {
            entry = iterator.next();
          }
          existingNames.add(((SnpState)entry).getStatName());
          step = 1;
        }
      }
      return null;
    }
    throw new ScriptException(resobject.getString(unscramble5("")));
  }

  protected SnpsParam[] duplicationComputeNewPrimaryKey(int mode, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws SQLException, Exception
  {
    return new SnpsParam[] { new SnpsParam(getNextId(repositoryConnection, securityConnection, securityManager), 2) };
  }

  /**
   * Acts only in mode 0, when replaceNVL(StatDef) is the same object as the empty literal and the
   * project query returns at least one state. In that case StatDef is set to the empty string;
   * other modes leave it alone.
   */
  protected void duplicationSpecificUpdate(int mode, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager)
    throws Exception
  {
    if ((mode == 0) && 
      (StringTools.replaceNVL(this.StatDef) == "") && 
      (GeneratedSnpState.getObjectLst(new SnpsParam[] { new SnpsParam(getIProject(), 2, unscramble5("")) }, repositoryConnection, securityConnection, securityManager, unscramble5("")).size() != 0))
    {
      setStatDef("");
    }
  }

  /**
   * Built once while the retrieve flag is set: one StatementData with IProject as a type-2 and
   * StatName as a type-12 parameter, both captured at build time. Clearing the flag makes later
   * calls return the same vector.
   */
  public Vector getAlternativeKeyLst()
  {
    if (isAlternativeKeyRetrieve()) {
      this.AlternativeKeyLst = new Vector();
      StatementData keyData = new StatementData();
      keyData.setName(unscramble5(""));
      keyData.setSql(unscramble5(""));
      keyData.setParams(new SnpsParam[] { new SnpsParam(this.IProject, 2), 
        new SnpsParam(this.StatName, 12) });
      this.AlternativeKeyLst.addElement(keyData);
      setAlternativeKeyRetrieve(false);
    }
    return this.AlternativeKeyLst;
  }

  protected String getExportFileNamePrefix()
  {
    return unscramble5("");
  }

  /**
   * Follows the same lazy pattern with a single entry: the project class name as text and IProject
   * as its only parameter. A missing class becomes NoClassDefFoundError.
   */
  public Vector getForeignKeyLst()
  {
    if (isForeignKeyRetrieve())
    {
      this.ForeignKeyLst = new Vector();
      StatementInfo foreignKey = new StatementInfo();
      Class projectType = projectClass;
      if (projectType == null)
        try
        {
          projectType = projectClass = Class.forName(unscramble5(""));
        }
        catch (ClassNotFoundException ex)
        {
          throw new NoClassDefFoundError(ex.getMessage());
        }

      foreignKey.setText(projectType.getName());
      foreignKey.setName(unscramble5(""));
      StatementData keyData = new StatementData();
      keyData.setName(unscramble5(""));
      keyData.setSql(unscramble5(""));
      keyData.setParams(new SnpsParam[] { new SnpsParam(this.IProject, 2) });
      foreignKey.setStatementData(keyData);
      this.ForeignKeyLst.addElement(foreignKey);
      setForeignKeyRetrieve(false);
    }
    return this.ForeignKeyLst;
  }

  public SnpLinkStatePackage getLinkStatePackage()
  {
    return this.LinkStatePackage;
  }

  public SnpLinkStatePop getLinkStatePop()
  {
    return this.LinkStatePop;
  }

  public SnpLinkStateProject getLinkStateProject()
  {
    return this.LinkStateProject;
  }

  public SnpLinkStateTrt getLinkStateTrt()
  {
    return this.LinkStateTrt;
  }

  protected String getMemorySize()
  {
    return unscramble5("");
  }

  public DbInt getObjectInstanceIdentifier()
    throws SecurityAccessException
  {
    return this.IState;
  }

  public String getObjectInstanceName()
    throws SecurityAccessException
  {
    return this.StatName;
  }

  public String getTorrorixExternalName()
    throws Exception
  {
    return unscramble5("");
  }

  /**
   * Copies the project id only from an SnpProject parent; any other parent leaves IProject
   * unchanged.
   */
  public void initializeFromParent(DwgObject parent)
    throws SecurityAccessException
  {
    if ((parent instanceof SnpProject))
      setIProject(((SnpProject)parent).getIProject());
  }

  /**
   * When getMemorySizeString() is non-null, builds a counter key from a prefix, the project id and
   * a suffix. It then raises the maximum counter for that key and validates the license.
   * Validation runs only if the counter update did not throw.
   */
  protected void insertBeforeAction()
    throws Exception
  {
    try
    {
      if (getMemorySizeString() != null)
      {
        StringBuffer keyBuffer = new StringBuffer(unscramble5(""));
        keyBuffer.append(getIProject());
        keyBuffer.append(unscramble5(""));
        String objectKey = keyBuffer.toString();
        String emptyValue = "";

        DwgLicenseChecker.updateMaxCounter(getMemorySizeString(), objectKey, emptyValue, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), true);

        DwgLicenseChecker.validateLicense(getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
      }
    }
    finally
    {
      // Runs whether the counter work ran, returned or threw, and even when the memory size string
      // is null, so this check is always applied with false as its last argument.
      DwgLicenseChecker.applyLicenseCheck(getMemorySizeString(), getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), false);
    }
  }

  /**
   * Writes back the pair described by getAlternativeKeyLst and needs exactly two parameters, type
   * 2 then type 12; otherwise it returns silently. An unmatched key name ends in ScriptException.
   * So does the matching name while SnpConnect.sqlCheckFlag is true, and in that case both values
   * are already set when the exception is thrown.
   */
  public void setAlternativeKeyValue(String keyName, SnpsParam[] params)
    throws ScriptException, Exception
  {
    if (keyName.equals(unscramble5(""))) {
      if ((params.length != 2) || (params[0].getType() != 2) || (params[1].getType() != 12))
        return;
      setIProject((DbInt)params[0].getRawValue());
      setStatName((String)params[1].getRawValue());
      if (!SnpConnect.sqlCheckFlag)
        return;
    }
    throw new ScriptException(unscramble5(""));
  }

  public void setForeignKeyValue(String keyName, SnpsParam[] params)
    throws Exception
  {
    // Sets IProject only for the matching key with a single type-2 parameter; anything else is
    // ignored.
    if ((keyName.equals(unscramble5(""))) && 
      (params.length == 1) && 
      (params[0].getType() == 2))
    {
      setIProject((DbInt)params[0].getRawValue());
    }
  }

  public void setLinkStatePackage(SnpLinkStatePackage link)
  {
    this.LinkStatePackage = link;
  }

  public void setLinkStatePop(SnpLinkStatePop link)
  {
    this.LinkStatePop = link;
  }

  public void setLinkStateProject(SnpLinkStateProject link)
  {
    this.LinkStateProject = link;
  }

  public void setLinkStateTrt(SnpLinkStateTrt link)
  {
    this.LinkStateTrt = link;
  }

  // Decodes a string stored XOR-scrambled with a five-value key cycle.
  private static String unscramble5(String scrambled)
  {
    char[] chars = scrambled.toCharArray();
    int length = chars.length;
    // Index 9 gives 9 % 5 = 4, so key 117 is used. Each char is XORed, so applying the routine
    // twice returns the input.
    for (int index = 0; index < length; index++)
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 53;
        break;
      case 1:
        key = 91;
        break;
      case 2:
        key = 100;
        break;
      case 3:
        key = 17;
        break;
      default:
        key = 117;
        break;
      }
      chars[index] = (char)(chars[index] ^ key);
    }
    return new String(chars);
  }
}
