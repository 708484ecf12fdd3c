/*
 * Maps one database record keyed by five numeric identifiers (IContext, IInstance, IMeth,
 * IObjects, IWuser) onto an object that also carries creation and last-change users and
 * timestamps. The static loaders getObjectByIdent and getObjectLst build SQL from the overridable
 * clause methods of a SnpUserObjMeth instance. They fill fields through getObjectFieldsFromDb and
 * mark each loaded object with initial state 1. insertAction and updateAction write back over the
 * security connection, and an update must touch exactly one row. Accessors pass through security
 * control, equality compares only the identifiers, and GeneratedSnpConnect.setupFlag is read by
 * the loaders and by toXml.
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
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUserObjMeth;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public abstract class GeneratedSnpUserObjMeth
  extends DwgObject
  implements Editable, Insertable, Tagged, Updatable, Deletable
{

//	Members
	protected Timestamp FirstDate;
	protected String FirstUser;
	/**
	 * The five identifier fields start as fresh empty DbInt instances, so a new object has
	 * non-null identifiers until a setter stores null. getObjectFieldsFromDb fills these existing
	 * instances in place rather than replacing them.
	 */
	protected DbInt IContext = new DbInt();//context
	protected DbInt IInstance = new DbInt();
	protected DbInt IMeth = new DbInt();//method
	protected DbInt IObjects = new DbInt();
	protected DbInt IWuser = new DbInt();//work user
	/**
	 * LastDate is bound in updateAction. When isLastDateLockIntegrity() holds and LastDate is
	 * non-null, it also selects the extra text appended to the update statement.
	 */
	protected Timestamp LastDate;
	protected String LastUser;

	protected static final String MSG_SNPUSEROBJMETH_NOT_EXIST = "";

//	Constructor(s)
  public GeneratedSnpUserObjMeth(DwgSecurityManager dwgsecuritymanager1)
    throws SecurityAccessException
  {
    super(dwgsecuritymanager1);
  }

  /**
   * Instantiate a clone of the given object
   */
  public GeneratedSnpUserObjMeth(GeneratedSnpUserObjMeth corePrototypeobject)
  {
    // With a null prototype the superclass is still called with null and the fields keep their
    // declared defaults. A prototype field that is null likewise leaves the clone's default, so
    // the DbInt fields become empty DbInt instances rather than null.
    super(corePrototypeobject);
    if(corePrototypeobject == null)
      return;
    // A new Timestamp is built from getTime(), so the clone does not share the prototype's
    // Timestamp, and precision below one millisecond is not carried over.
    if(corePrototypeobject.FirstDate != null)
      FirstDate = new Timestamp(corePrototypeobject.FirstDate.getTime());
    // Strings are immutable, so the clone shares the prototype's FirstUser and LastUser
    // references.
    if(corePrototypeobject.FirstUser != null)
      FirstUser = corePrototypeobject.FirstUser;
    // Each identifier gets its own DbInt built by the copy constructor, so later setValue calls on
    // the clone act on different instances from the prototype's.
    if(corePrototypeobject.IContext != null)
      IContext = new DbInt(corePrototypeobject.IContext);
    if(corePrototypeobject.IInstance != null)
      IInstance = new DbInt(corePrototypeobject.IInstance);
    if(corePrototypeobject.IMeth != null)
      IMeth = new DbInt(corePrototypeobject.IMeth);
    if(corePrototypeobject.IObjects != null)
      IObjects = new DbInt(corePrototypeobject.IObjects);
    if(corePrototypeobject.IWuser != null)
      IWuser = new DbInt(corePrototypeobject.IWuser);
    if(corePrototypeobject.LastDate != null)
      LastDate = new Timestamp(corePrototypeobject.LastDate.getTime());
    if(corePrototypeobject.LastUser != null)
      LastUser = corePrototypeobject.LastUser;
  }

//	Getters
  public Timestamp getFirstDate() throws SecurityAccessException
  {
    // Every getter runs getterSecurityControl before returning, so a caller refused by it gets
    // SecurityAccessException instead of the value. The returned DbInt is the field itself, so
    // changing it changes this object.
    getterSecurityControl();
    return FirstDate;
  }

  public String getFirstUser() throws SecurityAccessException
  {
    getterSecurityControl();
    return FirstUser;
  }

