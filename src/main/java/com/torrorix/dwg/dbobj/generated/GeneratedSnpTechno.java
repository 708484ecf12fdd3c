/*
 * Holds one stored technology record made of string, timestamp and numeric-holder attributes,
 * reads it from a ResultSet and writes it back through SnpsQuery insert and update statements.
 * Each public getter and setter first runs the security checks inherited from DwgObject, so any
 * access may throw SecurityAccessException. Records are loaded by the static getObjectByIdent and
 * getObjectLst. These build their statement from the select, from and where clause methods and run
 * it on the second connection passed in. They fill each new SnpTechno through
 * getObjectFieldsFromDb, then mark it with setInitialState(1). insertAction and updateAction take
 * the date function of the SnpTechno reached through RepositoryConnection's link and the security
 * token's user name while building their text. The numeric holder ITechno is the key: it drives
 * equality, the identifier parameter and the delete parameter.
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
import com.torrorix.dwg.dbobj.SnpTechno;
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
 * Abstract: the static loaders create SnpTechno instances, and SnpTechno is assignable to this
 * type, as getObjectLst's local variable shows. The action methods cast the repository link's
 * instance to SnpTechno to read its date function, so that instance has to be an SnpTechno or the
 * cast throws ClassCastException.
 */
public abstract class GeneratedSnpTechno extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{
    /**
     * String attributes are plain references. Strings are immutable, so the copy constructor can
     * share them between objects, while it clones the Timestamp and DbInt/DbITxt holders. Any of
     * these may be null: the loaders store null for an SQL NULL column, and setters accept null.
     */
    protected String CatalogTerm;
    protected String ColAliasWord;
    protected String DateFct;
    protected String DdlDateMask;
    protected String DdlLongrawMask;
    protected String DdlNull;
    protected String DdlNumericMask;
    protected String DdlVarcharMask;
    protected String DserverTerm;
    protected String ExecPlanRequest;
    protected String ExeChanel;
    protected String ExpGroupBy;
    protected String ExpHaving;
    protected String ExpOrderBy;
    protected String ExtVersion;
    /**
     * Filled only from the ResultSet, a setter or the copy constructor. Neither insertAction nor
     * updateAction passes FirstDate or FirstUser to addParam, so a value set on the object is not
     * sent by those two statements.
     */
    protected Timestamp FirstDate;
    protected String FirstUser;
    protected String GetDateRequest;
    protected String IndCatalog;
    protected String IndChange;
    protected String IndDserver;
    protected String IndFileParam;
    protected String IndLogical;
    protected String IndPhysical;
    protected String IndSchema;
    /**
     * The five DbITxt holders and the three DbInt holders start empty in both constructors, so
     * getObjectFieldsFromDb normally updates them in place instead of replacing them. Getters
     * return these same instances, so a caller that changes one through its own methods changes
     * this object as well.
     */
    protected DbITxt IAkTxt;
    protected DbITxt ICheckTxt;
    protected DbITxt IFkTxt;
    protected DbITxt IIndexTxt;
    protected DbITxt IPkTxt;
    /**
     * Numeric key. equals compares only this field, getObjectIdentfiers and getDeleteParam wrap it
     * in an SnpsParam, and setObjectIdentfiers replaces it with the raw value of a type-2
     * parameter.
     */
    protected DbInt ITechno;
    protected String JoinBrace;
    protected String JoinCap;
    protected String JoinClauseOn;
    protected String JoinCross;
    protected String JoinFull;
    protected String JoinIn;
    protected String JoinLeftOut;
    protected String JoinOuter;
    protected String JoinOuterBa;
    protected String JoinOuterLoc;
    protected String JoinOuterSide;
    protected String JoinRightOut;
    /**
     * Used for lock integrity in updateAction: when isLastDateLockIntegrity() is true and this is
     * non-null, extra fixed text goes on the update statement. The same value is then handed to
     * addLastDateLockIntegrityParams after all field parameters.
     */
    protected Timestamp LastDate;
    /**
     * updateAction binds the security token's user name in this position, not this field. Only
     * after the update count has passed its check is this field set to that same user name.
     */
    protected String LastUser;
    protected String LocObjPattern;
    protected DbInt MaxColNameLen;
    protected DbInt MaxTabNameLen;
    protected String RemObjPattern;
    protected String SchemaTerm;
    protected String SqlCap;
    protected String TabAliasWord;
    protected String TechnoName;
    protected String TechIntName;
    protected String WhereCap;
    /**
     * final and assigned once, in the static initializer at the end of the class, before any
     * instance exists.
     */
    protected static final String MSG_SNPTECHNO_NOT_EXIST;
    /**
     * Static and public, so one value is shared by every instance and every thread, and any class
     * can change it without a lock.
     */
    public static int reloadFlag;
    
    /**
     * Hands the security manager to DwgObject, whose constructor may throw
     * SecurityAccessException. It then creates empty holders for all eight numeric fields, so a
     * fresh object has no null holders and getObjectFieldsFromDb takes its update-in-place branch.
     * String and timestamp fields stay null until loaded or set.
     */
    public GeneratedSnpTechno(final DwgSecurityManager dwgSecurityManager) throws SecurityAccessException {
        super(dwgSecurityManager);
        this.IAkTxt = new DbITxt();
        this.ICheckTxt = new DbITxt();
        this.IFkTxt = new DbITxt();
        this.IIndexTxt = new DbITxt();
        this.IPkTxt = new DbITxt();
        this.ITechno = new DbInt();
        this.MaxColNameLen = new DbInt();
        this.MaxTabNameLen = new DbInt();
    }
    
