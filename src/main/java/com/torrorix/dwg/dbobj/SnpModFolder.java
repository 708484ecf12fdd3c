/*
 * Represents one model folder record in the repository and builds on the generated base class for
 * its column fields and basic lookup. Folders form a tree through the parent folder key
 * (ParIModFolder), and the parent and sub-folder link helpers walk that tree. A description is
 * held in a separate text record referenced by ITxtDescription: getDescription loads it on demand,
 * and saveText writes it back before every insert or update. Duplication copies a folder with its
 * dependent objects inside one commit or rollback, and it renames the copy when its name clashes
 * with a visible folder. Listing drops any folder whose name getter fails the current user's
 * security check.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModFolder;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpModFolder extends GeneratedSnpModFolder 
  implements DwgMarker
{
  private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));
  /**
   * Class-level identifier for this object type, handed out unchanged by getSnpObjectIObject.
   */
  private static final DbInt I_OBJECT = new DbInt(7600L, false);
  public static final String OBJECT_TYPE_NAME = "";
  public static final String TABLE_NAME = "";
  private static final String FK_MOD_FOLDER = "";
  private SnpLinkModFolderModel LinkModFolderModel = new SnpLinkModFolderModel(this);
  private SnpLinkModFolderSubModFolder linkModFolderSubModFolder = new SnpLinkModFolderSubModFolder(this);
  private SnpLinkModFolderParentModFolder linkModFolderParentModFolder = new SnpLinkModFolderParentModFolder(this);

  private SnpLinkModFolderTxt linkModFolderTxt = new SnpLinkModFolderTxt(this);
  private SnpLinkModFolderModFolderForSolution linkModelModFolderForSolution = new SnpLinkModFolderModFolderForSolution(this);
  /**
   * Groups the five link helpers created above, each built with this folder as its owner;
   * getLinkLst hands out this array.
   */
  protected DwgLink[] LinkLst = new DwgLink[] { this.LinkModFolderModel, this.linkModFolderSubModFolder, this.linkModFolderParentModFolder, this.linkModFolderTxt, this.linkModelModFolderForSolution };

  /**
   * Cache of the description text, not serialized; null means it has not been loaded or set yet.
   * getDescription fills it, setDescription overwrites it, and saveText persists it.
   */
  private transient String Description = null;
  public static final String DESCRIPTION_NAME = "";
  /**
   * Class objects resolved by name the first time getForeignKeyLst needs them, then reused by
   * every instance.
   */
  static Class cachedParentFolderClass;
  static Class cachedTxtClass;

  public SnpModFolder(DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException
  {
    super(paramDwgSecurityManager);
  }

  public static DbInt getSnpObjectIObject()
  {
    return I_OBJECT;
  }

  /**
   * The instance identifier is the folder's own primary key column from the generated base.
   */
  public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
  {
    return this.IModFolder;
  }

  public String getObjectInstanceName() throws SecurityAccessException
  {
    return this.ModFolderName;
  }

  public boolean isSolutionHighLevelObject()
  {
    return true;
  }

  /**
   * Only a SnpModFolder parent has any effect. For a folder being duplicated, the copy takes the
   * source's parent and becomes its sibling, and the flag is cleared. Otherwise the given folder
   * becomes the parent. Example: a source with id 10 and parent 3 gives a copy with parent 3, but
   * a plain initialization from folder 10 sets parent 10.
   */
  public void initializeFromParent(DwgObject paramDwgObject)
    throws SecurityAccessException
  {
    if ((paramDwgObject != null) && ((paramDwgObject instanceof SnpModFolder)))
    {
      if (isTobeDuplicated())
      {
        setTobeDuplicated(false);
        setParIModFolder(((SnpModFolder)paramDwgObject).getParIModFolder());
      }
      else
      {
        setParIModFolder(((SnpModFolder)paramDwgObject).getIModFolder());
      }
    }
  }

  protected String getExportFileNamePrefix()
  {
    return decode("");
  }

  /**
   * Collects the objects to copy with duplicationComputeObjectLst, copies them from the first
   * connection to the second with DwgDuplicator, and persists the top-level copy. It then
   * recomputes text cross references over the same list and commits the first connection. Any
   * exception rolls back that connection and is rethrown unchanged, so the caller sees the
   * original failure.
   */
  protected DwgObject duplicateAction(DwgObject paramDwgObject, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws Exception
  {
    Vector localVector = new Vector();
    duplicationComputeObjectLst(localVector);

    DwgDuplicator localDwgDuplicator = null;
    DwgObject localDwgObject = null;
    try
    {
      localDwgDuplicator = new DwgDuplicator(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
      localDwgObject = localDwgDuplicator.duplicate(localVector, paramDwgObject, false, null, null);

      localDwgObject.update();
      // This runs after update and before commit, so a failure here also reaches the rollback
      // below.
      SnpTxtCrossR.batchCrossRefComputing(localVector, getRepositoryConnection(), getSecurityConnection(), getSecurityToken());
      paramDwgConnectConnection1.getConnectConnection().getdBConnection().commit();
    }
    catch (Exception localException1)
    {
      paramDwgConnectConnection1.getConnectConnection().getdBConnection().rollback();
      throw localException1;
    }

    return localDwgObject;
  }

  protected SnpsParam[] duplicationComputeNewPrimaryKey(DwgConnectConnection paramDwgConnectConnection)
    throws Exception
  {
    // The new key is a single parameter wrapping the next free id, tagged with the same type code
    // used for keys elsewhere in this class.
    return new SnpsParam[] { new SnpsParam(computeNextId(), 2) };
  }

  protected SnpsParam[] duplicationComputeNewPrimaryKey(int paramInt, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SQLException, Exception
  {
    // Same as the overload above, but the next id is computed through the given connections and
    // security manager; the int argument is not used.
    return new SnpsParam[] { new SnpsParam(computeNextId(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager), 2) };
  }

  /**
   * Only pass 0 does any work. It gathers the names of every folder that getObjectLst returns,
   * which is the folders the user may read, and checks this copy's name against them.
   */
  protected void duplicationSpecificUpdate(int paramInt, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws Exception
  {
    Object localObject2;
    if (paramInt == 0)
    {
      AbstractList localAbstractList = getObjectLst(null, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager, decode(""));
      List localList = new Vector();
      for (Iterator localIterator = localAbstractList.iterator(); localIterator.hasNext(); ) {
        localObject2 = localIterator.next();
        localList.add(((SnpModFolder)localObject2).getModFolderName());
      }
      // Give the copy a name not yet used by another folder
      if (localList.contains(getModFolderName()))
      {
        // uniqueName receives the clashing name, every name in use and the value 35, and its
        // result replaces the copy's name.
        setModFolderName(DwgDuplicator.uniqueName(getModFolderName(), localList, 35));
      }
    }
  }

  /**
   * Rebuilt only while the foreign-key-retrieve flag is set, then the flag is cleared, so later
   * calls return the same vector until the flag is set again. Two entries are built: the first
   * carries the parent folder key and the second the description text key, each labelled with its
   * target class name.
   */
  public Vector getForeignKeyLst()
  {
    if (isForeignKeyRetrieve())
    {
      this.ForeignKeyLst = new Vector();
      StatementInfo localStatementInfo = new StatementInfo();

      Class localClass = cachedParentFolderClass;
      if (localClass == null)
      {
        try
        {
          cachedParentFolderClass = localClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException localClassNotFoundException1)
        {
          // ClassNotFoundException becomes an unchecked NoClassDefFoundError because this method
          // declares no checked exceptions.
          throw new NoClassDefFoundError(localClassNotFoundException1.getMessage());
        }
      }
      localStatementInfo.setText(localClass.getName());
      localStatementInfo.setName(decode(""));
      StatementData localStatementData = new StatementData();
      localStatementData.setName(decode(""));
      localStatementData.setSql(decode(""));
      localStatementData.setParams(new SnpsParam[] { new SnpsParam(this.ParIModFolder, 2) });
      localStatementInfo.setStatementData(localStatementData);
      this.ForeignKeyLst.addElement(localStatementInfo);
      // A fresh StatementInfo is needed because the previous one is already held by the list.
      localStatementInfo = new StatementInfo();

      localClass = cachedTxtClass;
      if (localClass == null)
      {
        try
        {
          cachedTxtClass = localClass = Class.forName(decode(""));
        }
        catch (ClassNotFoundException localClassNotFoundException2)
        {
          throw new NoClassDefFoundError(localClassNotFoundException2.getMessage());
        }
      }
      localStatementInfo.setText(localClass.getName());
      localStatementInfo.setName(decode(""));
      localStatementData = new StatementData();
      localStatementData.setName(decode(""));
      localStatementData.setSql(decode(""));
      localStatementData.setParams(new SnpsParam[] { new SnpsParam(this.ITxtDescription, 2) });
      localStatementInfo.setStatementData(localStatementData);
      this.ForeignKeyLst.addElement(localStatementInfo);
      setForeignKeyRetrieve(false);
    }

    return this.ForeignKeyLst;
  }

  /**
   * Routes a resolved key back to its field by name. A value is accepted only when exactly one
   * parameter with type code 2 is given, the same code getForeignKeyLst uses; any other shape is
   * ignored without error.
   */
  public void setForeignKeyValue(String paramString, SnpsParam[] paramArrayOfSnpsParam)
    throws Exception
  {
    if (paramString.equals(decode("")))
    {
      if ((paramArrayOfSnpsParam.length != 1) || (paramArrayOfSnpsParam[0].getType() != 2))
      {
        return;
      }

      // The cast relies on a type-2 parameter holding a DbInt as its raw value.
      setParIModFolder((DbInt)paramArrayOfSnpsParam[0].getRawValue());
      return;
    }

    if ((paramString.equals(decode(""))) && 
      (paramArrayOfSnpsParam.length == 1) && (paramArrayOfSnpsParam[0].getType() == 2))
    {
      setITxtDescription((DbInt)paramArrayOfSnpsParam[0].getRawValue());
    }
  }

  public DwgLink[] getLinkLst()
  {
    return this.LinkLst;
  }

  public void setLinkLst(DwgLink[] paramArrayOfDwgLink)
  {
    this.LinkLst = paramArrayOfDwgLink;
  }

  public SnpLinkModFolderModel getLinkModFolderModel()
  {
    return this.LinkModFolderModel;
  }

  public void setLinkModFolderModel(SnpLinkModFolderModel paramSnpLinkModFolderModel)
  {
    this.LinkModFolderModel = paramSnpLinkModFolderModel;
  }

  public SnpLinkModFolderParentModFolder getLinkModFolderParentModFolder()
  {
    return this.linkModFolderParentModFolder;
  }

  public void setLinkModFolderParentModFolder(SnpLinkModFolderParentModFolder paramSnpLinkModFolderParentModFolder)
  {
    this.linkModFolderParentModFolder = paramSnpLinkModFolderParentModFolder;
  }

  public SnpLinkModFolderSubModFolder getLinkModFolderSubModFolder()
  {
    return this.linkModFolderSubModFolder;
  }

  public void setLinkModFolderSubModFolder(SnpLinkModFolderSubModFolder paramSnpLinkModFolderSubModFolder)
  {
    this.linkModFolderSubModFolder = paramSnpLinkModFolderSubModFolder;
  }

  /**
   * The list starts with this folder itself, so the result includes it as well as its descendants.
   */
  public Vector getAllDescendantList()
    throws SecurityAccessException, Exception
  {
    Vector localVector = new Vector();
    localVector.add(this);
    return collectDescendants(localVector);
  }

  private Vector collectDescendants(Vector paramVector)
    throws Exception
  {
    Object localObject1;
    Vector localVector1;
    for (Iterator localIterator = paramVector.iterator(); localIterator.hasNext(); )
    {
      try
      {
        localObject1 = localIterator.next();
        localVector1 = ((SnpModFolder)localObject1).getLinkModFolderSubModFolder().getInstanceLst();
        paramVector.addAll(localVector1);
        paramVector.addAll(collectDescendants(localVector1));
      }
      catch (Exception localException)
      {
        return paramVector;
      }
    }

    return paramVector;
  }

  public Vector getAllAncestorsList()
    throws SecurityAccessException, Exception
  {
    // As with descendants, this folder is the first element of the result.
    Vector localVector = new Vector();
    localVector.add(this);
    return collectAncestors(localVector);
  }

  private Vector collectAncestors(Vector paramVector)
    throws Exception
  {
    Object localObject1;
    Vector localVector;
    for (Iterator localIterator = paramVector.iterator(); localIterator.hasNext(); )
    {
      try
      {
        localObject1 = localIterator.next();
        localVector = ((SnpModFolder)localObject1).getLinkModFolderParentModFolder().getInstanceLst();
        paramVector.addAll(localVector);
        paramVector.addAll(collectAncestors(localVector));
      }
      catch (Exception localException)
      {
        return paramVector;
      }
    }

    return paramVector;
  }

  /**
   * Static and synchronized, so concurrent callers take turns on the class lock. The base query
   * runs first, and the result is then narrowed by the current user's read rights.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager, String paramString)
    throws Exception, SQLException
  {
    Vector localVector = GeneratedSnpModFolder.getObjectLst(paramArrayOfSnpsParam, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager, paramString);
    // Drop the folders the current user is not allowed to read
    for (Iterator localIterator = localVector.iterator(); localIterator.hasNext(); ) {
      SnpModFolder localSnpModFolder = (SnpModFolder)localIterator.next();
      try
      {
        // The return value is ignored; the call is made only for the security check inside the
        // getter.
        localSnpModFolder.getModFolderName();
      }
      catch (SecurityAccessException localSecurityAccessException)
      {
        // Removing through the iterator lets the loop delete elements without a
        // ConcurrentModificationException.
        localIterator.remove();
      }
    }

    // At verbose level 4 or higher, the filtered list is written to the log.
    if (SnpsObject.VerboseLevel >= 4)
    {
      SnpsObject.log(new StringBuffer(decode("")).append(localVector).append("\n").toString());
    }

    return localVector;
  }

  /**
   * Looks up the origin record for folder descriptions and passes the current text key and
   * description to SnpTxt.setString. The key it returns is stored, so a folder with no text yet
   * gets a new key here. getDescription loads any existing text first if the cache is still empty.
   */
  public void saveText()
    throws SQLException, Exception
  {
    SnpOrigTxt localSnpOrigTxt = 
      SnpOrigTxt.getSnpModFolderDescOrig(
      getRepositoryConnection(), 
      getSecurityConnection(), 
      getSecurityToken());
    setITxtDescription(SnpTxt.setString(
      getITxtDescription(), 
      getDescription(), 
      localSnpOrigTxt, 
      getRepositoryConnection(), 
      getSecurityConnection(), 
      getSecurityToken()));
  }

  protected void insertBeforeAction()
    throws Exception
  {
    // Runs before the row is written, so the row holds the text key that saveText just set.
    saveText();
  }

  protected void updateBeforeAction()
    throws Exception
  {
    // As with insert, the text is saved first so the updated row carries the current key.
    saveText();
  }

  public String getDescription()
    throws SecurityAccessException, Exception
  {
    // The security check runs before any cached or loaded value is returned.
    getterSecurityControl();
    // Loads only when nothing is cached and a non-null text key exists; a folder without a key
    // returns null. A load that yields null leaves the cache empty, so the next call tries again.
    if ((this.Description == null) && (this.ITxtDescription != null) && (!this.ITxtDescription.isIsNull()))
    {
      // The first element of the returned array is the description.
      this.Description = SnpTxt.getString(
        getITxtDescription(), 
        getRepositoryConnection(), 
        getSecurityConnection(), 
        getSecurityToken())[0];
    }

    return this.Description;
  }

  /**
   * Changes only the cached value after the setter security check; the text record is written on
   * the next insert or update.
   */
  public void setDescription(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.Description = paramString;
  }

  public SnpLinkModFolderTxt getLinkModFolderTxt()
  {
    return this.linkModFolderTxt;
  }

  public void setLinkModFolderTxt(SnpLinkModFolderTxt paramSnpLinkModFolderTxt)
  {
    this.linkModFolderTxt = paramSnpLinkModFolderTxt;
  }

  public boolean hasStates()
  {
    return true;
  }

  /**
   * Follows parent links recursively until the parent key is null or null-valued, or the parent
   * instance cannot be fetched. Example: C inside B inside A returns A, and a top-level folder
   * returns itself.
   */
  public DwgObject getHighestAncestor()
    throws SecurityAccessException, Exception
  {
    if ((getParIModFolder() != null) && (!getParIModFolder().isIsNull()))
    {
      SnpModFolder localSnpModFolder = 
        (SnpModFolder)getLinkModFolderParentModFolder().getInstance();
      if (localSnpModFolder != null)
      {
        return localSnpModFolder.getHighestAncestor();
      }
    }

    return this;
  }

  // Decodes an encoded string literal with a repeating five-value XOR key
  private static String decode(String paramString)
  {
    // Each character is XORed with a key chosen by its index modulo 5, so index 5 reuses the key
    // of index 0. The output has the same length as the input, and applying the function twice
    // gives back the input.
    char[] chars = paramString.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char c = chars[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 65;
        break;
      case 1:
        key = 103;
        break;
      case 2:
        key = 91;
        break;
      case 3:
        key = 41;
        break;
      default:
        key = 74;
        break;
      }
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