/**
 * コンテキストコード
 */
  public DbInt getIContext() throws SecurityAccessException
  {
    getterSecurityControl();
    return IContext;
  }

  public DbInt getIInstance() throws SecurityAccessException
  {
    getterSecurityControl();
    return IInstance;
  }

  public DbInt getIMeth() throws SecurityAccessException
  {
    getterSecurityControl();
    return IMeth;
  }

/**
 * オブジェクト
 */
  public DbInt getIObjects() throws SecurityAccessException
  {
    getterSecurityControl();
    return IObjects;
  }

/**
 * Workユーザ
 */
  public DbInt getIWuser() throws SecurityAccessException
  {
    getterSecurityControl();
    return IWuser;
  }

  public Timestamp getLastDate() throws SecurityAccessException
  {
    getterSecurityControl();
    return LastDate;
  }

  public String getLastUser() throws SecurityAccessException
  {
    getterSecurityControl();
    return LastUser;
  }

//	Setters
  public void setFirstDate(Timestamp timestamp) throws SecurityAccessException
  {
    // Every setter runs setterSecurityControl before assigning and stores the argument as given,
    // including null. A DbInt passed in here is later filled in place by getObjectFieldsFromDb, so
    // the caller's instance changes with it.
    setterSecurityControl();
    FirstDate = timestamp;
  }

  public void setFirstUser(String s) throws SecurityAccessException
  {
    setterSecurityControl();
    FirstUser = s;
  }

  public void setIContext(DbInt dbint) throws SecurityAccessException
  {
    setterSecurityControl();
    IContext = dbint;
  }

  public void setIInstance(DbInt dbint) throws SecurityAccessException
  {
    setterSecurityControl();
    IInstance = dbint;
  }

  public void setIMeth(DbInt dbint) throws SecurityAccessException
  {
    setterSecurityControl();
    IMeth = dbint;
  }

  public void setIObjects(DbInt dbint) throws SecurityAccessException
  {
    setterSecurityControl();
    IObjects = dbint;
  }

  public void setIWuser(DbInt dbint) throws SecurityAccessException
  {
    setterSecurityControl();
    IWuser = dbint;
  }

  public void setLastDate(Timestamp timestamp) throws SecurityAccessException
  {
    setterSecurityControl();
    LastDate = timestamp;
  }

  public void setLastUser(String s) throws SecurityAccessException
  {
    setterSecurityControl();
    LastUser = s;
  }

  /**
   * Reads the fields directly instead of through the getters, so building this text (used by the
   * verbose logging in the loaders) involves no security check.
   */
  public final String toString()
  {
    return new String(
     new StringBuffer(decodeString("")).append(FirstDate).
     append(decodeString("")).append(FirstUser).
     append(decodeString("")).append(IContext).
     append(decodeString("")).append(IInstance).
     append(decodeString("")).append(IMeth).
     append(decodeString("")).append(IObjects).
     append(decodeString("")).append(IWuser).
     append(decodeString("")).append(LastDate).
     append(decodeString("")).append(LastUser).toString());
  }