    /**
     * Copy constructor. Holders are allocated first, so a null source yields empty holders and
     * null strings. For a non-null source, each non-null field is copied: Timestamps become new
     * objects via getTime(), and DbInt/DbITxt via their copy constructors, so later edits to
     * either object stay separate. Strings are shared. A null field in the source keeps this
     * object's default, so a null holder there becomes an empty holder here.
     */
    public GeneratedSnpTechno(final GeneratedSnpTechno generatedSnpTechno) {
        super(generatedSnpTechno);
        this.IAkTxt = new DbITxt();
        this.ICheckTxt = new DbITxt();
        this.IFkTxt = new DbITxt();
        this.IIndexTxt = new DbITxt();
        this.IPkTxt = new DbITxt();
        this.ITechno = new DbInt();
        this.MaxColNameLen = new DbInt();
        this.MaxTabNameLen = new DbInt();
        // A null source stops here, keeping the empty holders created above and leaving every
        // string and timestamp null.
        if (generatedSnpTechno == null) {
            return;
        }
        if (generatedSnpTechno.CatalogTerm != null) {
            this.CatalogTerm = generatedSnpTechno.CatalogTerm;
        }
        if (generatedSnpTechno.ColAliasWord != null) {
            this.ColAliasWord = generatedSnpTechno.ColAliasWord;
        }
        if (generatedSnpTechno.DateFct != null) {
            this.DateFct = generatedSnpTechno.DateFct;
        }
        if (generatedSnpTechno.DdlDateMask != null) {
            this.DdlDateMask = generatedSnpTechno.DdlDateMask;
        }
        if (generatedSnpTechno.DdlLongrawMask != null) {
            this.DdlLongrawMask = generatedSnpTechno.DdlLongrawMask;
        }
        if (generatedSnpTechno.DdlNull != null) {
            this.DdlNull = generatedSnpTechno.DdlNull;
        }
        if (generatedSnpTechno.DdlNumericMask != null) {
            this.DdlNumericMask = generatedSnpTechno.DdlNumericMask;
        }
        if (generatedSnpTechno.DdlVarcharMask != null) {
            this.DdlVarcharMask = generatedSnpTechno.DdlVarcharMask;
        }
        if (generatedSnpTechno.DserverTerm != null) {
            this.DserverTerm = generatedSnpTechno.DserverTerm;
        }
        if (generatedSnpTechno.ExecPlanRequest != null) {
            this.ExecPlanRequest = generatedSnpTechno.ExecPlanRequest;
        }
        if (generatedSnpTechno.ExeChanel != null) {
            this.ExeChanel = generatedSnpTechno.ExeChanel;
        }
        if (generatedSnpTechno.ExpGroupBy != null) {
            this.ExpGroupBy = generatedSnpTechno.ExpGroupBy;
        }
        if (generatedSnpTechno.ExpHaving != null) {
            this.ExpHaving = generatedSnpTechno.ExpHaving;
        }
        if (generatedSnpTechno.ExpOrderBy != null) {
            this.ExpOrderBy = generatedSnpTechno.ExpOrderBy;
        }
        if (generatedSnpTechno.ExtVersion != null) {
            this.ExtVersion = generatedSnpTechno.ExtVersion;
        }
        // Cloned rather than shared because Timestamp is mutable: with one shared instance,
        // setTime or setNanos on one object's date would show up in the other's.
        if (generatedSnpTechno.FirstDate != null) {
            this.FirstDate = new Timestamp(generatedSnpTechno.FirstDate.getTime());
        }
        if (generatedSnpTechno.FirstUser != null) {
            this.FirstUser = generatedSnpTechno.FirstUser;
        }
        if (generatedSnpTechno.GetDateRequest != null) {
            this.GetDateRequest = generatedSnpTechno.GetDateRequest;
        }
        if (generatedSnpTechno.IndCatalog != null) {
            this.IndCatalog = generatedSnpTechno.IndCatalog;
        }
        if (generatedSnpTechno.IndChange != null) {
            this.IndChange = generatedSnpTechno.IndChange;
        }
        if (generatedSnpTechno.IndDserver != null) {
            this.IndDserver = generatedSnpTechno.IndDserver;
        }
        if (generatedSnpTechno.IndFileParam != null) {
            this.IndFileParam = generatedSnpTechno.IndFileParam;
        }
        if (generatedSnpTechno.IndLogical != null) {
            this.IndLogical = generatedSnpTechno.IndLogical;
        }
        if (generatedSnpTechno.IndPhysical != null) {
            this.IndPhysical = generatedSnpTechno.IndPhysical;
        }
        if (generatedSnpTechno.IndSchema != null) {
            this.IndSchema = generatedSnpTechno.IndSchema;
        }
        // The source holder is non-null unless a setter stored null in it. In that case this
        // object keeps the fresh empty holder from above rather than copying the null.
        if (generatedSnpTechno.IAkTxt != null) {
            this.IAkTxt = new DbITxt(generatedSnpTechno.IAkTxt);
        }
        if (generatedSnpTechno.ICheckTxt != null) {
            this.ICheckTxt = new DbITxt(generatedSnpTechno.ICheckTxt);
        }
        if (generatedSnpTechno.IFkTxt != null) {
            this.IFkTxt = new DbITxt(generatedSnpTechno.IFkTxt);
        }
        if (generatedSnpTechno.IIndexTxt != null) {
            this.IIndexTxt = new DbITxt(generatedSnpTechno.IIndexTxt);
        }
        if (generatedSnpTechno.IPkTxt != null) {
            this.IPkTxt = new DbITxt(generatedSnpTechno.IPkTxt);
        }
        // The key is copied like the other holders, so the copy is equal to its source under
        // equals until either key is changed, without sharing the same DbInt instance.
        if (generatedSnpTechno.ITechno != null) {
            this.ITechno = new DbInt(generatedSnpTechno.ITechno);
        }
        if (generatedSnpTechno.JoinBrace != null) {
            this.JoinBrace = generatedSnpTechno.JoinBrace;
        }
        if (generatedSnpTechno.JoinCap != null) {
            this.JoinCap = generatedSnpTechno.JoinCap;
        }
        if (generatedSnpTechno.JoinClauseOn != null) {
            this.JoinClauseOn = generatedSnpTechno.JoinClauseOn;
        }
        if (generatedSnpTechno.JoinCross != null) {
            this.JoinCross = generatedSnpTechno.JoinCross;
        }
        if (generatedSnpTechno.JoinFull != null) {
            this.JoinFull = generatedSnpTechno.JoinFull;
        }
        if (generatedSnpTechno.JoinIn != null) {
            this.JoinIn = generatedSnpTechno.JoinIn;
        }
        if (generatedSnpTechno.JoinLeftOut != null) {
            this.JoinLeftOut = generatedSnpTechno.JoinLeftOut;
        }
        if (generatedSnpTechno.JoinOuter != null) {
            this.JoinOuter = generatedSnpTechno.JoinOuter;
        }
        if (generatedSnpTechno.JoinOuterBa != null) {
            this.JoinOuterBa = generatedSnpTechno.JoinOuterBa;
        }
        if (generatedSnpTechno.JoinOuterLoc != null) {
            this.JoinOuterLoc = generatedSnpTechno.JoinOuterLoc;
        }
        if (generatedSnpTechno.JoinOuterSide != null) {
            this.JoinOuterSide = generatedSnpTechno.JoinOuterSide;
        }
        if (generatedSnpTechno.JoinRightOut != null) {
            this.JoinRightOut = generatedSnpTechno.JoinRightOut;
        }
        // Same cloning as FirstDate. LastDate is the value updateAction later hands to the
        // lock-integrity step, so the copy carries the source's date into any update made through
        // it.
        if (generatedSnpTechno.LastDate != null) {
            this.LastDate = new Timestamp(generatedSnpTechno.LastDate.getTime());
        }
        if (generatedSnpTechno.LastUser != null) {
            this.LastUser = generatedSnpTechno.LastUser;
        }
        if (generatedSnpTechno.LocObjPattern != null) {
            this.LocObjPattern = generatedSnpTechno.LocObjPattern;
        }
        if (generatedSnpTechno.MaxColNameLen != null) {
            this.MaxColNameLen = new DbInt(generatedSnpTechno.MaxColNameLen);
        }
        if (generatedSnpTechno.MaxTabNameLen != null) {
            this.MaxTabNameLen = new DbInt(generatedSnpTechno.MaxTabNameLen);
        }
        if (generatedSnpTechno.RemObjPattern != null) {
            this.RemObjPattern = generatedSnpTechno.RemObjPattern;
        }
        if (generatedSnpTechno.SchemaTerm != null) {
            this.SchemaTerm = generatedSnpTechno.SchemaTerm;
        }
        if (generatedSnpTechno.SqlCap != null) {
            this.SqlCap = generatedSnpTechno.SqlCap;
        }
        if (generatedSnpTechno.TabAliasWord != null) {
            this.TabAliasWord = generatedSnpTechno.TabAliasWord;
        }
        if (generatedSnpTechno.TechnoName != null) {
            this.TechnoName = generatedSnpTechno.TechnoName;
        }
        if (generatedSnpTechno.TechIntName != null) {
            this.TechIntName = generatedSnpTechno.TechIntName;
        }
        if (generatedSnpTechno.WhereCap != null) {
            this.WhereCap = generatedSnpTechno.WhereCap;
        }
    }
    
