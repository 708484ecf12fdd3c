/*
 * Repository object for a sequence, built on its generated base class, that loads sequences from
 * the repository and supports duplication, key handling and expression tags. getObjectLst is the
 * shared loader: it builds SQL from the base class's standard select and from clauses, turns each
 * row into a SnpSequence, and drops rows whose name getter raises SecurityAccessException. The
 * expression tag methods, the duplication key logic and initializeFromParent all read the static
 * SnpConnect.sqlCheckFlag, which changes which branches and loop passes run. The alternative and
 * foreign key lists are built lazily and cached behind retrieve flags from the base class. SQL
 * fragments, names and message keys are all produced by decryptString.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ScriptException;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StatementData;
import com.torrorix.core.StatementInfo;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgDuplicator;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSequence;
import com.torrorix.language.format.TextNode;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Repository object representing a sequence.
 */
public class SnpSequence extends GeneratedSnpSequence implements DwgMarker,Auditable
{
  /**
   * Message bundle loaded once in the static block and used for the messages of the
   * ScriptException and SQLException thrown below; if getBundle fails, the class cannot
   * initialize.
   */
  private static ResourceBundle resobject;
  static 
  {
    resobject = ResourceBundle.getBundle(decryptString(""));
  }

  /**
   * Link which "target" is the object of the current class.
   */
  private SnpLinkSequenceCrossRef LinkSequenceCrossRef = new SnpLinkSequenceCrossRef(this);
  /**
   * Link which "target" is the object of the current class.
   */
  private SnpLinkSequenceProject LinkSequenceProject = new SnpLinkSequenceProject(this);
  /**
   * Links List.<br>
   */
  protected DwgLink[] LinkLst = new DwgLink[] { 
    LinkSequenceCrossRef,
    LinkSequenceProject,
  };
  /**
   * Link which "target" is the object of the current class.
   */
  private SnpLinkSequenceLSchema LinkSequenceLSchema = new SnpLinkSequenceLSchema(this);

  /**
   * Attribute I_OBJECT.
   */
  private static final DbInt I_OBJECT = new DbInt(3400L, false);
  public static final String EMPTY_TEXT_A = "";
  public static final String EMPTY_TEXT_B = "";
  private static final String FK_I_PROJECT = "";
  public static final String EMPTY_TEXT_C = "";
  public static final String EMPTY_TEXT_D = "";
  public static final String EMPTY_TEXT_E = "";
  /**
   * Class resolved on the first getForeignKeyLst call that needs it and then reused by every
   * instance; it stays null until then.
   */
  static Class foreignKeyClass;