/**
 * Get a DwgObject from its internal identifiers.<br>
 * @param asnpsparam internal identifiers.
 * @param dwgconnectconnection1 connection used for the query.
 * @exception SnpsInexistantObjectException thrown if the DwgObject was not found.
 * @exception SQLException
 */
  public static synchronized DwgObject getObjectByIdent(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    // Returns at most one object: only the first row of the result is read. It throws
    // SnpsInexistantObjectException when there is no row, and also when a row was read but
    // GeneratedSnpConnect.setupFlag is nonzero.
    DwgObject dwgobject = null;
    SnpUserObjMeth SnpUserObjMeth = new SnpUserObjMeth(dwgsecuritymanager);
    // The loaded object uses the query connection as both its repository and security connection,
    // so a later updateAction or insertAction on it writes through that same connection.
    SnpUserObjMeth.setRepositoryConnection(dwgconnectconnection1);
    SnpUserObjMeth.setSecurityConnection(dwgconnectconnection1);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(dwgconnectconnection1.getConnectConnection());
    StringBuffer querytxt = new StringBuffer();
    // The clause methods are called on a SnpUserObjMeth instance, so overrides in that subclass
    // decide the select, from and where text.
    querytxt.append(SnpUserObjMeth.getObjectDbGetStdSelectClause());
    querytxt.append(decodeString(""));
    querytxt.append(SnpUserObjMeth.getObjectDbGetStdFromClause());
    querytxt.append(decodeString(""));
    querytxt.append(SnpUserObjMeth.getObjectDbGetStdWhereClause());
    query.setSqlTxt(querytxt.toString());
    // The given parameters are bound as supplied. getObjectIdentfiers produces a five-element
    // NUMERIC array in the shape setObjectIdentfiers accepts.
    query.addParam(asnpsparam);
    try
    {
      ResultSet resultset = query.executeQuery();
      if(resultset.next())
      {
        SnpUserObjMeth.getObjectFieldsFromDb(resultset);
        // State 1 is set only after all fields are read, so an object that failed mid-read never
        // gets it.
        SnpUserObjMeth.setInitialState(1);
        if(GeneratedSnpConnect.setupFlag != 0)
          throw new SnpsInexistantObjectException(decodeString(""));
      } else
        throw new SnpsInexistantObjectException(decodeString(""));
    }
    finally
    {
      // The query is closed in finally, so it is released on both the found and not-found paths
      // before an exception propagates.
      query.close();
    }
    dwgobject = SnpUserObjMeth;
    // Logging at level 4 and above goes through toString, which bypasses the getter security
    // check.
    if(SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decodeString("")).append(dwgobject).append("\n").toString());
    return dwgobject;
  }

  /**
   * These clause methods are protected so subclasses can replace the SQL pieces that
   * getObjectByIdent and getObjectLst assemble.
   */
  protected String getObjectDbGetStdSelectClause()
  {
    return decodeString("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable()
  {
    return decodeString("");
  }

  protected String getObjectDbGetStdFromClause()
  {
    return decodeString("");
  }

  protected String getObjectDbGetStdWhereClause()
  {
    return decodeString("");
  }

/**
 * Get this object's identifiers.<br>
 * @return param array containing the object's identifiers.
 */
  public SnpsParam[] getObjectIdentfiers()
  {
    // Order matters: IContext, IInstance, IMeth, IObjects, IWuser, each typed NUMERIC, the same
    // order setObjectIdentfiers expects and getDeleteParam uses.
    SnpsParam snpsparam[] = {
      new SnpsParam(IContext, Types.NUMERIC, decodeString("")), new SnpsParam(IInstance, Types.NUMERIC, decodeString("")), new SnpsParam(IMeth, Types.NUMERIC, decodeString("")), new SnpsParam(IObjects, Types.NUMERIC, decodeString("")), new SnpsParam(IWuser, Types.NUMERIC, decodeString(""))
    };
    return snpsparam;
  }

  protected final void setObjectIdentfiers(SnpsParam asnpsparam[])
    throws SecurityAccessException
  {
    // Input that is not exactly five NUMERIC params is ignored without error and the identifiers
    // stay as they were.
    if(asnpsparam.length == 5
       && asnpsparam[0].getType() == Types.NUMERIC
       && asnpsparam[1].getType() == Types.NUMERIC
       && asnpsparam[2].getType() == Types.NUMERIC
       && asnpsparam[3].getType() == Types.NUMERIC
       && asnpsparam[4].getType() == Types.NUMERIC)
    {
      // Each value must be a DbInt. If, say, element 2 is not, IContext and IInstance are already
      // assigned when the ClassCastException is raised.
      setIContext((DbInt)asnpsparam[0].getRawValue());
      setIInstance((DbInt)asnpsparam[1].getRawValue());
      setIMeth((DbInt)asnpsparam[2].getRawValue());
      setIObjects((DbInt)asnpsparam[3].getRawValue());
      setIWuser((DbInt)asnpsparam[4].getRawValue());
    }
  }

/**
 * Update this object into the database.<br>
 */
  public void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    // Runs on the security connection while the date function comes from the repository
    // connection's technology, so both connections must be set before calling.
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(SecurityConnection.getConnectConnection());
    // The date function of the repository's SnpTechno is spliced into the SQL text. The
    // lock-integrity suffix is added only when isLastDateLockIntegrity() is true and LastDate is
    // non-null.
    query.setSqlTxt(
     new StringBuffer(decodeString("")).
     append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno()).getInstance()).getDateFct()).
     append(decodeString("")).
     append(isLastDateLockIntegrity() && LastDate != null ? decodeString("") : "").toString());
    // Parameters are bound in a fixed order: five identifiers, LastDate, the current user name,
    // then any lock-integrity params. Reordering these lines misaligns the bindings. The getters
    // here also apply getterSecurityControl.
    query.addParam(getIContext(), Types.NUMERIC, decodeString(""));
    query.addParam(getIInstance(), Types.NUMERIC, decodeString(""));
    query.addParam(getIMeth(), Types.NUMERIC, decodeString(""));
    query.addParam(getIObjects(), Types.NUMERIC, decodeString(""));
    query.addParam(getIWuser(), Types.NUMERIC, decodeString(""));
    query.addParam(getLastDate(), Types.TIMESTAMP, decodeString(""));
    query.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeString(""));
    addLastDateLockIntegrityParams(query, getLastDate());
    int i = 0;
    try
    {
      i = query.executeUpdate();
    }
    finally
    {
      query.close();
    }
    // Zero or several affected rows are reported as ExecutionException2. Only on exactly one row
    // is LastUser set to the current user, and LastDate is not refreshed locally.
    if(i != 1)
      throw new ExecutionException2(MSG_ERROR_GENERIC);
    else
      setLastUser(SecurityToken.getUserName());
  }

