/*
 * Maps one stored record, keyed by a technology integer and a language integer, to an object with
 * nine fields, where each getter and setter first runs a security check. The static finders build
 * SQL from the clause methods, bind identifier parameters and fill new SnpLangTechno instances
 * from the ResultSet through getObjectFieldsFromDb. updateAction and insertAction bind all nine
 * fields on the security connection. getDeleteOrders and getDeleteParam supply the delete
 * statement and its key, and toXml renders the fields as text. The SQL, column names and text
 * fragments all pass through decrypt before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLangTechno;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract base: the finders instantiate the concrete SnpLangTechno subclass, and equals accepts
 * only that subclass.
 */
public abstract class GeneratedSnpLangTechno extends DwgObject
  implements Editable, Insertable, Tagged, Updatable, Deletable
{
  protected String DefLang;
  protected String FullComp;
  /**
   * ILang and ITechno start as DbInt instances rather than null, so getObjectFieldsFromDb normally
   * updates them in place. Together they form the key used by equals, getObjectIdentfiers and
   * getDeleteParam.
   */
  protected DbInt ILang = new DbInt();
  protected DbInt ITechno = new DbInt();
  protected String LitDel;
  protected String ObjCaseSens;
  protected String ObjDel;
  protected String WordCaseSens;
  protected String WordSep;
  protected static final String MSG_SNPLANGTECHNO_NOT_EXIST = "";

  public GeneratedSnpLangTechno(DwgSecurityManager paramDwgSecurityManager)
    throws SecurityAccessException
  {
    super(paramDwgSecurityManager);
  }

  /**
   * Copy constructor: a null source leaves every field at its default, and a null field in the
   * source keeps this object's own value. Strings are shared, which String immutability allows.
   * The two keys get new DbInt instances built from the source's, so a later setValue here does
   * not act on the source's objects.
   */
  public GeneratedSnpLangTechno(GeneratedSnpLangTechno paramGeneratedSnpLangTechno)
  {
    super(paramGeneratedSnpLangTechno);
    // super is called with the source before this null test, so DwgObject's copy constructor also
    // sees a null source.
    if (paramGeneratedSnpLangTechno == null)
      return;
    if (paramGeneratedSnpLangTechno.DefLang != null)
      this.DefLang = paramGeneratedSnpLangTechno.DefLang;
    if (paramGeneratedSnpLangTechno.FullComp != null)
      this.FullComp = paramGeneratedSnpLangTechno.FullComp;
    if (paramGeneratedSnpLangTechno.ILang != null)
      this.ILang = new DbInt(paramGeneratedSnpLangTechno.ILang);
    if (paramGeneratedSnpLangTechno.ITechno != null)
      this.ITechno = new DbInt(paramGeneratedSnpLangTechno.ITechno);
    if (paramGeneratedSnpLangTechno.LitDel != null)
      this.LitDel = paramGeneratedSnpLangTechno.LitDel;
    if (paramGeneratedSnpLangTechno.ObjCaseSens != null)
      this.ObjCaseSens = paramGeneratedSnpLangTechno.ObjCaseSens;
    if (paramGeneratedSnpLangTechno.ObjDel != null)
      this.ObjDel = paramGeneratedSnpLangTechno.ObjDel;
    if (paramGeneratedSnpLangTechno.WordCaseSens != null)
      this.WordCaseSens = paramGeneratedSnpLangTechno.WordCaseSens;
    if (paramGeneratedSnpLangTechno.WordSep != null)
      this.WordSep = paramGeneratedSnpLangTechno.WordSep;
  }

  /**
   * Each getter and setter below calls the DwgObject security hook first, so a denied access
   * throws SecurityAccessException before the field is read or written.
   */
  public String getDefLang()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.DefLang;
  }

  public String getFullComp() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.FullComp;
  }

  /**
   * Returns the held DbInt itself, so a caller calling setValue on it changes this object's key.
   */
  public DbInt getILang() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ILang;
  }

  public DbInt getITechno() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ITechno;
  }

  public String getLitDel() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.LitDel;
  }

  public String getObjCaseSens() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ObjCaseSens;
  }

  public String getObjDel() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ObjDel;
  }

  public String getWordCaseSens() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.WordCaseSens;
  }

  public String getWordSep() throws SecurityAccessException
  {
    getterSecurityControl();
    return this.WordSep;
  }

  public void setDefLang(String paramString) throws SecurityAccessException
  {
    setterSecurityControl();
    this.DefLang = paramString;
  }

  public void setFullComp(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.FullComp = paramString;
  }

  /**
   * Stores the reference as given, and null is accepted. A null key then makes
   * getObjectFieldsFromDb build a new DbInt instead of updating in place.
   */
  public void setILang(DbInt paramDbInt) throws SecurityAccessException
  {
    setterSecurityControl();
    this.ILang = paramDbInt;
  }

  public void setITechno(DbInt paramDbInt)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.ITechno = paramDbInt;
  }

  public void setLitDel(String paramString) throws SecurityAccessException
  {
    setterSecurityControl();
    this.LitDel = paramString;
  }

  public void setObjCaseSens(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.ObjCaseSens = paramString;
  }

  public void setObjDel(String paramString) throws SecurityAccessException
  {
    setterSecurityControl();
    this.ObjDel = paramString;
  }

  public void setWordCaseSens(String paramString)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.WordCaseSens = paramString;
  }

  public void setWordSep(String paramString) throws SecurityAccessException
  {
    setterSecurityControl();
    this.WordSep = paramString;
  }

