/*
 * Holds the persistent columns of one method record and moves them between memory and a database
 * through SnpsQuery. Every getter and setter first runs the inherited security check, and the
 * write paths read most fields through those getters, so a SecurityAccessException from that check
 * stops them before any statement executes. getObjectByIdent and getObjectLst join SQL from the
 * clause methods, bind parameters, and fill new SnpMethod instances through getObjectFieldsFromDb
 * before calling setInitialState(1). IMeth is the single key: it drives equality, the identifier
 * parameters and the delete parameter.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpMethod;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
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
 * Abstract base of SnpMethod: the static finders build SnpMethod directly, and equals accepts only
 * SnpMethod instances.
 */
public abstract class GeneratedSnpMethod extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{
protected String DispPopUp ;
protected java.sql.Timestamp FirstDate ;
protected String FirstUser ;
protected String GrantCreator ;
protected String IndImp ;
protected String IndNew ;
protected String IntJavaName ;
/**
 * The three DbInt fields start as fresh objects, so getObjectFieldsFromDb normally updates them in
 * place with setValue; it allocates a new DbInt only after a setter has stored null.
 */
protected DbInt IMeth=new DbInt();
protected DbInt IObjects=new DbInt();
/**
 * Besides being a column, LastDate decides whether updateAction appends the extra clause and
 * parameters tied to isLastDateLockIntegrity().
 */
protected java.sql.Timestamp LastDate ;
protected String LastUser ;
protected DbInt Position=new DbInt();
protected String ShortName ;
protected static final String MSG_SNPMETHOD_NOT_EXIST = "";
    /**
     * Hands the security manager to DwgObject; the fields keep their defaults until loaded from a
     * row or set.
     */
    public GeneratedSnpMethod (DwgSecurityManager p_dwgSec) throws SecurityAccessException
{
    super(p_dwgSec);
}

    /**
     * Copies another instance field by field. Each Timestamp is rebuilt from getTime() into a new
     * object, so changing one copy's date object does not touch the other's. The DbInt fields are
     * rebuilt through the DbInt copy constructor, and Strings are shared because they are
     * immutable.
     */
    public GeneratedSnpMethod (GeneratedSnpMethod p_Obj)
{
    super(p_Obj);
        // With a null source the field copying is skipped, after super(p_Obj) has already run.
        if (p_Obj==null) return;
// A null source field is skipped rather than copied, so this object keeps its own default, such as
// the fresh DbInt created at declaration.
if(p_Obj.DispPopUp!=null) this.DispPopUp = p_Obj.DispPopUp;
if(p_Obj.FirstDate!=null) this.FirstDate = new java.sql.Timestamp(p_Obj.FirstDate.getTime());
if(p_Obj.FirstUser!=null) this.FirstUser = p_Obj.FirstUser;
if(p_Obj.GrantCreator!=null) this.GrantCreator = p_Obj.GrantCreator;
if(p_Obj.IndImp!=null) this.IndImp = p_Obj.IndImp;
if(p_Obj.IndNew!=null) this.IndNew = p_Obj.IndNew;
if(p_Obj.IntJavaName!=null) this.IntJavaName = p_Obj.IntJavaName;
if(p_Obj.IMeth!=null) this.IMeth = new DbInt(p_Obj.IMeth);
if(p_Obj.IObjects!=null) this.IObjects = new DbInt(p_Obj.IObjects);
if(p_Obj.LastDate!=null) this.LastDate = new java.sql.Timestamp(p_Obj.LastDate.getTime());
if(p_Obj.LastUser!=null) this.LastUser = p_Obj.LastUser;
if(p_Obj.Position!=null) this.Position = new DbInt(p_Obj.Position);
if(p_Obj.ShortName!=null) this.ShortName = p_Obj.ShortName;
}

/**
 * Each getter runs getterSecurityControl and then returns the field reference itself, so a DbInt
 * or Timestamp obtained here can be changed in place by the caller.
 */
public String getDispPopUp () throws SecurityAccessException
{
getterSecurityControl();
    return DispPopUp;
}
public java.sql.Timestamp getFirstDate () throws SecurityAccessException
{
getterSecurityControl();
    return FirstDate;
}
public String getFirstUser () throws SecurityAccessException
{
getterSecurityControl();
    return FirstUser;
}
public String getGrantCreator () throws SecurityAccessException
{
getterSecurityControl();
    return GrantCreator;
}
public String getIndImp () throws SecurityAccessException
{
getterSecurityControl();
    return IndImp;
}
public String getIndNew () throws SecurityAccessException
{
getterSecurityControl();
    return IndNew;
}
public String getIntJavaName () throws SecurityAccessException
{
getterSecurityControl();
    return IntJavaName;
}
public DbInt getIMeth () throws SecurityAccessException
{
getterSecurityControl();
    return IMeth;
}
public DbInt getIObjects () throws SecurityAccessException
{
getterSecurityControl();
    return IObjects;
}
public java.sql.Timestamp getLastDate () throws SecurityAccessException
{
getterSecurityControl();
    return LastDate;
}
public String getLastUser () throws SecurityAccessException
{
getterSecurityControl();
    return LastUser;
}
public DbInt getPosition () throws SecurityAccessException
{
getterSecurityControl();
    return Position;
}
public String getShortName () throws SecurityAccessException
{
getterSecurityControl();
    return ShortName;
}


