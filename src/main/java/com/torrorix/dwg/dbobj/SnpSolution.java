/*
 * Represents a stored solution record that has a name and a free-text comment, and adds export,
 * import, duplication and access filtering to its generated base class. Export writes the
 * solution's own XML, then one XML file per linked element version into the same directory, zips
 * all of them with Ant and deletes the intermediate files. Import expands a zip next to its source
 * and feeds each matching file to DwgObject.importFromXml. The comment is kept in transient
 * fields: it is loaded from the linked SnpMtxt when the object is initialised and written back
 * before insert or update.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementInfo;
import com.torrorix.core.StatementData;
import com.torrorix.core.ScriptException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSolution;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.Auditable;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.tools.core.SnpsPrintfFormat;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;
import com.torrorix.tools.core.ExtensionFileFilter;

import java.io.File;
import java.net.URL;
import java.sql.SQLException;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Expand;
import org.apache.tools.ant.taskdefs.Zip;
import org.apache.tools.ant.types.ZipFileSet;

public class SnpSolution
  extends GeneratedSnpSolution
  implements Auditable, DwgMarker
{
  /**
   * Loaded once when the class initialises; it supplies the ScriptException messages and the name
   * patterns used during duplication.
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle(decodeString(""));
  protected SnpLinkSolutionSolElt LinkSolutionSolElt;
  protected SnpLinkSolutionTxt mLinkSolutionTxt;
  /**
   * Filled once in the constructor with the element link first and the text link second; the
   * setters below replace only their own field, not the entry in this array.
   */
  protected DwgLink[] LinkLst;
  private static final DbInt I_OBJECT = new DbInt(6200L, false);
  public static final String AK_SOL_NAME = "";
  public static final String TABLE_NAME = "";
  public static final String COL_SOL_NAME = "";
  public static final String COL_I_SOLUTION = "";
  private static final String FK_I_TXT_SOL_COMMENT = "";
  /**
   * The comment text and the SnpMtxt object that holds it are not persisted directly; they are
   * reached through the ITxtSolComment foreign key.
   */
  private transient SnpMtxt MtxtSolComment;
  private transient String SolComment;
  /**
   * Shared by every instance: it caches the class looked up by name in getForeignKeyLst, so the
   * lookup runs only on the first build.
   */
  static Class foreignKeyClass;
  
  public static DbInt getSnpObjectIObject()
  {
    return I_OBJECT;
  }
  
  /**
   * Both links get this object as their owner; the comment fields stay null until
   * initializeNonPersistantFields loads them.
   */
  public SnpSolution(DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException
  {
    super(paramDwgSecurityManager);
    this.LinkSolutionSolElt = new SnpLinkSolutionSolElt(this);
    this.mLinkSolutionTxt = new SnpLinkSolutionTxt(this);
    this.LinkLst = new DwgLink[] { this.LinkSolutionSolElt, this.mLinkSolutionTxt };
    this.MtxtSolComment = null;
    this.SolComment = null;
  }
  
  public DwgLink[] getLinkLst()
  {
    return this.LinkLst;
  }
  
  public SnpLinkSolutionSolElt getLinkSolutionSolElt()
  {
    return this.LinkSolutionSolElt;
  }
  
  /**
   * The instance identifier is the ISolution key field inherited from the generated base.
   */
  public DbInt getObjectInstanceIdentifier()
    throws SecurityAccessException
  {
    return this.ISolution;
  }
  
  private void setLinkSolutionSolElt(SnpLinkSolutionSolElt paramSnpLinkSolutionSolElt)
  {
    this.LinkSolutionSolElt = paramSnpLinkSolutionSolElt;
  }
  
  protected String getExportFileNamePrefix()
  {
    return decodeString("");
  }
  
  /**
   * Passing null makes the full export read the element list from the solution-element link
   * instead of a caller-supplied one.
   */
  public void exportToXmlFile(String paramString1, boolean paramBoolean, boolean paramBoolean2, String paramString2, String paramString3, String paramString4, DwgConnectConnection paramDwgConnectConnection)
    throws Exception
  {
    exportToXmlFile(paramString1, paramBoolean, paramBoolean2, paramString2, paramString3, paramString4, paramDwgConnectConnection, null);
  }
  
  public void exportToXmlFile(String paramString1, boolean paramBoolean, boolean paramBoolean2, String paramString2, String paramString3, String paramString4, DwgConnectConnection paramDwgConnectConnection, Vector paramVector)
    throws Exception
  {
    // str1 is a system property value, used below as the separator between directory and file
    // names.
    String str1 = System.getProperty(decodeString(""));
    File localFile1 = new File(paramString1);
    String str2 = localFile1.getParent();
    File localFile2 = new File(str2);
    // The return value of mkdir is ignored; the directory is removed again at the end, and
    // File.delete succeeds on a directory only when it is empty.
    localFile2.mkdir();
    // files written by this export, zipped and then deleted
    Vector localVector = new Vector();
    localVector.add(paramString1);
    // A copy of the caller's list is preset on the link and retrieval is switched off, so the base
    // export sees exactly these elements.
    if (paramVector != null)
    {
      getLinkSolutionSolElt().setInstanceLst(new Vector(paramVector));
      getLinkSolutionSolElt().setInstanceRetrieve(false);
    }
    // The base export writes this solution's own XML to paramString1, which is already the first
    // entry to be zipped.
    super.exportToXmlFile(paramString1, paramBoolean, paramBoolean2, paramString2, paramString3, paramString4);
    AbstractList localAbstractList = null;
    if (paramVector == null)
    {
      // Retrieval is switched back on so the element list is read fresh from the link.
      getLinkSolutionSolElt().setInstanceRetrieve(true);
      localAbstractList = getLinkSolutionSolElt().getInstanceLst();
    }
    else
    {
      localAbstractList = paramVector;
    }
    for (Iterator localIterator1 = localAbstractList.iterator(); localIterator1.hasNext();)
    {
      SnpSolElt localSnpSolElt = (SnpSolElt)localIterator1.next();
      try
      {
        // Each element is resolved to its versioned object; a null result, or a missing object,
        // becomes a user-facing message and ends the export before any zip is built.
        DwgObject localDwgObject = localSnpSolElt.getDwgObjectFromSnpSolEltVersion(paramDwgConnectConnection);
        if (localDwgObject == null)
        {
          SnpsPrintfFormat localSnpsPrintfFormat = new SnpsPrintfFormat(SnpResObject.getString(decodeString("")));
          throw new SnpsSimpleMessageException(localSnpsPrintfFormat.sprintf(new Object[] { localSnpSolElt.getObjectTypeName(), localSnpSolElt.getObjName() }));
        }
        // The element file goes in the same directory as the solution file: directory, separator,
        // a fixed prefix, then the object's export suffix for its instance name.
        String str3 = new StringBuffer().append(str2).append(str1).append(decodeString("")).append(localDwgObject.getExportRealFileNameSuffix(localDwgObject.getObjectInstanceName())).toString();
        localSnpSolElt.getSnpVersionFromSnpElt().exportVersionToXml(str3, paramBoolean, paramDwgConnectConnection);
        // Recording the path here makes the file part of the zip and of the cleanup loop.
        localVector.add(str3);
      }
      catch (SnpsInexistantObjectException localSnpsInexistantObjectException)
      {
        throw new SnpsSimpleMessageException(SnpResObject.getString(decodeString("")));
      }
    }
    // Ant tasks need a Project; a fresh one is created and the Zip task is driven directly by
    // calling execute.
    Zip localZip = new Zip();
    Project localProject = new Project();
    localProject.setCoreLoader(null);
    localZip.setProject(localProject);
    // The zip name is the XML file name cut just before a marker, which is looked up in the
    // upper-cased name, plus a suffix; if the marker is absent, indexOf returns -1 and substring
    // throws.
    String str4 = new StringBuffer().append(localFile1.getName().substring(0, localFile1.getName().toUpperCase().indexOf(decodeString("")))).append(decodeString("")).toString();
    String str5 = new StringBuffer().append(str2).append(str1).append(str4).toString();
    // A separator-prefixed segment is cut out of the full path by joining the text before it with
    // the text after it; the zip is written to that path.
    String str6 = str5.substring(0, str5.indexOf(new StringBuffer().append(System.getProperty(decodeString(""))).append(decodeString("")).toString()));
    str6 = new StringBuffer().append(str6).append(str5.substring(str5.indexOf(new StringBuffer().append(System.getProperty(decodeString(""))).append(decodeString("")).toString()) + new StringBuffer().append(System.getProperty(decodeString(""))).append(decodeString("")).toString().length())).toString();
    localZip.setDestFile(new File(str6));
    // Only file entries are stored, not directory entries.
    localZip.setFilesonly(true);
    ZipFileSet localZipFileSet = new ZipFileSet();
    localZipFileSet.setDir(new File(str2));
    String str7 = "";
    // Builds the include pattern by joining every recorded path, with a separator inserted before
    // each entry after the first.
    for (int i = 0; i < localVector.size(); i++)
    {
      if (i > 0) {
        str7 = new StringBuffer().append(str7).append(decodeString("")).toString();
      }
      str7 = new StringBuffer().append(str7).append("").append((String)localVector.get(i)).append("").toString();
    }
    localZipFileSet.setIncludes(str7);
    localZip.addFileset(localZipFileSet);
    localZip.setBasedir(new File(str2));
    localZip.setCaseSensitive(false);
    // With update off the zip is rebuilt rather than merged into an existing archive of the same
    // name.
    localZip.setUpdate(false);
    localZip.execute();
    // After zipping, every intermediate XML file is deleted, and then the directory created
    // earlier.
    for (Iterator localIterator2 = localVector.iterator(); localIterator2.hasNext();)
    {
      String str8 = (String)localIterator2.next();
      new File(str8).delete();
    }
    localFile2.delete();
  }
  
  /**
   * Returns the object from the last file imported, or null when no file matches; because
   * listFiles gives no guaranteed order, which object that is depends on the file system.
   */
  public static DwgObject importFromZip(URL paramURL, int paramInt, DwgObject paramDwgObject, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws ClassNotFoundException, Exception
  {
    DwgObject localObject = null;
    String str1 = System.getProperty(decodeString(""));
    Project localProject = new Project();
    localProject.setCoreLoader(null);
    Expand localExpand = new Expand();
    localExpand.setProject(localProject);
    // A task class is loaded by name and registered on the Project before Expand runs.
    Class localClass = Class.forName(decodeString(""));
    localProject.addTaskDefinition(decodeString(""), localClass);
    File localFile1 = new File(paramURL.getFile());
    localExpand.setSrc(localFile1);
    // The archive is expanded into a subdirectory beside the zip, and existing files are
    // overwritten.
    localExpand.setDest(new File(new StringBuffer().append(localFile1.getParent()).append(str1).append(decodeString("")).toString()));
    localExpand.setOverwrite(true);
    localExpand.execute();
    File localFile2 = new File(new StringBuffer().append(localFile1.getParent()).append(str1).append(decodeString("")).toString());
    File[] arrayOfFile = localFile2.listFiles(new ExtensionFileFilter(new String(decodeString("")), decodeString("")));
    for (int i = 0; i < arrayOfFile.length; i++)
    {
      // The file name prefix decides the connections: unmatched files use the second connection
      // for both arguments, matched ones use the first and the second.
      if (!arrayOfFile[i].getName().startsWith(decodeString("")))
      {
        localObject = DwgObject.importFromXml(arrayOfFile[i].getAbsolutePath(), paramInt, null, false, false, paramDwgConnectConnection2, paramDwgConnectConnection2, paramDwgSecurityManager);
      }
      else
      {
        localObject = DwgObject.importFromXml(arrayOfFile[i].getAbsolutePath(), paramInt, null, false, false, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager);
      }
      // Each file is deleted right after it is imported, and the directory after the loop.
      arrayOfFile[i].delete();
    }
    localFile2.delete();
    return localObject;
  }
  
  protected SnpsParam[] duplicationComputeNewPrimaryKey(int paramInt, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SQLException, Exception
  {
    // The new primary key is the next entity id, wrapped with type code 2, the same code the class
    // uses for DbInt parameters.
    SnpsParam localSnpsParam = new SnpsParam(getNextEntId(paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager), 2);
    return new SnpsParam[] { localSnpsParam };
  }
  
  public Vector getAlternativeKeyLst()
  {
    // Built once and cached until the retrieve flag is set again; the statement captures the
    // SolName value at build time, with type code 12 as used for string parameters.
    if (isAlternativeKeyRetrieve())
    {
      this.AlternativeKeyLst = new Vector();
      StatementData localStatementData = new StatementData();
      localStatementData.setName(decodeString(""));
      localStatementData.setSql(decodeString(""));
      localStatementData.setParams(new SnpsParam[] { new SnpsParam(this.SolName, 12) });
      this.AlternativeKeyLst.addElement(localStatementData);
      setAlternativeKeyRetrieve(false);
    }
    return this.AlternativeKeyLst;
  }
  
  protected SnpsParam[] duplicationComputeNewAlternativeKey(String paramString, int paramInt, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SQLException, ScriptException, Exception
  {
    // Only one key name is accepted; any other name throws a ScriptException.
    if (paramString.equals(decodeString(""))) {
      if (paramInt == 0)
      {
        SnpsParam localSnpsParam = null;
        // In mode 0 every solution name visible to the user is collected, and
        // DwgDuplicator.uniqueName derives a name from the current one that avoids them, within 35
        // characters; other modes return null.
        AbstractList localAbstractList1 = getObjectLst(null, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager, decodeString(""));
        Vector localVector = new Vector();
        for (Iterator localIterator = localAbstractList1.iterator(); localIterator.hasNext();) {
          localVector.add(((SnpSolution)localIterator.next()).getSolName());
        }
        String str = DwgDuplicator.uniqueName(getSolName(), localVector, 35);
        localSnpsParam = new SnpsParam(str, 12);
        return new SnpsParam[] { localSnpsParam };
      }
      return null;
    }
    throw new ScriptException(resobject.getString(decodeString("")));
  }
  
  protected void duplicationSpecificUpdate(int paramInt, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws Exception
  {
    // In mode 0 the candidate name is tried against stored solutions until no match is found; the
    // name stays unchanged when it is already free.
    if (paramInt == 0)
    {
      String str = getSolName();
      String strFilter = decodeString("");
      int i = 0;
      // derive new names until none is already in use
      while (getObjectLst(new SnpsParam[] { new SnpsParam(str, 12, decodeString("")) }, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager, strFilter).size() != 0)
      {
        // On the first collision the one-argument pattern is applied to the name; later collisions
        // use the two-argument pattern with the counter, so the candidates run pattern1(name),
        // then pattern2("1", name), pattern2("2", name), each cut to 35 characters.
        if (i == 0) {
          str = SnpsStringTools.truncate(new SnpsPrintfFormat(resobject.getString(decodeString(""))).sprintf(getSolName()), 35);
        } else {
          str = SnpsStringTools.truncate(new SnpsPrintfFormat(resobject.getString(decodeString(""))).sprintf(new String[] { String.valueOf(i), getSolName() }), 35);
        }
        i++;
      }
      setSolName(str);
    }
  }
  
  public String getObjectInstanceName()
    throws SecurityAccessException
  {
    return this.SolName;
  }
  
  /**
   * Synchronized across all callers; it wraps the generated query and then removes every result
   * whose name getter throws SecurityAccessException.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager, String paramString)
    throws Exception, SQLException
  {
    Vector localVector = GeneratedSnpSolution.getObjectLst(paramArrayOfSnpsParam, paramDwgConnectConnection1, paramDwgConnectConnection2, paramDwgSecurityManager, paramString);
    // drop the solutions the current user may not read
    for (Iterator localIterator = localVector.iterator(); localIterator.hasNext();)
    {
      SnpSolution localSnpSolution = (SnpSolution)localIterator.next();
      try
      {
        localSnpSolution.getSolName();
      }
      catch (SecurityAccessException localSecurityAccessException)
      {
        // Removing through the iterator keeps the loop valid while the Vector shrinks.
        localIterator.remove();
      }
    }
    // Logs the filtered list only when the verbosity is 4 or more.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer().append(decodeString("")).append(localVector).append("\n").toString());
    }
    return localVector;
  }
  
  public String getSolComment()
    throws SecurityAccessException, Exception
  {
    // The comment accessors run the same getter and setter security checks as the persisted
    // fields.
    getterSecurityControl();
    return this.SolComment;
  }
  
  public void setSolComment(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.SolComment = paramString;
  }
  
  public void saveText()
    throws SQLException, Exception
  {
    // The existing text object, if any, is passed so it can be reused; the object returned
    // replaces the cached reference.
    this.MtxtSolComment = SnpMtxt.saveText(this, decodeString(""), loadMtxtSolComment(), getSolComment(), 8, getSecurityConnection(), getSecurityToken());
  }
  
  private SnpMtxt loadMtxtSolComment()
    throws SecurityAccessException, Exception
  {
    // The cached text object is reused unless it is null or its text is empty after replaceNVL;
    // otherwise it is fetched through the text link.
    if ((this.MtxtSolComment == null) || (SnpsStringTools.replaceNVL(this.MtxtSolComment.getTxt()).equals(""))) {
      this.MtxtSolComment = ((SnpMtxt)getLinkSolutionTxt().getInstance());
    }
    return this.MtxtSolComment;
  }
  
  protected void initializeNonPersistantFields()
    throws SecurityAccessException, Exception
  {
    // The comment is loaded only when the foreign key is not null, and before the base
    // initialisation runs.
    if (!this.ITxtSolComment.isIsNull())
    {
      loadMtxtSolComment();
      this.SolComment = this.MtxtSolComment.getTxt();
    }
    super.initializeNonPersistantFields();
  }
  
  public SnpLinkSolutionTxt getLinkSolutionTxt()
  {
    return this.mLinkSolutionTxt;
  }
  
  public void setLinkSolutionTxt(SnpLinkSolutionTxt paramSnpLinkSolutionTxt)
  {
    this.mLinkSolutionTxt = paramSnpLinkSolutionTxt;
  }
  
  public Vector getForeignKeyLst()
  {
    // Built once per instance until the retrieve flag is reset; the statement carries
    // ITxtSolComment as a type-2 parameter.
    if (isForeignKeyRetrieve())
    {
      this.ForeignKeyLst = new Vector();
      StatementInfo localStatementInfo = new StatementInfo();
      Class localClass = null;
      if (foreignKeyClass == null) {
        try
        {
          localClass = Class.forName(decodeString(""));
        }
        catch (ClassNotFoundException localClassNotFoundException)
        {
          // A class missing at lookup time is turned into NoClassDefFoundError, so callers receive
          // an Error rather than a checked exception.
          throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
      } else {
        localClass = foreignKeyClass;
      }
      foreignKeyClass = localClass;
      localStatementInfo.setText(localClass.getName());
      localStatementInfo.setName(decodeString(""));
      StatementData localStatementData = new StatementData();
      localStatementData.setName(decodeString(""));
      localStatementData.setSql(decodeString(""));
      localStatementData.setParams(new SnpsParam[] { new SnpsParam(this.ITxtSolComment, 2) });
      localStatementInfo.setStatementData(localStatementData);
      this.ForeignKeyLst.addElement(localStatementInfo);
      setForeignKeyRetrieve(false);
    }
    return this.ForeignKeyLst;
  }
  
  public void setForeignKeyValue(String paramString, SnpsParam[] paramArrayOfSnpsParam)
    throws Exception
  {
    if (paramString.equals(decodeString("")))
    {
      // A wrong parameter count or type is silently ignored; only an unknown key name throws.
      if ((paramArrayOfSnpsParam.length != 1) || (paramArrayOfSnpsParam[0].getType() != 2)) {
        return;
      }
      setITxtSolComment((DbInt)paramArrayOfSnpsParam[0].getRawValue());
      return;
    }
    throw new RuntimeException(decodeString(""));
  }
  
  protected void insertBeforeAction()
    throws Exception
  {
    // The text is saved only when the comment is not empty, so setting it to empty or null writes
    // nothing before insert; the same holds for update.
    if (!SnpsStringTools.replaceNVL(getSolComment()).equals("")) {
      saveText();
    }
  }
  
  protected void updateBeforeAction()
    throws Exception
  {
    if (!SnpsStringTools.replaceNVL(getSolComment()).equals("")) {
      saveText();
    }
  }
  
  public void setAlternativeKeyValue(String paramString, SnpsParam[] paramArrayOfSnpsParam)
    throws ScriptException, Exception
  {
    if (paramString.equals(decodeString("")))
    {
      // Mirrors setForeignKeyValue for the name key: it expects one string parameter and throws
      // ScriptException for an unknown key name.
      if ((paramArrayOfSnpsParam.length != 1) || (paramArrayOfSnpsParam[0].getType() != 12)) {
        return;
      }
      setSolName((String)paramArrayOfSnpsParam[0].getRawValue());
      return;
    }
    throw new ScriptException(resobject.getString(decodeString("")));
  }
  
  /**
   * Each character is XORed with one of five fixed values, chosen by its index mod 5; the result
   * has the same length, and applying it twice returns the input.
   */
  private static String decodeString(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      int j;
      switch (i % 5)
      {
      case 0: 
        j = 120;
        break;
      case 1: 
        j = 79;
        break;
      case 2: 
        j = 123;
        break;
      case 3: 
        j = 103;
        break;
      default: 
        j = 59;
      }
      arrayOfChar[i] = ((char)(arrayOfChar[i] ^ j));
    }
    return new String(arrayOfChar);
  }
}
