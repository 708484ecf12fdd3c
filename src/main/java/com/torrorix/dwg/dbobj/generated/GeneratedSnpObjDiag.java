/*
 * Holds one repository row of nine values, a String Background and eight DbInt numbers, and moves
 * it between Java objects and the database through SnpsQuery. Reads go through the static
 * getObjectByIdent for one row or getObjectLst for many; each builds SQL from the select, from and
 * where clause methods, creates SnpObjDiag instances, fills them with getObjectFieldsFromDb and
 * marks them with setInitialState(1). Writes go through updateAction and insertAction, which bind
 * all nine values in the same order, while deletion uses getDeleteOrders with getDeleteParam.
 * IDiagram, IObjects, IInstance and SynNumb together form the identity used by the identifier
 * methods, the delete parameters and equals. Each public getter and setter first passes the
 * security manager's control check.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpObjDiag;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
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
 * Abstract base: the static loaders create the concrete SnpObjDiag, and equals only matches
 * instances of SnpObjDiag.
 */
public abstract class GeneratedSnpObjDiag
  extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{
  /**
   * The only String column; it stays null until it is set or loaded, unlike the numeric fields,
   * which start as empty DbInt holders.
   */
  protected String Background;
  /**
   * Each DbInt starts as a fresh holder so getObjectFieldsFromDb can update it in place with
   * setValue; if a setter stores null, the next load builds a new holder instead.
   */
  protected DbInt Height = new DbInt();
  protected DbInt IDiagram = new DbInt();
  protected DbInt IInstance = new DbInt();
  protected DbInt IObjects = new DbInt();
  protected DbInt PosX = new DbInt();
  protected DbInt PosY = new DbInt();
  protected DbInt SynNumb = new DbInt();
  protected DbInt Width = new DbInt();
  protected static final String MSG_SNPOBJDIAG_NOT_EXIST = "";
  
  /**
   * Hands the security manager to DwgObject, whose constructor may throw SecurityAccessException.
   */
  public GeneratedSnpObjDiag(DwgSecurityManager manager)
    throws SecurityAccessException
  {
    super(manager);
  }
  
  /**
   * Each non-null DbInt is rebuilt as a new DbInt from the source's one, so the two objects do not
   * share holders; a null field in the source leaves this object's default in place.
   */
  public GeneratedSnpObjDiag(GeneratedSnpObjDiag source)
  {
    super(source);
    // A null source leaves every field at its initial value after the superclass copy.
    if (source == null) {
      return;
    }
    if (source.Background != null) {
      this.Background = source.Background;
    }
    if (source.Height != null) {
      this.Height = new DbInt(source.Height);
    }
    if (source.IDiagram != null) {
      this.IDiagram = new DbInt(source.IDiagram);
    }
    if (source.IInstance != null) {
      this.IInstance = new DbInt(source.IInstance);
    }
    if (source.IObjects != null) {
      this.IObjects = new DbInt(source.IObjects);
    }
    if (source.PosX != null) {
      this.PosX = new DbInt(source.PosX);
    }
    if (source.PosY != null) {
      this.PosY = new DbInt(source.PosY);
    }
    if (source.SynNumb != null) {
      this.SynNumb = new DbInt(source.SynNumb);
    }
    if (source.Width != null) {
      this.Width = new DbInt(source.Width);
    }
  }
  
  /**
   * Each getter runs getterSecurityControl before returning, so a read can throw
   * SecurityAccessException; the returned DbInt is the field's own holder, so changes made to it
   * show up in this object.
   */
  public String getBackground()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.Background;
  }
  
  public DbInt getHeight()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.Height;
  }
  
  public DbInt getIDiagram()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IDiagram;
  }
  
  public DbInt getIInstance()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IInstance;
  }
  
  public DbInt getIObjects()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.IObjects;
  }
  
  public DbInt getPosX()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.PosX;
  }
  
  public DbInt getPosY()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.PosY;
  }
  
  public DbInt getSynNumb()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.SynNumb;
  }
  
  public DbInt getWidth()
    throws SecurityAccessException
  {
    getterSecurityControl();
    return this.Width;
  }
  
  /**
   * Each setter runs setterSecurityControl before storing the reference; null is accepted and
   * stored as is.
   */
  public void setBackground(String value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.Background = value;
  }
  
  public void setHeight(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.Height = value;
  }
  
  public void setIDiagram(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IDiagram = value;
  }
  
  public void setIInstance(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IInstance = value;
  }
  
  public void setIObjects(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.IObjects = value;
  }
  
  public void setPosX(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.PosX = value;
  }
  
  public void setPosY(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.PosY = value;
  }
  
  public void setSynNumb(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.SynNumb = value;
  }
  
  public void setWidth(DbInt value)
    throws SecurityAccessException
  {
    setterSecurityControl();
    this.Width = value;
  }
  
  /**
   * Joins the nine fields in declaration order, each preceded by a separator; StringBuffer.append
   * prints "null" for a null field, and no security check runs because fields are read directly.
   * The loaders' verbose logging goes through this method.
   */
  public final String toString()
  {
    return new String(
      new StringBuffer(decodeString("")).append(this.Background).append(
      decodeString("")).append(this.Height).append(
      decodeString("")).append(this.IDiagram).append(
      decodeString("")).append(this.IInstance).append(
      decodeString("")).append(this.IObjects).append(
      decodeString("")).append(this.PosX).append(
      decodeString("")).append(this.PosY).append(
      decodeString("")).append(this.SynNumb).append(
      decodeString("")).append(this.Width).toString());
  }
  
  /**
   * Static synchronized, so calls lock the class and concurrent loads through this method or
   * getObjectLst run one at a time. The SQL is select clause, from clause and where clause joined
   * by separators, and params are bound in the order given.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager manager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
  {
    SnpObjDiag diag = new SnpObjDiag(manager);
    diag.setRepositoryConnection(repositoryConnection);
    diag.setSecurityConnection(securityConnection);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    query.setSqlTxt(
      new StringBuffer(String.valueOf(diag.getObjectDbGetStdSelectClause())).append(
      decodeString("")).append(diag.getObjectDbGetStdFromClause()).append(
      decodeString("")).append(diag.getObjectDbGetStdWhereClause()).toString());
    query.addParam(params);
    try
    {
      ResultSet resultSet = query.executeQuery();
      // Only the first row is read; any further matching rows are ignored.
      if (resultSet.next())
      {
        diag.getObjectFieldsFromDb(resultSet);
        diag.setInitialState(1);
        // When GeneratedSnpConnect.setupFlag is non-zero, a found row is still reported as
        // SnpsInexistantObjectException, after its fields have been loaded.
        if (GeneratedSnpConnect.setupFlag != 0) {
          throw new SnpsInexistantObjectException(decodeString(""));
        }
      }
      else
      {
        // An empty result raises SnpsInexistantObjectException, and the finally block still closes
        // the query.
        throw new SnpsInexistantObjectException(decodeString(""));
      }
    }
    finally
    {
      query.close();
    }
    // At verbose level 4 or higher the loaded object is logged through its toString.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(
        new StringBuffer(decodeString("")).append(diag).append("\n").toString());
    }
    return diag;
  }
  
  /**
   * The clause methods are protected and not final, and the loaders call them on a SnpObjDiag
   * instance, so an override there changes the SQL they build.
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
   * Returns the identity values in the fixed order IDiagram, IObjects, IInstance, SynNumb, each
   * tagged with type code 2, the code every DbInt parameter here carries, while the String
   * Background uses 12.
   */
  public SnpsParam[] getObjectIdentfiers()
  {
    return new SnpsParam[] { 
      new SnpsParam(this.IDiagram, 2, decodeString("")), 
      new SnpsParam(this.IObjects, 2, decodeString("")), 
      new SnpsParam(this.IInstance, 2, decodeString("")), 
      new SnpsParam(this.SynNumb, 2, decodeString("")) };
  }
  
  /**
   * Acts only on an array of exactly four parameters all of type 2, in the order
   * getObjectIdentfiers produces; for example, a three-element array changes nothing and raises no
   * error. Each value goes through a setter, so a SecurityAccessException partway leaves the
   * earlier identifiers already replaced, and a raw value that is not a DbInt fails the cast.
   */
  protected final void setObjectIdentfiers(SnpsParam[] params)
    throws SecurityAccessException
  {
    if ((params.length == 4) && (params[0].getType() == 2) && (params[1].getType() == 2) && (params[2].getType() == 2) && (params[3].getType() == 2))
    {
      setIDiagram((DbInt)params[0].getRawValue());
      setIObjects((DbInt)params[1].getRawValue());
      setIInstance((DbInt)params[2].getRawValue());
      setSynNumb((DbInt)params[3].getRawValue());
    }
  }
  
  /**
   * Binds the nine values in declaration order through the getters, so a denied read aborts before
   * anything executes; the statement must change exactly one row.
   */
  public final void updateAction()
    throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
  {
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    query.setSqlTxt(decodeString(""));
    query.addParam(getBackground(), 12, decodeString(""));
    query.addParam(getHeight(), 2, decodeString(""));
    query.addParam(getIDiagram(), 2, decodeString(""));
    query.addParam(getIInstance(), 2, decodeString(""));
    query.addParam(getIObjects(), 2, decodeString(""));
    query.addParam(getPosX(), 2, decodeString(""));
    query.addParam(getPosY(), 2, decodeString(""));
    query.addParam(getSynNumb(), 2, decodeString(""));
    query.addParam(getWidth(), 2, decodeString(""));
    // Declared outside the try so the count can be checked after finally has closed the query; an
    // exception from executeUpdate skips the check entirely.
    int updatedRows;
    try
    {
      updatedRows = query.executeUpdate();
    }
    finally
    {
      query.close();
    }
    // Both zero rows and more than one row count as failure; for example, a count of 0 raises
    // ExecutionException2 even though the query ran without error.
    if (updatedRows != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }
  
  /**
   * Binds the same nine values in the same order as updateAction, but the affected-row count is
   * not checked.
   */
  public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception
  {
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(RepositoryConnection.getConnectConnection());
    query.setSqlTxt(decodeString(""));
    query.addParam(getBackground(), 12, decodeString(""));
    query.addParam(getHeight(), 2, decodeString(""));
    query.addParam(getIDiagram(), 2, decodeString(""));
    query.addParam(getIInstance(), 2, decodeString(""));
    query.addParam(getIObjects(), 2, decodeString(""));
    query.addParam(getPosX(), 2, decodeString(""));
    query.addParam(getPosY(), 2, decodeString(""));
    query.addParam(getSynNumb(), 2, decodeString(""));
    query.addParam(getWidth(), 2, decodeString(""));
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
   * Compares only the four identity values, null-safely; for example, two objects with equal
   * identifiers but different PosX are equal, while an object that is not a SnpObjDiag never is.
   */
  public boolean equals(Object other)
  {
    if ((other != null) && ((other instanceof SnpObjDiag)))
    {
      if (SnpsTools.equalsNullSafe(this.IDiagram, ((GeneratedSnpObjDiag)other).IDiagram)
        && SnpsTools.equalsNullSafe(this.IObjects, ((GeneratedSnpObjDiag)other).IObjects)
        && SnpsTools.equalsNullSafe(this.IInstance, ((GeneratedSnpObjDiag)other).IInstance)
        && SnpsTools.equalsNullSafe(this.SynNumb, ((GeneratedSnpObjDiag)other).SynNumb)) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Reads every column by name from the current row, reusing an existing DbInt through setValue or
   * creating one when the field is null, then lets initializeNonPersistantFields run on the loaded
   * values.
   */
  protected final void getObjectFieldsFromDb(ResultSet resultSet)
    throws Exception, SQLException
  {
    // Copied once so every column in this read sees the same flag value.
    int flag = GeneratedSnpConnect.setupFlag;
    this.Background = resultSet.getString(decodeString(""));
    if (this.Height == null)
    {
      // Java evaluates arguments left to right, so getLong runs before wasNull and wasNull reports
      // on that same column; swapping them would test the previously read column instead.
      this.Height = new DbInt(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
      // With a non-zero setupFlag the same column is read again into the holder just created.
      if (flag != 0) {
        this.Height.setValue(resultSet.getLong(decodeString("")), 
          resultSet.wasNull());
      }
    }
    else
    {
      this.Height.setValue(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
    }
    if (this.IDiagram == null)
    {
      this.IDiagram = new DbInt(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
      if (flag != 0) {
        this.IDiagram.setValue(resultSet.getLong(decodeString("")), 
          resultSet.wasNull());
      }
    }
    else
    {
      this.IDiagram.setValue(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
    }
    if (this.IInstance == null)
    {
      this.IInstance = new DbInt(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
      if (flag != 0) {
        this.IInstance.setValue(resultSet.getLong(decodeString("")), 
          resultSet.wasNull());
      }
    }
    else
    {
      this.IInstance.setValue(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
    }
    if (this.IObjects == null)
    {
      this.IObjects = new DbInt(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
      if (flag != 0) {
        this.IObjects.setValue(resultSet.getLong(decodeString("")), 
          resultSet.wasNull());
      }
    }
    else
    {
      this.IObjects.setValue(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
    }
    if (this.PosX == null)
    {
      this.PosX = new DbInt(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
      if (flag != 0) {
        this.PosX.setValue(resultSet.getLong(decodeString("")), 
          resultSet.wasNull());
      }
    }
    else
    {
      this.PosX.setValue(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
    }
    if (this.PosY == null)
    {
      this.PosY = new DbInt(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
      if (flag != 0) {
        this.PosY.setValue(resultSet.getLong(decodeString("")), 
          resultSet.wasNull());
      }
    }
    else
    {
      this.PosY.setValue(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
    }
    if (this.SynNumb == null)
    {
      this.SynNumb = new DbInt(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
      if (flag != 0) {
        this.SynNumb.setValue(resultSet.getLong(decodeString("")), 
          resultSet.wasNull());
      }
    }
    else
    {
      this.SynNumb.setValue(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
    }
    if (this.Width == null)
    {
      this.Width = new DbInt(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
      if (flag != 0) {
        this.Width.setValue(resultSet.getLong(decodeString("")), 
          resultSet.wasNull());
      }
    }
    else
    {
      this.Width.setValue(resultSet.getLong(decodeString("")), 
        resultSet.wasNull());
    }
    // Runs after every column is read, so it can rely on all nine loaded values.
    initializeNonPersistantFields();
  }
  
  /**
   * Returns a Vector of SnpObjDiag, one per row, empty when nothing matches; like getObjectByIdent
   * it is static synchronized.
   */
  public static synchronized Vector getObjectLst(SnpsParam[] params, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager manager, String whereClause)
    throws Exception, SQLException
  {
    int flag = GeneratedSnpConnect.setupFlag;
    Vector result = new Vector();
    GeneratedSnpObjDiag template = new SnpObjDiag(manager);
    SnpsQuery query = new SnpsQuery();
    query.setDbConnection(repositoryConnection.getConnectConnection());
    String selectClause = template.getObjectDbGetStdSelectClause();
    // The whereClause text is joined into the SQL as given rather than bound as a parameter; a
    // null whereClause gives select and from only.
    if (whereClause != null)
    {
      query.setSqlTxt(
        new StringBuffer(String.valueOf(selectClause)).append(
        decodeString("")).append(template.getObjectDbGetStdFromClause()).append(
        decodeString("")).append(whereClause).toString());
      // With a non-zero setupFlag the SQL text is replaced by one without the where clause.
      if (flag != 0) {
        query.setSqlTxt(
          new StringBuffer(String.valueOf(selectClause)).append(
          decodeString("")).append(template.getObjectDbGetStdFromClause()).toString());
      }
    }
    else
    {
      query.setSqlTxt(
        new StringBuffer(String.valueOf(selectClause)).append(
        decodeString("")).append(template.getObjectDbGetStdFromClause()).toString());
    }
    // A null params array leaves the query with no bound values.
    if (params != null) {
      query.addParam(params);
    }
    try
    {
      ResultSet resultSet = query.executeQuery();
      // alternates between advancing the cursor and reading the current row
      boolean advance = flag == 0;
      // Trace with a zero flag and two rows: next succeeds, row one is read, next succeeds, row
      // two is read, then next fails and the loop exits, so each row is read exactly once after
      // its own next call.
      while (true)
      {
        if (advance)
        {
          if (!resultSet.next()) {
            break;
          }
          advance = false;
        }
        else
        {
          // Each row gets its own SnpObjDiag with both connections set before its fields are read,
          // and setInitialState(1) as in getObjectByIdent.
          SnpObjDiag diag = new SnpObjDiag(manager);
          diag.setRepositoryConnection(repositoryConnection);
          diag.setSecurityConnection(securityConnection);
          diag.getObjectFieldsFromDb(resultSet);
          diag.setInitialState(1);
          result.addElement(diag);
          advance = true;
        }
      }
    }
    finally
    {
      query.close();
    }
    // At verbose level 4 or higher the whole Vector is logged, which calls toString on each
    // element.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(
        new StringBuffer(decodeString("")).append(result).append("\n").toString());
    }
    return result;
  }
  
  /**
   * For each of the nine fields in declaration order, appends two fixed fragments, then either the
   * value's toString wrapped between fragments or a fixed fragment when the value is null, and
   * ends with two more fragments. Values come through the getters, so each security check runs,
   * and getBackground is called twice.
   */
  public final String toXml()
    throws SecurityAccessException
  {
    int flag = GeneratedSnpConnect.setupFlag;
    StringBuffer buffer = new StringBuffer();
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getBackground() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getBackground().toString()).append(
        decodeString("")).toString());
      // With a non-zero setupFlag one extra fragment follows each non-null value.
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getHeight() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getHeight().toString()).append(
        decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIDiagram() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getIDiagram().toString()).append(
        decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIInstance() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getIInstance().toString()).append(
        decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getIObjects() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getIObjects().toString()).append(
        decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getPosX() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getPosX().toString()).append(
        decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getPosY() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getPosY().toString()).append(
        decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getSynNumb() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getSynNumb().toString()).append(
        decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    if (getWidth() != null)
    {
      buffer.append(
        new StringBuffer(decodeString("")).append(getWidth().toString()).append(
        decodeString("")).toString());
      if (flag != 0) {
        buffer.append(decodeString(""));
      }
    }
    else
    {
      buffer.append(decodeString(""));
    }
    buffer.append(decodeString(""));
    buffer.append(decodeString(""));
    return buffer.toString();
  }
  
  /**
   * One delete statement is returned; its parameters come from getDeleteParam.
   */
  protected String[] getDeleteOrders()
  {
    return new String[] { new String(decodeString("")) };
  }
  
  /**
   * Binds the four identity values in the same order as getObjectIdentfiers, building a new Vector
   * on each call.
   */
  protected Vector getDeleteParam()
  {
    Vector params = new Vector();
    params.addElement(new SnpsParam(this.IDiagram, 2, decodeString("")));
    params.addElement(new SnpsParam(this.IObjects, 2, decodeString("")));
    params.addElement(new SnpsParam(this.IInstance, 2, decodeString("")));
    params.addElement(new SnpsParam(this.SynNumb, 2, decodeString("")));
    return params;
  }
  
  public String getObjectLocation()
  {
    return "";
  }
  
  // XORs each character with a key that cycles over five values
  private static String decodeString(String encoded)
  {
    // toCharArray gives a separate array, so the input String is untouched while characters are
    // replaced in place.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      char c = chars[index];
      int key;
      // The remainder picks the key, so positions 0, 5 and 10 share the first key and position 7
      // uses the third, since 7 % 5 = 2.
      switch (index % 5)
      {
      case 0:
        key = 121;
        break;
      case 1:
        key = 114;
        break;
      case 2:
        key = 92;
        break;
      case 3:
        key = 125;
        break;
      default:
        key = 67;
        break;
      }
      // XOR with the same key a second time restores the character, so running the method twice
      // returns its input; every key is below 128, so only the low seven bits of a character can
      // change.
      chars[index] = (char)(c ^ key);
    }
    return new String(chars);
  }
}