    /**
     * Each setter runs setterSecurityControl and then stores the reference as given; null is
     * accepted, and a null DbInt later makes getObjectFieldsFromDb allocate a new one.
     */
    public void setDispPopUp(String p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        DispPopUp = p_Value;
    }

    public void setFirstDate(java.sql.Timestamp p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        FirstDate = p_Value;
    }

    public void setFirstUser(String p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        FirstUser = p_Value;
    }

    public void setGrantCreator(String p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        GrantCreator = p_Value;
    }

    public void setIndImp(String p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        IndImp = p_Value;
    }

    public void setIndNew(String p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        IndNew = p_Value;
    }

    public void setIntJavaName(String p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        IntJavaName = p_Value;
    }

    public void setIMeth(DbInt p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        IMeth = p_Value;
    }

    public void setIObjects(DbInt p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        IObjects = p_Value;
    }

    public void setLastDate(java.sql.Timestamp p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        LastDate = p_Value;
    }

    public void setLastUser(String p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        LastUser = p_Value;
    }

    public void setPosition(DbInt p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        Position = p_Value;
    }

    public void setShortName(String p_Value) throws SecurityAccessException
{
        setterSecurityControl();
        ShortName = p_Value;
    }


/**
 * Joins every column value behind a decoded label, reading fields directly and so without the
 * getter security check; null fields print as null through StringBuffer.append. The finders use it
 * for their verbose log output.
 */
public final String toString()
{
    return new String (new StringBuffer (decodeString("")).append(DispPopUp).append (decodeString("")).append(FirstDate).append(decodeString("")).append(FirstUser)
                     .append(decodeString("")).append(GrantCreator).append(decodeString("")).append(IndImp).append(decodeString("")).append(IndNew)
                     .append(decodeString("")).append(IntJavaName).append(decodeString("")).append(IMeth).append(decodeString("")).append(IObjects)
                     .append(decodeString("")).append(LastDate).append(decodeString("")).append(LastUser).append(decodeString("")).append(Position)
                     .append(decodeString("")).append(ShortName).toString());
}

/**
 * Reads the first row matching the identifier parameters: it builds SELECT, FROM and WHERE text
 * from the clause methods of a new SnpMethod, binds p_SnpsParam, and fills that same SnpMethod
 * from the row. Being static synchronized, it shares the class lock with getObjectLst, so calls to
 * either run one at a time.
 */
public static synchronized DwgObject getObjectByIdent(SnpsParam[] p_SnpsParam, DwgConnectConnection p_DwgConnectConnection, DwgConnectConnection p_RepositoryDbConnection, DwgSecurityManager p_SecurityMgr) throws  SnpsInexistantObjectException,SQLException,SecurityAccessException,Exception
{
    int skip11=GeneratedSnpConnect.setupFlag;
SnpMethod l_SnpMethod=new SnpMethod(p_SecurityMgr);
    // The returned object carries the repository connection in both roles, which updateAction and
    // insertAction later rely on.
    l_SnpMethod.setRepositoryConnection(p_RepositoryDbConnection);
    l_SnpMethod.setSecurityConnection(p_RepositoryDbConnection);
    SnpsQuery l_SnpsQuery = new SnpsQuery();
    l_SnpsQuery.setDbConnection(p_RepositoryDbConnection.getConnectConnection());
    // The driver name of p_DwgConnectConnection, not of the repository connection, chooses the
    // protected select clause for two decoded names; any other driver gets the standard select
    // clause.
    if(p_DwgConnectConnection.getConnectConnection().getDriverName().equals(decodeString(""))||p_DwgConnectConnection.getConnectConnection().getDriverName().equals(decodeString("")))
{
    l_SnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(l_SnpMethod.getObjectDbGetStdProtectedSelectClause())).append(decodeString("")).append(l_SnpMethod.getObjectDbGetStdFromClause()).append(decodeString(""))
    .append(l_SnpMethod.getObjectDbGetStdWhereClause()).toString());
if(skip11!=0)
{
    l_SnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(l_SnpMethod.getObjectDbGetStdSelectClause())).append(decodeString("")).append(l_SnpMethod.getObjectDbGetStdFromClause()).append(decodeString(""))
    .append(l_SnpMethod.getObjectDbGetStdWhereClause()).toString());
}
}else{
    l_SnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(l_SnpMethod.getObjectDbGetStdSelectClause())).append(decodeString("")).append(l_SnpMethod.getObjectDbGetStdFromClause()).append(decodeString(""))
    .append(l_SnpMethod.getObjectDbGetStdWhereClause()).toString());
}
    // Binds the caller's key parameters, such as the array from getObjectIdentfiers, to the built
    // statement.
    l_SnpsQuery.addParam(p_SnpsParam);
    try
    {
        ResultSet l_ResultSet = l_SnpsQuery.executeQuery();
        if (l_ResultSet.next())
    {
      // Fields are filled before setInitialState(1) is recorded, so the state is set only on an
      // object whose row was fully read.
      l_SnpMethod.getObjectFieldsFromDb(l_ResultSet);l_SnpMethod.setInitialState(1);
if(skip11!=0)
{
      throw new SnpsInexistantObjectException(decodeString(""));
}
        }
        else
{
      // An empty result becomes SnpsInexistantObjectException rather than a null return, so
      // callers never receive an unloaded object.
      throw new SnpsInexistantObjectException(decodeString(""));      }
  }
    finally
    {
        // Closing in finally releases the query even when reading the row or a throw above leaves
        // early.
        l_SnpsQuery.close();
    }
    // Logs the loaded object through toString only when SnpsObject.VerboseLevel exceeds 3.
    if(SnpsObject.VerboseLevel>3)SnpsObject.log(new StringBuffer(decodeString(""))
    .append(l_SnpMethod).append("\n").toString());
        return l_SnpMethod;
}

    /**
     * These clause getters return decoded SQL fragments that the finders join with decoded
     * separators; being protected and not final, a subclass can return its own text.
     */
    protected String getObjectDbGetStdSelectClause()
{
return decodeString("");}