/**
 * Reads the fields directly, so unlike the getters it runs no security check. Each field is
 * preceded by a decrypted separator, in declaration order. StringBuffer.append prints a null field
 * as null, and prints a DbInt through its own toString.
 */
public final String toString()
  {
    return new String(
      new StringBuffer(decrypt("")).append(
      this.DefLang).append(decrypt("")).append(
      this.FullComp).append(decrypt("")).append(
      this.ILang).append(decrypt("")).append(
      this.ITechno).append(decrypt("")).append(
      this.LitDel).append(decrypt("")).append(
      this.ObjCaseSens).append(decrypt("")).append(
      this.ObjDel).append(decrypt("")).append(
      this.WordCaseSens).append(decrypt("")).append(
      this.WordSep).toString());
  }

/**
 * Loads the record matching the identifier parameters through the second connection, which becomes
 * both repository and security connection of the result; the first connection parameter is never
 * read. The SQL joins the select, from and where clauses with decrypted separators, and the
 * parameters bind in array order. Being static synchronized, concurrent calls lock on the class
 * and run one at a time.
 */
public static synchronized DwgObject getObjectByIdent(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpLangTechno localSnpLangTechno = new SnpLangTechno(paramDwgSecurityManager);
    localSnpLangTechno.setRepositoryConnection(paramDwgConnectConnection2);
    localSnpLangTechno.setSecurityConnection(paramDwgConnectConnection2);
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection2.getConnectConnection());
    localSnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(localSnpLangTechno.getObjectDbGetStdSelectClause())).append(decrypt("")).append(localSnpLangTechno.getObjectDbGetStdFromClause()).append(decrypt("")).append(localSnpLangTechno.getObjectDbGetStdWhereClause()).toString());
    localSnpsQuery.addParam(paramArrayOfSnpsParam);
    try
    {
      ResultSet localResultSet = localSnpsQuery.executeQuery();
      // Only the first row is read; any further matching rows are ignored.
      boolean found = localResultSet.next();
      if (found)
      {
        localSnpLangTechno.getObjectFieldsFromDb(localResultSet);
        localSnpLangTechno.setInitialState(1);
      }
      // fails when no row matched, or when the setup flag is set
      if (!found || GeneratedSnpConnect.setupFlag != 0)
        throw new SnpsInexistantObjectException(decrypt(""));
    }
    finally
    {
      // Closing in finally releases the query even when the not-found exception is thrown.
      localSnpsQuery.close();
    }
    // Logs only at verbosity 4 or above, after the query is closed, using the loaded object's
    // toString.
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decrypt("")).append(localSnpLangTechno).append("\n").toString());
    return localSnpLangTechno;
  }

  /**
   * The four clause methods are protected and not final. The finders call them on a new
   * SnpLangTechno, so overrides in the concrete subclass change the SQL that gets built.
   */
  protected String getObjectDbGetStdSelectClause()
  {
    return decrypt("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decrypt("");
  }

  protected String getObjectDbGetStdFromClause()
  {
    return decrypt("");
  }

  protected String getObjectDbGetStdWhereClause()
  {
    return decrypt("");
  }

  /**
   * Builds the key as two parameters with type code 2: ITechno first, then ILang.
   * setObjectIdentfiers expects the same order and types, so the two methods must change together.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { new SnpsParam(this.ITechno, 2, decrypt("")), new SnpsParam(this.ILang, 2, decrypt(""))
     };
  }

  /**
   * Input that is not exactly two parameters, both of type 2, is ignored without error and leaves
   * the key unchanged; a null array throws NullPointerException on length. Values go through the
   * setters, so the security check applies, and a raw value that is not a DbInt fails the cast
   * with ClassCastException.
   */
  protected final void setObjectIdentfiers(SnpsParam[] paramArrayOfSnpsParam) throws SecurityAccessException
  {
    if ((paramArrayOfSnpsParam.length != 2) || (paramArrayOfSnpsParam[0].getType() != 2) || (paramArrayOfSnpsParam[1].getType() != 2))
      return;
    setITechno((DbInt)paramArrayOfSnpsParam[0].getRawValue());
    setILang((DbInt)paramArrayOfSnpsParam[1].getRawValue());
  }

  /**
   * Runs one update on the security connection with all nine fields bound in declaration order,
   * read through the getters so each runs the security check. Any count other than exactly one
   * affected row throws ExecutionException2 with the generic message, for example 0 when no row
   * has the key or 2 when two rows match.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
    localSnpsQuery.setSqlTxt(decrypt(""));
    localSnpsQuery.addParam(getDefLang(), 12, decrypt(""));
    localSnpsQuery.addParam(getFullComp(), 12, decrypt(""));
    localSnpsQuery.addParam(getILang(), 2, decrypt(""));
    localSnpsQuery.addParam(getITechno(), 2, decrypt(""));
    localSnpsQuery.addParam(getLitDel(), 12, decrypt(""));
    localSnpsQuery.addParam(getObjCaseSens(), 12, decrypt(""));
    localSnpsQuery.addParam(getObjDel(), 12, decrypt(""));
    localSnpsQuery.addParam(getWordCaseSens(), 12, decrypt(""));
    localSnpsQuery.addParam(getWordSep(), 12, decrypt(""));
    // Declared outside try so the count is still in scope after the finally block closes the
    // query.
    int i;
    try
    {
      i = localSnpsQuery.executeUpdate();
    }
    finally
    {
      localSnpsQuery.close();
    }
    if (i != 1)
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
  }

  /**
   * Binds the same nine parameters in the same order as updateAction but ignores the returned
   * count, so only an exception from executeUpdate signals failure.
   */
  public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
    localSnpsQuery.setSqlTxt(decrypt(""));
    localSnpsQuery.addParam(getDefLang(), 12, decrypt(""));
    localSnpsQuery.addParam(getFullComp(), 12, decrypt(""));
    localSnpsQuery.addParam(getILang(), 2, decrypt(""));
    localSnpsQuery.addParam(getITechno(), 2, decrypt(""));
    localSnpsQuery.addParam(getLitDel(), 12, decrypt(""));
    localSnpsQuery.addParam(getObjCaseSens(), 12, decrypt(""));
    localSnpsQuery.addParam(getObjDel(), 12, decrypt(""));
    localSnpsQuery.addParam(getWordCaseSens(), 12, decrypt(""));
    localSnpsQuery.addParam(getWordSep(), 12, decrypt(""));
    try
    {
      localSnpsQuery.executeUpdate();
    }
    finally
    {
      localSnpsQuery.close();
    }
  }

  /**
   * Equality rests only on ITechno and ILang, compared null-safe; the other seven fields are
   * ignored. The instanceof test is against SnpLangTechno, so any other subclass never matches.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject == null) || (!(paramObject instanceof SnpLangTechno)))
      return false;
    if ((SnpsTools.equalsNullSafe(this.ITechno, ((GeneratedSnpLangTechno)paramObject).ITechno)) && (SnpsTools.equalsNullSafe(this.ILang, ((GeneratedSnpLangTechno)paramObject).ILang)))
    {
      return true;
    }
    return false;
  }

  /**
   * Reads columns by name from the current row, so the caller must first move the cursor with
   * next(). getString yields null for SQL NULL. For each key, wasNull is called right after
   * getLong, as JDBC requires, so the DbInt records whether the column was NULL.
   * initializeNonPersistantFields runs last, after every column is read.
   */
  protected final void getObjectFieldsFromDb(ResultSet paramResultSet)
    throws Exception, SQLException
  {
	int NB = GeneratedSnpConnect.setupFlag;
    this.DefLang = paramResultSet.getString(decrypt(""));
    this.FullComp = paramResultSet.getString(decrypt(""));
    // A null key, possible after setILang(null), gets a new DbInt. Otherwise the existing one is
    // updated in place, which also reaches any caller holding it from getILang.
    if (this.ILang == null)
    {
      this.ILang = new DbInt(paramResultSet.getLong(decrypt("")), paramResultSet.wasNull());
      if (NB!=0) {
	      this.ILang.setValue(paramResultSet.getLong(decrypt("")), paramResultSet.wasNull());} } 
      else
    {
      this.ILang.setValue(paramResultSet.getLong(decrypt("")), paramResultSet.wasNull());
    }
    // Same rule as ILang: create when null, otherwise update the held DbInt in place.
    if (this.ITechno == null)
    {
      this.ITechno = new DbInt(paramResultSet.getLong(decrypt("")), paramResultSet.wasNull());
      if (NB!=0)
      this.ITechno.setValue(paramResultSet.getLong(decrypt("")), paramResultSet.wasNull());}
      else
    {
      this.ITechno.setValue(paramResultSet.getLong(decrypt("")), paramResultSet.wasNull());
    }
    this.LitDel = paramResultSet.getString(decrypt(""));
    this.ObjCaseSens = paramResultSet.getString(decrypt(""));
    this.ObjDel = paramResultSet.getString(decrypt(""));
    this.WordCaseSens = paramResultSet.getString(decrypt(""));
    this.WordSep = paramResultSet.getString(decrypt(""));

    initializeNonPersistantFields();
  }

  /**
   * Loads every record matching an optional extra clause. With paramString null the SQL is only
   * the select and from clauses. Otherwise paramString is appended after a decrypted separator, so
   * any placeholders it contains must be bound through paramArrayOfSnpsParam. The second
   * connection is used and the first is never read. A query with no rows returns an empty Vector.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] paramArrayOfSnpsParam, DwgConnectConnection paramDwgConnectConnection1, DwgConnectConnection paramDwgConnectConnection2, DwgSecurityManager paramDwgSecurityManager, String paramString)
    throws Exception, SQLException
  {
    int NB = GeneratedSnpConnect.setupFlag;
    Vector localVector = new Vector();
    // Used only to reach the clause methods; it is not added to the result.
    SnpLangTechno localSnpLangTechno = new SnpLangTechno(paramDwgSecurityManager);

    SnpsQuery localSnpsQuery = new SnpsQuery();
    localSnpsQuery.setDbConnection(paramDwgConnectConnection2.getConnectConnection());

    String str = localSnpLangTechno.getObjectDbGetStdSelectClause();

    if (paramString != null)
    {
      localSnpsQuery.setSqlTxt(
        new StringBuffer(String.valueOf(str)).append(
        decrypt("")).append(
        localSnpLangTechno.getObjectDbGetStdFromClause()).append(
        decrypt("")).append(
        paramString).toString());
    }
    if ((paramString == null) || (NB != 0))
    {
      localSnpsQuery.setSqlTxt(
        new StringBuffer(String.valueOf(str)).append(
        decrypt("")).append(
        localSnpLangTechno.getObjectDbGetStdFromClause()).toString());
    }

    // A null parameter array skips binding, for clauses without placeholders.
    if (paramArrayOfSnpsParam != null)
    {
      localSnpsQuery.addParam(paramArrayOfSnpsParam);
    }
    try
    {
      ResultSet localResultSet = localSnpsQuery.executeQuery();
      // With the flag at zero, i starts at 1, so the loop calls next() before reading. For two
      // rows the steps are: next, read row one, next, read row two, then next returns false,
      // giving a Vector of two objects.
      int i;
      if (NB != 0) i = 0; else
        i = 1;
      // alternates between advancing the cursor and reading the current row
      while (true)
      {
        if (i != 0)
        {
          if (!localResultSet.next()) break;
          i = 0;
        }
        else
        {
          // Each row gets its own object, with the second connection as repository and security
          // connection, as in getObjectByIdent.
          SnpLangTechno localObject = new SnpLangTechno(paramDwgSecurityManager);
          localObject.setRepositoryConnection(paramDwgConnectConnection2);
          localObject.setSecurityConnection(paramDwgConnectConnection2);
          localObject.getObjectFieldsFromDb(localResultSet);
          localObject.setInitialState(1);
          localVector.addElement(localObject);
          i = 1;
        }
      }
    }
    finally
    {
      localSnpsQuery.close();
    }
    // Logs the whole Vector at verbosity 4 or above, after the query is closed.
    if (SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decrypt("")).append(localVector).append("\n").toString());
    return localVector;
  }

/**
 * Builds the text field by field in declaration order, and each field is wrapped by decrypted
 * fragments. A non-null value is inserted through its toString between two more fragments, while a
 * null value gets a separate fragment instead. Values are read through the getters, so the
 * security check runs and may throw SecurityAccessException.
 */
