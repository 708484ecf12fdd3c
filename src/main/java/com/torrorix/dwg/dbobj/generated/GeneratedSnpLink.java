/*
 * Persists a record of eight fields, four strings and four DbInt values, keyed by ILink, and
 * checks security on every field getter and setter. The static loaders getObjectByIdent and
 * getObjectLst build SQL text from the select, from and where fragments and run it on the security
 * connection. They fill new SnpLink instances through getObjectFieldsFromDb and then mark each one
 * with setInitialState(1). updateAction and insertAction write the eight fields back, and the
 * delete methods supply one statement keyed on ILink. Several choices depend on the driver or
 * repository kind and on the shared static GeneratedSnpConnect.branchFlag, and SQL fragments,
 * column names and messages pass through decode.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLink;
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
 * Abstract base that holds the persisted state, while the loaders always create the concrete
 * SnpLink subclass. Because equals accepts only SnpLink instances, an object of any other subclass
 * never compares equal to one of these.
 */
public abstract class GeneratedSnpLink extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{
    //~ Instance fields --------------------------------------------------------

    protected String CascadeEdit;
    protected String Heading;
    /**
     * The four DbInt fields start as new DbInt objects, so they are non-null after construction. A
     * setter may still store null, and getObjectFieldsFromDb and toXml both handle that case.
     */
    protected DbInt  IEntityFrom = new DbInt();
    protected DbInt  IEntityTo = new DbInt();
    /**
     * ILink alone identifies the object: equals, getObjectIdentfiers and getDeleteParam all use it
     * and nothing else.
     */
    protected DbInt  ILink = new DbInt();
    protected String Name;
    protected String ParentLink;
    protected DbInt Position = new DbInt();

    //~ Constructors -----------------------------------------------------------

    public GeneratedSnpLink(DwgSecurityManager pSecurityManager)
                     throws SecurityAccessException
    {
        // Only passes the security manager to DwgObject, so every field keeps its initializer
        // default: null strings and new DbInt objects.
        super(pSecurityManager);
    }

    /**
    Copy constructor. Creates a copy of the given object.
    **/
    public GeneratedSnpLink(GeneratedSnpLink pObj)
    {
        // The DwgObject copy runs before the null check, so a null source still reaches the
        // superclass constructor.
        super(pObj);

        // With a null source, every field keeps its initializer default.
        if (pObj == null)
            return;

        // Strings are immutable, so sharing the reference is enough. A null source string leaves
        // this field at its default of null.
        if (pObj.CascadeEdit != null)
            this.CascadeEdit = pObj.CascadeEdit;

        if (pObj.Heading != null)
            this.Heading = pObj.Heading;

        // A non-null DbInt is passed to a new DbInt, so this copy holds a DbInt object of its own.
        // A null source field leaves this copy's default DbInt in place. For example, a source
        // with IEntityFrom set to null yields a copy whose IEntityFrom is non-null.
        if (pObj.IEntityFrom != null)
            this.IEntityFrom = new DbInt(pObj.IEntityFrom);

        if (pObj.IEntityTo != null)
            this.IEntityTo = new DbInt(pObj.IEntityTo);

        if (pObj.ILink != null)
            this.ILink = new DbInt(pObj.ILink);

        if (pObj.Name != null)
            this.Name = pObj.Name;

        if (pObj.ParentLink != null)
            this.ParentLink = pObj.ParentLink;

        if (pObj.Position != null)
            this.Position = new DbInt(pObj.Position);
    }

    //~ Methods ----------------------------------------------------------------

    /**
    Getter for the Field CascadeEdit.
    @return The value for CascadeEdit.
    **/
    public String getCascadeEdit() throws SecurityAccessException {
        // The security check runs before the field is read, so a refused call throws
        // SecurityAccessException and returns nothing. Every accessor below follows the same
        // pattern.
        this.getterSecurityControl();
        return this.CascadeEdit;
    }