protected String getObjectDbGetStdSelectClausePrefixedWithTable()
{
return decodeString("");}

/**
 * Used instead of the standard select clause for the two driver names checked in the finders.
 */
protected String getObjectDbGetStdProtectedSelectClause()
{
return decodeString("");}

protected String getObjectDbGetStdFromClause()
{
return decodeString("");}

protected String getObjectDbGetStdWhereClause()
{
return decodeString("");}


/**
 * Returns a one-element array holding IMeth typed NUMERIC, the form getObjectByIdent accepts and
 * setObjectIdentfiers reads back; IMeth is read directly, without the getter check.
 */
public SnpsParam[] getObjectIdentfiers()
{
return new SnpsParam[] {new SnpsParam(IMeth,java.sql.Types.NUMERIC,decodeString(""))};     
}
/**
 * Acts only on a one-element array whose entry is NUMERIC and ignores anything else. The raw value
 * is cast to DbInt, so a NUMERIC parameter holding another type throws ClassCastException, and the
 * store goes through setIMeth and its security check.
 */
protected final void setObjectIdentfiers(final SnpsParam[] param) throws SecurityAccessException
{
if(param.length ==1 && param[0].getType()==java.sql.Types.NUMERIC) setIMeth((DbInt)param[0].getRawValue());    
}
/**
 * Writes the fields back through one UPDATE on the security connection and demands exactly one
 * affected row: a count of 1 passes, while 0 or 2 raises ExecutionException2 with the generic
 * message.
 */