/**
 * Insert this object into the database.<br>
 */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    // Like updateAction, needs both the security and repository connections, and closes the query
    // in finally whatever the outcome.
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(SecurityConnection.getConnectConnection());
    // The current user name is placed into the SQL text through quoteSqlLiteral rather than bound
    // as a parameter, and the date function appears twice.
    query.setSqlTxt(
     new StringBuffer(decodeString("")).
     append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno()).getInstance()).getDateFct()).
     append(decodeString("")).
     append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).
     append(decodeString("")).
     append(((SnpTechno)(RepositoryConnection.getLinkConnectTechno()).getInstance()).getDateFct()).
     append(decodeString("")).
     append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).
     append(decodeString("")).toString());
    // Only the five identifiers are bound here; the user and date values travel inside the SQL
    // text.
    query.addParam(getIContext(), Types.NUMERIC, decodeString(""));
    query.addParam(getIInstance(), Types.NUMERIC, decodeString(""));
    query.addParam(getIMeth(), Types.NUMERIC, decodeString(""));
    query.addParam(getIObjects(), Types.NUMERIC, decodeString(""));
    query.addParam(getIWuser(), Types.NUMERIC, decodeString(""));
    try
    {
      query.executeUpdate();
    }
    finally
    {
      query.close();
    }
  }

/**
 * Object equality
 * @return true if identifying attributes are the same
 */
  public boolean equals(Object obj)
  {
    // The argument must be a SnpUserObjMeth, not just any GeneratedSnpUserObjMeth subclass, or the
    // result is false.
    if(obj == null ||
       (obj instanceof SnpUserObjMeth) == false)
      return false;
    // Compares only the five identifiers with equalsNullSafe. Two objects that differ only in
    // users or dates are equal; for example, two loads of the same row taken before and after an
    // update compare equal.
    if(SnpsTools.equalsNullSafe(IContext, ((GeneratedSnpUserObjMeth)obj).IContext) == false
    || (SnpsTools.equalsNullSafe(IInstance, ((GeneratedSnpUserObjMeth)obj).IInstance) == false
    || SnpsTools.equalsNullSafe(IMeth, ((GeneratedSnpUserObjMeth)obj).IMeth) == false
    || SnpsTools.equalsNullSafe(IObjects, ((GeneratedSnpUserObjMeth)obj).IObjects) == false
    || SnpsTools.equalsNullSafe(IWuser, ((GeneratedSnpUserObjMeth)obj).IWuser) == false))
      return false;
    return true;
  }