    /**
    Getter for the Field Heading.
    @return The value for Heading.
    **/
    public String getHeading() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.Heading;
    }

    /**
    Getter for the Field IEntityFrom.
    @return The value for IEntityFrom.
    **/
    public DbInt getIEntityFrom() throws SecurityAccessException {
        this.getterSecurityControl();
        // Returns the stored DbInt object itself, so changes made through it alter this object.
        // The same holds for the other DbInt getters.
        return this.IEntityFrom;
    }
    public DbInt getIEntityTo() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IEntityTo;
    }
    public DbInt getILink() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ILink;
    }

    /**
    Getter for the Field Name.
    @return The value for Name.
    **/
    public String getName() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.Name;
    }
    public String getParentLink() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ParentLink;
    }

    /**
    Getter for the Field Position.
    @return The value for Position.
    **/
    public DbInt getPosition() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.Position;
    }

    /**
    Setter for the Field CascadeEdit.
    @param pCascadeEdit The value to set in CascadeEdit.
    **/
    public void setCascadeEdit(String pCascadeEdit) throws SecurityAccessException {
        // The check comes before the assignment, so a refused call leaves the field unchanged.
        this.setterSecurityControl();
        this.CascadeEdit = pCascadeEdit;
    }

    /**
    Setter for the Field Heading.
    @param pHeading The value to set in Heading.
    **/
    public void setHeading(String pHeading) throws SecurityAccessException {
        this.setterSecurityControl();
        this.Heading = pHeading;
    }

    /**
    Setter for the Field IEntityFrom.
    @param pIEntityFrom The value to set in IEntityFrom.
    **/
    public void setIEntityFrom(DbInt pIEntityFrom) throws SecurityAccessException {
        this.setterSecurityControl();
        // Stores the caller's DbInt by reference. Null is accepted, and a later reload from the
        // database replaces it with a new DbInt.
        this.IEntityFrom = pIEntityFrom;
    }
    public void setIEntityTo(DbInt pIEntityTo) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IEntityTo = pIEntityTo;
    }
    public void setILink(DbInt pILink) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ILink = pILink;
    }

    /**
    Setter for the Field Name.
    @param pName The value to set in Name.
    **/
    public void setName(String pName) throws SecurityAccessException {
        this.setterSecurityControl();
        this.Name = pName;
    }
    public void setParentLink(String pParentLink) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ParentLink = pParentLink;
    }

    /**
    Setter for the Field Position.
    @param pPosition The value to set in Position.
    **/
    public void setPosition(DbInt pPosition) throws SecurityAccessException {
        this.setterSecurityControl();
        this.Position = pPosition;
    }

    /**
    Converts this object into a string.
    **/
    public final String toString()
    {
        // Reads fields directly rather than through getters, so no security check runs here. Each
        // field follows a decoded separator. A null field prints as "null", because
        // StringBuffer.append(Object) writes that text for null, and DbInt fields use their own
        // toString.
        StringBuffer sb = new StringBuffer(decode(""))
           .append(this.CascadeEdit);
        sb.append(decode("")).append(this.Heading);
        sb.append(decode("")).append(this.IEntityFrom);
        sb.append(decode("")).append(this.IEntityTo);
        sb.append(decode("")).append(this.ILink);
        sb.append(decode("")).append(this.Name);
        sb.append(decode("")).append(this.ParentLink);
        sb.append(decode("")).append(this.Position);

        return sb.toString();
    }


    //~ Generated methods --------------------------------------------------

    /**
    Create the corresponding java object by searching the
    database on its' identifiers.

    @returns The corresponding object, of the same type as the
    enclosing class.
    **/
              protected static final String MSG_SNPLINK_NOT_EXIST = "";

              /**
               * Static and synchronized, so the lock is the GeneratedSnpLink class object, and
               * this method and getObjectLst never run at the same time for this class. The
               * pParams values are bound to the where clause, and the first matching row becomes
               * the returned SnpLink.
               */
              public static synchronized DwgObject
                getObjectByIdent(
                                   SnpsParam[] pParams,
                                   DwgConnectConnection pDbmsConnection,
                                   DwgConnectConnection pSecurityConnection,
                                   DwgSecurityManager pSecurityManager
                                 )
                throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
              {
                // The shared static flag is read once, so the whole call uses one value even if
                // another thread changes the field meanwhile.
                int lBranchFlag = GeneratedSnpConnect.branchFlag;

                // Objet
                SnpLink lReturnObj = new SnpLink(pSecurityManager);
                // Both the repository and the security connection are set to pSecurityConnection.
                // pDbmsConnection is used only for the driver-name test below.
                lReturnObj.setRepositoryConnection(pSecurityConnection);
                lReturnObj.setSecurityConnection(pSecurityConnection);

                // On effectue la requette SQL
                SnpsQuery lSQL = new SnpsQuery();
                lSQL.setDbConnection(pSecurityConnection.getConnectConnection());
                // The protected select clause is chosen when the DBMS driver name equals either of
                // two decoded names, and other drivers get the standard select. Either way, the
                // statement runs on the security connection.
                if
                  (
                    pDbmsConnection.getConnectConnection().getDriverName().equals(decode(""))
                    ||
                    pDbmsConnection.getConnectConnection().getDriverName().equals(decode(""))
                  )
                {
lSQL.setSqlTxt(new StringBuffer().append(lReturnObj.getObjectDbGetStdProtectedSelectClause()).append(decode("")).append(lReturnObj.getObjectDbGetStdFromClause()).append(decode("")).append(lReturnObj.getObjectDbGetStdWhereClause()).toString());
                  // When the flag is nonzero, the standard select replaces the protected one set
                  // just above.
                  if (lBranchFlag != 0)
                  {
lSQL.setSqlTxt(new StringBuffer().append(lReturnObj.getObjectDbGetStdSelectClause()).append(decode("")).append(lReturnObj.getObjectDbGetStdFromClause()).append(decode("")).append(lReturnObj.getObjectDbGetStdWhereClause()).toString());
                  }
                }
                else
                {
lSQL.setSqlTxt(new StringBuffer().append(lReturnObj.getObjectDbGetStdSelectClause()).append(decode("")).append(lReturnObj.getObjectDbGetStdFromClause()).append(decode("")).append(lReturnObj.getObjectDbGetStdWhereClause()).toString());
                }
                // Parameters are bound only after the SQL text has been fixed.
                lSQL.addParam(pParams);
                // The finally block closes the query on every path, including the not-found
                // exception, so the statement is released before any exception leaves the method.
                try
                {
                  ResultSet lrs = lSQL.executeQuery();
                  // Only the first row is read, and further matching rows are ignored. No row at
                  // all raises SnpsInexistantObjectException.
                  if (lrs.next())
                  {
                    // Stockage des resultats
                    lReturnObj.getObjectFieldsFromDb(lrs);
                    // The initial state is set only after all fields are read, using the same
                    // value 1 that getObjectLst gives to loaded rows.
                    lReturnObj.setInitialState(1);
                    if (lBranchFlag != 0)
                    {
                      throw new SnpsInexistantObjectException(decode(""));
                    }
                  }
                  else
                  {
                    // Pas d'element trouve !!
                    // Creation d'une exception et lancement
                    throw new SnpsInexistantObjectException(decode(""));
                  }
                } finally { lSQL.close(); }

                // Logs only at verbosity level 4 or higher, with the object's toString supplying
                // the text.
                if (SnpsObject.VerboseLevel >= 4)
                  SnpsObject.log(new StringBuffer(decode("")).append(lReturnObj).append("\n").toString());

                // On renvoit l'objet
                return lReturnObj;
              }

              /**
              SQL clause fragments used to load this object.
              **/
              protected String getObjectDbGetStdSelectClause()
              {
                // The loaders join the select, from and where fragments with decoded separators.
                // For the two matched driver names, the protected select replaces this standard
                // one.
                return decode("");
              }
              protected String getObjectDbGetStdSelectClausePrefixedWithTable()
              {
                return decode("");
              }
              protected String getObjectDbGetStdProtectedSelectClause()
              {
                return decode("");
              }
              protected String getObjectDbGetStdFromClause()
              {
                return decode("");
              }
              protected String getObjectDbGetStdWhereClause()
              {
                return decode("");
              }
              public SnpsParam[] getObjectIdentfiers()
              {
                // Wraps the ILink DbInt in one parameter with type code 2, the only type
                // setObjectIdentfiers accepts.
                return
                  new SnpsParam[]
                  {
                    new SnpsParam(ILink, 2, decode(""))
                  };
              }
              /**
               * pValues must not be null. Any array other than exactly one value of type 2 is
               * ignored without error and leaves ILink unchanged. The value goes through setILink,
               * so the setter security check applies.
               */
              protected final void setObjectIdentfiers(SnpsParam[] pValues) throws SecurityAccessException
              {
                if (pValues.length == 1 && pValues[0].getType() == 2)
                {
                  setILink((DbInt) pValues[0].getRawValue());
                }
              }
              /**
               * Writes all eight fields with one statement on the security connection and requires
               * exactly one affected row.
               */
              public final void updateAction()
                throws  SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
              {
                int lnModifiedRows = 0;

                SnpsQuery lSql = new SnpsQuery();
                lSql.setDbConnection(SecurityConnection.getConnectConnection());

                String lQueryText = "";
                // The statement text depends on the repository kind. HSQL and Teradata
                // repositories get one text, with a flag-dependent alternative, and every other
                // repository gets another.
                if (getRepositoryConnection().isHsql() || getRepositoryConnection().isTerradata())
                {
lQueryText =  decode("");
                  if (GeneratedSnpConnect.branchFlag != 0)
                  {
lQueryText =  decode("");
                  }
                }
                else
                {
lQueryText =  decode("");
                }

                lSql.setSqlTxt(lQueryText);
                // Values are bound in this order: CascadeEdit, Heading, IEntityFrom, IEntityTo,
                // ILink, Name, ParentLink, Position. Strings use type code 12 and DbInt values use
                // 2, and insertAction binds the same list in the same order. Getter calls run the
                // security check, so a refused read aborts before anything executes.
                lSql.addParam(getCascadeEdit(), 12, decode(""));
                lSql.addParam(Heading, 12, decode(""));
                lSql.addParam(getIEntityFrom(), 2, decode(""));
                lSql.addParam(getIEntityTo(), 2, decode(""));
                lSql.addParam(getILink(), 2, decode(""));
                lSql.addParam(getName(), 12, decode(""));
                lSql.addParam(getParentLink(), 12, decode(""));
                lSql.addParam(getPosition(), 2, decode(""));

                try
                {
                  // The finally block closes the query even when executeUpdate throws.
                  lnModifiedRows = lSql.executeUpdate();
                }
                finally
                {
                  lSql.close();
                }

                // Both zero and several affected rows raise ExecutionException2, and the statement
                // is already closed when that happens.
                if (lnModifiedRows != 1)
                {
                  throw new ExecutionException2(MSG_ERROR_GENERIC);
                }

              }
              /**
               * Inserts the same eight values as updateAction. The affected-row count from
               * executeUpdate is not examined, so the method returns normally whenever no
               * exception is thrown.
               */
              public final void insertAction()
                throws  SQLException, SecurityAccessException, SnpsQueryException, Exception
              {

                SnpsQuery lSql = new SnpsQuery();
                lSql.setDbConnection(SecurityConnection.getConnectConnection());

                // Uses the same repository-kind choice of statement text as updateAction.
                if (getRepositoryConnection().isHsql() || getRepositoryConnection().isTerradata())
                {
lSql.setSqlTxt(decode(""));
                  if (GeneratedSnpConnect.branchFlag != 0)
                  {
lSql.setSqlTxt(decode(""));
                  }
                }
                else
                {
lSql.setSqlTxt(decode(""));
                }
                lSql.addParam(getCascadeEdit(), 12, decode(""));
                lSql.addParam(Heading, 12, decode(""));
                lSql.addParam(getIEntityFrom(), 2, decode(""));
                lSql.addParam(getIEntityTo(), 2, decode(""));
                lSql.addParam(getILink(), 2, decode(""));
                lSql.addParam(getName(), 12, decode(""));
                lSql.addParam(getParentLink(), 12, decode(""));
                lSql.addParam(getPosition(), 2, decode(""));
                try
                {
                  lSql.executeUpdate();
                }
                finally
                {
                  // Closes the query whether or not executeUpdate succeeded.
                  lSql.close();
                }

              }

              /**
               * Equality rests on ILink alone, compared with SnpsTools.equalsNullSafe. For
               * example, two SnpLink objects with the same ILink but different Name values are
               * equal. The cast to GeneratedSnpLink cannot fail, because SnpLink is assigned to a
               * GeneratedSnpLink variable in getObjectLst and so extends it.
               */
              public boolean equals(Object pObj)
              {
                if (pObj == null || !(pObj instanceof SnpLink))
                  return false;
                return
                  SnpsTools.equalsNullSafe(
                                       ILink,
                                        ( (GeneratedSnpLink) pObj).ILink
                                     );
              }

              /**
              Recupere les informations de l'objet dans le ResultSet
              passe en parametre.
              **/
              protected final void getObjectFieldsFromDb(ResultSet pRs) throws Exception, SQLException
              {
                // Reads columns by decoded names, so the ResultSet cursor must already be
                // positioned on a row.
                int lBranchFlag = GeneratedSnpConnect.branchFlag;
                // getString returns null for SQL NULL, so nullable text columns become null
                // fields.
                this.CascadeEdit = pRs.getString(decode(""));
                this.Heading = pRs.getString(decode(""));
                if (this.IEntityFrom==null)
                {
                  // wasNull must follow the getLong read it describes. Java evaluates arguments
                  // left to right, so getLong runs first and wasNull reports whether that column
                  // was SQL NULL.
                  this.IEntityFrom = new DbInt(pRs.getLong(decode("")),pRs.wasNull());
                  if (lBranchFlag != 0)
                  {
                    this.IEntityFrom.setValue(pRs.getLong(decode("")),pRs.wasNull());
                  }
                }
                else
                {
                  // The existing DbInt object is kept and receives the new value through setValue,
                  // so a reference obtained earlier from getIEntityFrom is the same object that is
                  // reloaded.
                  this.IEntityFrom.setValue(pRs.getLong(decode("")),pRs.wasNull());
                }
                if (this.IEntityTo==null)
                {
                  this.IEntityTo = new DbInt(pRs.getLong(decode("")),pRs.wasNull());
                  if (lBranchFlag != 0)
                  {
                    this.IEntityTo.setValue(pRs.getLong(decode("")),pRs.wasNull());
                  }
                }
                else
                {
                  this.IEntityTo.setValue(pRs.getLong(decode("")),pRs.wasNull());
                }
                if (this.ILink==null)
                {
                  this.ILink = new DbInt(pRs.getLong(decode("")),pRs.wasNull());
                  if (lBranchFlag != 0)
                  {
                    this.ILink.setValue(pRs.getLong(decode("")),pRs.wasNull());
                  }
                }
                else
                {
                  this.ILink.setValue(pRs.getLong(decode("")),pRs.wasNull());
                }
                this.Name = pRs.getString(decode(""));
                this.ParentLink = pRs.getString(decode(""));
                if (this.Position==null)
                {
                  this.Position = new DbInt(pRs.getLong(decode("")),pRs.wasNull());
                  if (lBranchFlag != 0)
                  {
                    this.Position.setValue(pRs.getLong(decode("")),pRs.wasNull());
                  }
                }
                else
                {
                  this.Position.setValue(pRs.getLong(decode("")),pRs.wasNull());
                }
                // Runs last, after every persisted field has been set.
                this.initializeNonPersistantFields();
              }

              /**
               * Loads every row matched by the optional where clause into a Vector of SnpLink
               * objects, and no matching rows gives an empty Vector. It shares the class lock with
               * getObjectByIdent.
               */
              public static synchronized Vector
                getObjectLst(
                                   SnpsParam[] pParams,
                                   DwgConnectConnection pDbmsConnection,
                                   DwgConnectConnection pSecurityConnection,
                                   DwgSecurityManager pSecurityManager,
                                   String PWhereClause
                                 )
                throws Exception, SQLException
              {
                int lBranchFlag = GeneratedSnpConnect.branchFlag;

                // The temporary object only supplies SQL fragments and is never returned.
                Vector lRetValue = new Vector();
                GeneratedSnpLink lTempObj = new SnpLink(pSecurityManager);
                String lsSQL = "";

                SnpsQuery lSQL = new SnpsQuery();
                lSQL.setDbConnection(pSecurityConnection.getConnectConnection());
                String lSelectClause = lTempObj.getObjectDbGetStdSelectClause();

                // Unlike getObjectByIdent, this method tests the driver name of
                // pSecurityConnection.
                if
                  (
                    pSecurityConnection.getConnectConnection().getDriverName().equals(decode(""))
                    ||
                    pSecurityConnection.getConnectConnection().getDriverName().equals(decode(""))
                  )
                {
                   lSelectClause = lTempObj.getObjectDbGetStdProtectedSelectClause();
                }

                // PWhereClause is appended as text after the from clause, and null means no where
                // clause is appended.
                if (PWhereClause != null)
                {
                  lsSQL = new StringBuffer().append(lSelectClause).append(decode("")).append(lTempObj.getObjectDbGetStdFromClause()).append(decode("")).append(PWhereClause).toString();
                  if (lBranchFlag != 0)
                    lsSQL = new StringBuffer().append(lSelectClause).append(decode("")).append(lTempObj.getObjectDbGetStdFromClause()).toString();
                }
                else
                  lsSQL = new StringBuffer().append(lSelectClause).append(decode("")).append(lTempObj.getObjectDbGetStdFromClause()).toString();
                lSQL.setSqlTxt(lsSQL);

                // pParams may be null, and then no parameters are bound.
                if (pParams != null)
                  lSQL.addParam(pParams);
                try
                {
                  // On cree la ResultSet
                  ResultSet lrs = lSQL.executeQuery();
                  // when the flag is set, the first object is loaded before advancing the ResultSet
                  boolean lSkipNext = lBranchFlag != 0;
                  while (lSkipNext || lrs.next())
                  {
                    lSkipNext = false;
                    // Each row gets its own SnpLink, with both connections set to
                    // pSecurityConnection as in getObjectByIdent.
                    SnpLink lObj = new SnpLink(pSecurityManager);
                    lObj.setRepositoryConnection(pSecurityConnection);
                    lObj.setSecurityConnection(pSecurityConnection);

                    // Chargement de l'objet
                    lObj.getObjectFieldsFromDb(lrs);
                    lObj.setInitialState(1);

                    lRetValue.addElement(lObj);
                  }
                } finally { lSQL.close(); }
                // Logs the whole Vector only at verbosity level 4 or higher.
                if (SnpsObject.VerboseLevel >= 4)
                  SnpsObject.log(new StringBuffer(decode("")).append(lRetValue).append("\n").toString());
                return lRetValue;
              }

              /**
              Assemble l'objet sous forme XML
              **/
              public final String toXml() throws SecurityAccessException
              {
                // Writes each field between fixed decoded fragments. A non-null field inserts its
                // toString text, and a null field gets an alternative fragment instead.
                int lBranchFlag = GeneratedSnpConnect.branchFlag;
                StringBuffer lReturn = new StringBuffer();
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                // For each non-null field the getter is called twice, so the security check runs
                // twice, and a refusal aborts the whole XML.
                if (getCascadeEdit() != null)
                {
                  lReturn.append(new StringBuffer(decode("")).append(getCascadeEdit().toString()).append(decode("")).toString());
                  if (lBranchFlag != 0)
                    lReturn.append(decode(""));
                }
                else
                {
                  lReturn.append(decode(""));
                }
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                if (Heading != null)
                {
                  lReturn.append(new StringBuffer(decode("")).append(Heading.toString()).append(decode("")).toString());
                  if (lBranchFlag != 0)
                    lReturn.append(decode(""));
                }
                else
                {
                  lReturn.append(decode(""));
                }
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                if (getIEntityFrom() != null)
                {
                  lReturn.append(new StringBuffer(decode("")).append(getIEntityFrom().toString()).append(decode("")).toString());
                  if (lBranchFlag != 0)
                    lReturn.append(decode(""));
                }
                else
                {
                  lReturn.append(decode(""));
                }
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                if (getIEntityTo() != null)
                {
                  lReturn.append(new StringBuffer(decode("")).append(getIEntityTo().toString()).append(decode("")).toString());
                  if (lBranchFlag != 0)
                    lReturn.append(decode(""));
                }
                else
                {
                  lReturn.append(decode(""));
                }
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                if (getILink() != null)
                {
                  lReturn.append(new StringBuffer(decode("")).append(getILink().toString()).append(decode("")).toString());
                  if (lBranchFlag != 0)
                    lReturn.append(decode(""));
                }
                else
                {
                  lReturn.append(decode(""));
                }
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                if (getName() != null)
                {
                  lReturn.append(new StringBuffer(decode("")).append(getName().toString()).append(decode("")).toString());
                  if (lBranchFlag != 0)
                    lReturn.append(decode(""));
                }
                else
                {
                  lReturn.append(decode(""));
                }
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                if (getParentLink() != null)
                {
                  lReturn.append(new StringBuffer(decode("")).append(getParentLink().toString()).append(decode("")).toString());
                  if (lBranchFlag != 0)
                    lReturn.append(decode(""));
                }
                else
                {
                  lReturn.append(decode(""));
                }
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                if (getPosition() != null)
                {
                  lReturn.append(new StringBuffer(decode("")).append(getPosition().toString()).append(decode("")).toString());
                  if (lBranchFlag != 0)
                    lReturn.append(decode(""));
                }
                else
                {
                  lReturn.append(decode(""));
                }
                lReturn.append(decode(""));
                lReturn.append(decode(""));
                return lReturn.toString();
              }
    //~ Delete Methods -----------------------------------------------------

              protected String[] getDeleteOrders()
              {
                // Supplies a single decoded delete statement, paired with getDeleteParam, which
                // binds ILink as its only value.
                return
                        new String[]
                        {
                          new String(decode(""))
                        };
              }

              protected Vector getDeleteParam()
              {
                // Builds a new Vector on each call, so callers may change it without affecting
                // later calls.
                Vector v = new Vector();
                v.addElement(
                   new SnpsParam(ILink, 2, decode("")));
                return v;
              }

    public String getObjectLocation() { return ""; }

    /**
    Decodes an obfuscated string constant by XOR with a five-character key.
    **/
    private static String decode(String pEncoded)
    {
        // pEncoded must not be null, and the output has the same length as the input.
        char[] lChars = pEncoded.toCharArray();
        int lLength = lChars.length;
        for (int lIndex = 0; lIndex < lLength; lIndex++)
        {
            char lChar = lChars[lIndex];
            int lKey;
            // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2 and uses
            // the same key as index 2.
            switch (lIndex % 5)
            {
                case 0:
                    lKey = 95;
                    break;
                case 1:
                    lKey = 17;
                    break;
                case 2:
                    lKey = 10;
                    break;
                case 3:
                    lKey = 78;
                    break;
                default:
                    lKey = 126;
                    break;
            }
            // Applying XOR twice with the same key restores the character. Every key is below 128
            // and flips only the low seven bits, so the cast back to char loses nothing.
            lChars[lIndex] = (char) (lChar ^ lKey);
        }
        return new String(lChars);
    }
}
