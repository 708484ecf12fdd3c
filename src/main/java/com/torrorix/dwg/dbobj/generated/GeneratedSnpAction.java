/*
 * Maps one action record between database rows and a Java object, guarding every field read and
 * write with the inherited security checks. The static methods getObjectByIdent and getObjectLst
 * build a query from the select, from and where clause methods. They bind the identifier
 * parameters, then fill new SnpAction instances row by row through getObjectFieldsFromDb and mark
 * each with initial state 1. updateAction and insertAction write the fields back over the security
 * connection, taking the SQL date function from the repository connection's technology. toString,
 * toXml and equals work from the same nine fields, and equals uses IAction alone.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpAction;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Abstract base whose concrete type is SnpAction; the static loaders always instantiate SnpAction,
 * so this class is never returned on its own.
 */
public abstract class GeneratedSnpAction extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
    
    protected String ActionName;
    
    /**
     * The DbInt and DbITxt fields start as empty wrappers rather than null, so
     * getObjectFieldsFromDb reuses them unless a setter has stored null.
     */
    protected DbInt ActionType = new DbInt();
    
    protected Timestamp FirstDate;
    
    protected String FirstUser;
    
    protected DbInt IAction = new DbInt();
    
    protected DbInt IGrpAction = new DbInt();
    
    protected DbITxt ITxtDesc = new DbITxt();
    
    protected Timestamp LastDate;
    
    protected String LastUser;
    
    protected static final String MSG_SNPACTION_NOT_EXIST = "";
    
    /**
     * Passes the security manager to DwgObject, which declares SecurityAccessException; fields
     * keep their initial values until loaded or set.
     */
    public GeneratedSnpAction(DwgSecurityManager SecurityManager_i) throws SecurityAccessException {
        super(SecurityManager_i);
    }
    
    /**
     * Copy constructor: strings are shared because they are immutable, while the DbInt, DbITxt and
     * Timestamp fields get new wrapper objects built from the source.
     */
    public GeneratedSnpAction(GeneratedSnpAction SnpAction_i) {
        super(SnpAction_i);
        // A null source leaves every field at its initializer value: empty DbInt/DbITxt wrappers,
        // and null strings and timestamps.
        if (SnpAction_i == null) {
            return;
        }
        if (SnpAction_i.ActionName != null) {
            ActionName = SnpAction_i.ActionName;
        }
        if (SnpAction_i.ActionType != null) {
            ActionType = new DbInt(SnpAction_i.ActionType);
        }
        // new Timestamp(getTime()) rebuilds the date from milliseconds, so the copy carries no
        // precision finer than a millisecond.
        if (SnpAction_i.FirstDate != null) {
            FirstDate = new Timestamp(SnpAction_i.FirstDate.getTime());
        }
        if (SnpAction_i.FirstUser != null) {
            FirstUser = SnpAction_i.FirstUser;
        }
        if (SnpAction_i.IAction != null) {
            IAction = new DbInt(SnpAction_i.IAction);
        }
        if (SnpAction_i.IGrpAction != null) {
            IGrpAction = new DbInt(SnpAction_i.IGrpAction);
        }
        if (SnpAction_i.ITxtDesc != null) {
            ITxtDesc = new DbITxt(SnpAction_i.ITxtDesc);
        }
        if (SnpAction_i.LastDate != null) {
            LastDate = new Timestamp(SnpAction_i.LastDate.getTime());
        }
        if (SnpAction_i.LastUser != null) {
            LastUser = SnpAction_i.LastUser;
        }
    }
    
    /**
     * Each getter runs getterSecurityControl before returning the stored reference, so a denied
     * read throws SecurityAccessException instead of yielding a value.
     */
    public String getActionName() throws SecurityAccessException {
        getterSecurityControl();
        return ActionName;
    }
    
    public DbInt getActionType() throws SecurityAccessException {
        getterSecurityControl();
        return ActionType;
    }
    
    public Timestamp getFirstDate() throws SecurityAccessException {
        getterSecurityControl();
        return FirstDate;
    }
    
    public String getFirstUser() throws SecurityAccessException {
        getterSecurityControl();
        return FirstUser;
    }
    
    public DbInt getIAction() throws SecurityAccessException {
        getterSecurityControl();
        return IAction;
    }
    
    public DbInt getIGrpAction() throws SecurityAccessException {
        getterSecurityControl();
        return IGrpAction;
    }
    
    public DbITxt getITxtDesc() throws SecurityAccessException {
        getterSecurityControl();
        return ITxtDesc;
    }
    
    public Timestamp getLastDate() throws SecurityAccessException {
        getterSecurityControl();
        return LastDate;
    }
    
    public String getLastUser() throws SecurityAccessException {
        getterSecurityControl();
        return LastUser;
    }
    
    /**
     * Each setter runs setterSecurityControl first and then stores the caller's reference as is,
     * so a DbInt passed in stays shared with the caller.
     */
    public void setActionName(String ActionName_i) throws SecurityAccessException {
        setterSecurityControl();
        ActionName = ActionName_i;
    }
    
    public void setActionType(DbInt ActionType_i) throws SecurityAccessException {
        setterSecurityControl();
        ActionType = ActionType_i;
    }
    
    public void setFirstDate(Timestamp FirstDate_i) throws SecurityAccessException {
        setterSecurityControl();
        FirstDate = FirstDate_i;
    }
    
    public void setFirstUser(String FirstUser_i) throws SecurityAccessException {
        setterSecurityControl();
        FirstUser = FirstUser_i;
    }
    
    public void setIAction(DbInt IAction_i) throws SecurityAccessException {
        setterSecurityControl();
        IAction = IAction_i;
    }
    
    public void setIGrpAction(DbInt IGrpAction_i) throws SecurityAccessException {
        setterSecurityControl();
        IGrpAction = IGrpAction_i;
    }
    
    public void setITxtDesc(DbITxt ITxtDesc_i) throws SecurityAccessException {
        setterSecurityControl();
        ITxtDesc = ITxtDesc_i;
    }
    
    /**
     * Overload that wraps a plain DbInt in a DbITxt and delegates to the DbITxt setter, so the
     * security check runs exactly once.
     */
    public void setITxtDesc(DbInt ITxtDesc_i) throws SecurityAccessException {
        setITxtDesc(new DbITxt(ITxtDesc_i));
    }
    
    public void setLastDate(Timestamp LastDate_i) throws SecurityAccessException {
        setterSecurityControl();
        LastDate = LastDate_i;
    }
    
    public void setLastUser(String LastUser_i) throws SecurityAccessException {
        setterSecurityControl();
        LastUser = LastUser_i;
    }
    
    /**
     * Concatenates all nine fields in declaration order with separator text between them;
     * StringBuffer.append writes a null field as the text null, so this never throws on unset
     * fields.
     */
    public final String toString() {
        return (new String(new StringBuffer(decodeString("")).append(ActionName).append(decodeString("")).append(ActionType).append(decodeString("")).append(FirstDate).append(decodeString("")).append(FirstUser).append(decodeString("")).append(IAction).append(decodeString("")).append(IGrpAction).append(decodeString("")).append(ITxtDesc).append(decodeString("")).append(LastDate).append(decodeString("")).append(LastUser).toString()));
    }
    
    /**
     * Static synchronized, so concurrent lookups for any action are serialized on the class lock;
     * each call builds a fresh SnpAction, runs one query and returns it with initial state 1.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] SnpsParamIdArr, DwgConnectConnection tRepositoryConnection, DwgConnectConnection tSecurityConnection, DwgSecurityManager SecurityManagerTmp) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        SnpAction One_SnpAction_getObjectByIdent = new SnpAction(SecurityManagerTmp);
        One_SnpAction_getObjectByIdent.setRepositoryConnection(tSecurityConnection);
        One_SnpAction_getObjectByIdent.setSecurityConnection(tSecurityConnection);
        SnpsQuery SnpsQueryTmp = new SnpsQuery();
        SnpsQueryTmp.setDbConnection(tSecurityConnection.getConnectConnection());
        // Joins the select, from and where clause methods of the fresh instance into one
        // statement, so the three methods must produce fragments that fit together.
        SnpsQueryTmp.setSqlTxt(new StringBuffer(String.valueOf(String.valueOf(One_SnpAction_getObjectByIdent.getObjectDbGetStdSelectClause()))).append(decodeString("")).append(One_SnpAction_getObjectByIdent.getObjectDbGetStdFromClause()).append(decodeString("")).append(One_SnpAction_getObjectByIdent.getObjectDbGetStdWhereClause()).toString());
        // The identifier array supplies the values for the placeholders in the where clause, in
        // array order.
        SnpsQueryTmp.addParam(SnpsParamIdArr);
        try {
            ResultSet ResultSetTmp = SnpsQueryTmp.executeQuery();
            // Only the first row is read; further matching rows are ignored.
            if (ResultSetTmp.next()) {
                One_SnpAction_getObjectByIdent.getObjectFieldsFromDb(ResultSetTmp);
                One_SnpAction_getObjectByIdent.setInitialState(1);
                if (setupFlag != 0) {
                    throw new SnpsInexistantObjectException(decodeString(""));
                }
            } else {
                // No matching row means the identifier does not exist, reported as
                // SnpsInexistantObjectException rather than a null return.
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        } finally  {
            // Closing in finally releases the query even when reading or the existence check
            // throws.
            SnpsQueryTmp.close();
        } 
        // The loaded object is logged through its toString only at verbose level 4 or higher.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(One_SnpAction_getObjectByIdent).append("\n").toString());
        } 
        return (One_SnpAction_getObjectByIdent);
    }
    
    protected String getObjectDbGetStdSelectClause() {
        return (decodeString(""));
    }
    
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return (decodeString(""));
    }
    
    protected String getObjectDbGetStdFromClause() {
        return (decodeString(""));
    }
    
    protected String getObjectDbGetStdWhereClause() {
        return (decodeString(""));
    }
    
    /**
     * The identifier is a single parameter wrapping IAction with type code 2, the same shape
     * setObjectIdentfiers accepts and getDeleteParam binds.
     */
    public SnpsParam[] getObjectIdentfiers() {
        return (new SnpsParam[] {new SnpsParam(IAction, 2, decodeString(""))});
    }
    
    /**
     * Accepts only an array of exactly one parameter of type 2; any other shape is ignored without
     * error, and a null array throws NullPointerException on length.
     */
    protected final void setObjectIdentfiers(SnpsParam[] SnpsParamIdArr) throws SecurityAccessException {
        // The length test comes first so that && short-circuits before index 0 is read on an empty
        // array; the raw value must be a DbInt or the cast throws ClassCastException.
        if ((SnpsParamIdArr.length == 1) && (SnpsParamIdArr[0].getType() == 2)) {
            setIAction((DbInt) SnpsParamIdArr[0].getRawValue());
        } 
    }
    
    /**
     * Writes the current fields to the row and requires the statement to report exactly one
     * affected row.
     */
    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        int UpdateAction_i = 0;
        SnpsQuery SnpsQueryTmp = new SnpsQuery();
        SnpsQueryTmp.setDbConnection(SecurityConnection.getConnectConnection());
        // The date function text comes from the repository connection's technology and is placed
        // into the SQL text itself, while the statement runs on the security connection.
        String sRequest = new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(String.valueOf(String.valueOf(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()))).append(String.valueOf(String.valueOf(decodeString("")))).toString();
        // The extra lock-integrity text is appended only when that mode is on and a LastDate was
        // loaded; otherwise the update does not depend on the stored last date.
        if (isLastDateLockIntegrity()) {
            if (LastDate != null) {
                sRequest = new StringBuffer(String.valueOf(String.valueOf(sRequest))).append(String.valueOf(String.valueOf(decodeString("")))).toString();
            } 
        } 
        SnpsQueryTmp.setSqlTxt(sRequest);
        // Parameters bind positionally, so this order (name, type, IAction, group, description,
        // LastDate, user name) must match the placeholders in sRequest; reordering either side
        // binds values to the wrong columns.
        SnpsQueryTmp.addParam(getActionName(), 12, decodeString(""));
        SnpsQueryTmp.addParam(getActionType(), 2, decodeString(""));
        SnpsQueryTmp.addParam(getIAction(), 2, decodeString(""));
        SnpsQueryTmp.addParam(getIGrpAction(), 2, decodeString(""));
        SnpsQueryTmp.addParam(getITxtDesc(), 2, decodeString(""));
        SnpsQueryTmp.addParam(getLastDate(), 93, decodeString(""));
        SnpsQueryTmp.addParam(SecurityToken.getUserName(), 12, decodeString(""));
        // Lock-integrity parameters are added after the seven field parameters, matching the
        // clause appended at the end of sRequest.
        addLastDateLockIntegrityParams(SnpsQueryTmp, getLastDate());
        try {
            UpdateAction_i = SnpsQueryTmp.executeUpdate();
        } finally  {
            SnpsQueryTmp.close();
        } 
        // Zero rows, for example when the lock-integrity date no longer matches, or more than one
        // row both raise ExecutionException2.
        if (UpdateAction_i != 1) {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        } 
        // LastUser is taken from the security token only after the count check passes, so a failed
        // update leaves it unchanged.
        setLastUser(SecurityToken.getUserName());
    }
    
    /**
     * Inserts a new row with the five data fields bound as parameters; the date function and the
     * user name are written into the SQL text.
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        SnpsQuery SnpsQueryTmp = new SnpsQuery();
        SnpsQueryTmp.setDbConnection(SecurityConnection.getConnectConnection());
        // The date function and the quoted user name each appear twice in the statement text; the
        // user name goes through GeneratedSnpUserProf.quoteSqlLiteral before it is inlined.
        SnpsQueryTmp.setSqlTxt(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(String.valueOf(String.valueOf(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()))).append(String.valueOf(String.valueOf(decodeString(""))))
                               .append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()))
                               .append(String.valueOf(String.valueOf(decodeString(""))))
                               .append(String.valueOf(String.valueOf(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()))).append(String.valueOf(String.valueOf(decodeString("")))).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(String.valueOf(String.valueOf(decodeString("")))).toString());
        
        // These five bindings must stay in the same order as the placeholders in the insert text
        // built above.
        SnpsQueryTmp.addParam(getActionName(), 12, decodeString(""));
        SnpsQueryTmp.addParam(getActionType(), 2, decodeString(""));
        SnpsQueryTmp.addParam(getIAction(), 2, decodeString(""));
        SnpsQueryTmp.addParam(getIGrpAction(), 2, decodeString(""));
        SnpsQueryTmp.addParam(getITxtDesc(), 2, decodeString(""));
        try {
            SnpsQueryTmp.executeUpdate();
        } finally  {
            SnpsQueryTmp.close();
        } 
    }
    
    /**
     * Two objects are equal when both are SnpAction instances with equal IAction values; all other
     * fields are ignored.
     */
    public boolean equals(Object ObjectTmp) {
        if ((ObjectTmp == null) || (!(ObjectTmp instanceof SnpAction))) {
            return (false);
        }
        // The cast to GeneratedSnpAction is valid because the instanceof test above admits only
        // SnpAction, which extends this class; equalsNullSafe lets two null identifiers compare as
        // equal.
        return (SnpsTools.equalsNullSafe(IAction, ((GeneratedSnpAction) ObjectTmp).IAction));
    }
    
    /**
     * Copies one result row into the fields by column label, then lets
     * initializeNonPersistantFields derive the rest once every persisted field is set.
     */
    protected final void getObjectFieldsFromDb(ResultSet ResultSetTmp) throws Exception, SQLException {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        ActionName = ResultSetTmp.getString(decodeString(""));
        if (ActionType == null) {
            // Java evaluates arguments left to right, so wasNull reports on the getLong just made;
            // a SQL NULL reads as 0 from getLong and is marked null in the wrapper.
            ActionType = new DbInt(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
            if (setupFlag != 0) {
                ActionType.setValue(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
            }
        } else {
            ActionType.setValue(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
        }
        FirstDate = ResultSetTmp.getTimestamp(decodeString(""));
        FirstUser = ResultSetTmp.getString(decodeString(""));
        if (IAction == null) {
            IAction = new DbInt(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
            if (setupFlag != 0) {
                IAction.setValue(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
            }
        } else {
            IAction.setValue(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
        }
        
        if (IGrpAction == null) {
            IGrpAction = new DbInt(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
            if (setupFlag != 0) {
                IGrpAction.setValue(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
            }
        } else {
            IGrpAction.setValue(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
        }
        if (ITxtDesc == null) {
            ITxtDesc = new DbITxt(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
            if (setupFlag != 0) {
                ITxtDesc.setValue(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
            }
        } else {
            ITxtDesc.setValue(ResultSetTmp.getLong(decodeString("")), ResultSetTmp.wasNull());
        }
        
        LastDate = ResultSetTmp.getTimestamp(decodeString(""));
        LastUser = ResultSetTmp.getString(decodeString(""));
        // Runs last so that any derived state sees the newly loaded persisted values.
        initializeNonPersistantFields();
    }
    
    /**
     * Static synchronized loader that returns one SnpAction per result row, in result order, or an
     * empty Vector when nothing matches.
     */
    public static synchronized Vector getObjectLst(SnpsParam[] SnpsParamIdArr, DwgConnectConnection tRepositoryConnection, DwgConnectConnection tSecurityConnection, DwgSecurityManager SecurityManagerTmp, String Sql_Clauses_i) throws Exception, SQLException {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        Vector objects_i = new Vector();
        GeneratedSnpAction One_SnpAction_getObjectLst = new SnpAction(SecurityManagerTmp);
        SnpsQuery SnpsQueryTmp = new SnpsQuery();
        SnpsQueryTmp.setDbConnection(tSecurityConnection.getConnectConnection());
        String TmpSql_Select = One_SnpAction_getObjectLst.getObjectDbGetStdSelectClause();
        
        // A non-null Sql_Clauses_i is appended right after the from clause, so it must be valid
        // trailing SQL such as a where or order-by fragment.
        if (Sql_Clauses_i != null) {
            SnpsQueryTmp.setSqlTxt(new StringBuffer(String.valueOf(String.valueOf(TmpSql_Select))).append(String.valueOf(String.valueOf(decodeString("")))).append(One_SnpAction_getObjectLst.getObjectDbGetStdFromClause()).append(String.valueOf(String.valueOf(decodeString("")))).append(Sql_Clauses_i).toString());
            if (setupFlag != 0) {
                SnpsQueryTmp.setSqlTxt(new StringBuffer(String.valueOf(String.valueOf(TmpSql_Select))).append(String.valueOf(String.valueOf(decodeString("")))).append(One_SnpAction_getObjectLst.getObjectDbGetStdFromClause()).toString());
            }
        } else {
            SnpsQueryTmp.setSqlTxt(new StringBuffer(String.valueOf(String.valueOf(TmpSql_Select))).append(String.valueOf(String.valueOf(decodeString("")))).append(One_SnpAction_getObjectLst.getObjectDbGetStdFromClause()).toString());
        } 
        // Parameters are bound only when given, so a query with placeholders in Sql_Clauses_i
        // needs a matching non-null array.
        if (SnpsParamIdArr != null) {
           SnpsQueryTmp.addParam(SnpsParamIdArr);
        }
        // when set, the first row is read without advancing the result set
        boolean bRead = setupFlag != 0;
        try {
            ResultSet ResultSetTmp = SnpsQueryTmp.executeQuery();
            while (bRead || ResultSetTmp.next()) {
                bRead = false;
                // Each row gets its own instance with both connections set, so the returned
                // objects share no field state.
                SnpAction One_object_tmp_forLoop = new SnpAction(SecurityManagerTmp);
                One_object_tmp_forLoop.setRepositoryConnection(tSecurityConnection);
                One_object_tmp_forLoop.setSecurityConnection(tSecurityConnection);
                One_object_tmp_forLoop.getObjectFieldsFromDb(ResultSetTmp);
                One_object_tmp_forLoop.setInitialState(1);
               objects_i.addElement(One_object_tmp_forLoop);
            } 
        } finally  {
            SnpsQueryTmp.close();
        } 
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decodeString("")).append(objects_i).append("\n").toString());
        }
        return (objects_i);
    }
    
    /**
     * Builds the XML text field by field in the same order as toString; each field gets opening
     * text, then either its wrapped value or alternate text when it is null, then closing text.
     */
    public final String toXml() throws SecurityAccessException {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        StringBuffer strb = new StringBuffer();
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        // Every non-null field calls its getter twice, once to test and once to read, so
        // getterSecurityControl runs twice for it and once for a null field.
        if (getActionName() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getActionName().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        if (getActionType() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getActionType().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        if (getFirstDate() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getFirstDate().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        if (getFirstUser() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getFirstUser().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        if (getIAction() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getIAction().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        if (getIGrpAction() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getIGrpAction().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        if (getITxtDesc() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getITxtDesc().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        if (getLastDate() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getLastDate().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        if (getLastUser() != null) {
            
            strb.append(new StringBuffer(String.valueOf(String.valueOf(decodeString("")))).append(getLastUser().toString()).append(String.valueOf(String.valueOf(decodeString("")))).toString());
            
            if (setupFlag != 0) {
                strb.append(decodeString(""));
            } 
        } else {
            strb.append(decodeString(""));
        } 
        strb.append(decodeString(""));
        strb.append(decodeString(""));
        return (strb.toString());
    }
    
    /**
     * A single delete statement, whose placeholder is filled by the one parameter from
     * getDeleteParam.
     */
    protected String[] getDeleteOrders() {
        return (new String[] {new String(decodeString(""))});
    }
    
    /**
     * Builds a new Vector on each call holding IAction with type code 2, the same identifier form
     * as getObjectIdentfiers.
     */
    protected Vector getDeleteParam() {
        Vector vParams_i = new Vector();
        vParams_i.addElement(new SnpsParam(IAction ,2,decodeString("")));
        return (vParams_i);
    }
    
    public String getObjectLocation() {
        return ("");
    }
    
    /**
     * XORs each character with one of five key characters chosen by its index modulo 5; index 7,
     * for instance, uses key[2]. Applying it twice with the same key gives back the input.
     */
    private static String decodeString(String encoded) {
        char[] key = new char[] {44, 2, 14, 80, 122};
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        
        for (int i = 0; (i < length); i++) {
            char c = chars[i];
            // The switch picks the key entry for i % key.length, so the cycle restarts every five
            // characters; the result is written into the copied array, not the input string.
            switch (i%key.length) {
                case 0: c ^= key[0];
                    break;
                
                case 1: c ^= key[1];
                    break;
                
                case 2: c ^= key[2];
                    break;
                
                case 3: c ^= key[3];
                    break;
                
                case 4: c ^= key[4];
                    break;
                }
            chars[i] = c;
        }
        return (new String(chars));
    }
}
