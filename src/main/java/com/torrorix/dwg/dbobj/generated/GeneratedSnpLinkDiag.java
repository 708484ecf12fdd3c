/*
 * Maps one persisted row, identified by ILink, onto thirteen DbInt fields and moves it between the
 * database and the object. The static getObjectByIdent and getObjectLst build a SnpsQuery from the
 * select, from and where clause methods, run it, and fill new SnpLinkDiag instances through
 * getObjectFieldsFromDb before calling setInitialState(1) on them. updateAction and insertAction
 * bind all thirteen fields in a fixed order, while getObjectIdentfiers, getDeleteParam and equals
 * use ILink alone. Public getters and setters first pass the inherited security checks, so any
 * method that reads fields through getters can throw SecurityAccessException. The shared static
 * GeneratedSnpConnect.setupFlag changes how rows are read, listed and rendered.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Labeled;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLinkDiag;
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
 * Abstract base of SnpLinkDiag, the concrete type that the static methods below create and fill
 * through this class's protected methods.
 */
public abstract class GeneratedSnpLinkDiag extends DwgObject
  implements Editable, Insertable, Labeled, Updatable, Deletable
{
  /**
   * Each field starts as a fresh DbInt holder, so it is non-null until a setter stores null;
   * getObjectFieldsFromDb and toXml both handle a null holder.
   */
  protected DbInt IDiagram = new DbInt();
  protected DbInt IDiagramFrom = new DbInt();
  protected DbInt IDiagramTo = new DbInt();
  protected DbInt IInstance = new DbInt();
  protected DbInt IInstanceFrom = new DbInt();
  protected DbInt IInstanceTo = new DbInt();
  protected DbInt ILink = new DbInt();
  protected DbInt IObjects = new DbInt();
  protected DbInt IObjectsFrom = new DbInt();
  protected DbInt IObjectsTo = new DbInt();
  protected DbInt SynNumb = new DbInt();
  protected DbInt SynNumbFrom = new DbInt();
  protected DbInt SynNumbTo = new DbInt();

  protected static final String MSG_SNPLINKDIAG_NOT_EXIST = "";

  /**
   * Passes the security manager to DwgObject, whose constructor may refuse it with
   * SecurityAccessException.
   */
  public GeneratedSnpLinkDiag(DwgSecurityManager manager)
    throws SecurityAccessException
  {
    super(manager);
  }

  /**
   * Copy constructor that wraps each non-null field of the source in a new DbInt, so the two
   * objects never share a holder and a later setValue on one leaves the other unchanged.
   */
  public GeneratedSnpLinkDiag(GeneratedSnpLinkDiag diag)
  {
    super(diag);
    // With a null source only super(diag) runs, and every field keeps its default empty holder.
    if (diag == null)
      return;
    // A null field in the source leaves this object's default holder in place rather than copying
    // the null.
    if (diag.IDiagram != null)
      this.IDiagram = new DbInt(diag.IDiagram);
    if (diag.IDiagramFrom != null)
      this.IDiagramFrom = new DbInt(diag.IDiagramFrom);
    if (diag.IDiagramTo != null)
      this.IDiagramTo = new DbInt(diag.IDiagramTo);
    if (diag.IInstance != null)
      this.IInstance = new DbInt(diag.IInstance);
    if (diag.IInstanceFrom != null)
      this.IInstanceFrom = new DbInt(diag.IInstanceFrom);
    if (diag.IInstanceTo != null)
      this.IInstanceTo = new DbInt(diag.IInstanceTo);
    if (diag.ILink != null)
      this.ILink = new DbInt(diag.ILink);
    if (diag.IObjects != null)
      this.IObjects = new DbInt(diag.IObjects);
    if (diag.IObjectsFrom != null)
      this.IObjectsFrom = new DbInt(diag.IObjectsFrom);
    if (diag.IObjectsTo != null)
      this.IObjectsTo = new DbInt(diag.IObjectsTo);
    if (diag.SynNumb != null)
      this.SynNumb = new DbInt(diag.SynNumb);
    if (diag.SynNumbFrom != null)
      this.SynNumbFrom = new DbInt(diag.SynNumbFrom);
    // Inverted test with the same effect as the checks above: SynNumbTo is copied only when the
    // source holds a non-null value.
    if (diag.SynNumbTo == null)
      return;
    this.SynNumbTo = new DbInt(diag.SynNumbTo);
  }

  /**
   * Every getter runs getterSecurityControl before returning the stored holder itself, not a copy,
   * so a caller that calls setValue on the result changes this object's state.
   */
  public DbInt getIDiagram()
    throws SecurityAccessException
  {
    // Throws SecurityAccessException before any field is read if the manager denies reading.
    getterSecurityControl();
    return this.IDiagram;
  }

  public DbInt getIDiagramFrom()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IDiagramFrom;
  }

  public DbInt getIDiagramTo()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IDiagramTo;
  }

  public DbInt getIInstance()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IInstance;
  }

  public DbInt getIInstanceFrom()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IInstanceFrom;
  }

  public DbInt getIInstanceTo()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IInstanceTo;
  }

  public DbInt getILink()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.ILink;
  }

  public DbInt getIObjects()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IObjects;
  }

  public DbInt getIObjectsFrom()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IObjectsFrom;
  }

  public DbInt getIObjectsTo()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IObjectsTo;
  }

  public DbInt getSynNumb()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.SynNumb;
  }

  public DbInt getSynNumbFrom()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.SynNumbFrom;
  }

  public DbInt getSynNumbTo()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.SynNumbTo;
  }

  /**
   * Every setter runs setterSecurityControl, then stores the given reference as is; null is
   * accepted and later checks for it are in toXml and getObjectFieldsFromDb.
   */
  public void setIDiagram(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IDiagram = value;
  }

  public void setIDiagramFrom(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IDiagramFrom = value;
  }

  public void setIDiagramTo(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IDiagramTo = value;
  }

  public void setIInstance(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IInstance = value;
  }

  public void setIInstanceFrom(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IInstanceFrom = value;
  }

  public void setIInstanceTo(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IInstanceTo = value;
  }

  public void setILink(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.ILink = value;
  }

  public void setIObjects(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IObjects = value;
  }

  public void setIObjectsFrom(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IObjectsFrom = value;
  }

  public void setIObjectsTo(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IObjectsTo = value;
  }

  public void setSynNumb(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.SynNumb = value;
  }

  public void setSynNumbFrom(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.SynNumbFrom = value;
  }

  public void setSynNumbTo(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.SynNumbTo = value;
  }

  /**
   * Reads the fields directly rather than through the getters, so it never triggers a security
   * check; it joins all thirteen holders in declaration order, each after a decoded separator, and
   * a null holder prints as "null".
   */
  public final String toString() {
    return new String(new StringBuffer().append(decodeString("")).append(this.IDiagram).append(decodeString("")).append(this.IDiagramFrom).append(decodeString("")).append(this.IDiagramTo).append(decodeString("")).append(this.IInstance).append(decodeString("")).append(this.IInstanceFrom).append(decodeString("")).append(this.IInstanceTo).append(decodeString("")).append(this.ILink).append(decodeString("")).append(this.IObjects).append(decodeString("")).append(this.IObjectsFrom).append(decodeString("")).append(this.IObjectsTo).append(decodeString("")).append(this.SynNumb).append(decodeString("")).append(this.SynNumbFrom).append(decodeString("")).append(this.SynNumbTo).toString());
  }

  /**
   * Loads one object by its identifier parameters; being static synchronized, it shares the class
   * lock with getObjectLst, so the two never run at the same time.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] params, DwgConnectConnection connection, DwgConnectConnection securityConnection, DwgSecurityManager manager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    // This instance both supplies the SQL clauses and becomes the returned object, so both
    // connections are set on it before use.
    SnpLinkDiag diag = new SnpLinkDiag(manager);

    diag.setRepositoryConnection(connection);
    diag.setSecurityConnection(securityConnection);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(connection.getConnectConnection());
    // The statement is the select, from and where clauses joined by decoded separators; params are
    // bound to that text, so their count and order must match the placeholders of the where
    // clause.
    query.setSqlTxt(new StringBuffer().append(diag.getObjectDbGetStdSelectClause()).append(decodeString("")).append(diag.getObjectDbGetStdFromClause()).append(decodeString("")).append(diag.getObjectDbGetStdWhereClause()).toString());
    query.addParam(params);
    boolean found = false;
    try {
      ResultSet set = query.executeQuery();
      // Only the first row is read; any further matching rows are ignored.
      if (set.next())
      {
        found = true;
        diag.getObjectFieldsFromDb(set);
        // Called only after every column is copied, so the state is set on a fully loaded object.
        diag.setInitialState(1);
      }
    } finally {
      // Closing in finally releases the statement even when executeQuery or a column read throws.
      query.close();
    }

    // Throws when no row matched, and also whenever the shared setupFlag is non-zero, whether or
    // not a row was found.
    if ((!found) || (GeneratedSnpConnect.setupFlag != 0)) {
      throw new SnpsInexistantObjectException(decodeString(""));
    }
    // At verbosity 4 or higher, logs the loaded object using toString.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer().append(decodeString("")).append(diag).append("\n").toString());
    }

    return diag;
  }

  /**
   * Clause text for the standard select; protected so that a subclass can replace the SQL without
   * touching the loading code.
   */
  protected String getObjectDbGetStdSelectClause() {
    return decodeString("");
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return decodeString("");
  }

  protected String getObjectDbGetStdFromClause() {
    return decodeString("");
  }

  protected String getObjectDbGetStdWhereClause() {
    return decodeString("");
  }

  /**
   * Returns a one-element array whose parameter wraps the ILink holder itself with type code 2,
   * the same code used for every DbInt parameter in this class.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    SnpsParam[] identifiers = new SnpsParam[1];

    identifiers[0] = new SnpsParam(this.ILink, 2, decodeString(""));
    return identifiers;
  }

  /**
   * Accepts only the shape produced by getObjectIdentfiers: exactly one parameter of type 2. Any
   * other array, including an empty one, is ignored without error, and a null array throws
   * NullPointerException on length.
   */
  protected final void setObjectIdentfiers(SnpsParam[] params) throws SecurityAccessException
  {
    if ((params.length == 1) && 
      (params[0].getType() == 2))
      setILink((DbInt)params[0].getRawValue());
  }

  /**
   * Writes all thirteen fields back with one statement and requires exactly one affected row.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery query = new SnpsQuery();

    query.setDbConnection(this.RepositoryConnection.getConnectConnection());
    query.setSqlTxt(decodeString(""));
    // Parameters are bound in field declaration order, which must match the placeholder order in
    // the statement text; each getter call can throw SecurityAccessException before the statement
    // runs.
    query.addParam(getIDiagram(), 2, decodeString(""));
    query.addParam(getIDiagramFrom(), 2, decodeString(""));
    query.addParam(getIDiagramTo(), 2, decodeString(""));
    query.addParam(getIInstance(), 2, decodeString(""));
    query.addParam(getIInstanceFrom(), 2, decodeString(""));
    query.addParam(getIInstanceTo(), 2, decodeString(""));
    query.addParam(getILink(), 2, decodeString(""));
    query.addParam(getIObjects(), 2, decodeString(""));
    query.addParam(getIObjectsFrom(), 2, decodeString(""));
    query.addParam(getIObjectsTo(), 2, decodeString(""));
    query.addParam(getSynNumb(), 2, decodeString(""));
    query.addParam(getSynNumbFrom(), 2, decodeString(""));
    query.addParam(getSynNumbTo(), 2, decodeString(""));
    int count = 0;
    try {
      // The count is read inside try so that the finally block can close the statement before the
      // check below.
      count = query.executeUpdate();
    } finally {
      query.close();
    }

    // Zero rows (for example, the row was removed since loading) or two or more rows both raise
    // ExecutionException2 with the generic message.
    if (count != 1)
      throw new ExecutionException2(MSG_ERROR_GENERIC);
  }

  /**
   * Inserts one row using the same thirteen parameters in the same order as updateAction.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery query = new SnpsQuery();

    query.setDbConnection(this.RepositoryConnection.getConnectConnection());
    query.setSqlTxt(decodeString(""));
    query.addParam(getIDiagram(), 2, decodeString(""));
    query.addParam(getIDiagramFrom(), 2, decodeString(""));
    query.addParam(getIDiagramTo(), 2, decodeString(""));
    query.addParam(getIInstance(), 2, decodeString(""));
    query.addParam(getIInstanceFrom(), 2, decodeString(""));
    query.addParam(getIInstanceTo(), 2, decodeString(""));
    query.addParam(getILink(), 2, decodeString(""));
    query.addParam(getIObjects(), 2, decodeString(""));
    query.addParam(getIObjectsFrom(), 2, decodeString(""));
    query.addParam(getIObjectsTo(), 2, decodeString(""));
    query.addParam(getSynNumb(), 2, decodeString(""));
    query.addParam(getSynNumbFrom(), 2, decodeString(""));
    query.addParam(getSynNumbTo(), 2, decodeString(""));
    try {
      // Unlike updateAction, the affected-row count is not checked, so only an exception from
      // executeUpdate signals failure.
      query.executeUpdate();
    } finally {
      query.close();
    }
  }

  /**
   * Two objects are equal when both are SnpLinkDiag instances whose ILink holders match under
   * SnpsTools.equalsNullSafe; the other twelve fields are not compared, so two rows with the same
   * ILink but different SynNumb values are equal.
   */
  public boolean equals(Object object)
  {
    if ((object != null) && ((object instanceof SnpLinkDiag)))
      return SnpsTools.equalsNullSafe(this.ILink, ((GeneratedSnpLinkDiag)object).ILink);
    return false;
  }

  /**
   * Copies the current row of the result set into the fields; the caller must have already placed
   * the cursor on a row.
   */
  protected final void getObjectFieldsFromDb(ResultSet set)
    throws Exception, SQLException
  {
    int flag = 0;
    // Reads the shared setupFlag once into a local so every column below follows the same branch.
    if (GeneratedSnpConnect.setupFlag != 0) {
      flag = 1;
    }

    // Java evaluates arguments left to right, so each wasNull() reports on the getLong just before
    // it; a SQL NULL column arrives as value 0 with the null mark set. A missing holder is
    // created, and an existing one is updated in place, so holders a caller got earlier from a
    // getter see the new values.
    if (this.IDiagram == null) { this.IDiagram = new DbInt(set.getLong(decodeString("")), set.wasNull());
      // When setupFlag is non-zero, a newly created holder is set a second time from the same
      // column.
      if (flag != 0)
        this.IDiagram.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IDiagram.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.IDiagramFrom == null) { this.IDiagramFrom = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.IDiagramFrom.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IDiagramFrom.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.IDiagramTo == null) { this.IDiagramTo = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.IDiagramTo.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IDiagramTo.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.IInstance == null) { this.IInstance = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.IInstance.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IInstance.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.IInstanceFrom == null) { this.IInstanceFrom = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.IInstanceFrom.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IInstanceFrom.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.IInstanceTo == null) { this.IInstanceTo = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.IInstanceTo.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IInstanceTo.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    // ILink is read the same way as the other columns; it is the value that getObjectIdentfiers,
    // getDeleteParam and equals depend on.
    if (this.ILink == null) { this.ILink = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.ILink.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.ILink.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.IObjects == null) { this.IObjects = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.IObjects.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IObjects.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.IObjectsFrom == null) { this.IObjectsFrom = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.IObjectsFrom.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IObjectsFrom.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.IObjectsTo == null) { this.IObjectsTo = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.IObjectsTo.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.IObjectsTo.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.SynNumb == null) { this.SynNumb = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.SynNumb.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.SynNumb.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.SynNumbFrom == null) { this.SynNumbFrom = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.SynNumbFrom.setValue(set.getLong(decodeString("")), set.wasNull()); }
    else {
      this.SynNumbFrom.setValue(set.getLong(decodeString("")), set.wasNull());
    }

    if (this.SynNumbTo == null) { this.SynNumbTo = new DbInt(set.getLong(decodeString("")), set.wasNull());
      if (flag != 0)
        this.SynNumbTo.setValue(set.getLong(decodeString("")), set.wasNull());
    } else {
      this.SynNumbTo.setValue(set.getLong(decodeString("")), set.wasNull());
    }
    // Runs after every persisted column is in place, so it can derive values from the complete
    // row.
    initializeNonPersistantFields();
  }

  /**
   * Lists every object matching the optional condition and parameters, with each element wired to
   * both connections and marked as loaded.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] params, DwgConnectConnection connection, DwgConnectConnection securityConnection, DwgSecurityManager manager, String condition)
    throws Exception, SQLException
  {
    int flag = 0;
    if (GeneratedSnpConnect.setupFlag != 0) {
      flag = 1;
    }
    Vector vector = new Vector();
    // Used only as a source of clause text; it gets no connection and is never added to the
    // result.
    SnpLinkDiag diag = new SnpLinkDiag(manager);

    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(connection.getConnectConnection());
    String selectClause = diag.getObjectDbGetStdSelectClause();
    // The condition is appended verbatim after the from clause, and only when it is non-null and
    // setupFlag is zero; otherwise the query has no filter and returns every row.
    if ((condition != null) && (flag == 0))
    {
      query.setSqlTxt(new StringBuffer().append(selectClause).append(decodeString("")).append(diag.getObjectDbGetStdFromClause()).append(decodeString("")).append(condition).toString());
    }
    else {
      query.setSqlTxt(new StringBuffer().append(selectClause).append(decodeString("")).append(diag.getObjectDbGetStdFromClause()).toString());
    }

    // Parameters are optional; a null params array binds nothing, which suits a condition without
    // placeholders.
    if (params != null)
      query.addParam(params);
    try
    {
      ResultSet set = query.executeQuery();
      // With setupFlag zero, each pass calls next() first and the loop ends at the first false;
      // after one pass advance is always true, so at most one pass skips next().
      boolean advance = flag == 0;
      while (true)
      {
        if (advance && !set.next())
          break;
        // Each row gets its own instance, so no element of the vector shares field holders with
        // another.
        SnpLinkDiag item = new SnpLinkDiag(manager);
        item.setRepositoryConnection(connection);
        item.setSecurityConnection(securityConnection);
        item.getObjectFieldsFromDb(set);
        item.setInitialState(1);
        vector.addElement(item);
        advance = true;
      }
    }
    finally
    {
      query.close();
    }

    // At verbosity 4 or higher, logs the whole vector, which prints each element through toString.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer().append(decodeString("")).append(vector).append("\n").toString());
    }

    // An empty vector, not null, is returned when no row matches.
    return vector;
  }

  /**
   * Builds a text form of all thirteen fields in declaration order. Each field is read through its
   * getter, so a denied read stops the whole method with SecurityAccessException.
   */
  public final String toXml() throws SecurityAccessException
  {
    // The shared setupFlag is read once so every field gets the same extra piece when it is set.
    boolean flag = GeneratedSnpConnect.setupFlag != 0;

    StringBuffer buffer = new StringBuffer();
    // Each field's section opens with decoded pieces, then shows the value's toString between
    // decoded pieces when the holder is non-null, or a different decoded piece when it is null.
    buffer.append(decodeString("")); buffer.append(decodeString(""));
    if (getIDiagram() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIDiagram().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    // These two appends close the previous field's section and open the next one's, so the
    // sections follow one another without a gap.
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIDiagramFrom() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIDiagramFrom().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIDiagramTo() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIDiagramTo().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIInstance() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIInstance().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIInstanceFrom() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIInstanceFrom().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIInstanceTo() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIInstanceTo().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getILink() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getILink().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIObjects() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIObjects().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIObjectsFrom() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIObjectsFrom().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIObjectsTo() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getIObjectsTo().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getSynNumb() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getSynNumb().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getSynNumbFrom() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getSynNumbFrom().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getSynNumbTo() != null) {
      buffer.append(new StringBuffer().append(decodeString("")).append(getSynNumbTo().toString()).append(decodeString("")).toString());
      if (flag) {
        buffer.append(decodeString(""));
      }
    }
    else {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    // The final appends close the last field and the whole document before the buffer is returned.
    buffer.append(decodeString(""));
    return buffer.toString();
  }
  /**
   * Delete uses one statement whose single parameter comes from getDeleteParam, so the two methods
   * must stay in step.
   */
  protected String[] getDeleteOrders() {
    String[] orders = new String[1];

    orders[0] = new String(decodeString(""));

    return orders;
  }
  /**
   * Binds the ILink holder with type code 2, matching the identifier used by getObjectIdentfiers.
   */
  protected Vector getDeleteParam() {
    Vector vector = new Vector();

    vector.addElement(new SnpsParam(this.ILink, 2, decodeString("")));
    return vector;
  }
  public String getObjectLocation() {
    return "";
  }

  // XOR-decodes a string with a repeating five-character key.
  private static String decodeString(String value)
  {
    // Each character is XORed with the key character at position index % 5. For example, index 7
    // gives 7 % 5 = 2 and uses the third key character, and index 10 wraps back to the first.
    // Because XOR undoes itself, applying the method twice returns the input.
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++) {
      char c = chars[index];

      char key;

      // The index modulo 5 selects the key character, so the key repeats every five characters.
      switch (index % 5)
      {
      case 0:
        key = 'k';
        break;
      case 1:
        key = 'X';
        break;
      case 2:
        key = '\023';
        break;
      case 3:
        key = '\177';
        break;
      default:
        key = '4';
      }
      // XOR of two chars yields an int, so it is cast back to char; the result always fits because
      // both operands are 16-bit values.
      chars[index] = (char)(c ^ key);
    }

    return new String(chars);
  }
}
