/*
 * Maps one stored task-text record, identified by five key values, onto a Java object whose reads
 * and writes pass security checks, and moves that record between the database and memory. The
 * static getObjectByIdent and getObjectLst build SQL from the select, from and where clause
 * methods and run it through SnpsQuery on the repository connection. They pass each row to
 * getObjectFieldsFromDb and then tag the object as loaded. insertAction and updateAction bind all
 * eight fields as parameters. getObjectIdentfiers, setObjectIdentfiers, getDeleteParam and equals
 * all work on the same five key fields in one fixed order. SQL text and column names are passed
 * through decodeString before use.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTaskTxt;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * The class is abstract, so the static loaders build SnpTaskTxt instances and cast them back to
 * this type to reach its protected clause and loading methods.
 */
public abstract class GeneratedSnpTaskTxt extends DwgObject implements Editable, Insertable, Identifiable, Updatable, Deletable {
    protected String          Enc;
    protected String          EncKey;
    /**
     * The four DbInt fields start as empty DbInt objects rather than null, so a new object can be
     * bound as parameters or filled in place by getObjectFieldsFromDb. The String fields start as
     * null.
     */
    protected DbInt           Nno = new DbInt();
    protected String          OrdType;
    protected DbInt           ScenTaskNo = new DbInt();
    protected DbInt           SessNo = new DbInt();
    protected String          Txt;
    protected DbInt           TxtOrd = new DbInt();
    /**
     * Message given to SnpsInexistantObjectException when getObjectByIdent finds no matching row.
     */
    protected static final String MSG_SNPTASKTXT_NOT_EXIST = ""; //$NON-NLS-1$
    // Constructor
    public GeneratedSnpTaskTxt (DwgSecurityManager oSecurityManager) throws SecurityAccessException {
        super(oSecurityManager);
    } // constructeur GeneratedSnpTaskTxt()
    // Constructeur de Copie
    public GeneratedSnpTaskTxt (GeneratedSnpTaskTxt sourceObject) {
        super(sourceObject);
        // A null source leaves every field at its initializer value: the DbInt fields stay empty
        // DbInt objects and the Strings stay null.
        if (sourceObject == null) {
            return;
        } // if (sourceObject == null)
        // A field is copied only when the source value is non-null. Otherwise this object keeps
        // its own default, so a source with a null Nno still gives a copy whose Nno is the empty
        // DbInt from the field initializer.
        if (sourceObject.Enc != null) {
            this.Enc = sourceObject.Enc;
        } // if (sourceObject.Enc != null)
        if (sourceObject.EncKey != null) {
            this.EncKey = sourceObject.EncKey;
        } // if (sourceObject.EncKey != null)
        if (sourceObject.Nno != null) {
            // Each DbInt is rebuilt as a distinct object rather than shared. A later setValue on
            // the copy's object therefore does not touch the source's object. Strings are
            // immutable and are shared as they are.
            this.Nno = new DbInt(sourceObject.Nno);
        } // if (sourceObject.Nno != null)
        if (sourceObject.OrdType != null) {
            this.OrdType = sourceObject.OrdType;
        } // if (sourceObject.OrdType != null)
        if (sourceObject.ScenTaskNo != null) {
            this.ScenTaskNo = new DbInt(sourceObject.ScenTaskNo);
        } // if (sourceObject.ScenTaskNo != null)
        if (sourceObject.SessNo != null) {
            this.SessNo = new DbInt(sourceObject.SessNo);
        } // if (sourceObject.SessNo != null)
        if (sourceObject.Txt != null) {
            this.Txt = sourceObject.Txt;
        } // if (sourceObject.Txt != null)
        if (sourceObject.TxtOrd != null) {
            this.TxtOrd = new DbInt(sourceObject.TxtOrd);
        } // if (sourceObject.TxtOrd != null)
    } //GeneratedSnpTaskTxt(GeneratedSnpTaskTxt)
    // Getters 
    public String getEnc () throws SecurityAccessException {
        // Every getter runs getterSecurityControl first, so any read made through a getter can
        // throw SecurityAccessException. That includes the reads in updateAction, insertAction and
        // toXml. A DbInt getter returns the field object itself, so setValue on it changes this
        // object.
        this.getterSecurityControl();
        return Enc;
    } // getEnc()
    public String getEncKey () throws SecurityAccessException {
        this.getterSecurityControl();
        return EncKey;
    } // getEncKey()
    public DbInt getNno () throws SecurityAccessException {
        this.getterSecurityControl();
        return Nno;
    } // getNno()
    public String getOrdType () throws SecurityAccessException {
        this.getterSecurityControl();
        return OrdType;
    } // getOrdType()
    public DbInt getScenTaskNo () throws SecurityAccessException {
        this.getterSecurityControl();
        return ScenTaskNo;
    } // getScenTaskNo()
    public DbInt getSessNo () throws SecurityAccessException {
        this.getterSecurityControl();
        return SessNo;
    } // getSessNo()
    public String getTxt () throws SecurityAccessException {
        this.getterSecurityControl();
        return Txt;
    } // getTxt()
    public DbInt getTxtOrd () throws SecurityAccessException {
        this.getterSecurityControl();
        return TxtOrd;
    } // getTxtOrd()
    // Setters 
    public void setEnc (String pEnc) throws SecurityAccessException {
        // Every setter runs setterSecurityControl before it assigns, so a denied write leaves the
        // old value in place.
        this.setterSecurityControl();
        Enc = pEnc;
    } // setEnc(String)
    public void setEncKey (String pEncKey) throws SecurityAccessException {
        this.setterSecurityControl();
        EncKey = pEncKey;
    } // setEncKey(String)
    /**
     * The argument is stored by reference and may be null. In that case getObjectFieldsFromDb
     * creates a new DbInt on the next load instead of updating in place.
     */
    public void setNno (DbInt pNno) throws SecurityAccessException {
        this.setterSecurityControl();
        Nno = pNno;
    } // setNno(DbInt)
    public void setOrdType (String pOrdType) throws SecurityAccessException {
        this.setterSecurityControl();
        OrdType = pOrdType;
    } // setOrdType(String)
    public void setScenTaskNo (DbInt pScenTaskNo) throws SecurityAccessException {
        this.setterSecurityControl();
        ScenTaskNo = pScenTaskNo;
    } // setScenTaskNo(DbInt)
    public void setSessNo (DbInt pSessNo) throws SecurityAccessException {
        this.setterSecurityControl();
        SessNo = pSessNo;
    } // setSessNo(DbInt)
    public void setTxt (String pTxt) throws SecurityAccessException {
        this.setterSecurityControl();
        Txt = pTxt;
    } // setTxt(String)
    public void setTxtOrd (DbInt pTxtOrd) throws SecurityAccessException {
        this.setterSecurityControl();
        TxtOrd = pTxtOrd;
    } // setTxtOrd(DbInt)
    // toString
    public final String toString () {
        // Fields are read directly rather than through the getters, so this runs no security check
        // and is what the verbose logging below relies on. StringBuffer.append writes a null field
        // as the text null.
        return new String ( new StringBuffer(decodeString( "" )) //$NON-NLS-1$
            .append(Enc)
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(EncKey)
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(Nno)
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(OrdType)
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(ScenTaskNo)
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(SessNo)
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(Txt)
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(TxtOrd)
            .toString()
        );
    } // toString()
    // getObjectByIdent
    public static synchronized DwgObject getObjectByIdent (SnpsParam[] pvParam, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection,DwgSecurityManager oSecurityManager) throws SnpsInexistantObjectException,SQLException,SecurityAccessException,Exception {
        // Being static synchronized, this loader and getObjectLst lock on the same class object,
        // so only one of them runs at a time across all threads.
        ResultSet r = null;
        // The new object receives both connections before loading. This lets it later run its own
        // update, insert or delete through this.RepositoryConnection.
        DwgObject oDwgObject =  new SnpTaskTxt(oSecurityManager);
        ((GeneratedSnpTaskTxt)oDwgObject).setRepositoryConnection(pRepositoryConnection);
        ((GeneratedSnpTaskTxt)oDwgObject).setSecurityConnection(pSecurityConnection);
        // The statement is the select clause, a decoded separator, the from clause, another
        // separator and the standard where clause, joined in that order. The caller's pvParam
        // array is bound as the filter.
        SnpsQuery oSnpsQuery = new SnpsQuery();
        // Connection 
        oSnpsQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
        // Construction requete
        oSnpsQuery.setSqlTxt( new StringBuffer(String.valueOf(((GeneratedSnpTaskTxt)oDwgObject).getObjectDbGetStdSelectClause()))
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(((GeneratedSnpTaskTxt)oDwgObject).getObjectDbGetStdFromClause())
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(((GeneratedSnpTaskTxt)oDwgObject).getObjectDbGetStdWhereClause())
            .toString()
        );
        // Ajout des parametres pour le filtre
        oSnpsQuery.addParam(pvParam);
        try {
            // Execution
            r = oSnpsQuery.executeQuery();
            // Only the first row is read, and any further matching rows are ignored. If no row
            // matches, the half-built object is dropped and SnpsInexistantObjectException is
            // thrown.
            if ( r.next() ) {
                // On charge les champs de l 'objet
                ((GeneratedSnpTaskTxt)oDwgObject).getObjectFieldsFromDb (r);
                //Tag initial state=Loaded
                oDwgObject.setInitialState ( 1 );
            } else {
                throw new SnpsInexistantObjectException(MSG_SNPTASKTXT_NOT_EXIST);
            } //end if
        } finally {
            // The finally block closes the query on success, on the not-found exception and on any
            // SQL failure, so callers never close it themselves.
            oSnpsQuery.close();
        } // try/finally
        // Logging happens only after the query is closed and only at VerboseLevel 4 or higher.
        // Appending the object calls the final toString, so no security check is involved.
        if (SnpsObject.VerboseLevel >= 4 ) SnpsObject.log( new StringBuffer( ) 
            .append(decodeString( "" )) //$NON-NLS-1$
            .append(oDwgObject)
            .append("\n") //$NON-NLS-1$
            .toString()
        );
        return (oDwgObject);
    } //getObjectByIdent
    // Methodes pour les requetes SQL
    // getObjectDbGetStdSelectClause()
    protected String getObjectDbGetStdSelectClause() {
        // The select, from and where clause methods return fixed decoded text, and the loaders
        // join them in that order. They are protected and not final, and are called on SnpTaskTxt
        // instances, so an override in a subclass changes both loaders and must stay compatible
        // with the other clauses.
        return decodeString( "" );  //$NON-NLS-1$
    } //End getObjectDbGetStdSelectClause
    // getObjectDbGetStdSelectClausePrefixedWithTable()
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decodeString( "" );  //$NON-NLS-1$
    } //End getObjectDbGetStdSelectClausePrefixedWithTable
    // getObjectDbGetStdFromClause()
    protected String getObjectDbGetStdFromClause() {
        return decodeString( "" );  //$NON-NLS-1$
    } //End getObjectDbGetStdFromClause
    // getObjectDbGetStdWhereClause()
    protected String getObjectDbGetStdWhereClause() {
        // The where clause is used only by getObjectByIdent. getObjectLst either replaces it with
        // the caller's restrict clause or leaves it out.
        return decodeString( "" ); //$NON-NLS-1$
    } //getObjectDbGetStdWhereClause
    // getObjectIdentfiers
    public SnpsParam[] getObjectIdentfiers() {
        // The five keys come back in the order SessNo, Nno, ScenTaskNo, OrdType, TxtOrd. That is
        // the order setObjectIdentfiers checks and getDeleteParam builds. The fields are read
        // directly, without the getter security check.
        SnpsParam[] Ret =  
        { 
         new SnpsParam(this.SessNo, Types.NUMERIC,decodeString( "" )) //$NON-NLS-1$
          ,new SnpsParam(this.Nno, Types.NUMERIC,decodeString( "" )) //$NON-NLS-1$
          ,new SnpsParam(this.ScenTaskNo, Types.NUMERIC,decodeString( "" )) //$NON-NLS-1$
          ,new SnpsParam(this.OrdType, Types.VARCHAR,decodeString( "" )) //$NON-NLS-1$
          ,new SnpsParam(this.TxtOrd, Types.NUMERIC,decodeString( "" )) //$NON-NLS-1$
        };
        return Ret;
    } // getObjectIdentfiers()
    // setObjectIdentfiers
    protected final void setObjectIdentfiers(SnpsParam[] InputParam) throws SecurityAccessException {
        // The array must have exactly five entries typed NUMERIC, NUMERIC, NUMERIC, VARCHAR,
        // NUMERIC. Anything else makes the method return without touching any field, for example a
        // four-entry array or a VARCHAR in first place.
        if (      (InputParam.length != 5)
               || (InputParam[0].getType() != Types.NUMERIC) 
               || (InputParam[1].getType() != Types.NUMERIC) 
               || (InputParam[2].getType() != Types.NUMERIC) 
               || (InputParam[3].getType() != Types.VARCHAR) 
               || (InputParam[4].getType() != Types.NUMERIC) 
        ) {    
        return;
        }
        // Each assignment goes through its setter, so each runs setterSecurityControl. If one
        // check throws partway through, the keys set before it keep their new values. Raw values
        // are cast to DbInt or String, so a value of another class throws ClassCastException.
        this.setSessNo((DbInt) InputParam[0].getRawValue());
        this.setNno((DbInt) InputParam[1].getRawValue());
        this.setScenTaskNo((DbInt) InputParam[2].getRawValue());
        this.setOrdType((String) InputParam[3].getRawValue());
        this.setTxtOrd((DbInt) InputParam[4].getRawValue());
    } // setObjectIdentfiers
    // updateAction
    public final void updateAction() throws SQLException,SecurityAccessException,ExecutionException2,SnpsQueryException,Exception {
        int Ret=0;
        // PreparedStatement
        SnpsQuery mPrepStat = new SnpsQuery();
        // Connection
        mPrepStat.setDbConnection(this.RepositoryConnection.getConnectConnection());
        // requete
        mPrepStat.setSqlTxt( new StringBuffer()
            .append(decodeString( "" )) //$NON-NLS-1$
            .toString()
        );
        // All eight fields are added through the getters in alphabetical field order, the same
        // sequence insertAction uses. The decoded statement text and this list must be changed
        // together.
        mPrepStat.addParam(this.getEnc(),Types.VARCHAR,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getEncKey(),Types.VARCHAR,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getNno(),Types.NUMERIC,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getOrdType(),Types.VARCHAR,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getScenTaskNo(),Types.NUMERIC,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getSessNo(),Types.NUMERIC,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getTxt(),Types.VARCHAR,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getTxtOrd(),Types.NUMERIC,decodeString( "" )); //$NON-NLS-1$
        // The query is closed in finally, so a failed execution still releases it before the
        // exception propagates.
        try {
            // Execution requete
            Ret = mPrepStat.executeUpdate();
        } finally {
            mPrepStat.close();
        } //  try/finally
        // Ret is the affected-row count, and anything other than exactly one raises
        // ExecutionException2. For example, zero rows when the keys no longer match a stored
        // record, or two rows when they match several.
        if (Ret != 1) {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        } //end if
    } //updateAction
    // insertAction
    public final void insertAction() throws SQLException,SecurityAccessException,SnpsQueryException,Exception {
        // PreparedStatement
        SnpsQuery mPrepStat = new SnpsQuery();
        // Connection
        mPrepStat.setDbConnection(this.RepositoryConnection.getConnectConnection());
        // requete
        mPrepStat.setSqlTxt( new StringBuffer()
            .append(decodeString( "" )) //$NON-NLS-1$
            .toString()
        );
        // The bindings are the same eight getter values, in the same order as in updateAction.
        mPrepStat.addParam(this.getEnc(),Types.VARCHAR,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getEncKey(),Types.VARCHAR,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getNno(),Types.NUMERIC,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getOrdType(),Types.VARCHAR,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getScenTaskNo(),Types.NUMERIC,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getSessNo(),Types.NUMERIC,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getTxt(),Types.VARCHAR,decodeString( "" )); //$NON-NLS-1$
        mPrepStat.addParam(this.getTxtOrd(),Types.NUMERIC,decodeString( "" )); //$NON-NLS-1$
        // Unlike updateAction, this discards the row count from executeUpdate, so only an
        // exception from the query signals failure.
        try {
            // Execution requete
            mPrepStat.executeUpdate();
        } finally {
            mPrepStat.close();
        } //  try/finally
    } //insertAction
    // equals
    public boolean equals(Object equalObject) {
        // Null and any object that is not a SnpTaskTxt are unequal. The instanceof test guarantees
        // the casts below succeed.
        if ((equalObject==null) || (!(equalObject instanceof SnpTaskTxt))) {
            return false;
        }// if equalObject not an instance of Class
        // Only the five key fields are compared, each through SnpsTools.equalsNullSafe. Two
        // objects with the same keys but different Txt, Enc or EncKey are therefore equal.
        if ( SnpsTools.equalsNullSafe(this.SessNo,((GeneratedSnpTaskTxt) equalObject).SessNo)
             && SnpsTools.equalsNullSafe(this.Nno,((GeneratedSnpTaskTxt) equalObject).Nno)
             && SnpsTools.equalsNullSafe(this.ScenTaskNo,((GeneratedSnpTaskTxt) equalObject).ScenTaskNo)
             && SnpsTools.equalsNullSafe(this.OrdType,((GeneratedSnpTaskTxt) equalObject).OrdType)
             && SnpsTools.equalsNullSafe(this.TxtOrd,((GeneratedSnpTaskTxt) equalObject).TxtOrd)
        ) {
            return true;
        }
        else {
            return false;
        } //if/else
    } // equals(Object)
    // getObjectFieldsFromDb()
    protected final void getObjectFieldsFromDb (ResultSet rsFromDB) throws Exception,SQLException {
        // The flag is read once from GeneratedSnpConnect.setupFlag at entry, so a change to it
        // while this row is loading does not affect this call.
        int etl__iVerifiedImportMode=GeneratedSnpConnect.setupFlag  ;
        // String columns are read with getString, which returns null for a SQL NULL, so the field
        // becomes null.
        this.Enc = rsFromDB.getString(decodeString( "" )); //$NON-NLS-1$
        this.EncKey = rsFromDB.getString(decodeString( "" )); //$NON-NLS-1$
        // A null DbInt field is replaced by a new DbInt, while a present one is updated in place
        // with setValue, so a holder of the object from getNno sees the loaded value. getLong runs
        // before wasNull because Java evaluates arguments left to right, and wasNull reports on
        // the column just read. For a SQL NULL, getLong gives 0 and wasNull gives true, so the
        // DbInt receives (0, true).
        if (this.Nno == null) {
            this.Nno = new DbInt(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
            if (etl__iVerifiedImportMode != 0) {
                this.Nno.setValue(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
            }
        } else {
            this.Nno.setValue(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
        } //end if
        this.OrdType = rsFromDB.getString(decodeString( "" )); //$NON-NLS-1$
        if (this.ScenTaskNo == null) {
            this.ScenTaskNo = new DbInt(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
            if (etl__iVerifiedImportMode != 0) {
                this.ScenTaskNo.setValue(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
            }
        } else {
            this.ScenTaskNo.setValue(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
        } //end if
        if (this.SessNo == null) {
            this.SessNo = new DbInt(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
            if (etl__iVerifiedImportMode != 0) {
                this.SessNo.setValue(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
            }
        } else {
            this.SessNo.setValue(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
        } //end if
        this.Txt = rsFromDB.getString(decodeString( "" )); //$NON-NLS-1$
        if (this.TxtOrd == null) {
            this.TxtOrd = new DbInt(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
            if (etl__iVerifiedImportMode != 0) {
                this.TxtOrd.setValue(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
            }
        } else {
            this.TxtOrd.setValue(rsFromDB.getLong(decodeString( "" )), rsFromDB.wasNull()); //$NON-NLS-1$
        } //end if
        // initializeNonPersistantFields runs only after all eight columns have been read into the
        // fields.
        this.initializeNonPersistantFields();
    } //getObjectFieldsFromDb
    // getObjectLst - Obtenir la liste des objets (DwgConnectConnection)
    public static synchronized Vector getObjectLst (SnpsParam[] pvParam, DwgConnectConnection pRepositoryConnection, DwgConnectConnection pSecurityConnection, DwgSecurityManager oSecurityManager, String pAdditionnalRestrictClause) throws Exception,SQLException {
        // Unlike getObjectByIdent, this loader does not use the class's where clause. A non-null
        // pAdditionnalRestrictClause is appended as given after the from clause and a decoded
        // separator.
        int etl__iVerifiedImportMode=GeneratedSnpConnect.setupFlag  ;
        ResultSet r;
        Vector oVector = new Vector();
        // oClone only supplies clause text, and it is never loaded or returned.
        GeneratedSnpTaskTxt oClone = new SnpTaskTxt(oSecurityManager);
        // Object pour requete
        SnpsQuery sqlQuery = new SnpsQuery();
        // Connection
        sqlQuery.setDbConnection(pRepositoryConnection.getConnectConnection());
        // Construction requete en fonction de la presence ou non de pAdditionnalRestrictClause
        String pSelectClause = oClone.getObjectDbGetStdSelectClause();
        // With a null restrict clause, the statement is just the select and from clauses with a
        // separator, and no restriction text is added.
        if (  pAdditionnalRestrictClause !=null ) {
            sqlQuery.setSqlTxt(new StringBuffer()
                .append(pSelectClause)
                .append(decodeString( "" )) //$NON-NLS-1$
                .append(oClone.getObjectDbGetStdFromClause())
                .append(decodeString( "" )) //$NON-NLS-1$
                .append(pAdditionnalRestrictClause)
                .toString()
            );
            if (etl__iVerifiedImportMode != 0) {
                sqlQuery.setSqlTxt(new StringBuffer()
                    .append(pSelectClause)
                    .append(decodeString( "" )) //$NON-NLS-1$
                    .append(oClone.getObjectDbGetStdFromClause())
                    .toString()
                );
            } //end if
        } else {
            sqlQuery.setSqlTxt(new StringBuffer()
                .append(pSelectClause)
                .append(decodeString( "" )) //$NON-NLS-1$
                .append(oClone.getObjectDbGetStdFromClause())
                .toString()
            );
        } //end if
        // Ajout des parametres pour le filtre
        if (  pvParam != null ) 
        {
            // Parameters are bound only when pvParam is non-null. A null array simply adds none.
            sqlQuery.addParam(pvParam);
        } // end if
        
        try {
            // Execution  requette
            r = sqlQuery.executeQuery();
            // with the flag set, the first object is built before advancing the cursor
            boolean bFirstTime= (etl__iVerifiedImportMode!=0);
            
            // Each row gives a new SnpTaskTxt that carries both connections and is marked loaded
            // with state 1. An empty result returns an empty Vector, never null.
            while ((bFirstTime) || (r.next())) {
                bFirstTime=false;
               // construction des objets et ajout dans la liste
               DwgObject oObject = new SnpTaskTxt(oSecurityManager);
               ((GeneratedSnpTaskTxt)oObject).setRepositoryConnection(pRepositoryConnection);
               ((GeneratedSnpTaskTxt)oObject).setSecurityConnection(pSecurityConnection);
               ((GeneratedSnpTaskTxt)oObject).getObjectFieldsFromDb(r);
               //Tag initial state=Loaded
               oObject.setInitialState ( 1 );
                oVector.addElement(oObject);
               } //while
        } finally {
            // The query is closed in finally. If any row fails to load, the exception propagates
            // and no partial Vector is returned.
            sqlQuery.close();
        } //  try/finally
        // At VerboseLevel 4 or higher, the whole list is logged, with each element rendered by its
        // final toString.
        if (SnpsObject.VerboseLevel >= 4 ) 
        SnpsObject.log( new StringBuffer( ) 
        .append(decodeString( "" )) //$NON-NLS-1$
        .append(oVector)
        .append("\n") //$NON-NLS-1$
        .toString()
        );
        return oVector;
    } //getObjectLst
    // toXml
    public final String toXml() throws SecurityAccessException {
        int etl__iVerifiedImportMode=GeneratedSnpConnect.setupFlag  ;
        StringBuffer oReturnString=new StringBuffer();
        // Output is framed by decoded text at start and end. Each field in alphabetical order gets
        // an opening fragment, then its value wrapped between two fragments or a single
        // alternative fragment when null, then a closing fragment.
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Traitement de la variable Enc
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Each getter is called twice, once for the null test and once for the value. The security
        // check therefore runs twice per field, and a null value never reaches toString.
        if (this.getEnc() != null ) {
            oReturnString.append(new StringBuffer(decodeString( "" )).append(this.getEnc().toString()).append(decodeString( "" )).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            if (etl__iVerifiedImportMode != 0) {
                oReturnString.append(decodeString( "" )); //$NON-NLS-1$
            }
        } else {
            oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        } //en end if Enc != null
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Traitement de la variable EncKey
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        if (this.getEncKey() != null ) {
            oReturnString.append(new StringBuffer(decodeString( "" )).append(this.getEncKey().toString()).append(decodeString( "" )).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            if (etl__iVerifiedImportMode != 0) {
                oReturnString.append(decodeString( "" )); //$NON-NLS-1$
            }
        } else {
            oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        } //en end if EncKey != null
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Traitement de la variable Nno
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        if (this.getNno() != null ) {
            oReturnString.append(new StringBuffer(decodeString( "" )).append(this.getNno().toString()).append(decodeString( "" )).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            if (etl__iVerifiedImportMode != 0) {
                oReturnString.append(decodeString( "" )); //$NON-NLS-1$
            }
        } else {
            oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        } //en end if Nno != null
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Traitement de la variable OrdType
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        if (this.getOrdType() != null ) {
            oReturnString.append(new StringBuffer(decodeString( "" )).append(this.getOrdType().toString()).append(decodeString( "" )).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            if (etl__iVerifiedImportMode != 0) {
                oReturnString.append(decodeString( "" )); //$NON-NLS-1$
            }
        } else {
            oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        } //en end if OrdType != null
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Traitement de la variable ScenTaskNo
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        if (this.getScenTaskNo() != null ) {
            oReturnString.append(new StringBuffer(decodeString( "" )).append(this.getScenTaskNo().toString()).append(decodeString( "" )).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            if (etl__iVerifiedImportMode != 0) {
                oReturnString.append(decodeString( "" )); //$NON-NLS-1$
            }
        } else {
            oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        } //en end if ScenTaskNo != null
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Traitement de la variable SessNo
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        if (this.getSessNo() != null ) {
            oReturnString.append(new StringBuffer(decodeString( "" )).append(this.getSessNo().toString()).append(decodeString( "" )).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            if (etl__iVerifiedImportMode != 0) {
                oReturnString.append(decodeString( "" )); //$NON-NLS-1$
            }
        } else {
            oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        } //en end if SessNo != null
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Traitement de la variable Txt
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        if (this.getTxt() != null ) {
            oReturnString.append(new StringBuffer(decodeString( "" )).append(this.getTxt().toString()).append(decodeString( "" )).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            if (etl__iVerifiedImportMode != 0) {
                oReturnString.append(decodeString( "" )); //$NON-NLS-1$
            }
        } else {
            oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        } //en end if Txt != null
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Traitement de la variable TxtOrd
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        if (this.getTxtOrd() != null ) {
            oReturnString.append(new StringBuffer(decodeString( "" )).append(this.getTxtOrd().toString()).append(decodeString( "" )).toString()); //$NON-NLS-1$ //$NON-NLS-2$
            if (etl__iVerifiedImportMode != 0) {
                oReturnString.append(decodeString( "" )); //$NON-NLS-1$
            }
        } else {
            oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        } //en end if TxtOrd != null
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        // Closing text for the whole result, appended after the last field's closing fragment.
        oReturnString.append(decodeString( "" )); //$NON-NLS-1$
        return oReturnString.toString();
    } //toXml
    // Methodes pour les methodes SQL d'écriture dans la base
    // getDeleteOrders()
    protected String[] getDeleteOrders() 
    {
        // One delete statement is returned. getDeleteParam supplies its five parameters in the
        // same key order as getObjectIdentfiers.
        String[] vRet = 
        { 
            new String(decodeString( "" )) //$NON-NLS-1$
        };
        return (vRet);
    } // getDeleteOrders
    // getDeleteParam()
    protected Vector getDeleteParam() 
    {
        // A new Vector is built on each call. Key fields are read directly rather than through
        // getters, so building delete parameters runs no security check.
        Vector vRet = new Vector(); 
        vRet.addElement(new SnpsParam(this.SessNo, Types.NUMERIC,decodeString( "" ))); //$NON-NLS-1$
        vRet.addElement(new SnpsParam(this.Nno, Types.NUMERIC,decodeString( "" ))); //$NON-NLS-1$
        vRet.addElement(new SnpsParam(this.ScenTaskNo, Types.NUMERIC,decodeString( "" ))); //$NON-NLS-1$
        vRet.addElement(new SnpsParam(this.OrdType, Types.VARCHAR,decodeString( "" ))); //$NON-NLS-1$
        vRet.addElement(new SnpsParam(this.TxtOrd, Types.NUMERIC,decodeString( "" ))); //$NON-NLS-1$
        return (vRet);
    } // getDeleteParam
    public String getObjectLocation() {
        return ""; //$NON-NLS-1$
    } // getObjectLocation
    // XOR-decodes an obfuscated string literal with a repeating 5-character key
    private static String decodeString(String p_string) {
            // Each character is XORed with one of five fixed values, chosen by its index modulo 5.
            // For index 7, 7 % 5 is 2, so that character is XORed with 107. The result has the
            // input's length, and because XOR undoes itself, passing a result through again
            // restores the input. A null argument throws NullPointerException at toCharArray.
            char[] bytes = p_string.toCharArray();
            int l_length = bytes.length;
            for (int l_index = 0; l_index <l_length ; l_index++) {
                switch (l_index%5){
                    case 0:bytes[l_index] =(char) (bytes[l_index]^((char) 25));break;
                    case 1:bytes[l_index] =(char) (bytes[l_index]^((char) 64));break;
                    case 2:bytes[l_index] =(char) (bytes[l_index]^((char) 107));break;				
                    case 3:bytes[l_index] =(char) (bytes[l_index]^((char) 102));break;				
                    default:bytes[l_index] =(char) (bytes[l_index]^((char) 63));break;				
                } // switch
            } //for
            p_string = new String (bytes);	
        return p_string;
    } // decodeString
} // class