public final String toXml() throws SecurityAccessException
  {
	int NB = GeneratedSnpConnect.setupFlag;

    StringBuffer localStringBuffer = new StringBuffer();

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    // A non-null field's getter is called twice, once for the test and once for the value; a null
    // field's getter is called once.
    if (getDefLang() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getDefLang().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    if (getFullComp() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getFullComp().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    if (getILang() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getILang().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    if (getITechno() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getITechno().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    if (getLitDel() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getLitDel().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    if (getObjCaseSens() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getObjCaseSens().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    if (getObjDel() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getObjDel().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    if (getWordCaseSens() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getWordCaseSens().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    if (getWordSep() != null)
    {
      localStringBuffer.append(new StringBuffer(decrypt("")).append(getWordSep().toString()).append(decrypt("")).toString());
      if (NB != 0)
        localStringBuffer.append(decrypt(""));
    }
    else
    {
      localStringBuffer.append(decrypt(""));
    }

    localStringBuffer.append(decrypt(""));

    localStringBuffer.append(decrypt(""));

    return localStringBuffer.toString();
  }

/**
 * Returns a one-element array of statement text; getDeleteParam supplies its parameters.
 */
protected String[] getDeleteOrders()
  {
    return new String[] { 
      new String(decrypt("")) };
  }

  /**
   * Builds a new Vector on each call from the current keys, ITechno then ILang with type 2, the
   * same order as getObjectIdentfiers. A key changed by a setter after loading is what gets bound.
   */
  protected Vector getDeleteParam() {
    Vector localVector = new Vector();
    localVector.addElement(new SnpsParam(this.ITechno, 2, decrypt("")));
    localVector.addElement(new SnpsParam(this.ILang, 2, decrypt("")));
    return localVector;
  }

  public String getObjectLocation()
  {
    return "";
  }

/**
 * XORs each character with a key chosen by its index modulo 5, so the key pattern repeats every
 * five characters. Applying it twice restores the input, and the output has the same length as the
 * argument. A null argument throws NullPointerException at toCharArray.
 */
private static String decrypt(String arg) {
char[] in = arg.toCharArray();
int length = in.length;
for(int idx=0; idx<length; idx++) {
  int key;
  // Indexes 0, 5 and 10 take the first case; indexes 4 and 9 take the default.
  switch (idx % 5) {
    case 0: key = 30; break;
    case 1: key = 17; break;
    case 2: key = 127; break;
    case 3: key = 120; break;
    default: key = 103; break;
  }
  in[idx] = (char) (in[idx] ^ key);
}
// toCharArray returns a new array, so the argument string is left unchanged.
return new String(in);
}

}
