/*
 * Maps rows of an entity table to Java objects and back. The static loaders build a query from the
 * select, from and where fragments, fill new SnpEntity instances through getObjectFieldsFromDb and
 * mark each one with initial state 1. insertAction and updateAction bind the twelve fields in a
 * fixed order to a write statement. Every public getter and setter runs the inherited security
 * check first, while getObjectFieldsFromDb and toString touch the fields directly. IEntity is the
 * single identifier used for equality, the identifier array and the delete parameter, and all SQL
 * and text fragments pass through decodeText.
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
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpEntity;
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
 * Concrete behaviour comes from SnpEntity: the loaders and equals instantiate or test for that
 * subclass, so another subclass of this type never compares equal and is never produced by them.
 */
public abstract class GeneratedSnpEntity extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
   /**
    * String fields start as null and are bound with type code 12 in insertAction and updateAction.
    */
   protected String ClassName;
   protected String Heading;
   /**
    * Sole identity of the object: getObjectIdentfiers, setObjectIdentfiers, equals and
    * getDeleteParam all use only this value, so two instances with the same IEntity but different
    * names are equal.
    */
   protected DbInt IEntity;
   protected DbInt ISnpObjectSecu;
   protected String LargeIconRes;
   protected String LargeImage;
   protected String Name;
   protected DbInt NbColDetail;
   protected String SdkClassName;
   protected String SmallIconRes;
   protected String SmallImage;
   protected String WhereClause;
   protected static final String MSG_SNPENTITY_NOT_EXIST = "";

   /**
    * The super call may throw SecurityAccessException before any field is set. The three DbInt
    * fields start as fresh instances, so they are non-null after construction until a setter
    * replaces them.
    */
   public GeneratedSnpEntity(final DwgSecurityManager theDwgSecurityManager) throws SecurityAccessException {
      super(theDwgSecurityManager);
      this.IEntity = new DbInt();
      this.ISnpObjectSecu = new DbInt();
      this.NbColDetail = new DbInt();
   }

   /**
    * The DbInt fields get fresh instances first, so a null source, or a source whose DbInt field
    * is null, still leaves them non-null. A null source simply yields an empty copy.
    */
   public GeneratedSnpEntity(final GeneratedSnpEntity theSnpEntity) {
      super(theSnpEntity);
      this.IEntity = new DbInt();
      this.ISnpObjectSecu = new DbInt();
      this.NbColDetail = new DbInt();
      if (theSnpEntity == null) {
         return;
      }
      // Strings are immutable, so sharing the source reference is enough. A null source string
      // leaves this field at its null default.
      if (theSnpEntity.ClassName != null) {
         this.ClassName = theSnpEntity.ClassName;
      }
      if (theSnpEntity.Heading != null) {
         this.Heading = theSnpEntity.Heading;
      }
      if (theSnpEntity.IEntity != null) {
         // A new DbInt is built from the source's one instead of reusing its reference, so later
         // setValue calls on one object do not reach the other through this field.
         this.IEntity = new DbInt(theSnpEntity.IEntity);
      }
      if (theSnpEntity.ISnpObjectSecu != null) {
         this.ISnpObjectSecu = new DbInt(theSnpEntity.ISnpObjectSecu);
      }
      if (theSnpEntity.LargeIconRes != null) {
         this.LargeIconRes = theSnpEntity.LargeIconRes;
      }
      if (theSnpEntity.LargeImage != null) {
         this.LargeImage = theSnpEntity.LargeImage;
      }
      if (theSnpEntity.Name != null) {
         this.Name = theSnpEntity.Name;
      }
      if (theSnpEntity.NbColDetail != null) {
         this.NbColDetail = new DbInt(theSnpEntity.NbColDetail);
      }
      if (theSnpEntity.SdkClassName != null) {
         this.SdkClassName = theSnpEntity.SdkClassName;
      }
      if (theSnpEntity.SmallIconRes != null) {
         this.SmallIconRes = theSnpEntity.SmallIconRes;
      }
      if (theSnpEntity.SmallImage != null) {
         this.SmallImage = theSnpEntity.SmallImage;
      }
      if (theSnpEntity.WhereClause != null) {
         this.WhereClause = theSnpEntity.WhereClause;
      }
   }

   public String getClassName() throws SecurityAccessException {
      // If the check throws SecurityAccessException, nothing is returned. Every getter below
      // follows this pattern, so each call site must handle that exception.
      this.getterSecurityControl();
      return this.ClassName;
   }

   public String getHeading() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.Heading;
   }

   public DbInt getIEntity() throws SecurityAccessException {
      this.getterSecurityControl();
      // Returns the held instance itself, not a new one, so a caller that mutates it changes this
      // object's identifier.
      return this.IEntity;
   }

   public DbInt getISnpObjectSecu() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.ISnpObjectSecu;
   }

   public String getLargeIconRes() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.LargeIconRes;
   }

   public String getLargeImage() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.LargeImage;
   }

   public String getName() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.Name;
   }

   public DbInt getNbColDetail() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.NbColDetail;
   }

   public String getSdkClassName() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.SdkClassName;
   }

   public String getSmallIconRes() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.SmallIconRes;
   }

   public String getSmallImage() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.SmallImage;
   }

   public String getWhereClause() throws SecurityAccessException {
      this.getterSecurityControl();
      return this.WhereClause;
   }

   public void setClassName(final String className) throws SecurityAccessException {
      // The check runs before the assignment, so a refused write leaves the old value in place.
      // Null is accepted and stored as given.
      this.setterSecurityControl();
      this.ClassName = className;
   }

   public void setHeading(final String heading) throws SecurityAccessException {
      this.setterSecurityControl();
      this.Heading = heading;
   }

   public void setIEntity(final DbInt iEntity) throws SecurityAccessException {
      // Storing null here is allowed. getObjectFieldsFromDb later replaces a null DbInt with a new
      // instance instead of failing.
      this.setterSecurityControl();
      this.IEntity = iEntity;
   }

   public void setISnpObjectSecu(final DbInt iSnpObjectSecu) throws SecurityAccessException {
      this.setterSecurityControl();
      this.ISnpObjectSecu = iSnpObjectSecu;
   }

   public void setLargeIconRes(final String largeIconRes) throws SecurityAccessException {
      this.setterSecurityControl();
      this.LargeIconRes = largeIconRes;
   }

   public void setLargeImage(final String largeImage) throws SecurityAccessException {
      this.setterSecurityControl();
      this.LargeImage = largeImage;
   }

   public void setName(final String name) throws SecurityAccessException {
      this.setterSecurityControl();
      this.Name = name;
   }

   public void setNbColDetail(final DbInt nbColDetail) throws SecurityAccessException {
      this.setterSecurityControl();
      this.NbColDetail = nbColDetail;
   }

   public void setSdkClassName(final String sdkClassName) throws SecurityAccessException {
      this.setterSecurityControl();
      this.SdkClassName = sdkClassName;
   }

   public void setSmallIconRes(final String smallIconRes) throws SecurityAccessException {
      this.setterSecurityControl();
      this.SmallIconRes = smallIconRes;
   }

   public void setSmallImage(final String smallImage) throws SecurityAccessException {
      this.setterSecurityControl();
      this.SmallImage = smallImage;
   }

   public void setWhereClause(final String whereClause) throws SecurityAccessException {
      this.setterSecurityControl();
      this.WhereClause = whereClause;
   }

   @Override
   public final String toString() {
      // Reads fields directly, with no security check, and StringBuffer.append writes "null" for
      // any null field. The method is final, so subclasses cannot change the log text that the
      // loaders produce.
      return new String(new StringBuffer(decodeText("")).append(this.ClassName).append(decodeText("")).append(this.Heading).append(decodeText("")).append(this.IEntity).append(decodeText("")).append(this.ISnpObjectSecu).append(decodeText("")).append(this.LargeIconRes).append(decodeText("")).append(this.LargeImage).append(decodeText("")).append(this.Name).append(decodeText("")).append(this.NbColDetail).append(decodeText("")).append(this.SdkClassName).append(decodeText("")).append(this.SmallIconRes).append(decodeText("")).append(this.SmallImage).append(decodeText("")).append(this.WhereClause).toString());
   }

   /**
    * Static synchronized, so this method and getObjectLst share the class monitor and run one at a
    * time. Only the first row of the result is used. Both the repository and the security
    * connection of the new object are set to theRepositoryConnection, which is the connection
    * updateAction and insertAction later write through.
    */
   public static synchronized DwgObject getObjectByIdent(final SnpsParam[] theParams, final DwgConnectConnection theDwgConnectConnection, final DwgConnectConnection theRepositoryConnection, final DwgSecurityManager theDwgSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
      final SnpEntity theObject = new SnpEntity(theDwgSecurityManager);
      theObject.setRepositoryConnection(theRepositoryConnection);
      theObject.setSecurityConnection(theRepositoryConnection);
      final SnpsQuery sq = new SnpsQuery();
      sq.setDbConnection(theRepositoryConnection.getConnectConnection());
      // The query is the standard select, from and where fragments joined by separators. theParams
      // must supply the values for the placeholders of the where fragment.
      sq.setSqlTxt(new StringBuffer(String.valueOf(theObject.getObjectDbGetStdSelectClause())).append(decodeText("")).append(theObject.getObjectDbGetStdFromClause()).append(decodeText("")).append(theObject.getObjectDbGetStdWhereClause()).toString());
      sq.addParam(theParams);
      try {
         final ResultSet rs = sq.executeQuery();
         if (rs.next()) {
            theObject.getObjectFieldsFromDb(rs);
            // The initial state is set only after all fields are loaded, so it describes a fully
            // populated object.
            theObject.setInitialState(1);
         }
         else {
            // No matching row means the caller gets this exception, never a null result.
            throw new SnpsInexistantObjectException(decodeText(""));
         }
      }
      finally {
         // Runs on success, on the missing-row exception and on SQL errors alike, so the query is
         // always closed before the method exits.
         sq.close();
      }
      // At verbose level 4 or higher, the loaded object is logged through the final toString.
      if (SnpsObject.VerboseLevel >= 4) {
         SnpsObject.log(new StringBuffer(decodeText("")).append(theObject).append("\n").toString());
      }
      return theObject;
   }

   protected String getObjectDbGetStdSelectClause() {
      return decodeText("");
   }

   protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
      return decodeText("");
   }

   protected String getObjectDbGetStdFromClause() {
      return decodeText("");
   }

   protected String getObjectDbGetStdWhereClause() {
      return decodeText("");
   }

   @Override
   public SnpsParam[] getObjectIdentfiers() {
      // A single parameter of type 2 that wraps the current IEntity instance. setObjectIdentfiers
      // accepts exactly this shape back.
      return new SnpsParam[] { new SnpsParam(this.IEntity, 2, decodeText("")) };
   }

   protected final void setObjectIdentfiers(final SnpsParam[] theParams) throws SecurityAccessException {
      // Any other shape, such as two parameters or a type other than 2, is ignored without error.
      // A null array throws NullPointerException at the length check, and a raw value that is not
      // a DbInt throws ClassCastException.
      if (theParams.length == 1 && theParams[0].getType() == 2) {
         // Going through setIEntity means the setter security check also applies when identifiers
         // are restored.
         this.setIEntity((DbInt)theParams[0].getRawValue());
      }
   }

   public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
      final SnpsQuery sq = new SnpsQuery();
      // Uses the security connection. For objects from the loaders, this is the same repository
      // connection they were read from.
      sq.setDbConnection(this.SecurityConnection.getConnectConnection());
      sq.setSqlTxt(decodeText(""));
      // The binding order must match the placeholders of the decoded statement. Each getter call
      // runs the security check, so a refusal aborts before executeUpdate and writes nothing.
      sq.addParam(this.getClassName(), 12, decodeText(""));
      sq.addParam(this.Heading, 12, decodeText(""));
      sq.addParam(this.getIEntity(), 2, decodeText(""));
      sq.addParam(this.getISnpObjectSecu(), 2, decodeText(""));
      sq.addParam(this.getLargeIconRes(), 12, decodeText(""));
      sq.addParam(this.getLargeImage(), 12, decodeText(""));
      sq.addParam(this.getName(), 12, decodeText(""));
      sq.addParam(this.getNbColDetail(), 2, decodeText(""));
      sq.addParam(this.getSdkClassName(), 12, decodeText(""));
      sq.addParam(this.getSmallIconRes(), 12, decodeText(""));
      sq.addParam(this.getSmallImage(), 12, decodeText(""));
      sq.addParam(this.getWhereClause(), 12, decodeText(""));
      final int theNumber;
      try {
         // If executeUpdate throws, the finally block still closes the query and the exception
         // propagates, so the count check below is never reached.
         theNumber = sq.executeUpdate();
      }
      finally {
         sq.close();
      }
      // exactly one row must have been updated
      if (theNumber != 1) {
         // Zero rows (no match for the key) and several rows (key not unique) both end here, after
         // the query has already been closed.
         throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
      }
   }

   @Override
   public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
      final SnpsQuery sq = new SnpsQuery();
      sq.setDbConnection(this.SecurityConnection.getConnectConnection());
      sq.setSqlTxt(decodeText(""));
      sq.addParam(this.getClassName(), 12, decodeText(""));
      sq.addParam(this.Heading, 12, decodeText(""));
      sq.addParam(this.getIEntity(), 2, decodeText(""));
      sq.addParam(this.getISnpObjectSecu(), 2, decodeText(""));
      sq.addParam(this.getLargeIconRes(), 12, decodeText(""));
      sq.addParam(this.getLargeImage(), 12, decodeText(""));
      sq.addParam(this.getName(), 12, decodeText(""));
      sq.addParam(this.getNbColDetail(), 2, decodeText(""));
      sq.addParam(this.getSdkClassName(), 12, decodeText(""));
      sq.addParam(this.getSmallIconRes(), 12, decodeText(""));
      sq.addParam(this.getSmallImage(), 12, decodeText(""));
      sq.addParam(this.getWhereClause(), 12, decodeText(""));
      try {
         sq.executeUpdate();
      }
      finally {
         sq.close();
      }
   }

   @Override
   public boolean equals(final Object theSnpEntity) {
      // Only IEntity is compared, and equalsNullSafe decides the case where one or both sides are
      // null. An argument that is a GeneratedSnpEntity but not an SnpEntity returns false.
      if (theSnpEntity != null && theSnpEntity instanceof SnpEntity) {
         return SnpsTools.equalsNullSafe(this.IEntity, ((GeneratedSnpEntity)theSnpEntity).IEntity);
      }
      return false;
   }

   protected final void getObjectFieldsFromDb(final ResultSet rs) throws Exception, SQLException {
      // Columns are read by name, so the column order of the select fragment does not matter here,
      // but every name must appear in it. Fields are assigned directly, bypassing the setter
      // security checks.
      this.ClassName = rs.getString(decodeText(""));
      this.Heading = rs.getString(decodeText(""));
      if (this.IEntity == null) {
         // Java evaluates arguments left to right, so getLong runs before wasNull and wasNull
         // reports on that column. For SQL NULL, getLong yields 0 and wasNull yields true.
         this.IEntity = new DbInt(rs.getLong(decodeText("")), rs.wasNull());
      }
      else {
         // An existing instance is updated in place through setValue rather than replaced, so any
         // other reference to the same DbInt sees the new value.
         this.IEntity.setValue(rs.getLong(decodeText("")), rs.wasNull());
      }
      if (this.ISnpObjectSecu == null) {
         this.ISnpObjectSecu = new DbInt(rs.getLong(decodeText("")), rs.wasNull());
      }
      else {
         this.ISnpObjectSecu.setValue(rs.getLong(decodeText("")), rs.wasNull());
      }
      this.LargeIconRes = rs.getString(decodeText(""));
      this.LargeImage = rs.getString(decodeText(""));
      this.Name = rs.getString(decodeText(""));
      if (this.NbColDetail == null) {
         this.NbColDetail = new DbInt(rs.getLong(decodeText("")), rs.wasNull());
      }
      else {
         this.NbColDetail.setValue(rs.getLong(decodeText("")), rs.wasNull());
      }
      this.SdkClassName = rs.getString(decodeText(""));
      this.SmallIconRes = rs.getString(decodeText(""));
      this.SmallImage = rs.getString(decodeText(""));
      this.WhereClause = rs.getString(decodeText(""));
      // Runs only after every persisted field is set, so derived fields can depend on all of them.
      this.initializeNonPersistantFields();
   }

   /**
    * aSnpEntity serves only to supply the clause fragments. The returned objects are created one
    * per row in the loop.
    */
   public static synchronized Vector getObjectLst(final SnpsParam[] theParams, final DwgConnectConnection theDwgConnectConnection, final DwgConnectConnection theRepositoryConnection, final DwgSecurityManager theDwgSecurityManager, final String aRestrictiveWhereClause) throws Exception, SQLException {
      final Vector theVector = new Vector();
      final SnpEntity aSnpEntity = new SnpEntity(theDwgSecurityManager);
      final SnpsQuery sq = new SnpsQuery();
      sq.setDbConnection(theRepositoryConnection.getConnectConnection());
      final String selectClause = aSnpEntity.getObjectDbGetStdSelectClause();
      // A non-null aRestrictiveWhereClause replaces the standard where fragment, which is not used
      // in this method. With null, the query has no where part and returns every row of the from
      // fragment.
      if (aRestrictiveWhereClause != null) {
         sq.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decodeText("")).append(aSnpEntity.getObjectDbGetStdFromClause()).append(decodeText("")).append(aRestrictiveWhereClause).toString());
      }
      else {
         sq.setSqlTxt(new StringBuffer(String.valueOf(selectClause)).append(decodeText("")).append(aSnpEntity.getObjectDbGetStdFromClause()).toString());
      }
      // With null params, nothing is bound, which suits only a clause without placeholders.
      if (theParams != null) {
         sq.addParam(theParams);
      }
      try {
         final ResultSet rs = sq.executeQuery();
         // No rows gives an empty Vector, never null. Each row gets its own SnpEntity with both
         // connections set and initial state 1, in result order.
         while (rs.next()) {
            final SnpEntity snpEntity = new SnpEntity(theDwgSecurityManager);
            snpEntity.setRepositoryConnection(theRepositoryConnection);
            snpEntity.setSecurityConnection(theRepositoryConnection);
            snpEntity.getObjectFieldsFromDb(rs);
            snpEntity.setInitialState(1);
            theVector.addElement(snpEntity);
         }
      }
      finally {
         sq.close();
      }
      if (SnpsObject.VerboseLevel >= 4) {
         // Vector.toString calls each element's toString, so at level 4 or higher the whole list
         // is rendered field by field.
         SnpsObject.log(new StringBuffer(decodeText("")).append(theVector).append("\n").toString());
      }
      return theVector;
   }

   public final String toXml() throws SecurityAccessException {
      final StringBuffer xmlStringBuffer = new StringBuffer();
      // The output is two opening fragments, then, for each of the twelve fields in declaration
      // order, either its value wrapped in two fragments or a fallback fragment, with two fixed
      // fragments between fields and at the end.
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      // For a non-null field, the getter runs twice, once for the test and once for the value, so
      // the security check runs twice. Any refusal stops the whole export.
      if (this.getClassName() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getClassName().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      // Heading is read directly here, so no getter check runs for this field.
      if (this.Heading != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.Heading.toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getIEntity() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getIEntity().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getISnpObjectSecu() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getISnpObjectSecu().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getLargeIconRes() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getLargeIconRes().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getLargeImage() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getLargeImage().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getName() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getName().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getNbColDetail() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getNbColDetail().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getSdkClassName() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getSdkClassName().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getSmallIconRes() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getSmallIconRes().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getSmallImage() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getSmallImage().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      if (this.getWhereClause() != null) {
         xmlStringBuffer.append(new StringBuffer(decodeText("")).append(this.getWhereClause().toString()).append(decodeText("")).toString());
      }
      else {
         xmlStringBuffer.append(decodeText(""));
      }
      xmlStringBuffer.append(decodeText(""));
      xmlStringBuffer.append(decodeText(""));
      return xmlStringBuffer.toString();
   }

   protected String[] getDeleteOrders() {
      // A single delete statement. Its placeholder is filled by the one parameter from
      // getDeleteParam, so the two methods must change together.
      return new String[] { new String(decodeText("")) };
   }

   protected Vector getDeleteParam() {
      // A new Vector is built on each call, holding the current IEntity instance with type code 2,
      // the same shape getObjectIdentfiers returns.
      final Vector theSnpsParamVector = new Vector();
      theSnpsParamVector.addElement(new SnpsParam(this.IEntity, 2, decodeText("")));
      return theSnpsParamVector;
   }

   public String getObjectLocation() {
      // A constant that does not depend on any field value.
      return "";
   }

   // XORs each character with a repeating five-value key
   private static String decodeText(final String s) {
      // toCharArray gives a new array, so the input String is not altered. A null argument throws
      // NullPointerException, and an empty one returns an empty string.
      final char[] charArray = s.toCharArray();
      final int length = charArray.length;
      int i = 0;
      int i2;
      while (i < length) {
         final int n = i;
         // The key value depends only on the position modulo 5, so positions 0, 5 and 10 share one
         // key. For example, index 7 gives 7 % 5 = 2 and takes the third case, while index 4 falls
         // to the default.
         switch (i % 5) {
            case 0: {
               i2 = 31;
               break;
            }
            case 1: {
               i2 = 92;
               break;
            }
            case 2: {
               i2 = 77;
               break;
            }
            case 3: {
               i2 = 96;
               break;
            }
            default: {
               i2 = 51;
               break;
            }
         }
         // XOR with the same key twice restores the original character. For example, 65 ^ 31 = 94
         // and 94 ^ 31 = 65, so this function also produces the stored form of any text. The
         // output always has the same length as the input.
         charArray[n] = (char)(charArray[n] ^ i2);
         ++i;
      }
      return new String(charArray);
   }
}