public void updateAction()  throws SQLException, SecurityAccessException,ExecutionException2,SnpsQueryException,Exception
{
    int l_res;
    SnpsQuery l_SnpsQuery = new SnpsQuery();
    l_SnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
    // Two SQL texts are possible, each embedding the repository technology's date function; which
    // applies depends on the repository type checks and GeneratedSnpConnect.setupFlag.
    String l_Sql= (!getRepositoryConnection().isHsql()&& !getRepositoryConnection().isTerradata()) || GeneratedSnpConnect.setupFlag!=0?
               new StringBuffer(decodeString(""))
               .append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString() 
               :new StringBuffer(decodeString(""))
               .append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
      
    // The extra clause is appended only when lock integrity is on and LastDate is known;
    // addLastDateLockIntegrityParams below adds its parameters, so the two must stay in step.
    if (isLastDateLockIntegrity() && LastDate!=null ) 
        l_Sql=new StringBuffer(String.valueOf(l_Sql)).append(decodeString("")).toString();
    l_SnpsQuery.setSqlTxt(l_Sql);
    // Parameters are bound in this fixed order, which has to match the placeholders of the SQL
    // text; FirstDate and FirstUser are not passed.
    l_SnpsQuery.addParam (getDispPopUp(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getGrantCreator(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getIndImp(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getIndNew(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getIntJavaName(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getIMeth(), java.sql.Types.NUMERIC , decodeString(""));    
    l_SnpsQuery.addParam (getIObjects(), java.sql.Types.NUMERIC , decodeString(""));    
    l_SnpsQuery.addParam (getLastDate(), java.sql.Types.TIMESTAMP , decodeString(""));    
    // Binds the session's user name from SecurityToken in place of the LastUser field.
    l_SnpsQuery.addParam (SecurityToken.getUserName(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getPosition(), java.sql.Types.NUMERIC , decodeString(""));    
    // ShortName is read directly, without the getter's security check.
    l_SnpsQuery.addParam (ShortName, java.sql.Types.VARCHAR , decodeString(""));    
    // Added after all column parameters, matching the clause appended after the base SQL.
    addLastDateLockIntegrityParams(l_SnpsQuery,getLastDate());
    try
    {
        l_res = l_SnpsQuery.executeUpdate();
    }
    finally
    {
        l_SnpsQuery.close();
    }
    if (l_res != 1)
    {
        throw new ExecutionException2 (DwgObject.MSG_ERROR_GENERIC);
    }
         // LastUser is set only after a successful update, through the setter and its check;
         // LastDate is left unchanged in memory.
         setLastUser (SecurityToken.getUserName());
}    


/**
 * Inserts a new row on the security connection. The date function and the user name, quoted by
 * quoteSqlLiteral, are each placed twice into the SQL text, while the nine column values below are
 * bound as parameters. The update count is not checked, and the date and user fields of this
 * object are left as they are.
 */
public final void insertAction() throws SQLException, SecurityAccessException,SnpsQueryException,Exception
{
    SnpsQuery l_SnpsQuery = new SnpsQuery();
    l_SnpsQuery.setDbConnection(SecurityConnection.getConnectConnection());
    l_SnpsQuery.setSqlTxt((!getRepositoryConnection().isHsql() && !getRepositoryConnection().isTerradata()) || GeneratedSnpConnect.setupFlag!=0?
               new StringBuffer(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
               .append(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString() 
               :new StringBuffer(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
               .append(decodeString("")).append(((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString());
    
    // Binding order must match the placeholders of the insert text; the date and user columns come
    // from the text itself, not from parameters.
    l_SnpsQuery.addParam (getDispPopUp(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getGrantCreator(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getIndImp(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getIndNew(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getIntJavaName(), java.sql.Types.VARCHAR , decodeString(""));    
    l_SnpsQuery.addParam (getIMeth(), java.sql.Types.NUMERIC , decodeString(""));    
    l_SnpsQuery.addParam (getIObjects(), java.sql.Types.NUMERIC , decodeString(""));    
    l_SnpsQuery.addParam (getPosition(), java.sql.Types.NUMERIC , decodeString(""));    
    l_SnpsQuery.addParam (ShortName, java.sql.Types.VARCHAR , decodeString(""));    
    try
    {
        l_SnpsQuery.executeUpdate();
    }
    finally
    {
        l_SnpsQuery.close();
    }
}
/**
 * Equality rests on IMeth alone, compared null-safely: two objects with the same IMeth but
 * different ShortName are equal, and an object that is not an SnpMethod never is.
 */
public boolean equals (Object p_obj)
{
if((p_obj==null)||(!(p_obj instanceof SnpMethod))) return false;return SnpsTools.equalsNullSafe(IMeth,((GeneratedSnpMethod)p_obj).IMeth);    
}
    /**
     * Copies each column of the current row into the fields by decoded column name without moving
     * the cursor, so callers must position it with next() first. Strings and timestamps are
     * replaced, DbInts are reused when present, and initializeNonPersistantFields runs last so it
     * sees the loaded values.
     */
    protected final void getObjectFieldsFromDb(ResultSet p_ResultSet) throws Exception, SQLException
{
    int skip21=GeneratedSnpConnect.setupFlag;
    DispPopUp=(p_ResultSet.getString(decodeString("")));
    FirstDate=(p_ResultSet.getTimestamp(decodeString("")));
    FirstUser=(p_ResultSet.getString(decodeString("")));
    GrantCreator=(p_ResultSet.getString(decodeString("")));
    IndImp=(p_ResultSet.getString(decodeString("")));
    IndNew=(p_ResultSet.getString(decodeString("")));
    IntJavaName=(p_ResultSet.getString(decodeString("")));
             if(IMeth==null)
{
// wasNull must be read right after getLong, since it reports on the last column read; getLong
// gives 0 for SQL NULL, so the flag is what tells NULL from zero.
IMeth = new DbInt(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
if(skip21!=0)
{
IMeth.setValue(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
}
}
else
{
IMeth.setValue(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
}
             if(IObjects==null)
{
IObjects = new DbInt(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
if(skip21!=0)
{
IObjects.setValue(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
}
}
else
{
IObjects.setValue(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
}
    LastDate=(p_ResultSet.getTimestamp(decodeString("")));
    LastUser=(p_ResultSet.getString(decodeString("")));
             if(Position==null)
{
Position = new DbInt(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
if(skip21!=0)
{
Position.setValue(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
}
}
else
{
Position.setValue(p_ResultSet.getLong(decodeString("")),p_ResultSet.wasNull());
}
    ShortName=(p_ResultSet.getString(decodeString("")));
    initializeNonPersistantFields ();
}

 /**
  * Returns every row matching an optional extra clause as loaded SnpMethod objects in result-set
  * order, and an empty result gives an empty Vector. lElement only supplies clause text and is
  * never added; a null p_ExtraSqlClause leaves the clause out and a null p_SnpsParam binds
  * nothing.
  */
 public static synchronized java.util.Vector getObjectLst(SnpsParam[] p_SnpsParam,DwgConnectConnection p_DwgConnectConnection,DwgConnectConnection p_RepositoryDbConnection,DwgSecurityManager p_SecurityMgr,java.lang.String p_ExtraSqlClause) throws java.lang.Exception, java.sql.SQLException
 {
    int skip15=GeneratedSnpConnect.setupFlag;
    java.util.Vector result = new java.util.Vector();
GeneratedSnpMethod lElement = new SnpMethod(p_SecurityMgr);SnpsQuery l_SnpsQuery = new SnpsQuery();
l_SnpsQuery.setDbConnection(p_RepositoryDbConnection.getConnectConnection());
    String lSelectClause = lElement.getObjectDbGetStdSelectClause();
    // Unlike getObjectByIdent, this checks the repository connection's driver name to pick the
    // protected select clause.
    if(p_RepositoryDbConnection.getConnectConnection().getDriverName().equals(decodeString("")) || p_RepositoryDbConnection.getConnectConnection().getDriverName().equals(decodeString("")))
{
lSelectClause = lElement.getObjectDbGetStdProtectedSelectClause();    }
if(p_ExtraSqlClause==null)
{
l_SnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelectClause)).append(decodeString("")).append(lElement.getObjectDbGetStdFromClause()).toString());
}
else
{
l_SnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelectClause)).append(decodeString("")).append(lElement.getObjectDbGetStdFromClause()).append(decodeString("")).append(p_ExtraSqlClause).toString());
if(skip15!=0)
{
l_SnpsQuery.setSqlTxt(new StringBuffer(String.valueOf(lSelectClause)).append(decodeString("")).append(lElement.getObjectDbGetStdFromClause()).toString());
}
}
if(p_SnpsParam!=null)
{
l_SnpsQuery.addParam(p_SnpsParam);
}
try
{
    ResultSet l_ResultSet = l_SnpsQuery.executeQuery();
    // true while the current row still has to be read into an element
    boolean lLineFound= skip15!=0;
    // Starting from false, passes alternate between advancing the cursor and turning that row into
    // an element; for two rows the passes run next, read, next, read, then a failing next breaks
    // out.
    while (true) 
{
        if(!lLineFound)
{
if(!l_ResultSet.next())
{
break;
}
lLineFound=true;
        }
        else
{        
// A new object per row is needed because the Vector keeps references; reusing one instance would
// leave every entry holding the last row.
SnpMethod lElement2 = new SnpMethod(p_SecurityMgr);GeneratedSnpMethod lWorkingElement = (GeneratedSnpMethod)lElement2;
lWorkingElement.setRepositoryConnection(p_RepositoryDbConnection);
    lWorkingElement.setSecurityConnection(p_RepositoryDbConnection);
lWorkingElement.getObjectFieldsFromDb(l_ResultSet);lWorkingElement.setInitialState(1);
result.addElement(lWorkingElement);lLineFound=false;
}
     }
}
finally
{
    l_SnpsQuery.close();
}
    // Logs the whole list only when SnpsObject.VerboseLevel exceeds 3.
    if(SnpsObject.VerboseLevel>3)SnpsObject.log(new StringBuffer(decodeString(""))
.append(result).append("\n").toString());
return result;    
}
/**
 * Builds a marked-up text from every field in declaration order, each wrapped in decoded text,
 * with separate decoded text for null values. Each non-null field calls its getter twice, once for
 * the null test and once for the value, so the security check runs twice for it; ShortName is read
 * directly.
 */
public final String toXml() throws SecurityAccessException
{
    int skip17=GeneratedSnpConnect.setupFlag;
    StringBuffer xml = new StringBuffer();
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getDispPopUp()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getDispPopUp().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getFirstDate()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getFirstUser()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getGrantCreator()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getGrantCreator().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getIndImp()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getIndImp().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getIndNew()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getIndNew().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getIntJavaName()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getIntJavaName().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getIMeth()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getIMeth().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getIObjects()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getIObjects().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getLastDate()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getLastUser()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( getPosition()== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(getPosition().toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
if ( ShortName== null )
    {
    xml.append(decodeString(""));
    }
    else
    {
    xml.append(new StringBuffer(decodeString("")).append(ShortName.toString()).append(decodeString("")).toString());
if(skip17!=0)
    {
    xml.append(decodeString(""));
    }
    }
 xml.append(decodeString(""));
 xml.append(decodeString(""));
return new String(xml);    
}
    /**
     * Supplies a single decoded delete statement; getDeleteParam gives IMeth, typed NUMERIC, as
     * its only parameter.
     */
    protected String[] getDeleteOrders()
{
return new String[]{new String(decodeString(""))
};
}


protected Vector getDeleteParam()
{
Vector result = new Vector();
result.addElement(new SnpsParam(IMeth, java.sql.Types.NUMERIC , decodeString("")));    return result;
}




public String getObjectLocation()
{
return "";
}

/**
 * Maps each character by XOR with one of five constants chosen by its index modulo 5, so index 7
 * uses the same constant as index 2; the length never changes, and applying it twice returns the
 * input.
 */
private static String decodeString(String s){char []chars=s.toCharArray();for(int i=0,l=chars.length;i<l;i++){char c=chars[i];switch(i%5){case 0: c^=0x6a;break;case 1: c^=0x64;break;case 2: c^=0x4d;break;case 3: c^=0x52;break;default: c^=0x6d;break;}chars[i]=c;}return new String(chars);}
}