/**
 * Get the object's attributes from a Database resultset.<br>
 */
  protected final void getObjectFieldsFromDb(ResultSet resultset)
    throws Exception, SQLException
  {
    // The setup flag is read once, so every field in this call sees the same value.
    int flag = GeneratedSnpConnect.setupFlag;
    FirstDate = resultset.getTimestamp(decodeString(""));
    FirstUser = resultset.getString(decodeString(""));
    // A null identifier gets a new DbInt. An existing one is filled through setValue so that
    // references held elsewhere see the loaded value.
    if(IContext == null)
    {
      // wasNull must be called right after the getLong it refers to; putting another column read
      // between them would report the wrong column's null state.
      IContext = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if(flag != 0)
        IContext.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    } else
    {
      // This path mutates the existing DbInt in place, including one supplied through setIContext.
      IContext.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(IInstance == null)
    {
      IInstance = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if(flag != 0)
        IInstance.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    } else
    {
      IInstance.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(IMeth == null)
    {
      IMeth = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if(flag != 0)
        IMeth.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    } else
    {
      IMeth.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(IObjects == null)
    {
      IObjects = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if(flag != 0)
        IObjects.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    } else
    {
      IObjects.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    if(IWuser == null)
    {
      IWuser = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
      if(flag != 0)
        IWuser.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    } else
    {
      IWuser.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
    }
    // FirstDate, FirstUser, LastDate and LastUser are plain reference fields and are simply
    // replaced, becoming null when the column is SQL NULL.
    LastDate = resultset.getTimestamp(decodeString(""));
    LastUser = resultset.getString(decodeString(""));
    // Runs after every persisted column has been read, so it can rely on the loaded values.
    initializeNonPersistantFields();
  }

/**
 * Get a list of this object.
 * @param snpsparams query parameters, may be null
 * @param dwgconnectconnection1 connection used for the query
 * @param dwgsecuritymanager
 * @param sCondition optional condition appended to the query
 * @return list of the objects read
 */
  public static synchronized Vector getObjectLst(SnpsParam snpsparams[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager, String sCondition)
    throws Exception, SQLException
  {
    // The setup flag decides how the row loop starts. With 0, the loop advances before the first
    // read, so each row is read once.
    int flag = GeneratedSnpConnect.setupFlag;
    Vector<GeneratedSnpUserObjMeth> vector = new Vector<>();
    GeneratedSnpUserObjMeth SnpUserObjMeth = new SnpUserObjMeth(dwgsecuritymanager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(dwgconnectconnection1.getConnectConnection());
    String sCommand = SnpUserObjMeth.getObjectDbGetStdSelectClause();
    if(sCondition != null)
    {
      // sCondition is appended to the SQL text verbatim after the from clause. When it is null,
      // the statement has no condition part.
      query.setSqlTxt(new StringBuffer(String.valueOf(sCommand)).append(decodeString("")).append(SnpUserObjMeth.getObjectDbGetStdFromClause()).append(decodeString("")).append(sCondition).toString());
    }else
    {
      query.setSqlTxt(new StringBuffer(String.valueOf(sCommand)).append(decodeString("")).append(SnpUserObjMeth.getObjectDbGetStdFromClause()).toString());
    }
    
    // Parameters are bound only when given, so a null array runs the statement with none.
    if(snpsparams != null)
      query.addParam(snpsparams);
    try
    {
      ResultSet resultset = query.executeQuery();
      GeneratedSnpUserObjMeth SnpUserObjMeth1 = null;
      // alternates between advancing the result set and reading the current row
      boolean flag1 = flag == 0;
      // Alternates between one next() call and one row read, stopping when next() returns false.
      // With setupFlag 0 and three rows, the sequence is next, read, next, read, next, read, next,
      // and the last next returns false.
      while(true)
      {
        if(flag1)
        {
          if(!resultset.next())
            break;
          flag1 = false;
        } else
        {
          // Each row gets its own object wired to the query connection for both repository and
          // security, like getObjectByIdent.
          SnpUserObjMeth1 = new SnpUserObjMeth(dwgsecuritymanager);
          SnpUserObjMeth1.setRepositoryConnection(dwgconnectconnection1);
          SnpUserObjMeth1.setSecurityConnection(dwgconnectconnection1);
          SnpUserObjMeth1.getObjectFieldsFromDb(resultset);
          // State 1 marks each row as loaded before it is added to the result.
          SnpUserObjMeth1.setInitialState(1);
          vector.addElement(SnpUserObjMeth1);
          flag1 = true;
        }
      }
    }
    finally
    {
      // Closing in finally releases the query even if a row read throws, and then no list is
      // returned.
      query.close();
    }
    if(SnpsObject.VerboseLevel >= 4)
      SnpsObject.log(new StringBuffer(decodeString("")).append(vector).append("\n").toString());
    return vector;
  }

  public final String toXml()
    throws SecurityAccessException
  {
    StringBuffer stringbuffer = new StringBuffer();
    // For each of the nine fields, two fixed pieces are written, then either the wrapped value or
    // a separate piece when the value is null. The getters are called, sometimes twice per field,
    // so each call applies security control and a refusal aborts the whole output.
    int flag = GeneratedSnpConnect.setupFlag;
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    // A nonzero setup flag adds one more piece after each non-null value.
    if(getFirstDate() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getFirstDate().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if(getFirstUser() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getFirstUser().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if(getIContext() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getIContext().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if(getIInstance() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getIInstance().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if(getIMeth() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getIMeth().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if(getIObjects() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getIObjects().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if(getIWuser() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getIWuser().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if(getLastDate() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getLastDate().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    if(getLastUser() != null)
    {
      stringbuffer.append(new StringBuffer(decodeString("")).
       append(getLastUser().toString()).append(decodeString("")).toString());
      if(flag != 0)
        stringbuffer.append(decodeString(""));
    } else
    {
      stringbuffer.append(decodeString(""));
    }
    // Two closing pieces end the output after the last field.
    stringbuffer.append(decodeString(""));
    stringbuffer.append(decodeString(""));
    return stringbuffer.toString();
  }

  protected String[] getDeleteOrders()
  {
    // A single delete statement is returned. getDeleteParam supplies its parameters.
    String[] getDelete_args={
      new String(decodeString(""))
    };
    return (getDelete_args);
  }

  protected Vector getDeleteParam()
  {
    // The five identifiers are bound in the same order as getObjectIdentfiers, each as NUMERIC.
    Vector vector = new Vector<>();
    vector.addElement(new SnpsParam(IContext, Types.NUMERIC, decodeString("")));
    vector.addElement(new SnpsParam(IInstance, Types.NUMERIC, decodeString("")));
    vector.addElement(new SnpsParam(IMeth, Types.NUMERIC, decodeString("")));
    vector.addElement(new SnpsParam(IObjects, Types.NUMERIC, decodeString("")));
    vector.addElement(new SnpsParam(IWuser, Types.NUMERIC, decodeString("")));
    return vector;
  }

  /**
   * Always returns an empty string.
   */
  public String getObjectLocation() {
    return "";
  }

  // decodes an encoded string literal with a repeating five-value XOR key
  private static String decodeString(String encoded)
  {
    // Works on a copy of the characters, so the argument is untouched and the result has the same
    // length.
    char decoded[] = encoded.toCharArray();
    int len = decoded.length;

    int flags[] = {0x0D, 0x53, 0x1E, 0x5C, 0x3E};

    // Character i is XORed with flags[i % 5], so characters 0, 5 and 10 use the same entry.
    // Because XOR undoes itself, applying the method twice returns the input.
    for(int j, i = 0; i < len; i++)
      decoded[j = i] ^= flags[i % 5];
    return new String(decoded);
  }
}