  /**
   * List of objects known by the database corresponding to a query.<br>
   * For building the Java object, the query must have these columns in its Select clause (in this order) :
   * all columns of the table these columns must appear in the select clause in the same order.<br>
   * This method does not build the links of the object.<br>
   */
  public static synchronized Vector getObjectLst(SnpsParam[] prmParams, DwgConnectConnection prmRepositoryConnection, DwgConnectConnection prmSecurityConnection, DwgSecurityManager prmSecurityManager, String prmWhereClause) throws SQLException, Exception 
  {
    // getObjectLst is static synchronized, so all calls to it run one at a time on the class lock,
    // including the nested calls made by the tag and duplication methods.
    boolean bWhereClauseSQL = prmWhereClause != null;
    boolean bSQL = SnpConnect.sqlCheckFlag;
    Vector lObjectLst = new Vector();
    // This instance only supplies the standard select and from clauses; the loop below builds a
    // fresh object for each row.
    SnpSequence lSnpObject = new SnpSequence(prmSecurityManager);
    SnpsQuery lSnpQuery = new SnpsQuery();
    lSnpQuery.setDbConnection(prmRepositoryConnection.getConnectConnection());
    boolean lBlockedIfA;
    // The assignment inside the condition records whether a where clause was given, for the test
    // below.
    if(lBlockedIfA = (bWhereClauseSQL == true))
    {
      lSnpQuery.setSqlTxt(
        lSnpObject.getObjectDbGetStdSelectClause() + 
        decryptString("") + 
        lSnpObject.getObjectDbGetStdFromClause() + 
        decryptString("") + 
        prmWhereClause);
    }
    // With no where clause, or whenever sqlCheckFlag is set, this overwrites the SQL text set
    // above with the select and from clauses alone.
    if(bSQL || lBlockedIfA == false)
    {
    lSnpQuery.setSqlTxt(
      lSnpObject.getObjectDbGetStdSelectClause() + 
      decryptString("") + 
      lSnpObject.getObjectDbGetStdFromClause());
    }
    // Parameters are bound only when an array is passed; a null array leaves the query without
    // bind values.
    if(prmParams != null)
    {
      lSnpQuery.addParam(prmParams);
    }
    ResultSet lRst = lSnpQuery.executeQuery();
    // When sqlCheckFlag is set, the first pass enters the loop without calling lRst.next(),
    // because the OR short-circuits; every pass then sets the flag false, so later passes depend
    // on next() alone.
    boolean bIfBlockedA = bSQL;
    try
    {
      while(bIfBlockedA || lRst.next())
      {
        lSnpObject = new SnpSequence(prmSecurityManager);
        lSnpObject.setRepositoryConnection(prmRepositoryConnection);
        lSnpObject.setSecurityConnection(prmSecurityConnection);
        // The initial state is set before the fields are read from the current row.
        lSnpObject.setInitialState(1);
        lSnpObject.getObjectFieldsFromDb(lRst);
        try 
        {
          // Reading the name serves as an access check: a row whose name raises
          // SecurityAccessException is skipped, and only readable sequences reach the list.
          lSnpObject.getSeqName();
        } 
        catch (SecurityAccessException e) 
        {
          bIfBlockedA = false;
          continue;
        }
        lObjectLst.addElement(lSnpObject);
    bIfBlockedA = false;
    }
    }
    finally
    {
      // The query is closed in finally, so it is released even when reading a row throws.
      lSnpQuery.close();
    }
    // The loaded list is logged only at verbose level 4 or higher.
    if (SnpsObject.VerboseLevel >= 4)
    {
    SnpsObject.log(decryptString("") + lObjectLst + "\n");
    }
    return lObjectLst;
  }

  /**
   * Each call returns the same static I_OBJECT instance.
   */
  public static DbInt getSnpObjectIObject()
  {
    return I_OBJECT;
  }

  /**
   * Returns the list of expressions tags for this project<br>
   */
  public static Vector getSnpsExpressionTagLstForProject(DbInt lIProject, DwgConnectConnection prmRepositoryConnection, DwgConnectConnection prmSecurityConnection, DwgSecurityManager prmSecurityManager) throws SQLException, Exception
  {
    boolean bSQL = SnpConnect.sqlCheckFlag;
    SnpSequence lSeq = null;
    Vector lVect = new Vector();
    // Loads the sequences filtered by the given project id, passed as a single parameter with type
    // code 2, plus a where clause.
    Vector lSequenceLst = SnpSequence.getObjectLst(
        new SnpsParam[]{new SnpsParam(lIProject, 2, decryptString(""))},
        prmRepositoryConnection,
        prmSecurityConnection,
        prmSecurityManager,
        decryptString(""));
    int bIfBlocked = bSQL?1:0;
    // When sqlCheckFlag is set, the first pass runs even if the list is empty, since bIfBlocked is
    // cleared only inside the body.
    for (int i = 0, len = lSequenceLst.size(); bIfBlocked != 0 || i < len; i++)
    {
      bIfBlocked = 0;
      lSeq = (SnpSequence) lSequenceLst.elementAt(i);
      try 
      {
        // Each readable sequence adds two TextNodes whose label and value are both the sequence
        // name followed by SESS_VAR_SUFFIX. They differ only in the decryptString argument, so two
        // readable sequences give four nodes.
        lVect.addElement(
          new TextNode(
            "" + lSeq.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX, 
            "" + lSeq.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX, 
            false, 
            decryptString(""), 
            "", 
            false, 
            "",
            lSeq));
        // If getSeqName throws here after the first node was added, that sequence contributes one
        // node; if it throws in the first call, it contributes none.
        lVect.addElement(
          new TextNode(
            "" + lSeq.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX, 
            "" + lSeq.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX, 
            false, 
            decryptString(""), 
            "", 
            false, 
            "",
            lSeq));
      } 
      catch (SecurityAccessException e) 
      {
      }
    }
    // With sqlCheckFlag false, the local list is cleared and its reference dropped once the tags
    // are built; the returned Vector holds only the TextNodes.
    bIfBlocked = bSQL?0:1;
    if (bIfBlocked != 0)
    {
    lSequenceLst.clear();
    lSequenceLst = null;
    }
    return lVect;
  }

