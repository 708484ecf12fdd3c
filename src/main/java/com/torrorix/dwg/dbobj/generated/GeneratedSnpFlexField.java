/*
 * Maps one flex-field record between a database row and a Java object with ten column fields, and
 * runs a security check on every getter and setter call. The static methods getObjectByIdent and
 * getObjectLst build a SELECT from the select and from clauses plus a where clause or caller
 * filter, bind parameters, and turn each result row into a SnpFlexField through
 * getObjectFieldsFromDb before giving it initial state 1. insertAction and updateAction bind the
 * ten fields in one fixed order on the object's SecurityConnection. The delete hooks and equals
 * key on IFf alone. SQL text, column labels and output separators each go through decodeString
 * where they are used.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFlexField;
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
 * Abstract base holding the persisted columns; the static loaders instantiate the concrete
 * SnpFlexField, and equals accepts only SnpFlexField instances.
 */
public abstract class GeneratedSnpFlexField extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
  protected static final String MSG_SNPFLEXFIELD_NOT_EXIST = ""; // $NON-NLS-1$
  protected String FfCode;
  protected String FfDesc;
  protected String FfName;
  /**
   * Numeric columns live in mutable DbInt holders created up front, so getObjectFieldsFromDb can
   * refill them in place; when loading, each holder receives the ResultSet.wasNull result
   * alongside the long value.
   */
  protected DbInt FfOrder = new DbInt();
  protected String FfTechno;
  protected String FfType;
  /**
   * IFf is the identifier: equals compares only it, and getObjectIdentfiers and getDeleteParam
   * bind it as the single key parameter.
   */
  protected DbInt IFf = new DbInt();
  protected DbInt IObjects = new DbInt();
  protected DbInt NumValue = new DbInt();
  protected String ShortTxtValue;

  public GeneratedSnpFlexField(DwgSecurityManager pSecurityManager) throws SecurityAccessException  {
    super(pSecurityManager);
  }

  /**
   * Strings are shared because they are immutable, while each DbInt from the source is wrapped in
   * a new holder instance instead of being shared by reference.
   */
  public GeneratedSnpFlexField(GeneratedSnpFlexField o) {
    super(o);
    // With a null source only the superclass constructor runs. A null field in a non-null source
    // is skipped, so it keeps this object's initializer value: a null FfCode stays null, but a
    // null FfOrder leaves this copy with a fresh DbInt rather than null.
    if (o == null) return;
    if (o.FfCode != null)
    {
      this.FfCode = o.FfCode;
    }
    if (o.FfDesc != null)
    {
      this.FfDesc = o.FfDesc;
    }
    if (o.FfName != null)
    {
      this.FfName = o.FfName;
    }
    if (o.FfOrder != null)
    {
      this.FfOrder = new DbInt(o.FfOrder);
    }
    if (o.FfTechno != null)
    {
      this.FfTechno = o.FfTechno;
    }
    if (o.FfType != null)
    {
      this.FfType = o.FfType;
    }
    if (o.IFf != null)
    {
      this.IFf = new DbInt(o.IFf);
    }
    if (o.IObjects != null)
    {
      this.IObjects = new DbInt(o.IObjects);
    }
    if (o.NumValue != null)
    {
      this.NumValue = new DbInt(o.NumValue);
    }
    if (o.ShortTxtValue != null)
    {
      this.ShortTxtValue = o.ShortTxtValue;
    }
  }

  /**
   * Every getter calls getterSecurityControl first, so any SecurityAccessException it raises stops
   * the read before the field is returned; DbInt getters hand back the held instance itself.
   */
  public String getFfCode() throws SecurityAccessException  {
    getterSecurityControl();
    return FfCode;
  }

  public String getFfDesc() throws SecurityAccessException  {
    getterSecurityControl();
    return FfDesc;
  }

  public String getFfName() throws SecurityAccessException  {
    getterSecurityControl();
    return FfName;
  }

  public DbInt getFfOrder() throws SecurityAccessException  {
    getterSecurityControl();
    return FfOrder;
  }

  public String getFfTechno() throws SecurityAccessException  {
    getterSecurityControl();
    return FfTechno;
  }

  public String getFfType() throws SecurityAccessException  {
    getterSecurityControl();
    return FfType;
  }

  public DbInt getIFf() throws SecurityAccessException  {
    getterSecurityControl();
    return IFf;
  }

  public DbInt getIObjects() throws SecurityAccessException  {
    getterSecurityControl();
    return IObjects;
  }

  public DbInt getNumValue() throws SecurityAccessException  {
    getterSecurityControl();
    return NumValue;
  }

  public String getShortTxtValue() throws SecurityAccessException  {
    getterSecurityControl();
    return ShortTxtValue;
  }

  /**
   * Each setter calls setterSecurityControl before assigning and stores the given reference as is;
   * a DbInt passed here is the holder getObjectFieldsFromDb later refills, and passing null makes
   * that method create a new holder on the next load.
   */
  public void setFfCode(String pFfCode) throws SecurityAccessException  {
    setterSecurityControl();
    this.FfCode = pFfCode;
  }

  public void setFfDesc(String pFfDesc) throws SecurityAccessException  {
    setterSecurityControl();
    this.FfDesc = pFfDesc;
  }

  public void setFfName(String pFfName) throws SecurityAccessException  {
    setterSecurityControl();
    this.FfName = pFfName;
  }

  public void setFfOrder(DbInt pFfOrder) throws SecurityAccessException  {
    setterSecurityControl();
    this.FfOrder = pFfOrder;
  }

  public void setFfTechno(String pFfTechno) throws SecurityAccessException  {
    setterSecurityControl();
    this.FfTechno = pFfTechno;
  }

  public void setFfType(String pFfType) throws SecurityAccessException  {
    setterSecurityControl();
    this.FfType = pFfType;
  }

  public void setIFf(DbInt pIFf) throws SecurityAccessException  {
    setterSecurityControl();
    this.IFf = pIFf;
  }

  public void setIObjects(DbInt pIObjects) throws SecurityAccessException  {
    setterSecurityControl();
    this.IObjects = pIObjects;
  }

  public void setNumValue(DbInt pNumValue) throws SecurityAccessException  {
    setterSecurityControl();
    this.NumValue = pNumValue;
  }

  public void setShortTxtValue(String pShortTxtValue) throws SecurityAccessException  {
    setterSecurityControl();
    this.ShortTxtValue = pShortTxtValue;
  }

  /**
   * Reads the ten fields directly in declaration order with fixed separators, so it runs no getter
   * security check; StringBuffer.append writes a null field as the text null.
   */
  public final String toString() {
    return new String(new StringBuffer().append(decodeString("")).append(this.FfCode).append(decodeString("")).append(this.FfDesc).append(decodeString("")).append(this.FfName).append(decodeString("")).append(this.FfOrder).append(decodeString("")).append(this.FfTechno).append(decodeString("")).append(this.FfType).append(decodeString("")).append(this.IFf).append(decodeString("")).append(this.IObjects).append(decodeString("")).append(this.NumValue).append(decodeString("")).append(this.ShortTxtValue).toString()); // $NON-NLS-1$
  }

  /**
   * Being static synchronized, calls from all threads are serialized on the class. The query text
   * is the select clause, a separator, the from clause, a separator and the where clause, and
   * pIdentParams are bound in array order; getObjectIdentfiers produces such an array from an
   * instance, holding IFf under type code 2.
   */
  public static synchronized DwgObject getObjectByIdent(SnpsParam[] pIdentParams, DwgConnectConnection pRepositoryConnect, DwgConnectConnection pSecurityConnect, DwgSecurityManager pSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
    SnpFlexField obj = new SnpFlexField(pSecurityManager);
    obj.setRepositoryConnection(pSecurityConnect);
    obj.setSecurityConnection(pSecurityConnect);
    SnpsQuery myQuery = new SnpsQuery();
    myQuery.setDbConnection(pSecurityConnect.getConnectConnection());
    StringBuffer buf = new StringBuffer().append(obj.getObjectDbGetStdSelectClause()).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(obj.getObjectDbGetStdWhereClause()); // $NON-NLS-1$
    String requeteTxt = buf.toString();
    myQuery.setSqlTxt(requeteTxt);
    myQuery.addParam(pIdentParams);
    try {
      ResultSet result = myQuery.executeQuery();
      // Only the first row is read and any further matching row is ignored; no row at all raises
      // SnpsInexistantObjectException, and the finally block still closes the query.
      if (result.next()) {
        obj.getObjectFieldsFromDb(result);
        obj.setInitialState(1);
      } else throw new SnpsInexistantObjectException(decodeString(""));
    } finally {
      myQuery.close();
    }
    // At verbose level 4 or higher the loaded object is logged through its toString.
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer().append(decodeString("")).append(obj).append("\n").toString()); // $NON-NLS-1$
    }
    return obj;
  }

  protected String getObjectDbGetStdSelectClause() {
    return decodeString(""); // $NON-NLS-1$
  }

  protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
    return decodeString(""); // $NON-NLS-1$
  }

  protected String getObjectDbGetStdFromClause() {
    return decodeString(""); // $NON-NLS-1$
  }

  protected String getObjectDbGetStdWhereClause() {
    return decodeString(""); // $NON-NLS-1$
  }

  /**
   * One-element array holding IFf under type code 2, the only shape setObjectIdentfiers accepts.
   */
  public SnpsParam[] getObjectIdentfiers() {
    return new SnpsParam[]{ new SnpsParam(this.IFf, 2, decodeString(""))}; // $NON-NLS-1$
  }

  /**
   * Rejects silently: an array whose length is not exactly 1, or whose single entry has a type
   * other than 2, leaves IFf unchanged and returns without error. A null array throws
   * NullPointerException on the length check.
   */
  protected final void setObjectIdentfiers(SnpsParam[] pParams) throws SecurityAccessException {
    if (pParams.length != 1) {
      return;
    }
    if (pParams[0].getType() != 2) {
      return;
    }
    // The raw value is cast to DbInt, so a type-2 parameter holding another class throws
    // ClassCastException; going through setIFf means setterSecurityControl applies here too.
    setIFf((DbInt) pParams[0].getRawValue());
  }

  /**
   * Binds the ten fields positionally in declaration order, strings with type code 12 and DbInt
   * values with 2, so the placeholders in the SQL text must follow that same order; each getter
   * call also runs getterSecurityControl.
   */
  public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
    int rowAff = 0;
    String sql = decodeString(""); // $NON-NLS-1$
    SnpsQuery requeteLocale = new SnpsQuery();
    requeteLocale.setDbConnection(SecurityConnection.getConnectConnection());
    requeteLocale.setSqlTxt(sql);
    requeteLocale.addParam(getFfCode(), 12, decodeString(""));
    requeteLocale.addParam(getFfDesc(), 12, decodeString(""));
    requeteLocale.addParam(getFfName(), 12, decodeString(""));
    requeteLocale.addParam(getFfOrder(), 2, decodeString(""));
    requeteLocale.addParam(getFfTechno(), 12, decodeString(""));
    requeteLocale.addParam(getFfType(), 12, decodeString(""));
    requeteLocale.addParam(getIFf(), 2, decodeString(""));
    requeteLocale.addParam(getIObjects(), 2, decodeString(""));
    requeteLocale.addParam(getNumValue(), 2, decodeString(""));
    requeteLocale.addParam(getShortTxtValue(), 12, decodeString(""));
    try {
      rowAff = requeteLocale.executeUpdate();
    } finally {
      requeteLocale.close();
    }
    // Exactly one row must change: zero rows or more than one both raise ExecutionException2 with
    // the generic message. The count is checked after the finally block, so the query is closed in
    // every case.
    if (rowAff != 1) {
      throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }
  }

  /**
   * Binds the same ten parameters in the same order as updateAction, but discards the affected-row
   * count, so only an exception from executeUpdate signals failure.
   */
  public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
    String sql = decodeString(""); // $NON-NLS-1$
    SnpsQuery requeteLocale = new SnpsQuery();
    requeteLocale.setDbConnection(SecurityConnection.getConnectConnection());
    requeteLocale.setSqlTxt(sql);
    requeteLocale.addParam(getFfCode(), 12, decodeString(""));
    requeteLocale.addParam(getFfDesc(), 12, decodeString(""));
    requeteLocale.addParam(getFfName(), 12, decodeString(""));
    requeteLocale.addParam(getFfOrder(), 2, decodeString(""));
    requeteLocale.addParam(getFfTechno(), 12, decodeString(""));
    requeteLocale.addParam(getFfType(), 12, decodeString(""));
    requeteLocale.addParam(getIFf(), 2, decodeString(""));
    requeteLocale.addParam(getIObjects(), 2, decodeString(""));
    requeteLocale.addParam(getNumValue(), 2, decodeString(""));
    requeteLocale.addParam(getShortTxtValue(), 12, decodeString(""));
    try {
      requeteLocale.executeUpdate();
    } finally {
      requeteLocale.close();
    }
  }

  /**
   * Identity rests on IFf alone, compared with SnpsTools.equalsNullSafe; two objects with the same
   * IFf but different names or values are equal. The instanceof test is against SnpFlexField, so
   * an instance of any other subclass of this base never compares equal.
   */
  public boolean equals(Object o) {
    if (o == null)
    {
      return false;
    }
    if (!(o instanceof SnpFlexField))
    {
      return false;
    }
    return SnpsTools.equalsNullSafe(IFf,((GeneratedSnpFlexField)o).IFf);
  }

  /**
   * Reads the row the cursor is on by column label and never advances it, so callers must call
   * next first, as both static loaders do.
   */
  protected final void getObjectFieldsFromDb(ResultSet rset) throws Exception, SQLException {
    int iTempCmpLen = 0;
    this.FfCode = rset.getString(decodeString(""));
    this.FfDesc = rset.getString(decodeString(""));
    this.FfName = rset.getString(decodeString(""));
    if (this.FfOrder == null) {
      // Java evaluates arguments left to right, so getLong runs before wasNull and wasNull reports
      // on that same column; putting another column read between them would give the wrong null
      // flag.
      this.FfOrder = new DbInt(rset.getLong(decodeString("")), rset.wasNull());
      if (iTempCmpLen != 0) {
        this.FfOrder.setValue(rset.getLong(decodeString("")), rset.wasNull());
      }
    } else {
      // An existing holder is updated in place, so a DbInt earlier returned by getFfOrder sees the
      // new value; only a null field gets a new instance.
      this.FfOrder.setValue(rset.getLong(decodeString("")), rset.wasNull());
    }
    this.FfTechno = rset.getString(decodeString(""));
    this.FfType = rset.getString(decodeString(""));
    if (this.IFf == null) {
      this.IFf = new DbInt(rset.getLong(decodeString("")), rset.wasNull());
      if (iTempCmpLen != 0) {
        this.IFf.setValue(rset.getLong(decodeString("")), rset.wasNull());
      }
    } else {
      this.IFf.setValue(rset.getLong(decodeString("")), rset.wasNull());
    }
    if (this.IObjects == null) {
      this.IObjects = new DbInt(rset.getLong(decodeString("")), rset.wasNull());
      if (iTempCmpLen != 0) {
        this.IObjects.setValue(rset.getLong(decodeString("")), rset.wasNull());
      }
    } else {
      this.IObjects.setValue(rset.getLong(decodeString("")), rset.wasNull());
    }
    if (this.NumValue == null) {
      this.NumValue = new DbInt(rset.getLong(decodeString("")), rset.wasNull());
      if (iTempCmpLen != 0) {
        this.NumValue.setValue(rset.getLong(decodeString("")), rset.wasNull());
      }
    } else {
      this.NumValue.setValue(rset.getLong(decodeString("")), rset.wasNull());
    }
    this.ShortTxtValue = rset.getString(decodeString(""));
    // initializeNonPersistantFields runs last, after every column has been loaded.
    initializeNonPersistantFields();
  }

  /**
   * A null pFiltre yields the select and from clauses only; otherwise the filter text is appended
   * as is after another separator. A null pParams skips binding entirely.
   */
  public static synchronized java.util.Vector getObjectLst(SnpsParam pParams[], DwgConnectConnection pRepositoryConnect, DwgConnectConnection pSecurityConnect, DwgSecurityManager pSecurityManager, String pFiltre) throws Exception, SQLException {
    int iTempCmpLen = 0;
    Vector retVector = new Vector();
    SnpFlexField obj = new SnpFlexField(pSecurityManager);
    StringBuffer buf;
    String requeteTxt;
    SnpsQuery myQuery = new SnpsQuery();
    myQuery.setDbConnection(pSecurityConnect.getConnectConnection());
    requeteTxt = obj.getObjectDbGetStdSelectClause();
    if (pFiltre == null) {
      buf = new StringBuffer().append(requeteTxt).append(decodeString("")).append(obj.getObjectDbGetStdFromClause());// $NON-NLS-1$
    } else {
      buf = new StringBuffer().append(requeteTxt).append(decodeString("")).append(obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(pFiltre);// $NON-NLS-1$         // $NON-NLS-2$
    }
    requeteTxt = buf.toString();
    myQuery.setSqlTxt(requeteTxt);
    if (pParams != null) {
      myQuery.addParam(pParams);
    }
    try {
      ResultSet result = myQuery.executeQuery();
      boolean tmpFirst = iTempCmpLen != 0;
      // One SnpFlexField is built per row, with its connections set, its columns loaded and
      // initial state 1, and added in row order; an empty result returns an empty Vector, unlike
      // getObjectByIdent, which throws.
      while ((tmpFirst) || (result.next())) {
        tmpFirst = false;
        SnpFlexField objet = new SnpFlexField(pSecurityManager);
        objet.setRepositoryConnection(pSecurityConnect);
        objet.setSecurityConnection(pSecurityConnect);
        objet.getObjectFieldsFromDb(result);
        objet.setInitialState(1);
        retVector.addElement(objet);
      }
    } finally {
      myQuery.close();
    }
    if (SnpsObject.VerboseLevel >= 4) {
      SnpsObject.log(new StringBuffer().append(decodeString("")).append(retVector).append("\n").toString()); // $NON-NLS-1$
    }
    return retVector;
  }

  /**
   * Writes the ten fields in declaration order; for each, fixed pieces surround either the value's
   * toString wrapped in its own pieces or, when the getter returns null, a separate null form.
   */
  public final String toXml() throws SecurityAccessException {
    int iTempCmpLen = 0;
    StringBuffer buf = new StringBuffer();
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    // A non-null field calls its getter twice, so getterSecurityControl runs twice for it and once
    // for a null field.
    if (getFfCode() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getFfCode().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getFfDesc() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getFfDesc().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getFfName() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getFfName().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getFfOrder() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getFfOrder().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getFfTechno() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getFfTechno().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getFfType() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getFfType().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getIFf() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getIFf().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getIObjects() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getIObjects().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getNumValue() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getNumValue().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    if (getShortTxtValue() != null) {
      buf.append(new StringBuffer().append(decodeString("")).append(getShortTxtValue().toString()).append(decodeString("")).toString());
      if (iTempCmpLen != 0) {
        buf.append(decodeString(""));
      }
    } else {
      buf.append(decodeString(""));
    }
    buf.append(decodeString(""));
    buf.append(decodeString(""));
    return buf.toString();
  }

  /**
   * A single delete statement, run with the parameters from getDeleteParam.
   */
  protected String[] getDeleteOrders() {
    return new String [] {new String(decodeString(""))};
  }

  /**
   * The key list holds IFf alone under type code 2, the same key getObjectIdentfiers exposes.
   */
  protected java.util.Vector getDeleteParam() {
    Vector pk = new Vector();
    pk.addElement(new SnpsParam(this.IFf, 2, decodeString("")));// $NON-NLS-1$
    return pk;
  }

  public String getObjectLocation() {
    return "";
  }

  // XORs each character with a key cycling over five values
  private static String decodeString(String s) {
    char[] c = s.toCharArray();
    int l = c.length;

    // The key index is i % 5, so index 7 takes remainder 2 and key 58. Because XOR is its own
    // inverse, applying this method twice returns the original input.
    for (int i = 0; i < l; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 119;
          break;
        case 1:
          key = 82;
          break;
        case 2:
          key = 58;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 24;
          break;
      }
      // The XOR yields an int; the cast keeps the low 16 bits, which loses nothing because both
      // the char and the key fit in 16 bits.
      c[i] = (char) (c[i] ^ key);
    }
    return new String(c);
  }
}
