/*
 * Maps one repository row onto an object whose fields are read and written only through
 * security-checked getters and setters, and moves that object to and from the database through
 * SnpsQuery. The static lookups getObjectByIdent and getObjectLst run a select built from the
 * clause methods, create SnpLineTrt instances, fill them with getObjectFieldsFromDb and mark them
 * with setInitialState(1). updateAction and insertAction bind the field values as parameters in
 * one fixed order, which must match the placeholders of the decoded SQL text. The pair ITrt and
 * OrdTrt is the identity used by equals, the identifier methods and the delete parameters. Every
 * SQL fragment, column label and markup fragment passes through decodeString.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLineTrt;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * GeneratedSnpLineTrt Persistent Class.
 */
public abstract class GeneratedSnpLineTrt
    extends DwgObject
    implements  Editable, Insertable, Labeled, 
                        Updatable, Deletable
    {
    /**
     * Plain String columns are stored exactly as getString returns them in getObjectFieldsFromDb,
     * so each one holds null when its column is SQL NULL.
     */
    protected  String AlwaysExe;
    /**
     * The Col and Def strings are bound as VARCHAR by both write methods, in the order they are
     * declared here.
     */
    protected  String ColConnectId;
    protected  String ColContextCode;
    protected  String ColIndCommit;
    protected  String ColIsolLevel;
    /**
     * Created eagerly, so getObjectFieldsFromDb normally takes its branch that refills this same
     * object through setValue rather than allocating a new one. Only a setter given null sends
     * that field to the allocating branch.
     */
    protected  DbITxt ColITxt = new DbITxt();
    protected  String ColLschemaName;
    protected  String ColPlanComp;
    protected  String ColTechno;
    protected  String DefConnectId;
    protected  String DefContextCode;
    protected  String DefIndCommit;
    protected  String DefIsolLevel;
    /**
     * Like ColITxt, this starts as a fresh DbITxt. The two DbITxt fields are bound with type code
     * 2 in updateAction and insertAction, not with a java.sql.Types constant.
     */
    protected  DbITxt DefITxt = new DbITxt();
    protected  String DefLschemaName;
    protected  String DefPlanComp;
    protected  String DefTechno;
    /**
     * Loaded from the result set, but never bound by insertAction or updateAction, so a value
     * stored with setFirstDate is not passed to the database by these methods.
     */
    protected  java.sql.Timestamp FirstDate;
    protected  String FirstUser;
    protected  String IndErr;
    protected  String IndLogMethod;
    protected  String IndLogNb;
    /**
     * First half of the identity. equals, getObjectIdentfiers, setObjectIdentfiers and
     * getDeleteParam all use this field together with OrdTrt, always in the order ITrt then
     * OrdTrt.
     */
    protected  DbInt ITrt = new DbInt();
    /**
     * KcmAk through KxmUsed are plain strings. Both write methods bind them as VARCHAR in this
     * declaration order.
     */
    protected  String KcmAk;
    protected  String KcmCond;
    protected  String KcmErrDel;
    protected  String KcmJoin;
    protected  String KcmNull;
    protected  String KcmPk;
    protected  String KimJrn;
    protected  String KimJrnPop;
    protected  String KjmCreate;
    protected  String KjmDrop;
    protected  String KjmExtend;
    protected  String KjmLock;
    protected  String KjmPurge;
    protected  String KjmSetInstall;
    protected  String KjmSetUninstall;
    protected  String KjmSubscribe;
    protected  String KjmTableOrder;
    protected  String KjmUnlock;
    protected  String KjmUnsubscribe;
    protected  String KlmAfterInt;
    protected  String KlmJrn;
    protected  String KxmUsed;
    /**
     * updateAction reads this field both as a bound value and as the input to the last-date
     * lock-integrity handling, which only adds its text when this field is non-null.
     */
    protected  java.sql.Timestamp LastDate;
    /**
     * Not bound by updateAction. After a successful update, that method overwrites this field in
     * memory with the current user name from SecurityToken.
     */
    protected  String LastUser;
    protected  String LogLevDet;
    /**
     * Second half of the identity pair. It is created eagerly for the same reason as ITrt, so
     * loads refill it in place.
     */
    protected  DbInt OrdTrt = new DbInt();
    /**
     * Last field in declaration order, and therefore the last field value bound by both
     * insertAction and updateAction. The update appends its lock-integrity values after it.
     */
    protected  String SqlName;
    /**
     * Message carried by the SnpsInexistantObjectException that getObjectByIdent throws when its
     * query returns no row.
     */
    protected static final String MSG_SNPLINETRT_NOT_EXIST = "";
    
    /**
     * Passes the security manager up to DwgObject, which may reject construction with
     * SecurityAccessException. Each DbInt and DbITxt field starts as a fresh object and every
     * other field declared here starts as null.
     */
    public GeneratedSnpLineTrt(DwgSecurityManager sm) throws SecurityAccessException{
        super(sm);
    }
    
    /**
     * Copy constructor: copies each field of XXblivXX that is non-null and keeps this object's
     * initial value for fields that are null in the source. Strings are shared, since they are
     * immutable. Each DbITxt, DbInt and Timestamp is rebuilt as a new object, so the two objects
     * never hold the same reference for those fields. Fields are assigned directly, so no
     * setterSecurityControl check runs during the copy.
     */
    public  GeneratedSnpLineTrt(GeneratedSnpLineTrt XXblivXX) {
        super(XXblivXX);
        // This check runs only after super(XXblivXX) has returned. With a null source, the fields
        // declared in this class keep their initial values.
        if (XXblivXX == null)
            return;
        if (XXblivXX.AlwaysExe != null)
            this.AlwaysExe = XXblivXX.AlwaysExe;
        if (XXblivXX.ColConnectId != null)
            this.ColConnectId = XXblivXX.ColConnectId;
        if (XXblivXX.ColContextCode != null)
            this.ColContextCode = XXblivXX.ColContextCode;
        if (XXblivXX.ColIndCommit != null)
            this.ColIndCommit = XXblivXX.ColIndCommit;
        if (XXblivXX.ColIsolLevel != null)
            this.ColIsolLevel = XXblivXX.ColIsolLevel;
        // A separate DbITxt is built from the source's field, so a later in-place setValue during
        // a reload of this copy works on its own object.
        if (XXblivXX.ColITxt != null)
            this.ColITxt = new DbITxt(XXblivXX.ColITxt);
        if (XXblivXX.ColLschemaName != null)
            this.ColLschemaName = XXblivXX.ColLschemaName;
        if (XXblivXX.ColPlanComp != null)
            this.ColPlanComp = XXblivXX.ColPlanComp;
        if (XXblivXX.ColTechno != null)
            this.ColTechno = XXblivXX.ColTechno;
        if (XXblivXX.DefConnectId != null)
            this.DefConnectId = XXblivXX.DefConnectId;
        if (XXblivXX.DefContextCode != null)
            this.DefContextCode = XXblivXX.DefContextCode;
        if (XXblivXX.DefIndCommit != null)
            this.DefIndCommit = XXblivXX.DefIndCommit;
        if (XXblivXX.DefIsolLevel != null)
            this.DefIsolLevel = XXblivXX.DefIsolLevel;
        if (XXblivXX.DefITxt != null)
            this.DefITxt = new DbITxt(XXblivXX.DefITxt);
        if (XXblivXX.DefLschemaName != null)
            this.DefLschemaName = XXblivXX.DefLschemaName;
        if (XXblivXX.DefPlanComp != null)
            this.DefPlanComp = XXblivXX.DefPlanComp;
        if (XXblivXX.DefTechno != null)
            this.DefTechno = XXblivXX.DefTechno;
        // Rebuilt from getTime(), which yields whole milliseconds, so any sub-millisecond
        // nanoseconds of the source Timestamp are not carried into the copy.
        if (XXblivXX.FirstDate != null)
            this.FirstDate = new java.sql.Timestamp( XXblivXX.FirstDate.getTime());
        if (XXblivXX.FirstUser != null)
            this.FirstUser = XXblivXX.FirstUser;
        if (XXblivXX.IndErr != null)
            this.IndErr = XXblivXX.IndErr;
        if (XXblivXX.IndLogMethod != null)
            this.IndLogMethod = XXblivXX.IndLogMethod;
        if (XXblivXX.IndLogNb != null)
            this.IndLogNb = XXblivXX.IndLogNb;
        // The identity fields are rebuilt the same way as the other numeric fields, so reloading
        // either object later does not refill the other's ITrt or OrdTrt.
        if (XXblivXX.ITrt != null)
            this.ITrt = new DbInt(XXblivXX.ITrt);
        if (XXblivXX.KcmAk != null)
            this.KcmAk = XXblivXX.KcmAk;
        if (XXblivXX.KcmCond != null)
            this.KcmCond = XXblivXX.KcmCond;
        if (XXblivXX.KcmErrDel != null)
            this.KcmErrDel = XXblivXX.KcmErrDel;
        if (XXblivXX.KcmJoin != null)
            this.KcmJoin = XXblivXX.KcmJoin;
        if (XXblivXX.KcmNull != null)
            this.KcmNull = XXblivXX.KcmNull;
        if (XXblivXX.KcmPk != null)
            this.KcmPk = XXblivXX.KcmPk;
        if (XXblivXX.KimJrn != null)
            this.KimJrn = XXblivXX.KimJrn;
        if (XXblivXX.KimJrnPop != null)
            this.KimJrnPop = XXblivXX.KimJrnPop;
        if (XXblivXX.KjmCreate != null)
            this.KjmCreate = XXblivXX.KjmCreate;
        if (XXblivXX.KjmDrop != null)
            this.KjmDrop = XXblivXX.KjmDrop;
        if (XXblivXX.KjmExtend != null)
            this.KjmExtend = XXblivXX.KjmExtend;
        if (XXblivXX.KjmLock != null)
            this.KjmLock = XXblivXX.KjmLock;
        if (XXblivXX.KjmPurge != null)
            this.KjmPurge = XXblivXX.KjmPurge;
        if (XXblivXX.KjmSetInstall != null)
            this.KjmSetInstall = XXblivXX.KjmSetInstall;
        if (XXblivXX.KjmSetUninstall != null)
            this.KjmSetUninstall = XXblivXX.KjmSetUninstall;
        if (XXblivXX.KjmSubscribe != null)
            this.KjmSubscribe = XXblivXX.KjmSubscribe;
        if (XXblivXX.KjmTableOrder != null)
            this.KjmTableOrder = XXblivXX.KjmTableOrder;
        if (XXblivXX.KjmUnlock != null)
            this.KjmUnlock = XXblivXX.KjmUnlock;
        if (XXblivXX.KjmUnsubscribe != null)
            this.KjmUnsubscribe = XXblivXX.KjmUnsubscribe;
        if (XXblivXX.KlmAfterInt != null)
            this.KlmAfterInt = XXblivXX.KlmAfterInt;
        if (XXblivXX.KlmJrn != null)
            this.KlmJrn = XXblivXX.KlmJrn;
        if (XXblivXX.KxmUsed != null)
            this.KxmUsed = XXblivXX.KxmUsed;
        // LastDate is copied with the same millisecond-only precision as FirstDate, and
        // updateAction binds it as it stands.
        if (XXblivXX.LastDate != null)
            this.LastDate = new java.sql.Timestamp( XXblivXX.LastDate.getTime());
        if (XXblivXX.LastUser != null)
            this.LastUser = XXblivXX.LastUser;
        if (XXblivXX.LogLevDet != null)
            this.LogLevDet = XXblivXX.LogLevDet;
        if (XXblivXX.OrdTrt != null)
            this.OrdTrt = new DbInt(XXblivXX.OrdTrt);
        if (XXblivXX.SqlName != null)
            this.SqlName = XXblivXX.SqlName;
    }

    /**
     * Returns the AlwaysExe Field.
     * @return java.lang.String
     */
    public String getAlwaysExe()throws SecurityAccessException{
        // Every getter in this class first calls getterSecurityControl, which can throw
        // SecurityAccessException. The field is read only after that call returns, so a denied
        // caller never receives the value.
        getterSecurityControl();
        return AlwaysExe;
    }
    
    /**
     * Returns the ColConnectId Field.
     * @return java.lang.String
     */
    public String getColConnectId()throws SecurityAccessException{
        getterSecurityControl();
        return ColConnectId;
    }
    
    /**
     * Returns the ColContextCode Field.
     * @return java.lang.String
     */
    public String getColContextCode()throws SecurityAccessException{
        getterSecurityControl();
        return ColContextCode;
    }
    
    /**
     * Returns the ColIndCommit Field.
     * @return java.lang.String
     */
    public String getColIndCommit()throws SecurityAccessException{
        getterSecurityControl();
        return ColIndCommit;
    }
    
    /**
     * Returns the ColIsolLevel Field.
     * @return java.lang.String
     */
    public String getColIsolLevel()throws SecurityAccessException{
        getterSecurityControl();
        return ColIsolLevel;
    }
    
    /**
     * Returns the ColITxt Field.
     * @return com.torrorix.sql.DbITxt
     */
    public DbITxt getColITxt()throws SecurityAccessException{
        getterSecurityControl();
        // Returns the stored DbITxt reference itself, not a copy, so changes the caller makes to
        // it are changes to this object's field.
        return ColITxt;
    }
    
    /**
     * Returns the ColLschemaName Field.
     * @return java.lang.String
     */
    public String getColLschemaName()throws SecurityAccessException{
        getterSecurityControl();
        return ColLschemaName;
    }
    
    /**
     * Returns the ColPlanComp Field.
     * @return java.lang.String
     */
    public String getColPlanComp()throws SecurityAccessException{
        getterSecurityControl();
        return ColPlanComp;
    }
    
    /**
     * Returns the ColTechno Field.
     * @return java.lang.String
     */
    public String getColTechno()throws SecurityAccessException{
        getterSecurityControl();
        return ColTechno;
    }
    
    /**
     * Returns the DefConnectId Field.
     * @return java.lang.String
     */
    public String getDefConnectId()throws SecurityAccessException{
        getterSecurityControl();
        return DefConnectId;
    }
    
    /**
     * Returns the DefContextCode Field.
     * @return java.lang.String
     */
    public String getDefContextCode()throws SecurityAccessException{
        getterSecurityControl();
        return DefContextCode;
    }
    
    /**
     * Returns the DefIndCommit Field.
     * @return java.lang.String
     */
    public String getDefIndCommit()throws SecurityAccessException{
        getterSecurityControl();
        return DefIndCommit;
    }
    
    /**
     * Returns the DefIsolLevel Field.
     * @return java.lang.String
     */
    public String getDefIsolLevel()throws SecurityAccessException{
        getterSecurityControl();
        return DefIsolLevel;
    }
    
    /**
     * Returns the DefITxt Field.
     * @return com.torrorix.sql.DbITxt
     */
    public DbITxt getDefITxt()throws SecurityAccessException{
        getterSecurityControl();
        return DefITxt;
    }
    
    /**
     * Returns the DefLschemaName Field.
     * @return java.lang.String
     */
    public String getDefLschemaName()throws SecurityAccessException{
        getterSecurityControl();
        return DefLschemaName;
    }
    
    /**
     * Returns the DefPlanComp Field.
     * @return java.lang.String
     */
    public String getDefPlanComp()throws SecurityAccessException{
        getterSecurityControl();
        return DefPlanComp;
    }
    
    /**
     * Returns the DefTechno Field.
     * @return java.lang.String
     */
    public String getDefTechno()throws SecurityAccessException{
        getterSecurityControl();
        return DefTechno;
    }
    
    /**
     * Returns the FirstDate Field.
     * @return java.sql.Timestamp
     */
    public java.sql.Timestamp getFirstDate()throws SecurityAccessException{
        getterSecurityControl();
        // Returns the stored Timestamp, a mutable object now shared with the caller, whereas the
        // copy constructor builds a new one.
        return FirstDate;
    }
    
    /**
     * Returns the FirstUser Field.
     * @return java.lang.String
     */
    public String getFirstUser()throws SecurityAccessException{
        getterSecurityControl();
        return FirstUser;
    }
    
    /**
     * Returns the IndErr Field.
     * @return java.lang.String
     */
    public String getIndErr()throws SecurityAccessException{
        getterSecurityControl();
        return IndErr;
    }
    
    /**
     * Returns the IndLogMethod Field.
     * @return java.lang.String
     */
    public String getIndLogMethod()throws SecurityAccessException{
        getterSecurityControl();
        return IndLogMethod;
    }
    
    /**
     * Returns the IndLogNb Field.
     * @return java.lang.String
     */
    public String getIndLogNb()throws SecurityAccessException{
        getterSecurityControl();
        return IndLogNb;
    }
    
    /**
     * Returns the ITrt Field.
     * @return com.torrorix.sql.DbInt
     */
    public DbInt getITrt()throws SecurityAccessException{
        getterSecurityControl();
        // updateAction and insertAction read ITrt through this getter, so the same security check
        // also applies to those writes.
        return ITrt;
    }
    
    /**
     * Returns the KcmAk Field.
     * @return java.lang.String
     */
    public String getKcmAk()throws SecurityAccessException{
        getterSecurityControl();
        return KcmAk;
    }
    
    /**
     * Returns the KcmCond Field.
     * @return java.lang.String
     */
    public String getKcmCond()throws SecurityAccessException{
        getterSecurityControl();
        return KcmCond;
    }
    
    /**
     * Returns the KcmErrDel Field.
     * @return java.lang.String
     */
    public String getKcmErrDel()throws SecurityAccessException{
        getterSecurityControl();
        return KcmErrDel;
    }
    
    /**
     * Returns the KcmJoin Field.
     * @return java.lang.String
     */
    public String getKcmJoin()throws SecurityAccessException{
        getterSecurityControl();
        return KcmJoin;
    }
    
    /**
     * Returns the KcmNull Field.
     * @return java.lang.String
     */
    public String getKcmNull()throws SecurityAccessException{
        getterSecurityControl();
        return KcmNull;
    }
    
    /**
     * Returns the KcmPk Field.
     * @return java.lang.String
     */
    public String getKcmPk()throws SecurityAccessException{
        getterSecurityControl();
        return KcmPk;
    }
    
    /**
     * Returns the KimJrn Field.
     * @return java.lang.String
     */
    public String getKimJrn()throws SecurityAccessException{
        getterSecurityControl();
        return KimJrn;
    }
    
    /**
     * Returns the KimJrnPop Field.
     * @return java.lang.String
     */
    public String getKimJrnPop()throws SecurityAccessException{
        getterSecurityControl();
        return KimJrnPop;
    }
    
    /**
     * Returns the KjmCreate Field.
     * @return java.lang.String
     */
    public String getKjmCreate()throws SecurityAccessException{
        getterSecurityControl();
        return KjmCreate;
    }
    
    /**
     * Returns the KjmDrop Field.
     * @return java.lang.String
     */
    public String getKjmDrop()throws SecurityAccessException{
        getterSecurityControl();
        return KjmDrop;
    }
    
    /**
     * Returns the KjmExtend Field.
     * @return java.lang.String
     */
    public String getKjmExtend()throws SecurityAccessException{
        getterSecurityControl();
        return KjmExtend;
    }
    
    /**
     * Returns the KjmLock Field.
     * @return java.lang.String
     */
    public String getKjmLock()throws SecurityAccessException{
        getterSecurityControl();
        return KjmLock;
    }
    
    /**
     * Returns the KjmPurge Field.
     * @return java.lang.String
     */
    public String getKjmPurge()throws SecurityAccessException{
        getterSecurityControl();
        return KjmPurge;
    }
    
    /**
     * Returns the KjmSetInstall Field.
     * @return java.lang.String
     */
    public String getKjmSetInstall()throws SecurityAccessException{
        getterSecurityControl();
        return KjmSetInstall;
    }
    
    /**
     * Returns the KjmSetUninstall Field.
     * @return java.lang.String
     */
    public String getKjmSetUninstall()throws SecurityAccessException{
        getterSecurityControl();
        return KjmSetUninstall;
    }
    
    /**
     * Returns the KjmSubscribe Field.
     * @return java.lang.String
     */
    public String getKjmSubscribe()throws SecurityAccessException{
        getterSecurityControl();
        return KjmSubscribe;
    }
    
    /**
     * Returns the KjmTableOrder Field.
     * @return java.lang.String
     */
    public String getKjmTableOrder()throws SecurityAccessException{
        getterSecurityControl();
        return KjmTableOrder;
    }
    
    /**
     * Returns the KjmUnlock Field.
     * @return java.lang.String
     */
    public String getKjmUnlock()throws SecurityAccessException{
        getterSecurityControl();
        return KjmUnlock;
    }
    
    /**
     * Returns the KjmUnsubscribe Field.
     * @return java.lang.String
     */
    public String getKjmUnsubscribe()throws SecurityAccessException{
        getterSecurityControl();
        return KjmUnsubscribe;
    }
    
    /**
     * Returns the KlmAfterInt Field.
     * @return java.lang.String
     */
    public String getKlmAfterInt()throws SecurityAccessException{
        getterSecurityControl();
        return KlmAfterInt;
    }
    
    /**
     * Returns the KlmJrn Field.
     * @return java.lang.String
     */
    public String getKlmJrn()throws SecurityAccessException{
        getterSecurityControl();
        return KlmJrn;
    }
    
    /**
     * Returns the KxmUsed Field.
     * @return java.lang.String
     */
    public String getKxmUsed()throws SecurityAccessException{
        getterSecurityControl();
        return KxmUsed;
    }
    
    /**
     * Returns the LastDate Field.
     * @return java.sql.Timestamp
     */
    public java.sql.Timestamp getLastDate()throws SecurityAccessException{
        getterSecurityControl();
        // updateAction reads LastDate twice through this getter, once as a bound value and once
        // for the lock-integrity parameters, so both reads are checked.
        return LastDate;
    }
    
    /**
     * Returns the LastUser Field.
     * @return java.lang.String
     */
    public String getLastUser()throws SecurityAccessException{
        getterSecurityControl();
        return LastUser;
    }
    
    /**
     * Returns the LogLevDet Field.
     * @return java.lang.String
     */
    public String getLogLevDet()throws SecurityAccessException{
        getterSecurityControl();
        return LogLevDet;
    }
    
    /**
     * Returns the OrdTrt Field.
     * @return com.torrorix.sql.DbInt
     */
    public DbInt getOrdTrt()throws SecurityAccessException{
        getterSecurityControl();
        // Returns the live DbInt that getObjectFieldsFromDb refills in place. A reference kept by
        // a caller therefore shows the values of a later reload of this same object.
        return OrdTrt;
    }
    
    /**
     * Returns the SqlName Field.
     * @return java.lang.String
     */
    public String getSqlName()throws SecurityAccessException{
        getterSecurityControl();
        return SqlName;
    }
    
    /**
     * Sets the AlwaysExe Field.
     * @param val java.lang.String
     */
    public void setAlwaysExe(String val)throws SecurityAccessException{
        // Every setter first calls setterSecurityControl, which can throw SecurityAccessException
        // and leave the field unchanged. Values are stored as given, including null, with no
        // validation.
        setterSecurityControl();
        AlwaysExe = val;
    }
    
    /**
     * Sets the ColConnectId Field.
     * @param val java.lang.String
     */
    public void setColConnectId(String val)throws SecurityAccessException{
        setterSecurityControl();
        ColConnectId = val;
    }
    
    /**
     * Sets the ColContextCode Field.
     * @param val java.lang.String
     */
    public void setColContextCode(String val)throws SecurityAccessException{
        setterSecurityControl();
        ColContextCode = val;
    }
    
    /**
     * Sets the ColIndCommit Field.
     * @param val java.lang.String
     */
    public void setColIndCommit(String val)throws SecurityAccessException{
        setterSecurityControl();
        ColIndCommit = val;
    }
    
    /**
     * Sets the ColIsolLevel Field.
     * @param val java.lang.String
     */
    public void setColIsolLevel(String val)throws SecurityAccessException{
        setterSecurityControl();
        ColIsolLevel = val;
    }
    
    /**
     * Sets the ColITxt Field.
     * @param val com.torrorix.sql.DbITxt
     */
    public void setColITxt(DbITxt val)throws SecurityAccessException{
        setterSecurityControl();
        // Stores the caller's DbITxt reference. Passing null makes getObjectFieldsFromDb allocate
        // a new DbITxt on the next load instead of refilling one, and makes toXml take its null
        // branch.
        ColITxt = val;
    }
    
    /**
     * Sets the ColITxt Field.
     * @param val com.torrorix.sql.DbInt
     */
    public void setColITxt(DbInt val)throws SecurityAccessException{
        // Converts a DbInt into a new DbITxt and delegates to the DbITxt overload, so the security
        // check runs there, once.
        setColITxt(new DbITxt(val));
    }
    
    /**
     * Sets the ColLschemaName Field.
     * @param val java.lang.String
     */
    public void setColLschemaName(String val)throws SecurityAccessException{
        setterSecurityControl();
        ColLschemaName = val;
    }
    
    /**
     * Sets the ColPlanComp Field.
     * @param val java.lang.String
     */
    public void setColPlanComp(String val)throws SecurityAccessException{
        setterSecurityControl();
        ColPlanComp = val;
    }
    
    /**
     * Sets the ColTechno Field.
     * @param val java.lang.String
     */
    public void setColTechno(String val)throws SecurityAccessException{
        setterSecurityControl();
        ColTechno = val;
    }
    
    /**
     * Sets the DefConnectId Field.
     * @param val java.lang.String
     */
    public void setDefConnectId(String val)throws SecurityAccessException{
        setterSecurityControl();
        DefConnectId = val;
    }
    
    /**
     * Sets the DefContextCode Field.
     * @param val java.lang.String
     */
    public void setDefContextCode(String val)throws SecurityAccessException{
        setterSecurityControl();
        DefContextCode = val;
    }
    
    /**
     * Sets the DefIndCommit Field.
     * @param val java.lang.String
     */
    public void setDefIndCommit(String val)throws SecurityAccessException{
        setterSecurityControl();
        DefIndCommit = val;
    }
    
    /**
     * Sets the DefIsolLevel Field.
     * @param val java.lang.String
     */
    public void setDefIsolLevel(String val)throws SecurityAccessException{
        setterSecurityControl();
        DefIsolLevel = val;
    }
    
    /**
     * Sets the DefITxt Field.
     * @param val com.torrorix.sql.DbITxt
     */
    public void setDefITxt(DbITxt val)throws SecurityAccessException{
        setterSecurityControl();
        DefITxt = val;
    }
    
    /**
     * Sets the DefITxt Field.
     * @param val com.torrorix.sql.DbInt
     */
    public void setDefITxt(DbInt val)throws SecurityAccessException{
        // Same conversion as the DbInt overload of setColITxt; the delegation to
        // setDefITxt(DbITxt) performs the security check.
        setDefITxt(new DbITxt(val));
    }
    
    /**
     * Sets the DefLschemaName Field.
     * @param val java.lang.String
     */
    public void setDefLschemaName(String val)throws SecurityAccessException{
        setterSecurityControl();
        DefLschemaName = val;
    }
    
    /**
     * Sets the DefPlanComp Field.
     * @param val java.lang.String
     */
    public void setDefPlanComp(String val)throws SecurityAccessException{
        setterSecurityControl();
        DefPlanComp = val;
    }
    
    /**
     * Sets the DefTechno Field.
     * @param val java.lang.String
     */
    public void setDefTechno(String val)throws SecurityAccessException{
        setterSecurityControl();
        DefTechno = val;
    }
    
    /**
     * Sets the FirstDate Field.
     * @param val java.sql.Timestamp
     */
    public void setFirstDate(java.sql.Timestamp val)throws SecurityAccessException{
        setterSecurityControl();
        // The value is kept in memory and shown by toString and toXml, but insertAction and
        // updateAction do not bind it.
        FirstDate = val;
    }
    
    /**
     * Sets the FirstUser Field.
     * @param val java.lang.String
     */
    public void setFirstUser(String val)throws SecurityAccessException{
        setterSecurityControl();
        // Not bound by insertAction, whose SQL text instead contains the current user name, quoted
        // and spliced in directly.
        FirstUser = val;
    }
    
    /**
     * Sets the IndErr Field.
     * @param val java.lang.String
     */
    public void setIndErr(String val)throws SecurityAccessException{
        setterSecurityControl();
        IndErr = val;
    }
    
    /**
     * Sets the IndLogMethod Field.
     * @param val java.lang.String
     */
    public void setIndLogMethod(String val)throws SecurityAccessException{
        setterSecurityControl();
        IndLogMethod = val;
    }
    
    /**
     * Sets the IndLogNb Field.
     * @param val java.lang.String
     */
    public void setIndLogNb(String val)throws SecurityAccessException{
        setterSecurityControl();
        IndLogNb = val;
    }
    
    /**
     * Sets the ITrt Field.
     * @param val com.torrorix.sql.DbInt
     */
    public void setITrt(DbInt val)throws SecurityAccessException{
        setterSecurityControl();
        // Changing ITrt changes what equals compares, the value updateAction binds, and the
        // parameter getDeleteParam returns.
        ITrt = val;
    }
    
    /**
     * Sets the KcmAk Field.
     * @param val java.lang.String
     */
    public void setKcmAk(String val)throws SecurityAccessException{
        setterSecurityControl();
        KcmAk = val;
    }
    
    /**
     * Sets the KcmCond Field.
     * @param val java.lang.String
     */
    public void setKcmCond(String val)throws SecurityAccessException{
        setterSecurityControl();
        KcmCond = val;
    }
    
    /**
     * Sets the KcmErrDel Field.
     * @param val java.lang.String
     */
    public void setKcmErrDel(String val)throws SecurityAccessException{
        setterSecurityControl();
        KcmErrDel = val;
    }
    
    /**
     * Sets the KcmJoin Field.
     * @param val java.lang.String
     */
    public void setKcmJoin(String val)throws SecurityAccessException{
        setterSecurityControl();
        KcmJoin = val;
    }
    
    /**
     * Sets the KcmNull Field.
     * @param val java.lang.String
     */
    public void setKcmNull(String val)throws SecurityAccessException{
        setterSecurityControl();
        KcmNull = val;
    }
    
    /**
     * Sets the KcmPk Field.
     * @param val java.lang.String
     */
    public void setKcmPk(String val)throws SecurityAccessException{
        setterSecurityControl();
        KcmPk = val;
    }
    
    /**
     * Sets the KimJrn Field.
     * @param val java.lang.String
     */
    public void setKimJrn(String val)throws SecurityAccessException{
        setterSecurityControl();
        KimJrn = val;
    }
    
    /**
     * Sets the KimJrnPop Field.
     * @param val java.lang.String
     */
    public void setKimJrnPop(String val)throws SecurityAccessException{
        setterSecurityControl();
        KimJrnPop = val;
    }
    
    /**
     * Sets the KjmCreate Field.
     * @param val java.lang.String
     */
    public void setKjmCreate(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmCreate = val;
    }
    
    /**
     * Sets the KjmDrop Field.
     * @param val java.lang.String
     */
    public void setKjmDrop(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmDrop = val;
    }
    
    /**
     * Sets the KjmExtend Field.
     * @param val java.lang.String
     */
    public void setKjmExtend(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmExtend = val;
    }
    
    /**
     * Sets the KjmLock Field.
     * @param val java.lang.String
     */
    public void setKjmLock(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmLock = val;
    }
    
    /**
     * Sets the KjmPurge Field.
     * @param val java.lang.String
     */
    public void setKjmPurge(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmPurge = val;
    }
    
    /**
     * Sets the KjmSetInstall Field.
     * @param val java.lang.String
     */
    public void setKjmSetInstall(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmSetInstall = val;
    }
    
    /**
     * Sets the KjmSetUninstall Field.
     * @param val java.lang.String
     */
    public void setKjmSetUninstall(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmSetUninstall = val;
    }
    
    /**
     * Sets the KjmSubscribe Field.
     * @param val java.lang.String
     */
    public void setKjmSubscribe(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmSubscribe = val;
    }
    
    /**
     * Sets the KjmTableOrder Field.
     * @param val java.lang.String
     */
    public void setKjmTableOrder(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmTableOrder = val;
    }
    
    /**
     * Sets the KjmUnlock Field.
     * @param val java.lang.String
     */
    public void setKjmUnlock(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmUnlock = val;
    }
    
    /**
     * Sets the KjmUnsubscribe Field.
     * @param val java.lang.String
     */
    public void setKjmUnsubscribe(String val)throws SecurityAccessException{
        setterSecurityControl();
        KjmUnsubscribe = val;
    }
    
    /**
     * Sets the KlmAfterInt Field.
     * @param val java.lang.String
     */
    public void setKlmAfterInt(String val)throws SecurityAccessException{
        setterSecurityControl();
        KlmAfterInt = val;
    }
    
    /**
     * Sets the KlmJrn Field.
     * @param val java.lang.String
     */
    public void setKlmJrn(String val)throws SecurityAccessException{
        setterSecurityControl();
        KlmJrn = val;
    }
    
    /**
     * Sets the KxmUsed Field.
     * @param val java.lang.String
     */
    public void setKxmUsed(String val)throws SecurityAccessException{
        setterSecurityControl();
        KxmUsed = val;
    }
    
    /**
     * Sets the LastDate Field.
     * @param val java.sql.Timestamp
     */
    public void setLastDate(java.sql.Timestamp val)throws SecurityAccessException{
        setterSecurityControl();
        // updateAction passes this value both as a bound parameter and to
        // addLastDateLockIntegrityParams. Setting it to null also stops updateAction from
        // appending its extra lock-integrity text.
        LastDate = val;
    }
    
    /**
     * Sets the LastUser Field.
     * @param val java.lang.String
     */
    public void setLastUser(String val)throws SecurityAccessException{
        setterSecurityControl();
        // updateAction replaces this value after each successful update, so a value set here is
        // overwritten with the current user name.
        LastUser = val;
    }
    
    /**
     * Sets the LogLevDet Field.
     * @param val java.lang.String
     */
    public void setLogLevDet(String val)throws SecurityAccessException{
        setterSecurityControl();
        LogLevDet = val;
    }
    
    /**
     * Sets the OrdTrt Field.
     * @param val com.torrorix.sql.DbInt
     */
    public void setOrdTrt(DbInt val)throws SecurityAccessException{
        setterSecurityControl();
        // Also reached from setObjectIdentfiers, which casts the raw parameter value to DbInt
        // before calling this setter.
        OrdTrt = val;
    }
    
    /**
     * Sets the SqlName Field.
     * @param val java.lang.String
     */
    public void setSqlName(String val)throws SecurityAccessException{
        setterSecurityControl();
        SqlName = val;
    }
    
    /**
     * Convert the instance in String. 
     * @return String the description of the instance content.
     */
    public final String toString(){    
        // Joins every persistent field in declaration order, each preceded by a decoded label
        // fragment. Java string concatenation prints a null field as the text null, so no field
        // value makes this method throw. Fields are read directly rather than through the getters,
        // so no security check runs. getObjectByIdent and getObjectLst log this text at
        // VerboseLevel 4 and above; getObjectLst reaches it through Vector.toString.
        return new String(  decodeString("") +AlwaysExe +
                            decodeString("") +ColConnectId +
                            decodeString("") +ColContextCode +
                            decodeString("") +ColIndCommit +
                            decodeString("") +ColIsolLevel +
                            decodeString("") +ColITxt +
                            decodeString("") +ColLschemaName +
                            decodeString("") +ColPlanComp +
                            decodeString("") +ColTechno +
                            decodeString("") +DefConnectId +
                            decodeString("") +DefContextCode +
                            decodeString("") +DefIndCommit +
                            decodeString("") +DefIsolLevel +
                            decodeString("") +DefITxt +
                            decodeString("") +DefLschemaName +
                            decodeString("") +DefPlanComp +
                            decodeString("") +DefTechno +
                            decodeString("") +FirstDate +
                            decodeString("") +FirstUser +
                            decodeString("") +IndErr +
                            decodeString("") +IndLogMethod +
                            decodeString("") +IndLogNb +
                            decodeString("") +ITrt +
                            decodeString("") +KcmAk +
                            decodeString("") +KcmCond +
                            decodeString("") +KcmErrDel +
                            decodeString("") +KcmJoin +
                            decodeString("") +KcmNull +
                            decodeString("") +KcmPk +
                            decodeString("") +KimJrn +
                            decodeString("") +KimJrnPop +
                            decodeString("") +KjmCreate +
                            decodeString("") +KjmDrop +
                            decodeString("") +KjmExtend +
                            decodeString("") +KjmLock +
                            decodeString("") +KjmPurge +
                            decodeString("") +KjmSetInstall +
                            decodeString("") +KjmSetUninstall +
                            decodeString("") +KjmSubscribe +
                            decodeString("") +KjmTableOrder +
                            decodeString("") +KjmUnlock +
                            decodeString("") +KjmUnsubscribe +
                            decodeString("") +KlmAfterInt +
                            decodeString("") +KlmJrn +
                            decodeString("") +KxmUsed +
                            decodeString("") +LastDate +
                            decodeString("") +LastUser +
                            decodeString("") +LogLevDet +
                            decodeString("") +OrdTrt +
                            decodeString("") +SqlName
                );
    }

    /**
     * Loads one object by identifier. static synchronized locks on the class, the same lock
     * getObjectLst uses, so these lookups run one at a time for this class. p_params are bound in
     * order to the placeholders of the where text. The first row found fills a new SnpLineTrt, and
     * no row gives SnpsInexistantObjectException.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] p_params, 
                                                          DwgConnectConnection p_repositoryConnection, 
                                                          DwgConnectConnection p_securityConnection,
                                                          DwgSecurityManager p_sm) 
                throws SnpsInexistantObjectException, SQLException, 
                        SecurityAccessException, java.lang.Exception {
                            
        // Built as SnpLineTrt, so the clause methods and getObjectFieldsFromDb dispatch to any
        // overrides there. Construction itself can already throw SecurityAccessException.
        SnpLineTrt XXcurXX = new SnpLineTrt(p_sm);
        
        // Both connections are attached to the returned object for its later use. The query below
        // is run on p_repositoryConnection passed in directly.
        XXcurXX.setRepositoryConnection(p_repositoryConnection);
        XXcurXX.setSecurityConnection(p_securityConnection);
        
        // A fresh SnpsQuery is created for each call, so no statement state carries over between
        // lookups.
        SnpsQuery XXqyXX = new SnpsQuery();
        XXqyXX.setDbConnection(((DwgConnectConnection)p_repositoryConnection).getConnectConnection());
        // The select, from and where texts come from the instance methods, joined by decoded
        // separator fragments. p_params must supply one value for each placeholder in the combined
        // text, in order.
        XXqyXX.setSqlTxt(XXcurXX.getObjectDbGetStdSelectClause() + decodeString("") +
                        XXcurXX.getObjectDbGetStdFromClause() + decodeString("") +
                        XXcurXX.getObjectDbGetStdWhereClause());

        // For a lookup by identity, getObjectIdentfiers produces a matching array: ITrt first,
        // OrdTrt second, both with type code 2.
        XXqyXX.addParam(p_params);

        try {
            ResultSet XXrsXX = XXqyXX.executeQuery();
            // next() moves the cursor onto the first row, which getObjectFieldsFromDb needs before
            // it reads. If the parameters match several rows, only the first one returned is
            // loaded and the rest are never read.
            if (!XXrsXX.next())
                throw new SnpsInexistantObjectException(MSG_SNPLINETRT_NOT_EXIST);
                
            XXcurXX.getObjectFieldsFromDb(XXrsXX);
            // Marks the object with the same initial state value that getObjectLst gives to each
            // row it loads.
            XXcurXX.setInitialState(1);
            if (GeneratedSnpConnect.setupFlag != 0)
                throw new SnpsInexistantObjectException(MSG_SNPLINETRT_NOT_EXIST);
        } finally {
            // Closing in finally releases the query on success and also when the not-found
            // exception or a read error leaves the try block.
            XXqyXX.close();
        }        
        // Logging happens only after the query is closed and only at VerboseLevel 4 or more. The
        // concatenation calls toString on the loaded object.
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decodeString("") + XXcurXX + "\n");
                                                            
        // The cast only widens SnpLineTrt to its DwgObject supertype, so callers that need the
        // concrete type must cast back.
        return (DwgObject) XXcurXX;
    }

    /**
     * Select-clause text for this type, assembled from decoded fragments. It is an instance
     * method, so a subclass can override it, and both static lookups call it on a SnpLineTrt
     * instance.
     */
    protected String getObjectDbGetStdSelectClause(){
        return new String(  "" +
            decodeString("") +
            decodeString(""));

    }


    /**
     * Builds its text from decoded fragments in the same way as getObjectDbGetStdSelectClause.
     */
    protected String getObjectDbGetStdSelectClausePrefixedWithTable(){
        return new String(  "" +
            decodeString("") +
            decodeString(""));

    }

    /**
     * From-clause text, shared by getObjectByIdent and by both branches of getObjectLst.
     */
    protected String getObjectDbGetStdFromClause()
    {
        return new String(  decodeString(""));
    }

    /**
     * Where-clause text that getObjectByIdent appends. getObjectLst never adds it; it appends the
     * caller's search text instead.
     */
    protected String getObjectDbGetStdWhereClause(){
        return new String(  "" +
            decodeString("") +
            decodeString(""));

    }
    
    
    /**
    * Returns the identifier values as query parameters.
    * @return the identifier parameters.
    */
    public SnpsParam[] getObjectIdentfiers()    
    {
            // Builds a new array on each call: ITrt at index 0 and OrdTrt at index 1, both with
            // type code 2 and a decoded name. setObjectIdentfiers accepts exactly this shape, so
            // the two methods round-trip. The DbInt objects passed in are the fields themselves.
            return new SnpsParam[] {
                new SnpsParam(ITrt, 2, decodeString("")),
                new SnpsParam(OrdTrt, 2, decodeString(""))
            };
    }   
    
    
    /**
    * Sets the object's identifier values.
    * @param p_vector the identifier values in the right order.
    */
    protected final void setObjectIdentfiers(SnpsParam[] p_vector)
        throws SecurityAccessException 
    {
        // Any array that is not exactly two entries long is ignored silently. For example, a
        // three-element array returns without changing either field and without an exception.
        if (p_vector.length != 2)
            return;
        // Both entries must carry type code 2, the code getObjectIdentfiers uses. A mismatch in
        // either entry returns before any field is touched.
        if (p_vector[0].getType() != 2 || p_vector[1].getType() != 2)
            return;

        // getRawValue() is cast to DbInt, so an entry of type 2 that holds another raw value type
        // fails with ClassCastException. setITrt runs before setOrdTrt, so a failure in the second
        // call leaves ITrt already replaced.
        setITrt((DbInt)p_vector[0].getRawValue());
        setOrdTrt((DbInt)p_vector[1].getRawValue());
    }    

    /**
     * Writes the object back through one statement. The text is decoded SQL around the
     * technology's date function, optionally extended with lock-integrity text. It binds every
     * persistent field except FirstDate and FirstUser, in a fixed order that must match the
     * placeholders; the current user name takes the LastUser position. Exactly one affected row is
     * required. Afterwards only LastUser changes in memory, so LastDate keeps its loaded value
     * until the object is reloaded.
     */
    public final void updateAction() 
        throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, java.lang.Exception
    {
        SnpsQuery XXqyXX = new SnpsQuery();
        // The cast reaches getConnectConnection on the DwgConnectConnection held in
        // RepositoryConnection. The repository connection must therefore be set before this runs,
        // as both static loaders do.
        XXqyXX.setDbConnection(((DwgConnectConnection)RepositoryConnection).getConnectConnection());

        // getDateFct() comes from the SnpTechno instance linked to the repository connection. It
        // is spliced into the SQL text itself rather than bound, so the statement uses the
        // database's own date expression.
        String XXstrRqXX = decodeString("") +
                ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("");

        // The extra lock-integrity text is added only when isLastDateLockIntegrity() is true and
        // LastDate is non-null. For example, an object whose LastDate was never set gets no extra
        // text even with the check enabled.
        if (isLastDateLockIntegrity() && LastDate != null)
            XXstrRqXX += decodeString("");

        XXqyXX.setSqlTxt(XXstrRqXX);
        
                        // The order of these addParam calls must stay aligned with the
                        // placeholders in the decoded text. Adding a field here without a matching
                        // placeholder shifts every later value. Each getter also runs
                        // getterSecurityControl, so a denial stops the update before it executes.
                        XXqyXX.addParam(getAlwaysExe(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getColConnectId(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getColContextCode(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getColIndCommit(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getColIsolLevel(), java.sql.Types.VARCHAR, decodeString(""));
                        // DbITxt and DbInt values are bound with type code 2, the same code the
                        // identifier and delete parameters use.
                        XXqyXX.addParam(getColITxt(), 2, decodeString(""));
                        XXqyXX.addParam(getColLschemaName(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getColPlanComp(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getColTechno(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getDefConnectId(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getDefContextCode(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getDefIndCommit(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getDefIsolLevel(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getDefITxt(), 2, decodeString(""));
                        XXqyXX.addParam(getDefLschemaName(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getDefPlanComp(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getDefTechno(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getIndErr(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getIndLogMethod(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getIndLogNb(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getITrt(), 2, decodeString(""));
                        XXqyXX.addParam(getKcmAk(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKcmCond(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKcmErrDel(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKcmJoin(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKcmNull(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKcmPk(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKimJrn(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKimJrnPop(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmCreate(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmDrop(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmExtend(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmLock(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmPurge(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmSetInstall(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmSetUninstall(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmSubscribe(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmTableOrder(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmUnlock(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKjmUnsubscribe(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKlmAfterInt(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKlmJrn(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getKxmUsed(), java.sql.Types.VARCHAR, decodeString(""));
                        // LastDate is bound from the in-memory value, which is the one read at
                        // load time unless setLastDate changed it.
                        XXqyXX.addParam(getLastDate(), java.sql.Types.TIMESTAMP, decodeString(""));
                        // The current user from SecurityToken is bound here, so the stored
                        // LastUser field has no effect on what is written.
                        XXqyXX.addParam(SecurityToken.getUserName(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getLogLevDet(), java.sql.Types.VARCHAR, decodeString(""));
                        XXqyXX.addParam(getOrdTrt(), 2, decodeString(""));
                        XXqyXX.addParam(getSqlName(), java.sql.Types.VARCHAR, decodeString(""));

        // Appended after all field parameters, matching the lock-integrity text appended at the
        // end of the SQL. The helper receives LastDate, which may be null.
        addLastDateLockIntegrityParams(XXqyXX, getLastDate());
            
        int XXcntUptXX;
        try {
            // executeUpdate returns the affected row count, which is checked below. The query is
            // closed in finally whether the call succeeds or throws.
            XXcntUptXX = XXqyXX.executeUpdate();
        } finally {
            XXqyXX.close();
        }
        
        // Any count other than one fails: 0 when no row matched, 2 or more when several did. In
        // both cases LastUser is left unchanged.
        if (XXcntUptXX != 1)
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);

        // Runs only after a one-row update. It goes through setLastUser, so setterSecurityControl
        // is checked once more here.
        setLastUser(SecurityToken.getUserName());
    }

    /**
     * Inserts a row using a statement whose text contains the technology's date function twice and
     * the current user name twice, each time quoted by GeneratedSnpUserProf.quoteSqlLiteral. The
     * other fields are bound in the same order as in updateAction, leaving out LastDate and the
     * user name. The affected row count is not checked, and no field in memory changes afterwards.
     */
    public final void insertAction() 
        throws SQLException, SecurityAccessException, SnpsQueryException, java.lang.Exception
    {
        // Like updateAction, this needs RepositoryConnection set on the object. Here it is also
        // used to reach the SnpTechno that supplies the date function.
        SnpsQuery XXqyXX = new SnpsQuery();
        XXqyXX.setDbConnection(((DwgConnectConnection)RepositoryConnection).getConnectConnection());
    
        // The quoted user name is part of the SQL text, not a bound parameter, so it is fixed when
        // the text is built and the parameter list below has no slot for it.
        XXqyXX.setSqlTxt(decodeString("") +
                        ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("") +
                        GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) + decodeString("") +
                        ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("") +
                        GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) + decodeString(""));
                        
                    // Same order as updateAction up to KxmUsed. After that, the LastDate and
                    // user-name positions are skipped and LogLevDet follows directly.
                    XXqyXX.addParam(getAlwaysExe(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getColConnectId(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getColContextCode(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getColIndCommit(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getColIsolLevel(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getColITxt(), 2, decodeString(""));
                    XXqyXX.addParam(getColLschemaName(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getColPlanComp(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getColTechno(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getDefConnectId(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getDefContextCode(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getDefIndCommit(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getDefIsolLevel(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getDefITxt(), 2, decodeString(""));
                    XXqyXX.addParam(getDefLschemaName(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getDefPlanComp(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getDefTechno(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getIndErr(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getIndLogMethod(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getIndLogNb(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getITrt(), 2, decodeString(""));
                    XXqyXX.addParam(getKcmAk(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKcmCond(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKcmErrDel(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKcmJoin(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKcmNull(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKcmPk(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKimJrn(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKimJrnPop(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmCreate(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmDrop(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmExtend(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmLock(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmPurge(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmSetInstall(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmSetUninstall(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmSubscribe(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmTableOrder(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmUnlock(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKjmUnsubscribe(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKlmAfterInt(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKlmJrn(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getKxmUsed(), java.sql.Types.VARCHAR, decodeString(""));
                    XXqyXX.addParam(getLogLevDet(), java.sql.Types.VARCHAR, decodeString(""));
                    // OrdTrt and SqlName end the list, following the declaration order used
                    // throughout the class.
                    XXqyXX.addParam(getOrdTrt(), 2, decodeString(""));
                    XXqyXX.addParam(getSqlName(), java.sql.Types.VARCHAR, decodeString(""));
                    
        try {
            // The result of executeUpdate is discarded, so an insert that affects no row returns
            // normally. The query is still closed in finally.
            XXqyXX.executeUpdate();
        } finally {
            XXqyXX.close();
        }
    }
    
    
    /**
     * Two objects are equal when both are SnpLineTrt instances and their ITrt and OrdTrt fields
     * match under SnpsTools.equalsNullSafe. All other fields are ignored, so two objects with
     * matching identity but different SqlName values are equal.
     */
    public boolean equals(Object object )
    {
        // A subclass of GeneratedSnpLineTrt that is not a SnpLineTrt is also rejected. The cast
        // below cannot fail, because SnpLineTrt is assignable to GeneratedSnpLineTrt, as
        // getObjectLst shows.
        if( object==null ||
           !(object instanceof SnpLineTrt) )
            return false;
    
        // Both identity comparisons must hold. How a null identity field compares is decided by
        // SnpsTools.equalsNullSafe.
        if (SnpsTools.equalsNullSafe(ITrt, ((GeneratedSnpLineTrt)object).ITrt) &&
            SnpsTools.equalsNullSafe(OrdTrt, ((GeneratedSnpLineTrt)object).OrdTrt))
        {
            return true;    
        }
        else
        {
            return false;
        }
    }


    /**
     * Copies the current row of rs into the fields, reading each column by its decoded label. The
     * caller must already have moved the cursor onto a row, as both static loaders do with next().
     * Numeric columns are read with getLong, which yields 0 for SQL NULL; the following wasNull()
     * then tells the DbInt or DbITxt that the value was NULL. Existing DbInt and DbITxt objects
     * are refilled in place, so references handed out by their getters stay current.
     */
    protected final void getObjectFieldsFromDb(ResultSet rs)
        throws java.lang.Exception, SQLException
    {
        int eerrrXX = GeneratedSnpConnect.setupFlag;
        // getString returns null for SQL NULL, so each string field mirrors a NULL column
        // directly.
        AlwaysExe = rs.getString(decodeString(""));
        ColConnectId = rs.getString(decodeString(""));
        ColContextCode = rs.getString(decodeString(""));
        ColIndCommit = rs.getString(decodeString(""));
        ColIsolLevel = rs.getString(decodeString(""));
        // A null field, which only a setter storing null can produce, gets a new DbITxt; otherwise
        // the existing object is refilled.
        if (ColITxt == null)
        {
            // Java evaluates arguments left to right, so getLong runs before wasNull and the null
            // flag belongs to this very column. The cast to Number boxes the long, and longValue
            // unboxes it unchanged.
            ColITxt = new DbITxt( 
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
    
            if (eerrrXX != 0)
            ColITxt.setValue(
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
        }
        else
        {
            ColITxt.setValue(
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
        }
        ColLschemaName = rs.getString(decodeString(""));
        ColPlanComp = rs.getString(decodeString(""));
        ColTechno = rs.getString(decodeString(""));
        DefConnectId = rs.getString(decodeString(""));
        DefContextCode = rs.getString(decodeString(""));
        DefIndCommit = rs.getString(decodeString(""));
        DefIsolLevel = rs.getString(decodeString(""));
        if (DefITxt == null)
        {
            DefITxt = new DbITxt( 
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
    
            if (eerrrXX != 0)
            DefITxt.setValue(
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
        }
        else
        {
            DefITxt.setValue(
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
        }
        DefLschemaName = rs.getString(decodeString(""));
        DefPlanComp = rs.getString(decodeString(""));
        DefTechno = rs.getString(decodeString(""));
        // getTimestamp already returns java.sql.Timestamp, so the cast changes nothing. A NULL
        // column gives null.
        FirstDate = (java.sql.Timestamp) rs.getTimestamp(decodeString(""));
        FirstUser = rs.getString(decodeString(""));
        IndErr = rs.getString(decodeString(""));
        IndLogMethod = rs.getString(decodeString(""));
        IndLogNb = rs.getString(decodeString(""));
        // Identity fields are refilled in place too, so an object already held by a caller takes
        // on the new row's identity after a reload.
        if (ITrt == null)
        {
            ITrt = new DbInt( 
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
    
            if (eerrrXX != 0)
            ITrt.setValue(
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
        }
        else
        {
            ITrt.setValue(
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
        }
        KcmAk = rs.getString(decodeString(""));
        KcmCond = rs.getString(decodeString(""));
        KcmErrDel = rs.getString(decodeString(""));
        KcmJoin = rs.getString(decodeString(""));
        KcmNull = rs.getString(decodeString(""));
        KcmPk = rs.getString(decodeString(""));
        KimJrn = rs.getString(decodeString(""));
        KimJrnPop = rs.getString(decodeString(""));
        KjmCreate = rs.getString(decodeString(""));
        KjmDrop = rs.getString(decodeString(""));
        KjmExtend = rs.getString(decodeString(""));
        KjmLock = rs.getString(decodeString(""));
        KjmPurge = rs.getString(decodeString(""));
        KjmSetInstall = rs.getString(decodeString(""));
        KjmSetUninstall = rs.getString(decodeString(""));
        KjmSubscribe = rs.getString(decodeString(""));
        KjmTableOrder = rs.getString(decodeString(""));
        KjmUnlock = rs.getString(decodeString(""));
        KjmUnsubscribe = rs.getString(decodeString(""));
        KlmAfterInt = rs.getString(decodeString(""));
        KlmJrn = rs.getString(decodeString(""));
        KxmUsed = rs.getString(decodeString(""));
        // LastDate is loaded here and later decides whether updateAction appends its
        // lock-integrity text.
        LastDate = (java.sql.Timestamp) rs.getTimestamp(decodeString(""));
        LastUser = rs.getString(decodeString(""));
        LogLevDet = rs.getString(decodeString(""));
        if (OrdTrt == null)
        {
            OrdTrt = new DbInt( 
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
    
            if (eerrrXX != 0)
            OrdTrt.setValue(
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
        }
        else
        {
            OrdTrt.setValue(
                ((Number) rs.getLong(decodeString(""))).longValue(), rs.wasNull());
        }
        SqlName = rs.getString(decodeString(""));
    
        // Runs only after the last column has been read, so whatever it does sees every field of
        // the new row.
        initializeNonPersistantFields();
    }


    /**
     * Loads every row that matches an optional search text. The select and from clauses come from
     * a throwaway SnpLineTrt. A non-null p_strSearch is appended after a decoded fragment;
     * otherwise the select and from clauses stand alone. Each row becomes its own SnpLineTrt with
     * both connections and initial state 1, so a query that matches no row returns an empty
     * Vector. This method shares its class-level lock with getObjectByIdent.
     */
    public static synchronized Vector getObjectLst(SnpsParam[] p_vector, 
                                                    DwgConnectConnection p_repositoryConnection,
                                                    DwgConnectConnection p_securityConnection,
                                                    DwgSecurityManager   p_sm,
                                                    String p_strSearch) throws java.lang.Exception, SQLException {
                                                                             
        int eerrrXX = GeneratedSnpConnect.setupFlag;
        Vector vector = new Vector();
        // Used only to obtain the clause texts; it never receives a row or a connection.
        GeneratedSnpLineTrt XXcurDumyXX = new SnpLineTrt(p_sm);
        
        SnpsQuery rq = new SnpsQuery();
        rq.setDbConnection(((DwgConnectConnection)p_repositoryConnection).getConnectConnection());
        String srh = XXcurDumyXX.getObjectDbGetStdSelectClause();
        
        // p_strSearch is concatenated into the SQL text as given. Any values it needs must either
        // be written into it or be supplied as placeholders filled from p_vector.
        if (p_strSearch != null)
        {
            rq.setSqlTxt(srh + decodeString("") +
                    XXcurDumyXX.getObjectDbGetStdFromClause() + decodeString("") +
                    p_strSearch);
            if (eerrrXX != 0)
                rq.setSqlTxt(srh + decodeString("") + 
                        XXcurDumyXX.getObjectDbGetStdFromClause());
        } 
        else
        {
            // Without search text, no where text is added, so the statement consists of the select
            // and from clauses only.
            rq.setSqlTxt(srh + decodeString("") + 
                    XXcurDumyXX.getObjectDbGetStdFromClause());
        }
            
        // A null p_vector binds nothing, so the text must then contain no placeholders.
        if ((p_vector) != null) 
        {
            rq.addParam(p_vector);
        }   
            
        try {
            // The whole result set is consumed inside this try, before the query is closed.
            ResultSet rs = rq.executeQuery();
    
            // when the flag is set, the first pass reads without advancing the cursor
            for( ; (eerrrXX != 0 ? true : rs.next())  ; eerrrXX = 0)
            {    
                 // A new object is created for each row, so the Vector never holds the same
                 // instance twice. The connections are attached before loading, so each object can
                 // later write itself back through updateAction.
                 SnpLineTrt XXcurXX = new SnpLineTrt(p_sm);
                 XXcurXX.setRepositoryConnection(p_repositoryConnection);
                 XXcurXX.setSecurityConnection(p_securityConnection);

                 XXcurXX.getObjectFieldsFromDb(rs);                        
                 // Same state value that getObjectByIdent sets on its single result.
                 XXcurXX.setInitialState(1);
                 vector.addElement(XXcurXX);
            }   
        }finally {
            // The result set has been read completely before close runs in finally, and the loaded
            // objects keep only field values, not the cursor.
            rq.close();
        }
        // At VerboseLevel 4 and above the whole list is logged; Vector.toString calls toString on
        // each element.
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(decodeString("") + vector + "\n");
            
        return vector;
    }


    /**
     * Xml file generation.
     * @return String the XML describing the object content
     */
    public final String toXml() throws SecurityAccessException    {
        // Builds markup by appending, for each persistent field in declaration order, two decoded
        // fragments. These are followed either by the field's toString between decoded fragments
        // or, when the field is null, by a single decoded fragment. Two decoded fragments close
        // the text. Fields are read through the getters, so any security denial aborts the whole
        // output.
        int XXerrrXX = GeneratedSnpConnect.setupFlag;
        StringBuffer XXbfXX = new StringBuffer();

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        // The getter is called once for the null test and again for the value, so both calls must
        // pass the security check.
        if (getAlwaysExe() != null)
        {
            XXbfXX.append(decodeString("") + getAlwaysExe().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getColConnectId() != null)
        {
            XXbfXX.append(decodeString("") + getColConnectId().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getColContextCode() != null)
        {
            XXbfXX.append(decodeString("") + getColContextCode().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getColIndCommit() != null)
        {
            XXbfXX.append(decodeString("") + getColIndCommit().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getColIsolLevel() != null)
        {
            XXbfXX.append(decodeString("") + getColIsolLevel().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        // DbITxt and DbInt values are written with their own toString, the same text that
        // toString() of this class prints for them.
        if (getColITxt() != null)
        {
            XXbfXX.append(decodeString("") + getColITxt().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getColLschemaName() != null)
        {
            XXbfXX.append(decodeString("") + getColLschemaName().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getColPlanComp() != null)
        {
            XXbfXX.append(decodeString("") + getColPlanComp().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getColTechno() != null)
        {
            XXbfXX.append(decodeString("") + getColTechno().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getDefConnectId() != null)
        {
            XXbfXX.append(decodeString("") + getDefConnectId().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getDefContextCode() != null)
        {
            XXbfXX.append(decodeString("") + getDefContextCode().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getDefIndCommit() != null)
        {
            XXbfXX.append(decodeString("") + getDefIndCommit().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getDefIsolLevel() != null)
        {
            XXbfXX.append(decodeString("") + getDefIsolLevel().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getDefITxt() != null)
        {
            XXbfXX.append(decodeString("") + getDefITxt().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getDefLschemaName() != null)
        {
            XXbfXX.append(decodeString("") + getDefLschemaName().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getDefPlanComp() != null)
        {
            XXbfXX.append(decodeString("") + getDefPlanComp().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getDefTechno() != null)
        {
            XXbfXX.append(decodeString("") + getDefTechno().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        // Timestamp.toString gives the JDBC escape form yyyy-mm-dd hh:mm:ss.fffffffff, so dates
        // appear in that form.
        if (getFirstDate() != null)
        {
            XXbfXX.append(decodeString("") + getFirstDate().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getFirstUser() != null)
        {
            XXbfXX.append(decodeString("") + getFirstUser().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getIndErr() != null)
        {
            XXbfXX.append(decodeString("") + getIndErr().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getIndLogMethod() != null)
        {
            XXbfXX.append(decodeString("") + getIndLogMethod().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getIndLogNb() != null)
        {
            XXbfXX.append(decodeString("") + getIndLogNb().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        // The identity fields appear in their declaration positions like any other field; nothing
        // marks them apart in the output.
        if (getITrt() != null)
        {
            XXbfXX.append(decodeString("") + getITrt().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKcmAk() != null)
        {
            XXbfXX.append(decodeString("") + getKcmAk().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKcmCond() != null)
        {
            XXbfXX.append(decodeString("") + getKcmCond().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKcmErrDel() != null)
        {
            XXbfXX.append(decodeString("") + getKcmErrDel().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKcmJoin() != null)
        {
            XXbfXX.append(decodeString("") + getKcmJoin().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKcmNull() != null)
        {
            XXbfXX.append(decodeString("") + getKcmNull().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKcmPk() != null)
        {
            XXbfXX.append(decodeString("") + getKcmPk().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKimJrn() != null)
        {
            XXbfXX.append(decodeString("") + getKimJrn().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKimJrnPop() != null)
        {
            XXbfXX.append(decodeString("") + getKimJrnPop().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmCreate() != null)
        {
            XXbfXX.append(decodeString("") + getKjmCreate().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmDrop() != null)
        {
            XXbfXX.append(decodeString("") + getKjmDrop().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmExtend() != null)
        {
            XXbfXX.append(decodeString("") + getKjmExtend().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmLock() != null)
        {
            XXbfXX.append(decodeString("") + getKjmLock().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmPurge() != null)
        {
            XXbfXX.append(decodeString("") + getKjmPurge().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmSetInstall() != null)
        {
            XXbfXX.append(decodeString("") + getKjmSetInstall().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmSetUninstall() != null)
        {
            XXbfXX.append(decodeString("") + getKjmSetUninstall().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmSubscribe() != null)
        {
            XXbfXX.append(decodeString("") + getKjmSubscribe().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmTableOrder() != null)
        {
            XXbfXX.append(decodeString("") + getKjmTableOrder().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmUnlock() != null)
        {
            XXbfXX.append(decodeString("") + getKjmUnlock().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKjmUnsubscribe() != null)
        {
            XXbfXX.append(decodeString("") + getKjmUnsubscribe().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKlmAfterInt() != null)
        {
            XXbfXX.append(decodeString("") + getKlmAfterInt().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKlmJrn() != null)
        {
            XXbfXX.append(decodeString("") + getKlmJrn().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getKxmUsed() != null)
        {
            XXbfXX.append(decodeString("") + getKxmUsed().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getLastDate() != null)
        {
            XXbfXX.append(decodeString("") + getLastDate().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getLastUser() != null)
        {
            XXbfXX.append(decodeString("") + getLastUser().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getLogLevDet() != null)
        {
            XXbfXX.append(decodeString("") + getLogLevDet().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getOrdTrt() != null)
        {
            XXbfXX.append(decodeString("") + getOrdTrt().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        if (getSqlName() != null)
        {
            XXbfXX.append(decodeString("") + getSqlName().toString() + decodeString(""));
            if (XXerrrXX != 0)
                XXbfXX.append(decodeString(""));
        }
        else
            XXbfXX.append(decodeString(""));

        // The closing fragments are appended unconditionally, after the last field.
        XXbfXX.append(decodeString(""));
        XXbfXX.append(decodeString(""));
        return XXbfXX.toString();
    }
    
    /**
     * @return the delete orders.
     */
    protected String[] getDeleteOrders()
    {
        // Returns one delete statement text in a new one-element array. Its placeholders are
        // filled from getDeleteParam, whose order is ITrt then OrdTrt.
        return new String[]{new String
            (
            decodeString("")
            )
            };
    }    

        
    /**
     * @return the delete parameters vector.
     */
    protected Vector getDeleteParam()
    {
        // Builds a new Vector on each call, holding the identity parameters in the same order and
        // with the same type code 2 as getObjectIdentfiers. The parameters wrap the live DbInt
        // fields, not copies of them.
        Vector p = new Vector();
        p.addElement(new SnpsParam( ITrt, 2, decodeString("")));
        p.addElement(new SnpsParam( OrdTrt, 2, decodeString("")));
        return  p;
    }

                
    
    
    /**
     * Returns the object location.
     */
    public String getObjectLocation()
    {
        // Location text for this type, produced by decodeString like every other literal in the
        // class.
        return decodeString("");
    }
                
    
    // XORs each character with a key that repeats every five characters
    private static String decodeString(String value) {
       // toCharArray gives a fresh array, so the argument String is untouched and the result has
       // the same length as the input. Because XOR with a fixed value is its own inverse, running
       // the method twice on any text returns that text.
       char[] text = value.toCharArray();
    
       for (int i=0 ; i<text.length ; i++) {
           // The position modulo 5 picks the constant. For example, index 7 gives 7 % 5 = 2, so
           // that character is XORed with 57, and index 10 gives 0, so it uses 59 again.
           switch (i%5)
           {
                case 0 :
                    text[i] = (char)(text[i]^59);    
                    break;
                case 1 :
                    text[i] = (char)(text[i]^51);
                    break;
                case 2 :
                    text[i] = (char)(text[i]^57);
                    break;  
                case 3 :
                    text[i] = (char)(text[i]^54);
                    break;      
                default :  
                    // Reached only when i % 5 is 4, the one case the labels above leave.
                    text[i] = (char)(text[i]^5);
           }    

       }
       return new String(text);
    }
}