  /**
   * Returns the lst of expressions tags global to project<br>
   */
  public static Vector getSnpsExpressionTagLstGlobalSeq(DwgConnectConnection prmRepositoryConnection, DwgConnectConnection prmSecurityConnection, DwgSecurityManager prmSecurityManager) throws SQLException, Exception
  {
    int bIfBlocked;
    boolean bSQL = SnpConnect.sqlCheckFlag;

    SnpSequence lSeq = null;
    Vector lVect = new Vector();
    // Same flow as the project variant, but the query takes one parameter with type code 12 in
    // place of a project id.
    Vector lSequenceLst = SnpSequence.getObjectLst(
        new SnpsParam[]{new SnpsParam("", 12, decryptString(""))}, 
        prmRepositoryConnection, 
        prmSecurityConnection, 
        prmSecurityManager,
        decryptString(""));
    // When sqlCheckFlag is set, the first pass always runs, as in the project variant.
    bIfBlocked = bSQL?1:0;
    for (int i = 0, len = lSequenceLst.size(); bIfBlocked != 0 || i < len; i++)
    {
      bIfBlocked = 0;
      lSeq = (SnpSequence) lSequenceLst.elementAt(i);
      try 
      {
        lVect.addElement(
          new TextNode(
            "" + lSeq.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX, 
            "" + lSeq.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX, 
            false, 
            decryptString(""), 
            "", 
            false, 
            "",
            lSeq));
        lVect.addElement(
          new TextNode(
            "" + lSeq.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX, 
            "" + lSeq.getSeqName() + SnpSessTaskSql.SESS_VAR_SUFFIX, 
            false, 
            decryptString(""), 
            "", 
            false, 
            "",
            lSeq));
      } 
      catch (SecurityAccessException e) 
      {
      }
    }
    // With sqlCheckFlag false, the loaded list is cleared once the tags are built.
    bIfBlocked = bSQL?0:1;
    if (bIfBlocked != 0)
    {
    lSequenceLst.clear();
    lSequenceLst = null;
    }
    return lVect;
  }

  /**
   * Constructor.<br>
   */
  public SnpSequence(DwgSecurityManager prmSecurityManager) throws SecurityAccessException
  {
    // Setup, including the security manager, is left to the generated superclass; it may throw
    // SecurityAccessException.
    super(prmSecurityManager);
  }

  /**
   * SQL parameters to compute the new value of an alternative key of the object<br>
   * when duplication with new key is set.<br>
   * Returns null if the current key doesn't need to be modified.<br>
   * It is up to the object class to handle its possible keys.
   */
  protected SnpsParam[] duplicationComputeNewAlternativeKey(String prmKeyName, int prmCount, DwgConnectConnection prmRepositoryConnection, DwgConnectConnection prmSecurityConnection, DwgSecurityManager prmSecurityManager) throws SQLException, ScriptException, Exception 
  {
    boolean bSQL = SnpConnect.sqlCheckFlag;
    // Only one alternative key name is handled; any other name throws a ScriptException with a
    // bundle message.
    if (prmKeyName.equals(decryptString("")))
    {
      // A new name is computed only when prmCount is 0; any other count returns null, which keeps
      // the current key.
      if (prmCount == 0)
      {
        List lUsedStringLst = new Vector();
        String lWhereClause;
        // The where clause for collecting taken names depends on whether the sequence type matches
        // a particular value, and sqlCheckFlag selects a further variant.
        if (this.getSeqType().equals(""))
        {
          lWhereClause = decryptString("");
          if (bSQL)
          {
            lWhereClause = decryptString("");
          }
        }
        else
        {
          lWhereClause = decryptString("");
        }
        Vector lObjectLst = SnpSequence.getObjectLst(new SnpsParam[]{new SnpsParam(this.getIProject(), 2, decryptString(""))}, prmRepositoryConnection, prmSecurityConnection, prmSecurityManager, lWhereClause);
        int bIfBlocked = bSQL? 1 : 0;
        // Collects the names of the sequences in the same project; when sqlCheckFlag is set, the
        // first pass calls next() even if the iterator is empty.
        for (Iterator lIt = lObjectLst.iterator(); bIfBlocked != 0 || lIt.hasNext(); )
        {
          bIfBlocked = 0;
          lUsedStringLst.add(((SnpSequence) lIt.next()).getSeqName());
        }
        // uniqueName derives the new name from the current name so that it avoids every collected
        // name; 35 is passed through as given.
        String lNewName = DwgDuplicator.uniqueName(this.getSeqName(), lUsedStringLst, 35);
        // Returns the project id with type code 2, then the name with type code 12. This is the
        // same order and the same types that setAlternativeKeyValue checks.
        return new SnpsParam[]{new SnpsParam(this.getIProject(), 2),
                               new SnpsParam(
                                 lNewName,
                                 12)
                              };
      }
      else
      {
        return null;
      }
    }
    else
    {
      throw new ScriptException(resobject.getString(decryptString("")));
    }
  }