    /**
     * Every getter follows this shape: getterSecurityControl runs first and may throw
     * SecurityAccessException, then the field is returned as stored, null included. Mutable values
     * such as Timestamps and DbInt/DbITxt holders are returned without copying.
     */
    public String getCatalogTerm() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.CatalogTerm;
    }
    
    public String getColAliasWord() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ColAliasWord;
    }
    
    public String getDateFct() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.DateFct;
    }
    
    public String getDdlDateMask() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.DdlDateMask;
    }
    
    public String getDdlLongrawMask() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.DdlLongrawMask;
    }
    
    public String getDdlNull() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.DdlNull;
    }
    
    public String getDdlNumericMask() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.DdlNumericMask;
    }
    
    public String getDdlVarcharMask() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.DdlVarcharMask;
    }
    
    public String getDserverTerm() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.DserverTerm;
    }
    
    public String getExecPlanRequest() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ExecPlanRequest;
    }
    
    public String getExeChanel() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ExeChanel;
    }
    
    public String getExpGroupBy() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ExpGroupBy;
    }
    
    public String getExpHaving() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ExpHaving;
    }
    
    public String getExpOrderBy() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ExpOrderBy;
    }
    
    public String getExtVersion() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ExtVersion;
    }
    
    /**
     * Returns the stored Timestamp itself: changing it through setTime alters this object's
     * FirstDate without a setter call, and so without the setter security check.
     */
    public Timestamp getFirstDate() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.FirstDate;
    }
    
    public String getFirstUser() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.FirstUser;
    }
    
    public String getGetDateRequest() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.GetDateRequest;
    }
    
    public String getIndCatalog() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IndCatalog;
    }
    
    public String getIndChange() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IndChange;
    }
    
    public String getIndDserver() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IndDserver;
    }
    
    public String getIndFileParam() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IndFileParam;
    }
    
    public String getIndLogical() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IndLogical;
    }
    
    public String getIndPhysical() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IndPhysical;
    }
    
    public String getIndSchema() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IndSchema;
    }
    
    /**
     * Returns the live holder, which insertAction and updateAction also pass to addParam. A change
     * made through the returned object before those calls is what they bind, and a later load with
     * getObjectFieldsFromDb overwrites its value in place.
     */
    public DbITxt getIAkTxt() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IAkTxt;
    }
    
    public DbITxt getICheckTxt() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ICheckTxt;
    }
    
    public DbITxt getIFkTxt() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IFkTxt;
    }
    
    public DbITxt getIIndexTxt() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IIndexTxt;
    }
    
    public DbITxt getIPkTxt() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.IPkTxt;
    }
    
    /**
     * The returned DbInt is the same instance used by equals, getObjectIdentfiers and
     * getDeleteParam. Changing its value changes this object's identity for equality and for later
     * loads and deletes.
     */
    public DbInt getITechno() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.ITechno;
    }
    
    public String getJoinBrace() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinBrace;
    }
    
    public String getJoinCap() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinCap;
    }
    
    public String getJoinClauseOn() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinClauseOn;
    }
    
    public String getJoinCross() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinCross;
    }
    
    public String getJoinFull() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinFull;
    }
    
    public String getJoinIn() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinIn;
    }
    
    public String getJoinLeftOut() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinLeftOut;
    }
    
    public String getJoinOuter() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinOuter;
    }
    
    public String getJoinOuterBa() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinOuterBa;
    }
    
    public String getJoinOuterLoc() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinOuterLoc;
    }
    
    public String getJoinOuterSide() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinOuterSide;
    }
    
    public String getJoinRightOut() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.JoinRightOut;
    }
    
    /**
     * Returns the value updateAction binds twice, once with the field parameters and once through
     * addLastDateLockIntegrityParams. It is refreshed only by loading or setLastDate, not by
     * updateAction itself.
     */
    public Timestamp getLastDate() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.LastDate;
    }
    
    public String getLastUser() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.LastUser;
    }
    
    public String getLocObjPattern() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.LocObjPattern;
    }
    
    /**
     * Shared holder like the other numeric getters. getObjectFieldsFromDb refreshes its value in
     * place, so a reference taken earlier sees each later load.
     */
    public DbInt getMaxColNameLen() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.MaxColNameLen;
    }
    
    public DbInt getMaxTabNameLen() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.MaxTabNameLen;
    }
    
    public String getRemObjPattern() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.RemObjPattern;
    }
    
    public String getSchemaTerm() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.SchemaTerm;
    }
    
    public String getSqlCap() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.SqlCap;
    }
    
    public String getTabAliasWord() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.TabAliasWord;
    }
    
    public String getTechnoName() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.TechnoName;
    }
    
    public String getTechIntName() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.TechIntName;
    }
    
    public String getWhereCap() throws SecurityAccessException {
        this.getterSecurityControl();
        return this.WhereCap;
    }
    
    /**
     * Each setter calls setterSecurityControl before assigning, so a failed check throws
     * SecurityAccessException and leaves the field unchanged. Null is stored as given, and the
     * value reaches addParam as is the next time insertAction or updateAction runs.
     */
    public void setCatalogTerm(final String catalogTerm) throws SecurityAccessException {
        this.setterSecurityControl();
        this.CatalogTerm = catalogTerm;
    }
    
    public void setColAliasWord(final String colAliasWord) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ColAliasWord = colAliasWord;
    }
    
    public void setDateFct(final String dateFct) throws SecurityAccessException {
        this.setterSecurityControl();
        this.DateFct = dateFct;
    }
    
    public void setDdlDateMask(final String ddlDateMask) throws SecurityAccessException {
        this.setterSecurityControl();
        this.DdlDateMask = ddlDateMask;
    }
    
    public void setDdlLongrawMask(final String ddlLongrawMask) throws SecurityAccessException {
        this.setterSecurityControl();
        this.DdlLongrawMask = ddlLongrawMask;
    }
    
    public void setDdlNull(final String ddlNull) throws SecurityAccessException {
        this.setterSecurityControl();
        this.DdlNull = ddlNull;
    }
    
    public void setDdlNumericMask(final String ddlNumericMask) throws SecurityAccessException {
        this.setterSecurityControl();
        this.DdlNumericMask = ddlNumericMask;
    }
    
    public void setDdlVarcharMask(final String ddlVarcharMask) throws SecurityAccessException {
        this.setterSecurityControl();
        this.DdlVarcharMask = ddlVarcharMask;
    }
    
    public void setDserverTerm(final String dserverTerm) throws SecurityAccessException {
        this.setterSecurityControl();
        this.DserverTerm = dserverTerm;
    }
    
    public void setExecPlanRequest(final String execPlanRequest) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ExecPlanRequest = execPlanRequest;
    }
    
    public void setExeChanel(final String exeChanel) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ExeChanel = exeChanel;
    }
    
    public void setExpGroupBy(final String expGroupBy) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ExpGroupBy = expGroupBy;
    }
    
    public void setExpHaving(final String expHaving) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ExpHaving = expHaving;
    }
    
    public void setExpOrderBy(final String expOrderBy) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ExpOrderBy = expOrderBy;
    }
    
    public void setExtVersion(final String extVersion) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ExtVersion = extVersion;
    }
    
    /**
     * Stores the caller's Timestamp without copying, unlike the copy constructor, so later changes
     * the caller makes to it show through in this object.
     */
    public void setFirstDate(final Timestamp firstDate) throws SecurityAccessException {
        this.setterSecurityControl();
        this.FirstDate = firstDate;
    }
    
    public void setFirstUser(final String firstUser) throws SecurityAccessException {
        this.setterSecurityControl();
        this.FirstUser = firstUser;
    }
    
    public void setGetDateRequest(final String getDateRequest) throws SecurityAccessException {
        this.setterSecurityControl();
        this.GetDateRequest = getDateRequest;
    }
    
    public void setIndCatalog(final String indCatalog) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IndCatalog = indCatalog;
    }
    
    public void setIndChange(final String indChange) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IndChange = indChange;
    }
    
    public void setIndDserver(final String indDserver) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IndDserver = indDserver;
    }
    
    public void setIndFileParam(final String indFileParam) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IndFileParam = indFileParam;
    }
    
    public void setIndLogical(final String indLogical) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IndLogical = indLogical;
    }
    
    public void setIndPhysical(final String indPhysical) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IndPhysical = indPhysical;
    }
    
    public void setIndSchema(final String indSchema) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IndSchema = indSchema;
    }
    
    /**
     * Replaces the holder itself, so later in-place loads update the caller's DbITxt. A null
     * argument makes getObjectFieldsFromDb build a new holder on the next load.
     */
    public void setIAkTxt(final DbITxt iAkTxt) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IAkTxt = iAkTxt;
    }
    
    /**
     * Overload for a DbInt value: wraps it in a new DbITxt and delegates. The security check
     * therefore runs once, inside the DbITxt overload, after the wrapper has been built.
     */
    public void setIAkTxt(final DbInt dbInt) throws SecurityAccessException {
        this.setIAkTxt(new DbITxt(dbInt));
    }
    
    public void setICheckTxt(final DbITxt iCheckTxt) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ICheckTxt = iCheckTxt;
    }
    
    public void setICheckTxt(final DbInt dbInt) throws SecurityAccessException {
        this.setICheckTxt(new DbITxt(dbInt));
    }
    
    public void setIFkTxt(final DbITxt iFkTxt) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IFkTxt = iFkTxt;
    }
    
    public void setIFkTxt(final DbInt dbInt) throws SecurityAccessException {
        this.setIFkTxt(new DbITxt(dbInt));
    }
    
    public void setIIndexTxt(final DbITxt iIndexTxt) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IIndexTxt = iIndexTxt;
    }
    
    public void setIIndexTxt(final DbInt dbInt) throws SecurityAccessException {
        this.setIIndexTxt(new DbITxt(dbInt));
    }
    
    public void setIPkTxt(final DbITxt iPkTxt) throws SecurityAccessException {
        this.setterSecurityControl();
        this.IPkTxt = iPkTxt;
    }
    
    public void setIPkTxt(final DbInt dbInt) throws SecurityAccessException {
        this.setIPkTxt(new DbITxt(dbInt));
    }
    
    /**
     * Replaces the key holder itself rather than its value. setObjectIdentfiers calls this with
     * the raw value of the identifier parameter, so this object's key becomes that DbInt instance.
     */
    public void setITechno(final DbInt iTechno) throws SecurityAccessException {
        this.setterSecurityControl();
        this.ITechno = iTechno;
    }
    
    public void setJoinBrace(final String joinBrace) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinBrace = joinBrace;
    }
    
    public void setJoinCap(final String joinCap) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinCap = joinCap;
    }
    
    public void setJoinClauseOn(final String joinClauseOn) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinClauseOn = joinClauseOn;
    }
    
    public void setJoinCross(final String joinCross) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinCross = joinCross;
    }
    
    public void setJoinFull(final String joinFull) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinFull = joinFull;
    }
    
    public void setJoinIn(final String joinIn) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinIn = joinIn;
    }
    
    public void setJoinLeftOut(final String joinLeftOut) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinLeftOut = joinLeftOut;
    }
    
    public void setJoinOuter(final String joinOuter) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinOuter = joinOuter;
    }
    
    public void setJoinOuterBa(final String joinOuterBa) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinOuterBa = joinOuterBa;
    }
    
    public void setJoinOuterLoc(final String joinOuterLoc) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinOuterLoc = joinOuterLoc;
    }
    
    public void setJoinOuterSide(final String joinOuterSide) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinOuterSide = joinOuterSide;
    }
    
    public void setJoinRightOut(final String joinRightOut) throws SecurityAccessException {
        this.setterSecurityControl();
        this.JoinRightOut = joinRightOut;
    }
    
    /**
     * Stores the caller's Timestamp by reference. A non-null value here switches on the extra
     * lock-integrity text in updateAction when isLastDateLockIntegrity() is true; null switches it
     * off.
     */
    public void setLastDate(final Timestamp lastDate) throws SecurityAccessException {
        this.setterSecurityControl();
        this.LastDate = lastDate;
    }
    
    /**
     * Also set internally by updateAction after a one-row update, through this setter, so that
     * step runs setterSecurityControl too.
     */
    public void setLastUser(final String lastUser) throws SecurityAccessException {
        this.setterSecurityControl();
        this.LastUser = lastUser;
    }
    
    public void setLocObjPattern(final String locObjPattern) throws SecurityAccessException {
        this.setterSecurityControl();
        this.LocObjPattern = locObjPattern;
    }
    
    /**
     * Replaces the holder itself. A null here is kept until the next load, which then builds a new
     * DbInt, while insertAction and updateAction pass the null to addParam.
     */
    public void setMaxColNameLen(final DbInt maxColNameLen) throws SecurityAccessException {
        this.setterSecurityControl();
        this.MaxColNameLen = maxColNameLen;
    }
    
    public void setMaxTabNameLen(final DbInt maxTabNameLen) throws SecurityAccessException {
        this.setterSecurityControl();
        this.MaxTabNameLen = maxTabNameLen;
    }
    
    public void setRemObjPattern(final String remObjPattern) throws SecurityAccessException {
        this.setterSecurityControl();
        this.RemObjPattern = remObjPattern;
    }
    
    public void setSchemaTerm(final String schemaTerm) throws SecurityAccessException {
        this.setterSecurityControl();
        this.SchemaTerm = schemaTerm;
    }
    
    public void setSqlCap(final String sqlCap) throws SecurityAccessException {
        this.setterSecurityControl();
        this.SqlCap = sqlCap;
    }
    
    public void setTabAliasWord(final String tabAliasWord) throws SecurityAccessException {
        this.setterSecurityControl();
        this.TabAliasWord = tabAliasWord;
    }
    
    public void setTechnoName(final String technoName) throws SecurityAccessException {
        this.setterSecurityControl();
        this.TechnoName = technoName;
    }
    
    public void setTechIntName(final String techIntName) throws SecurityAccessException {
        this.setterSecurityControl();
        this.TechIntName = techIntName;
    }
    
    public void setWhereCap(final String whereCap) throws SecurityAccessException {
        this.setterSecurityControl();
        this.WhereCap = whereCap;
    }
    
    /**
     * Joins every field in declaration order, each one preceded by a fixed separator piece.
     * StringBuffer.append(Object) writes null fields as the text null, so unset fields do not
     * throw. Fields are read directly, so no getter security check runs. The verbose logging in
     * getObjectByIdent and getObjectLst uses this text. final, so subclasses cannot change it.
     */
    final public String toString() {
        return new String(new StringBuffer(decode("")).append(this.CatalogTerm).append(decode("")).append(this.ColAliasWord).append(decode("")).append(this.DateFct).append(decode("")).append(this.DdlDateMask).append(decode("")).append(this.DdlLongrawMask).append(decode("")).append(this.DdlNull).append(decode("")).append(this.DdlNumericMask).append(decode("")).append(this.DdlVarcharMask).append(decode("")).append(this.DserverTerm).append(decode("")).append(this.ExecPlanRequest).append(decode("")).append(this.ExeChanel).append(decode("")).append(this.ExpGroupBy).append(decode("")).append(this.ExpHaving).append(decode("")).append(this.ExpOrderBy).append(decode("")).append(this.ExtVersion).append(decode("")).append(this.FirstDate).append(decode("")).append(this.FirstUser).append(decode("")).append(this.GetDateRequest).append(decode("")).append(this.IndCatalog).append(decode("")).append(this.IndChange).append(decode("")).append(this.IndDserver).append(decode("")).append(this.IndFileParam).append(decode("")).append(this.IndLogical).append(decode("")).append(this.IndPhysical).append(decode("")).append(this.IndSchema).append(decode("")).append(this.IAkTxt).append(decode("")).append(this.ICheckTxt).append(decode("")).append(this.IFkTxt).append(decode("")).append(this.IIndexTxt).append(decode("")).append(this.IPkTxt).append(decode("")).append(this.ITechno).append(decode("")).append(this.JoinBrace).append(decode("")).append(this.JoinCap).append(decode("")).append(this.JoinClauseOn).append(decode("")).append(this.JoinCross).append(decode("")).append(this.JoinFull).append(decode("")).append(this.JoinIn).append(decode("")).append(this.JoinLeftOut).append(decode("")).append(this.JoinOuter).append(decode("")).append(this.JoinOuterBa).append(decode("")).append(this.JoinOuterLoc).append(decode("")).append(this.JoinOuterSide).append(decode("")).append(this.JoinRightOut).append(decode("")).append(this.LastDate).append(decode("")).append(this.LastUser).append(decode("")).append(this.LocObjPattern).append(decode("")).append(this.MaxColNameLen).append(decode("")).append(this.MaxTabNameLen).append(decode("")).append(this.RemObjPattern).append(decode("")).append(this.SchemaTerm).append(decode("")).append(this.SqlCap).append(decode("")).append(this.TabAliasWord).append(decode("")).append(this.TechnoName).append(decode("")).append(this.TechIntName).append(decode("")).append(this.WhereCap).toString());
    }
    
    /**
     * Loads one record by key. It runs the select, from and where clauses of a throwaway
     * SnpTechno, joined with fixed pieces, on the second connection with the caller's parameters.
     * Only the first row is read, and later rows are ignored. The query is closed in finally
     * whether reading succeeds or throws. static synchronized, so concurrent loads through this
     * method and getObjectLst queue on the class lock.
     */
    public synchronized static DwgObject getObjectByIdent(final SnpsParam[] array, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2, final DwgSecurityManager dwgSecurityManager) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
        final SnpTechno snpTechno = new SnpTechno(dwgSecurityManager);
        // The second connection serves as both repository and security connection for the loaded
        // object, so its later insertAction or updateAction runs on that same connection.
        snpTechno.setRepositoryConnection(dwgConnectConnection2);
        snpTechno.setSecurityConnection(dwgConnectConnection2);
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(dwgConnectConnection2.getConnectConnection());
        // The statement text depends only on the clause methods, not on object state, so a
        // throwaway instance is enough to obtain it before any row is read.
        snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(snpTechno.getObjectDbGetStdSelectClause())).append(decode("")).append(snpTechno.getObjectDbGetStdFromClause()).append(decode("")).append(snpTechno.getObjectDbGetStdWhereClause()).toString());
        snpsQuery.addParam(array);
        try {
            final ResultSet executeQuery = snpsQuery.executeQuery();
            // No row for these parameters is reported as SnpsInexistantObjectException rather than
            // a null return, so callers never receive null from this method.
            if (!executeQuery.next()) {
                throw new SnpsInexistantObjectException(decode(""));
            }
            snpTechno.getObjectFieldsFromDb(executeQuery);
            // Loaded objects get initial state 1. getObjectLst does the same for each row, so
            // objects from both loading paths start in the same state.
            snpTechno.setInitialState(1);
            // With GeneratedSnpConnect.setupFlag nonzero, the object loaded above is refused with
            // the same exception. Only a zero flag lets it reach the return.
            if (GeneratedSnpConnect.setupFlag != 0) {
                throw new SnpsInexistantObjectException(decode(""));
            }
        }
        finally {
            snpsQuery.close();
        }
        // Logs after the query is closed and only when VerboseLevel is 4 or more, using the
        // object's toString output followed by a newline.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decode("")).append(snpTechno).append("\n").toString());
        }
        return snpTechno;
    }
    
    /**
     * Each of these clause methods returns a fixed string. The loaders join select and from,
     * getObjectByIdent adds where, and getObjectLst puts the caller's text in its place.
     */
    protected String getObjectDbGetStdSelectClause() {
        return decode("");
    }
    
    protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
        return decode("");
    }
    
    protected String getObjectDbGetStdFromClause() {
        return decode("");
    }
    
    protected String getObjectDbGetStdWhereClause() {
        return decode("");
    }
    
    /**
     * Returns a fresh one-element array wrapping the ITechno holder with type code 2.
     * setObjectIdentfiers accepts exactly this shape.
     */
    public SnpsParam[] getObjectIdentfiers() {
        return new SnpsParam[] { new SnpsParam(this.ITechno, 2, decode("")) };
    }
    
    /**
     * Accepts only a single parameter of type 2; any other length or type leaves ITechno untouched
     * without error. A null array throws NullPointerException at array.length. The raw value is
     * cast to DbInt, so a type-2 parameter holding another class throws ClassCastException.
     * setITechno then runs the setter security check. final, so subclasses keep this rule.
     */
    final protected void setObjectIdentfiers(final SnpsParam[] array) throws SecurityAccessException {
        if (array.length == 1 && array[0].getType() == 2) {
            this.setITechno((DbInt)array[0].getRawValue());
        }
    }
    
    /**
     * Writes all fields back on SecurityConnection's connection. The statement text wraps the date
     * function of the SnpTechno behind RepositoryConnection's link, so that part follows the
     * repository's technology rather than this record's DateFct. Most values go through getters,
     * so a security failure throws before anything runs. The update must touch exactly one row,
     * otherwise ExecutionException2 with the generic message is thrown and LastUser is left as it
     * was.
     */
    final public void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
        String s = new StringBuffer(decode("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).toString();
        // The lock-integrity text is added only when the option is on and LastDate is non-null.
        // addLastDateLockIntegrityParams below is called in both cases with the same LastDate.
        if (this.isLastDateLockIntegrity() && this.LastDate != null) {
            s = new StringBuffer(String.valueOf(s)).append(decode("")).toString();
        }
        snpsQuery.setSqlTxt(s);
        // CatalogTerm, DserverTerm and SchemaTerm are read from their fields directly, so no
        // getter check runs for them; the other values go through getters. Type code 12 is passed
        // for strings, 2 for the DbInt and DbITxt holders and 93 for the Timestamp.
        snpsQuery.addParam(this.CatalogTerm, 12, decode(""));
        snpsQuery.addParam(this.getColAliasWord(), 12, decode(""));
        snpsQuery.addParam(this.getDateFct(), 12, decode(""));
        snpsQuery.addParam(this.getDdlDateMask(), 12, decode(""));
        snpsQuery.addParam(this.getDdlLongrawMask(), 12, decode(""));
        snpsQuery.addParam(this.getDdlNull(), 12, decode(""));
        snpsQuery.addParam(this.getDdlNumericMask(), 12, decode(""));
        snpsQuery.addParam(this.getDdlVarcharMask(), 12, decode(""));
        snpsQuery.addParam(this.DserverTerm, 12, decode(""));
        snpsQuery.addParam(this.getExecPlanRequest(), 12, decode(""));
        snpsQuery.addParam(this.getExeChanel(), 12, decode(""));
        snpsQuery.addParam(this.getExpGroupBy(), 12, decode(""));
        snpsQuery.addParam(this.getExpHaving(), 12, decode(""));
        snpsQuery.addParam(this.getExpOrderBy(), 12, decode(""));
        snpsQuery.addParam(this.getExtVersion(), 12, decode(""));
        snpsQuery.addParam(this.getGetDateRequest(), 12, decode(""));
        snpsQuery.addParam(this.getIndCatalog(), 12, decode(""));
        snpsQuery.addParam(this.getIndChange(), 12, decode(""));
        snpsQuery.addParam(this.getIndDserver(), 12, decode(""));
        snpsQuery.addParam(this.getIndFileParam(), 12, decode(""));
        snpsQuery.addParam(this.getIndLogical(), 12, decode(""));
        snpsQuery.addParam(this.getIndPhysical(), 12, decode(""));
        snpsQuery.addParam(this.getIndSchema(), 12, decode(""));
        snpsQuery.addParam(this.getIAkTxt(), 2, decode(""));
        snpsQuery.addParam(this.getICheckTxt(), 2, decode(""));
        snpsQuery.addParam(this.getIFkTxt(), 2, decode(""));
        snpsQuery.addParam(this.getIIndexTxt(), 2, decode(""));
        snpsQuery.addParam(this.getIPkTxt(), 2, decode(""));
        // The key travels with the other field parameters, so the holder's current value, after
        // any changes made through getITechno, is the one bound.
        snpsQuery.addParam(this.getITechno(), 2, decode(""));
        snpsQuery.addParam(this.getJoinBrace(), 12, decode(""));
        snpsQuery.addParam(this.getJoinCap(), 12, decode(""));
        snpsQuery.addParam(this.getJoinClauseOn(), 12, decode(""));
        snpsQuery.addParam(this.getJoinCross(), 12, decode(""));
        snpsQuery.addParam(this.getJoinFull(), 12, decode(""));
        snpsQuery.addParam(this.getJoinIn(), 12, decode(""));
        snpsQuery.addParam(this.getJoinLeftOut(), 12, decode(""));
        snpsQuery.addParam(this.getJoinOuter(), 12, decode(""));
        snpsQuery.addParam(this.getJoinOuterBa(), 12, decode(""));
        snpsQuery.addParam(this.getJoinOuterLoc(), 12, decode(""));
        snpsQuery.addParam(this.getJoinOuterSide(), 12, decode(""));
        snpsQuery.addParam(this.getJoinRightOut(), 12, decode(""));
        // LastDate is bound here and again through addLastDateLockIntegrityParams. The following
        // parameter is the security token's user name, not the LastUser field, and FirstDate and
        // FirstUser are not bound at all.
        snpsQuery.addParam(this.getLastDate(), 93, decode(""));
        snpsQuery.addParam(this.SecurityToken.getUserName(), 12, decode(""));
        snpsQuery.addParam(this.getLocObjPattern(), 12, decode(""));
        snpsQuery.addParam(this.getMaxColNameLen(), 2, decode(""));
        snpsQuery.addParam(this.getMaxTabNameLen(), 2, decode(""));
        snpsQuery.addParam(this.getRemObjPattern(), 12, decode(""));
        snpsQuery.addParam(this.SchemaTerm, 12, decode(""));
        snpsQuery.addParam(this.getSqlCap(), 12, decode(""));
        snpsQuery.addParam(this.getTabAliasWord(), 12, decode(""));
        snpsQuery.addParam(this.getTechnoName(), 12, decode(""));
        snpsQuery.addParam(this.getTechIntName(), 12, decode(""));
        snpsQuery.addParam(this.getWhereCap(), 12, decode(""));
        // Added after every field parameter, so the lock-integrity values come last in the
        // parameter list.
        this.addLastDateLockIntegrityParams(snpsQuery, this.getLastDate());
        int i;
        // The query is closed in finally even when executeUpdate throws. The row count is checked
        // only after closing, so a count failure never leaves the query open.
        try {
            i = snpsQuery.executeUpdate();
        }
        finally {
            snpsQuery.close();
        }
        // A count of 0, or of 2 or more, throws. Only exactly 1 lets the method go on to record
        // the user.
        if (i != 1) {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
        // Set through the checked setter and only after the count check, so a failed update leaves
        // LastUser unchanged. LastDate is not refreshed here and keeps the value it had before the
        // update.
        this.setLastUser(this.SecurityToken.getUserName());
    }
    
    /**
     * Creates the record on SecurityConnection's connection. The repository link's date function
     * appears twice in the statement text. The token's user name, passed through
     * GeneratedSnpUserProf.quoteSqlLiteral, appears twice as literals rather than parameters. The
     * field parameters follow the same order as in updateAction but leave out LastDate, the user
     * name parameter and the lock-integrity parameters. The query is closed in finally. final, so
     * subclasses keep this statement.
     */
    final public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
        snpsQuery.setSqlTxt(new StringBuffer(decode("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(this.SecurityToken.getUserName())).append(decode("")).append(((SnpTechno)this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(this.SecurityToken.getUserName())).append(decode("")).toString());
        snpsQuery.addParam(this.CatalogTerm, 12, decode(""));
        snpsQuery.addParam(this.getColAliasWord(), 12, decode(""));
        snpsQuery.addParam(this.getDateFct(), 12, decode(""));
        snpsQuery.addParam(this.getDdlDateMask(), 12, decode(""));
        snpsQuery.addParam(this.getDdlLongrawMask(), 12, decode(""));
        snpsQuery.addParam(this.getDdlNull(), 12, decode(""));
        snpsQuery.addParam(this.getDdlNumericMask(), 12, decode(""));
        snpsQuery.addParam(this.getDdlVarcharMask(), 12, decode(""));
        snpsQuery.addParam(this.DserverTerm, 12, decode(""));
        snpsQuery.addParam(this.getExecPlanRequest(), 12, decode(""));
        snpsQuery.addParam(this.getExeChanel(), 12, decode(""));
        snpsQuery.addParam(this.getExpGroupBy(), 12, decode(""));
        snpsQuery.addParam(this.getExpHaving(), 12, decode(""));
        snpsQuery.addParam(this.getExpOrderBy(), 12, decode(""));
        snpsQuery.addParam(this.getExtVersion(), 12, decode(""));
        snpsQuery.addParam(this.getGetDateRequest(), 12, decode(""));
        snpsQuery.addParam(this.getIndCatalog(), 12, decode(""));
        snpsQuery.addParam(this.getIndChange(), 12, decode(""));
        snpsQuery.addParam(this.getIndDserver(), 12, decode(""));
        snpsQuery.addParam(this.getIndFileParam(), 12, decode(""));
        snpsQuery.addParam(this.getIndLogical(), 12, decode(""));
        snpsQuery.addParam(this.getIndPhysical(), 12, decode(""));
        snpsQuery.addParam(this.getIndSchema(), 12, decode(""));
        snpsQuery.addParam(this.getIAkTxt(), 2, decode(""));
        snpsQuery.addParam(this.getICheckTxt(), 2, decode(""));
        snpsQuery.addParam(this.getIFkTxt(), 2, decode(""));
        snpsQuery.addParam(this.getIIndexTxt(), 2, decode(""));
        snpsQuery.addParam(this.getIPkTxt(), 2, decode(""));
        // The key is taken from this object's holder, so the stored row carries whatever value
        // ITechno holds when insertAction runs.
        snpsQuery.addParam(this.getITechno(), 2, decode(""));
        snpsQuery.addParam(this.getJoinBrace(), 12, decode(""));
        snpsQuery.addParam(this.getJoinCap(), 12, decode(""));
        snpsQuery.addParam(this.getJoinClauseOn(), 12, decode(""));
        snpsQuery.addParam(this.getJoinCross(), 12, decode(""));
        snpsQuery.addParam(this.getJoinFull(), 12, decode(""));
        snpsQuery.addParam(this.getJoinIn(), 12, decode(""));
        snpsQuery.addParam(this.getJoinLeftOut(), 12, decode(""));
        snpsQuery.addParam(this.getJoinOuter(), 12, decode(""));
        snpsQuery.addParam(this.getJoinOuterBa(), 12, decode(""));
        snpsQuery.addParam(this.getJoinOuterLoc(), 12, decode(""));
        snpsQuery.addParam(this.getJoinOuterSide(), 12, decode(""));
        snpsQuery.addParam(this.getJoinRightOut(), 12, decode(""));
        snpsQuery.addParam(this.getLocObjPattern(), 12, decode(""));
        snpsQuery.addParam(this.getMaxColNameLen(), 2, decode(""));
        snpsQuery.addParam(this.getMaxTabNameLen(), 2, decode(""));
        snpsQuery.addParam(this.getRemObjPattern(), 12, decode(""));
        snpsQuery.addParam(this.SchemaTerm, 12, decode(""));
        snpsQuery.addParam(this.getSqlCap(), 12, decode(""));
        snpsQuery.addParam(this.getTabAliasWord(), 12, decode(""));
        snpsQuery.addParam(this.getTechnoName(), 12, decode(""));
        snpsQuery.addParam(this.getTechIntName(), 12, decode(""));
        snpsQuery.addParam(this.getWhereCap(), 12, decode(""));
        try {
            snpsQuery.executeUpdate();
        }
        finally {
            snpsQuery.close();
        }
    }
    
    /**
     * Two objects are equal when the other one is an SnpTechno and the two ITechno holders are
     * equal under SnpsTools.equalsNullSafe. All other fields are ignored, so two loads of the same
     * key compare equal even after one of them is edited.
     */
    public boolean equals(final Object o) {
        if (o == null || !(o instanceof SnpTechno)) {
            return false;
        }
        return SnpsTools.equalsNullSafe(this.ITechno, ((GeneratedSnpTechno)o).ITechno);
    }
    
    /**
     * Reads every column of the current row by name, so the cursor must already sit on a row, as
     * both loaders ensure with next(). Strings and Timestamps are replaced outright, and JDBC
     * gives null for SQL NULL. Numeric holders are created when null and otherwise updated in
     * place. final, so the column mapping cannot be changed by subclasses.
     */
    final protected void getObjectFieldsFromDb(final ResultSet resultSet) throws Exception, SQLException {
        this.CatalogTerm = resultSet.getString(decode(""));
        this.ColAliasWord = resultSet.getString(decode(""));
        this.DateFct = resultSet.getString(decode(""));
        this.DdlDateMask = resultSet.getString(decode(""));
        this.DdlLongrawMask = resultSet.getString(decode(""));
        this.DdlNull = resultSet.getString(decode(""));
        this.DdlNumericMask = resultSet.getString(decode(""));
        this.DdlVarcharMask = resultSet.getString(decode(""));
        this.DserverTerm = resultSet.getString(decode(""));
        this.ExecPlanRequest = resultSet.getString(decode(""));
        this.ExeChanel = resultSet.getString(decode(""));
        this.ExpGroupBy = resultSet.getString(decode(""));
        this.ExpHaving = resultSet.getString(decode(""));
        this.ExpOrderBy = resultSet.getString(decode(""));
        this.ExtVersion = resultSet.getString(decode(""));
        this.FirstDate = resultSet.getTimestamp(decode(""));
        this.FirstUser = resultSet.getString(decode(""));
        this.GetDateRequest = resultSet.getString(decode(""));
        this.IndCatalog = resultSet.getString(decode(""));
        this.IndChange = resultSet.getString(decode(""));
        this.IndDserver = resultSet.getString(decode(""));
        this.IndFileParam = resultSet.getString(decode(""));
        this.IndLogical = resultSet.getString(decode(""));
        this.IndPhysical = resultSet.getString(decode(""));
        this.IndSchema = resultSet.getString(decode(""));
        // Null only after a setter stored null. A fresh or copied object has holders, so the else
        // branch below is the usual path.
        if (this.IAkTxt == null) {
            // Java evaluates arguments left to right, so wasNull() reports on the getLong just
            // before it. getLong returns 0 for SQL NULL, so this flag is what separates a stored 0
            // from NULL. Swapping the two calls would read the null flag of the previous column.
            this.IAkTxt = new DbITxt(resultSet.getLong(decode("")), resultSet.wasNull());
            // With GeneratedSnpConnect.setupFlag nonzero, the new holder is set a second time from
            // the same column. With a zero flag, the value from the constructor stands.
            if (GeneratedSnpConnect.setupFlag != 0) {
                this.IAkTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
            }
        }
        else {
            // Updating in place keeps the holder's identity, so a reference obtained earlier
            // through getIAkTxt sees the newly loaded value.
            this.IAkTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        if (this.ICheckTxt == null) {
            this.ICheckTxt = new DbITxt(resultSet.getLong(decode("")), resultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                this.ICheckTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
            }
        }
        else {
            this.ICheckTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        if (this.IFkTxt == null) {
            this.IFkTxt = new DbITxt(resultSet.getLong(decode("")), resultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                this.IFkTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
            }
        }
        else {
            this.IFkTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        if (this.IIndexTxt == null) {
            this.IIndexTxt = new DbITxt(resultSet.getLong(decode("")), resultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                this.IIndexTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
            }
        }
        else {
            this.IIndexTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        if (this.IPkTxt == null) {
            this.IPkTxt = new DbITxt(resultSet.getLong(decode("")), resultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                this.IPkTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
            }
        }
        else {
            this.IPkTxt.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        // The key follows the same pattern: an existing holder is updated in place, so the DbInt
        // earlier handed out by getITechno or setITechno now carries the loaded key.
        if (this.ITechno == null) {
            this.ITechno = new DbInt(resultSet.getLong(decode("")), resultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                this.ITechno.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
            }
        }
        else {
            this.ITechno.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        this.JoinBrace = resultSet.getString(decode(""));
        this.JoinCap = resultSet.getString(decode(""));
        this.JoinClauseOn = resultSet.getString(decode(""));
        this.JoinCross = resultSet.getString(decode(""));
        this.JoinFull = resultSet.getString(decode(""));
        this.JoinIn = resultSet.getString(decode(""));
        this.JoinLeftOut = resultSet.getString(decode(""));
        this.JoinOuter = resultSet.getString(decode(""));
        this.JoinOuterBa = resultSet.getString(decode(""));
        this.JoinOuterLoc = resultSet.getString(decode(""));
        this.JoinOuterSide = resultSet.getString(decode(""));
        this.JoinRightOut = resultSet.getString(decode(""));
        // Loaded here and then used by updateAction for lock integrity, so the value read now is
        // the one a later update is checked against.
        this.LastDate = resultSet.getTimestamp(decode(""));
        this.LastUser = resultSet.getString(decode(""));
        this.LocObjPattern = resultSet.getString(decode(""));
        if (this.MaxColNameLen == null) {
            this.MaxColNameLen = new DbInt(resultSet.getLong(decode("")), resultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                this.MaxColNameLen.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
            }
        }
        else {
            this.MaxColNameLen.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        if (this.MaxTabNameLen == null) {
            this.MaxTabNameLen = new DbInt(resultSet.getLong(decode("")), resultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0) {
                this.MaxTabNameLen.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
            }
        }
        else {
            this.MaxTabNameLen.setValue(resultSet.getLong(decode("")), resultSet.wasNull());
        }
        this.RemObjPattern = resultSet.getString(decode(""));
        this.SchemaTerm = resultSet.getString(decode(""));
        this.SqlCap = resultSet.getString(decode(""));
        this.TabAliasWord = resultSet.getString(decode(""));
        this.TechnoName = resultSet.getString(decode(""));
        this.TechIntName = resultSet.getString(decode(""));
        this.WhereCap = resultSet.getString(decode(""));
        // Runs last, after every persisted field is set, so any field it reads already holds this
        // row's values.
        this.initializeNonPersistantFields();
    }
    
    /**
     * Loads every matching record into a new Vector of SnpTechno. A non-null str goes after the
     * from clause with a fixed separator; a null str runs just select and from. A null parameter
     * array adds no parameters. Each row becomes a new SnpTechno using the second connection for
     * both repository and security, marked with setInitialState(1). An empty result gives an empty
     * Vector, not null. static synchronized, sharing the class lock with getObjectByIdent.
     */
    public synchronized static Vector getObjectLst(final SnpsParam[] array, final DwgConnectConnection dwgConnectConnection, final DwgConnectConnection dwgConnectConnection2, final DwgSecurityManager dwgSecurityManager, final String str) throws Exception, SQLException {
        final Vector<SnpTechno> vector = new Vector<SnpTechno>();
        // Only used to fetch the clause strings; it is not added to the result.
        final GeneratedSnpTechno generatedSnpTechno = new SnpTechno(dwgSecurityManager);
        final SnpsQuery snpsQuery = new SnpsQuery();
        snpsQuery.setDbConnection(dwgConnectConnection2.getConnectConnection());
        final String objectDbGetStdSelectClause = generatedSnpTechno.getObjectDbGetStdSelectClause();
    Label_0103:
        {
            // When str is given and setupFlag is zero, the break skips the plain statement below.
            // With a nonzero flag, the plain select-from text overwrites what was just set, so str
            // has no effect on the statement.
            if (str != null) {
                snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(objectDbGetStdSelectClause)).append(decode("")).append(generatedSnpTechno.getObjectDbGetStdFromClause()).append(decode("")).append(str).toString());
                if (GeneratedSnpConnect.setupFlag == 0) {
                    break Label_0103;
                }
            }
            snpsQuery.setSqlTxt(new StringBuffer(String.valueOf(objectDbGetStdSelectClause)).append(decode("")).append(generatedSnpTechno.getObjectDbGetStdFromClause()).toString());
        }
        if (array != null) {
            snpsQuery.addParam(array);
        }
        try {
            final ResultSet executeQuery = snpsQuery.executeQuery();
            // b alternates roles: true means advance the cursor, false means build an object from
            // the current row. Starting true when setupFlag is zero gives next, build, next, build
            // and so on. Three rows give three objects, and the loop ends at the first next() that
            // returns false.
            boolean b = GeneratedSnpConnect.setupFlag == 0;
            while (true) {
                if (b) {
                    if (!executeQuery.next()) {
                        break;
                    }
                    b = false;
                }
                else {
                    // Each row gets its own object and connections, so the entries in the result
                    // share no holders with each other or with the throwaway instance.
                    final SnpTechno e = new SnpTechno(dwgSecurityManager);
                    e.setRepositoryConnection(dwgConnectConnection2);
                    e.setSecurityConnection(dwgConnectConnection2);
                    e.getObjectFieldsFromDb(executeQuery);
                    e.setInitialState(1);
                    vector.addElement(e);
                    b = true;
                }
            }
        }
        finally {
            // Closed in finally, so a failure while reading any row still releases the query, and
            // the rows already collected are dropped along with the exception.
            snpsQuery.close();
        }
        // Logged after closing, at VerboseLevel 4 or more. Vector.toString calls each element's
        // toString, so the whole list of field values is written.
        if (SnpsObject.VerboseLevel >= 4) {
            SnpsObject.log(new StringBuffer(decode("")).append(vector).append("\n").toString());
        }
        return vector;
    }
    
    /**
     * Builds a text form of all fields in declaration order. For each field it writes fixed
     * opening pieces, then fixed pieces around the value's toString() or a single fixed piece when
     * the value is null, then fixed closing pieces. Most values come through getters, each called
     * twice for a non-null value, so getterSecurityControl runs repeatedly and any failure aborts
     * the whole build. final, so subclasses keep this layout.
     */
    final public String toXml() throws SecurityAccessException {
        final StringBuffer sb = new StringBuffer();
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.CatalogTerm != null) {
            sb.append(new StringBuffer(decode("")).append(this.CatalogTerm.toString()).append(decode("")).toString());
            // With setupFlag nonzero, an extra fixed piece follows the CatalogTerm value and
            // SnpsObject.pendingCount, a shared static counter, is incremented. The later fields
            // add only the extra piece.
            if (GeneratedSnpConnect.setupFlag != 0) {
                ++SnpsObject.pendingCount;
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getColAliasWord() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getColAliasWord().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getDateFct() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getDateFct().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getDdlDateMask() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getDdlDateMask().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getDdlLongrawMask() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getDdlLongrawMask().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getDdlNull() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getDdlNull().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getDdlNumericMask() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getDdlNumericMask().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getDdlVarcharMask() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getDdlVarcharMask().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        // DserverTerm is read directly, like CatalogTerm and SchemaTerm, so no getter security
        // check runs for these three fields here.
        if (this.DserverTerm != null) {
            sb.append(new StringBuffer(decode("")).append(this.DserverTerm.toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getExecPlanRequest() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getExecPlanRequest().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getExeChanel() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getExeChanel().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getExpGroupBy() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getExpGroupBy().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getExpHaving() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getExpHaving().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getExpOrderBy() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getExpOrderBy().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getExtVersion() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getExtVersion().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        // Timestamps render through Timestamp.toString(), the JDBC escape format with fractional
        // seconds, so no locale or time-zone formatting is applied.
        if (this.getFirstDate() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getFirstDate().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getFirstUser() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getFirstUser().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getGetDateRequest() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getGetDateRequest().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIndCatalog() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIndCatalog().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIndChange() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIndChange().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIndDserver() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIndDserver().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIndFileParam() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIndFileParam().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIndLogical() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIndLogical().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIndPhysical() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIndPhysical().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIndSchema() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIndSchema().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        // Holders render through their own toString(). The null branch is reached only after a
        // setter stored null, since the constructors and loaders keep holders non-null.
        if (this.getIAkTxt() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIAkTxt().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getICheckTxt() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getICheckTxt().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIFkTxt() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIFkTxt().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIIndexTxt() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIIndexTxt().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getIPkTxt() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getIPkTxt().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        // The key is written like any other holder. Reading the text back into an object is not
        // done in this class.
        if (this.getITechno() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getITechno().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinBrace() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinBrace().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinCap() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinCap().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinClauseOn() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinClauseOn().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinCross() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinCross().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinFull() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinFull().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinIn() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinIn().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinLeftOut() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinLeftOut().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinOuter() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinOuter().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinOuterBa() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinOuterBa().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinOuterLoc() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinOuterLoc().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinOuterSide() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinOuterSide().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getJoinRightOut() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getJoinRightOut().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        // LastDate renders with the same Timestamp format as FirstDate, and updateAction does not
        // refresh it, so this text keeps the date that was loaded or set.
        if (this.getLastDate() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getLastDate().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getLastUser() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getLastUser().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getLocObjPattern() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getLocObjPattern().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getMaxColNameLen() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getMaxColNameLen().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getMaxTabNameLen() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getMaxTabNameLen().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getRemObjPattern() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getRemObjPattern().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        // SchemaTerm is read directly, the third field that skips the getter check in this method.
        if (this.SchemaTerm != null) {
            sb.append(new StringBuffer(decode("")).append(this.SchemaTerm.toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getSqlCap() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getSqlCap().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getTabAliasWord() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getTabAliasWord().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getTechnoName() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getTechnoName().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getTechIntName() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getTechIntName().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        sb.append(decode(""));
        sb.append(decode(""));
        if (this.getWhereCap() != null) {
            sb.append(new StringBuffer(decode("")).append(this.getWhereCap().toString()).append(decode("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0) {
                sb.append(decode(""));
            }
        }
        else {
            sb.append(decode(""));
        }
        // Closing pieces follow the last field, so the text ends the same way whether WhereCap is
        // null or not.
        sb.append(decode(""));
        sb.append(decode(""));
        return sb.toString();
    }
    
    /**
     * A fresh one-element array each call, so a caller can change the returned array without
     * affecting later calls.
     */
    protected String[] getDeleteOrders() {
        return new String[] { new String(decode("")) };
    }
    
    /**
     * A fresh Vector holding only ITechno with type code 2, the same shape getObjectIdentfiers
     * returns as an array; no other field is included.
     */
    protected Vector getDeleteParam() {
        final Vector<SnpsParam> vector = new Vector<SnpsParam>();
        vector.addElement(new SnpsParam(this.ITechno, 2, decode("")));
        return vector;
    }
    
    /**
     * No location is derived from the fields, so the same constant string is returned for every
     * record.
     */
    public String getObjectLocation() {
        return "";
    }
    
    // Reverses the XOR masking applied to the class's string constants (5-value rolling key).
    private static String decode(final String s) {
        // Works on a copy from toCharArray, so the argument string is untouched. An empty input
        // yields an empty string, and a null input throws NullPointerException.
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            // Position i uses key slot i % 5, so positions 0, 5 and 10 share a key, as do
            // positions 2 and 7. XOR with the same key twice restores the character, so the same
            // routine both applies and removes the mask.
            switch (i % 5) {
                case 0:
                    key = 121;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 115;
                    break;
            }
            // The XOR result is cast back to char. All five keys are below 128, so only the low
            // seven bits of a character can change and its higher bits always survive.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
    
    static {
        // Runs once when the class is initialized, before any instance is created or any static
        // method runs, so MSG_SNPTECHNO_NOT_EXIST is set before anything can read it.
        MSG_SNPTECHNO_NOT_EXIST = "";
    }
}