  /**
   * Default SQL parameters to compute the new value of the primary key<br>
   * when duplication with new key is set.<br>
   * Generates the new key value and returns a SnpsParam[] with only one element.<br>
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(int prmCount, DwgConnectConnection prmRepositoryConnection, DwgConnectConnection prmSecurityConnection, DwgSecurityManager prmSecurityManager) throws SQLException, Exception 
  {
    // The new primary key is the next id from getNextId, returned as the only element.
    return new SnpsParam[]{new SnpsParam(this.getNextId(prmRepositoryConnection, prmSecurityConnection, prmSecurityManager), 2)};
  }

  /**
   * Alternative key (business key)<br>
   */
  public Vector getAlternativeKeyLst()
  {
    // Built on the first call after the retrieve flag is set, then returned from the cache until
    // the flag is set again.
    if (isAlternativeKeyRetrieve())
    {
      this.AlternativeKeyLst = new Vector();
      StatementData lStatementData = new StatementData();
      lStatementData.setName(decryptString(""));
        lStatementData.setSql(decryptString(""));
      // The project and the name form the business key, in the order that setAlternativeKeyValue
      // expects.
      lStatementData.setParams(
        new SnpsParam[] {
          new SnpsParam(this.IProject, 2),
          new SnpsParam(this.SeqName, 12),
        });
      this.AlternativeKeyLst.addElement(lStatementData);
      this.setAlternativeKeyRetrieve(false);
    }
    return this.AlternativeKeyLst;
  }

  protected String getExportFileNamePrefix()
  {
    return decryptString("");
  }

  /**
   * Foreign key list<br>
   */
  public Vector getForeignKeyLst()
  {
    // Built lazily like the alternative key list, with one StatementInfo entry holding the class
    // name and a statement bound to the project id.
    if (isForeignKeyRetrieve())
    {
      this.ForeignKeyLst = new Vector();
      StatementInfo lStatementInfo = new StatementInfo();
      Class lClass = foreignKeyClass;
      if (lClass == null)
      {
        try
        {
          // The class is looked up by name once and cached in the static field; a
          // ClassNotFoundException is rethrown as NoClassDefFoundError.
          lClass = Class.forName(decryptString(""));
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
        foreignKeyClass = lClass;
      }
      lStatementInfo.setText(lClass.getName());
      lStatementInfo.setName(decryptString(""));
      StatementData lStatementData = new StatementData();
      lStatementData.setName(decryptString(""));
      lStatementData.setSql(decryptString(""));
      lStatementData.setParams(
        new SnpsParam[] {
          new SnpsParam(this.IProject, 2),
        });
      lStatementInfo.setStatementData(lStatementData);
      this.ForeignKeyLst.addElement(lStatementInfo);
      this.setForeignKeyRetrieve(false);
    }
    return this.ForeignKeyLst;
  }

  /**
   * Returns the object's list of links.<br>
   */
  public DwgLink[] getLinkLst()
  {
    // Holds the cross-reference and project links as created at construction; the logical schema
    // link is not in this array.
    return this.LinkLst;
  }

  /**
   * The individual link setters below replace only their fields; LinkLst keeps whatever instances
   * it was built or set with.
   */
  public SnpLinkSequenceCrossRef getLinkSequenceCrossRef() 
  {
    return LinkSequenceCrossRef;
  }

  public SnpLinkSequenceLSchema getLinkSequenceLSchema()
  {
    return LinkSequenceLSchema;
  }

  /**
   * Handle to the target of the link<br>
   * return : the target of the link
   */
  public SnpLinkSequenceProject getLinkSequenceProject() 
  {
    return LinkSequenceProject;
  }

  protected String getMemorySize()
  {
    return decryptString("");
  }

  /**
   * Reads SeqId directly from the field.
   */
  public DbInt getObjectInstanceIdentifier() throws SecurityAccessException
  {
    return this.SeqId;
  }

  /**
   * Reads SeqName directly from the field, not through getSeqName as getObjectLst does.
   */
  public String getObjectInstanceName() throws SecurityAccessException
  {
    return this.SeqName;
  }

  /**
   * Initializes the project and the sequence type from the parent object.<br>
   */
  public void initializeFromParent(DwgObject prmParent) throws SecurityAccessException
  {
    boolean bIfBlockedA = false;
    boolean bSQL = SnpConnect.sqlCheckFlag;
    // A project parent supplies its project id and fixes the sequence type.
    if (prmParent instanceof SnpProject)
    {
      SnpProject lP = (SnpProject) prmParent;
      setIProject(lP.getIProject());
      this.setSeqType("");
      bIfBlockedA = true;
    }
    // Once a branch has matched, bIfBlockedA skips the later checks, unless sqlCheckFlag is set,
    // in which case every check runs.
    if(bSQL || bIfBlockedA == false)
    {
    if (prmParent instanceof SnpSequence && ((SnpSequence) prmParent).getSeqType().equals(""))
    {
      // For this sequence parent type, the new sequence gets an empty DbInt in place of a project
      // id.
      setIProject(new DbInt());
      this.setSeqType("");
      bIfBlockedA = true;
    }
    }
    if(bSQL || bIfBlockedA == false)
    {
    if (prmParent instanceof SnpSequence && ((SnpSequence) prmParent).getSeqType().equals(""))
    {
      SnpSequence lP = (SnpSequence) prmParent;
      // Copies the parent sequence's project id and sets the type.
      setIProject(lP.getIProject());
      this.setSeqType("");
    } 
    }
  }

  /**
   * A sequence without project is a high level object.<br>
   */
  public boolean isSolutionHighLevelObject()
  {
    try 
    {
      // True only when the project DbInt exists but holds a null value; a null reference or a
      // SecurityAccessException both give false.
      if (this.getIProject() != null && this.getIProject().isIsNull())
      {
        return true;
      }
      return false;
    }
    catch (SecurityAccessException e)
    {
      return false;
    }
  }

  /**
   * SEQUENCETEST<br>
   * Renvoie la valeur courante de la séquence<br>
   * dans le contexte spécifié.<br>
   * <br>
   * @param prmContext
   * @return
   * @throws SQLException
   * @throws SecurityAccessException
   * @throws SnpsQueryException
   * @throws SnpsInexistantObjectException
   */
  public int sequenceTest(String prmContext) 
    throws SQLException, SecurityAccessException, SnpsQueryException, SnpsInexistantObjectException, Exception 
  {
    /*Initialisation de la connection d'exécution*/
    SnpConnect lSnpConnect = SnpConnect.getSnpConnect(
      this.getLschemaName(),
      prmContext,
      this.getRepositoryConnection(),
      this.getSecurityConnection(),
      this.getSecurityToken());
    // Opens a separate connection for the logical schema in the given context, so the read runs
    // against the runtime database and not the repository connection.
    DwgConnectConnection lLocalSPRepositoryConnection = new DwgConnectConnection(lSnpConnect, decryptString(""));
    lLocalSPRepositoryConnection.getConnectConnection().connect();

    /*Création du query*/
    SnpsQuery lSnpsQuery = new SnpsQuery();
    lSnpsQuery.setDbConnection(lLocalSPRepositoryConnection.getConnectConnection());

    int lSeqIntValue = -1;
    // Resolves the physical table name for the logical schema and context before the SQL is built.
    String lLocalSpcTab = SnpLschema.getLocalObjectName(this.getLschemaName(), this.getSpcTab(), prmContext, this.getSecurityConnection(), this.getSecurityToken());
    // Selects SpcCol from that table, restricted by SpcWhere.
    lSnpsQuery.setSqlTxt(decryptString("") + SpcCol + decryptString("") + lLocalSpcTab + decryptString("") + SpcWhere);
    ResultSet lRst = lSnpsQuery.executeQuery();
    if (lRst.next())
    {
      // The value is read from the first row only; it is returned and the query closed only when
      // sqlCheckFlag is false.
      lSeqIntValue = lRst.getInt(SpcCol);
      if (!SnpConnect.sqlCheckFlag)
      {
        lSnpsQuery.close();
        return lSeqIntValue;
      }
    }
    // Reached when the query returns no row, and also when sqlCheckFlag is set, so -1 is never
    // returned.
    throw new SQLException(resobject.getString(decryptString("")));
  }

  /**
   * Sets the alternative key object<br>
   */
  public void setAlternativeKeyValue(String prmAlternateKeyName, SnpsParam[] prmParams) throws ScriptException, Exception
  {
    // Only one key name is accepted; any other name throws a ScriptException.
    if (prmAlternateKeyName.equals(decryptString("")))
    {
        // The fields are set only for exactly two parameters typed 2 and 12, in that order; any
        // other shape returns without changes or error.
        if (prmParams.length == 2
          && prmParams[0].getType() == 2
          && prmParams[1].getType() == 12)
        {
        this.setIProject((DbInt) prmParams[0].getRawValue());
        this.setSeqName((java.lang.String) prmParams[1].getRawValue());
        }
        else
        {
          return;
        }
        if (!SnpConnect.sqlCheckFlag)
        {
          return;
        }
    }
    throw new ScriptException(resobject.getString(decryptString("")));
  }

  /**
   * Sets the forein key object<br>
   */
  public void setForeignKeyValue(String prmForeignKeyName, SnpsParam[] prmParams) throws Exception
  {
  // Sets the project only when the name matches and there is exactly one parameter of type 2; any
  // other input is silently ignored.
  if (prmForeignKeyName.equals(decryptString(""))
      && prmParams.length == 1
      && prmParams[0].getType() == 2)
    {
    this.setIProject((DbInt) prmParams[0].getRawValue());
    }
  }

  /**
   * Sets the object's list of links.<br>
   */
  public void setLinkLst(DwgLink[] prmLinkLst)
  {
    // Replaces the array that getLinkLst returns; the individual link fields are not updated.
    this.LinkLst = prmLinkLst;
  }

  public void setLinkSequenceCrossRef(SnpLinkSequenceCrossRef prmLinkSequenceCrossRef) 
  {
    LinkSequenceCrossRef = prmLinkSequenceCrossRef;
  }

  public void setLinkSequenceLSchema(SnpLinkSequenceLSchema prmLinkSequenceLSchema)
  {
    LinkSequenceLSchema = prmLinkSequenceLSchema;
  }

  /**
   * Modify the handle to the target of the link.<br>
   */
  public void setLinkSequenceProject(SnpLinkSequenceProject prmLinkSequenceProject) 
  {
    LinkSequenceProject = prmLinkSequenceProject;
  }

  public boolean hasStates()
  {
    return true;
  }

  /**
   * Decodes a string by XOR with a five-value rotating key.
   */
  private static String decryptString(String val)
  {
    // Each char is XORed with one of five constants chosen by index mod 5, so index 7 uses 7 % 5 =
    // 2 and key 41. The length is kept, and applying the method twice returns the input.
    char[] chars = val.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      int key = index % 5;
      int ch = chars[index];
      switch (key)
      {
        case 0:
          key = 28;
          break;
        case 1:
          key = 99;
          break;
        case 2:
          key = 41;
          break;
        case 3:
          key = 95;
          break;
        default :
          key = 5;
          break;
      }
      chars[index] = (char) (ch ^ key);
    }
    return new String(chars);
  }

}
