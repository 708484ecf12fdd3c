/*
 * Maps one repository step row onto a Java object and moves it between the database, XML text and
 * log text. The static getObjectByIdent and getObjectLst run a select built from the clause
 * methods and fill SnpStep instances through getObjectFieldsFromDb. insertAction and updateAction
 * bind the fields back as statement parameters in declaration order, and getDeleteOrders with
 * getDeleteParam supply the delete statement keyed on IStep. Every public getter and setter runs
 * an inherited security check first, so any read or write can throw SecurityAccessException. Fixed
 * SQL fragments, column labels and XML fragments are produced by decode.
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
import com.torrorix.dwg.dbobj.SnpStep;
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
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base holding the step's column fields, their guarded accessors and the persistence
 * code, while both static factories instantiate the SnpStep subclass, which is assignable to this
 * type. Two instances are equal when their IStep values match, whatever their other fields hold.
 */
public abstract class GeneratedSnpStep
        extends DwgObject
        implements
            Editable,
            Insertable,
            Labeled,
            Updatable,
            Deletable
{

    /**
     * String columns hold exactly what ResultSet.getString returned, so null means either SQL NULL
     * or a value never loaded or set. The copy constructor and toXml both treat null as absent
     * rather than failing on it.
     */
    protected String Clean;
    protected String ContextCode;
    protected String CreateJournal;
    protected String CreateSubcriber;
    protected String DeleteErrors;
    protected String DropJournal;
    protected String DropSubscriber;
    protected String ExtendJrn;
    protected String ExtVersion;
    /**
     * FirstDate and FirstUser are filled from the row, but neither insertAction nor updateAction
     * binds them. A value changed through their setters is therefore not written back by either
     * statement.
     */
    protected Timestamp FirstDate;
    protected String FirstUser;
    /**
     * Numeric columns live in DbInt wrappers that start as fresh instances instead of null. A
     * newly built object therefore has non-null numbers before any row is read, and
     * getObjectFieldsFromDb overwrites these same instances in place through setValue.
     */
    protected DbInt HeightVal = new DbInt();
    protected String IndChange;
    protected String IndLogMethod;
    protected DbInt IMod = new DbInt();
    protected DbInt IPackage = new DbInt();
    protected DbInt IPop = new DbInt();
    protected DbInt ISmod = new DbInt();
    /**
     * IStep is the record key. getObjectIdentfiers, setObjectIdentfiers, equals and getDeleteParam
     * all use it and no other field. insertAction binds whatever value it holds, because nothing
     * in that method assigns it.
     */
    protected DbInt IStep = new DbInt();
    protected DbInt ITable = new DbInt();
    protected DbInt ITrt = new DbInt();
    /**
     * ITxtAction and ITxtVarValue use DbITxt rather than DbInt, yet they are read through getLong
     * and bound as Types.NUMERIC like the other numeric columns. Extra setter overloads accept a
     * plain DbInt and wrap it.
     */
    protected DbITxt ITxtAction = new DbITxt();
    protected DbITxt ITxtVarValue = new DbITxt();
    protected DbInt IVar = new DbInt();
    protected String KoExit;
    protected String KoExitCode;
    protected DbInt KoNextStep = new DbInt();
    protected DbInt KoRetry = new DbInt();
    protected DbInt KoRetryInterv = new DbInt();
    /**
     * LastDate is the only timestamp sent back on update. It is bound as a parameter, and together
     * with isLastDateLockIntegrity it decides whether updateAction adds an extra SQL fragment and
     * the lock parameters.
     */
    protected Timestamp LastDate;
    /**
     * LastUser is never bound from this field. updateAction binds the security token's user name
     * in its place and copies that name here only after exactly one row was updated.
     */
    protected String LastUser;
    protected String LockJrn;
    protected String ModCod;
    protected DbInt Nno = new DbInt();
    protected String OkExit;
    protected String OkExitCode;
    protected DbInt OkNextStep = new DbInt();
    protected DbInt PosX = new DbInt();
    protected DbInt PosY = new DbInt();
    protected String PurgeJrn;
    protected String SetInstallJrn;
    protected String SetUninstallJrn;
    protected String SmodCod;
    protected String StepName;
    protected String StepType;
    protected String SubscriberLst;
    protected String TableName;
    protected String UnlockJrn;
    protected DbInt VarIncr = new DbInt();
    protected String VarOp;
    protected DbInt WidthVal = new DbInt();

    protected static final String MSG_SNPSTEP_NOT_EXIST = "";

    /**
     * Creates an empty step tied to the given security manager. The declared
     * SecurityAccessException can only come from the super call, its single statement, and every
     * field keeps its declared initial value until a row is loaded or a setter runs.
     */
    public GeneratedSnpStep(DwgSecurityManager objDwgSecurityManager)
            throws SecurityAccessException
    {
        super(objDwgSecurityManager);

    }

    /**
     * Copy constructor that takes each field from the source only when the source value is
     * non-null. Strings are shared by reference, while Timestamps and numeric wrappers are rebuilt
     * as new instances. A null source field leaves this object's initializer in place, so a null
     * DbInt in the source becomes a fresh DbInt here and a null String stays null. No security
     * check runs, unlike the setters.
     */
    public GeneratedSnpStep(GeneratedSnpStep objGeneratedSnpStep)
    {
        super(objGeneratedSnpStep);
        // A null source stops right after the super call, leaving every field at its declared
        // initial value.
        if(objGeneratedSnpStep == null)
        {
            return;
        }
        // Strings are immutable, so sharing the source reference gives the same result as copying
        // it.
        if(objGeneratedSnpStep.Clean != null)
        {
            Clean = objGeneratedSnpStep.Clean;
        }
        if(objGeneratedSnpStep.ContextCode != null)
        {
            ContextCode = objGeneratedSnpStep.ContextCode;
        }
        if(objGeneratedSnpStep.CreateJournal != null)
        {
            CreateJournal = objGeneratedSnpStep.CreateJournal;
        }
        if(objGeneratedSnpStep.CreateSubcriber != null)
        {
            CreateSubcriber = objGeneratedSnpStep.CreateSubcriber;
        }
        if(objGeneratedSnpStep.DeleteErrors != null)
        {
            DeleteErrors = objGeneratedSnpStep.DeleteErrors;
        }
        if(objGeneratedSnpStep.DropJournal != null)
        {
            DropJournal = objGeneratedSnpStep.DropJournal;
        }
        if(objGeneratedSnpStep.DropSubscriber != null)
        {
            DropSubscriber = objGeneratedSnpStep.DropSubscriber;
        }
        if(objGeneratedSnpStep.ExtendJrn != null)
        {
            ExtendJrn = objGeneratedSnpStep.ExtendJrn;
        }
        if(objGeneratedSnpStep.ExtVersion != null)
        {
            ExtVersion = objGeneratedSnpStep.ExtVersion;
        }
        if(objGeneratedSnpStep.FirstDate != null)
        {
            // Building the Timestamp from getTime() gives an independent object with millisecond
            // precision only. For example, a source holding 12:00:00.123456789 copies as
            // 12:00:00.123, and the lower digits are dropped.
            FirstDate = new Timestamp(objGeneratedSnpStep.FirstDate.getTime());
        }
        if(objGeneratedSnpStep.FirstUser != null)
        {
            FirstUser = objGeneratedSnpStep.FirstUser;
        }
        if(objGeneratedSnpStep.HeightVal != null)
        {
            // The DbInt constructor that takes another DbInt gives this object a new wrapper
            // instance rather than the source's reference, so reassigning or setting one object's
            // field does not swap the other's.
            HeightVal = new DbInt(objGeneratedSnpStep.HeightVal);
        }
        if(objGeneratedSnpStep.IndChange != null)
        {
            IndChange = objGeneratedSnpStep.IndChange;
        }
        if(objGeneratedSnpStep.IndLogMethod != null)
        {
            IndLogMethod = objGeneratedSnpStep.IndLogMethod;
        }
        if(objGeneratedSnpStep.IMod != null)
        {
            IMod = new DbInt(objGeneratedSnpStep.IMod);
        }
        if(objGeneratedSnpStep.IPackage != null)
        {
            IPackage = new DbInt(objGeneratedSnpStep.IPackage);
        }
        if(objGeneratedSnpStep.IPop != null)
        {
            IPop = new DbInt(objGeneratedSnpStep.IPop);
        }
        if(objGeneratedSnpStep.ISmod != null)
        {
            ISmod = new DbInt(objGeneratedSnpStep.ISmod);
        }
        if(objGeneratedSnpStep.IStep != null)
        {
            IStep = new DbInt(objGeneratedSnpStep.IStep);
        }
        if(objGeneratedSnpStep.ITable != null)
        {
            ITable = new DbInt(objGeneratedSnpStep.ITable);
        }
        if(objGeneratedSnpStep.ITrt != null)
        {
            ITrt = new DbInt(objGeneratedSnpStep.ITrt);
        }
        if(objGeneratedSnpStep.ITxtAction != null)
        {
            // DbITxt fields are rebuilt through the DbITxt constructor in the same way as the
            // DbInt ones.
            ITxtAction = new DbITxt(objGeneratedSnpStep.ITxtAction);
        }
        if(objGeneratedSnpStep.ITxtVarValue != null)
        {
            ITxtVarValue = new DbITxt(objGeneratedSnpStep.ITxtVarValue);
        }
        if(objGeneratedSnpStep.IVar != null)
        {
            IVar = new DbInt(objGeneratedSnpStep.IVar);
        }
        if(objGeneratedSnpStep.KoExit != null)
        {
            KoExit = objGeneratedSnpStep.KoExit;
        }
        if(objGeneratedSnpStep.KoExitCode != null)
        {
            KoExitCode = objGeneratedSnpStep.KoExitCode;
        }
        if(objGeneratedSnpStep.KoNextStep != null)
        {
            KoNextStep = new DbInt(objGeneratedSnpStep.KoNextStep);
        }
        if(objGeneratedSnpStep.KoRetry != null)
        {
            KoRetry = new DbInt(objGeneratedSnpStep.KoRetry);
        }
        if(objGeneratedSnpStep.KoRetryInterv != null)
        {
            KoRetryInterv = new DbInt(objGeneratedSnpStep.KoRetryInterv);
        }
        if(objGeneratedSnpStep.LastDate != null)
        {
            LastDate = new Timestamp(objGeneratedSnpStep.LastDate.getTime());
        }
        if(objGeneratedSnpStep.LastUser != null)
        {
            LastUser = objGeneratedSnpStep.LastUser;
        }
        if(objGeneratedSnpStep.LockJrn != null)
        {
            LockJrn = objGeneratedSnpStep.LockJrn;
        }
        if(objGeneratedSnpStep.ModCod != null)
        {
            ModCod = objGeneratedSnpStep.ModCod;
        }
        if(objGeneratedSnpStep.Nno != null)
        {
            Nno = new DbInt(objGeneratedSnpStep.Nno);
        }
        if(objGeneratedSnpStep.OkExit != null)
        {
            OkExit = objGeneratedSnpStep.OkExit;
        }
        if(objGeneratedSnpStep.OkExitCode != null)
        {
            OkExitCode = objGeneratedSnpStep.OkExitCode;
        }
        if(objGeneratedSnpStep.OkNextStep != null)
        {
            OkNextStep = new DbInt(objGeneratedSnpStep.OkNextStep);
        }
        if(objGeneratedSnpStep.PosX != null)
        {
            PosX = new DbInt(objGeneratedSnpStep.PosX);
        }
        if(objGeneratedSnpStep.PosY != null)
        {
            PosY = new DbInt(objGeneratedSnpStep.PosY);
        }
        if(objGeneratedSnpStep.PurgeJrn != null)
        {
            PurgeJrn = objGeneratedSnpStep.PurgeJrn;
        }
        if(objGeneratedSnpStep.SetInstallJrn != null)
        {
            SetInstallJrn = objGeneratedSnpStep.SetInstallJrn;
        }
        if(objGeneratedSnpStep.SetUninstallJrn != null)
        {
            SetUninstallJrn = objGeneratedSnpStep.SetUninstallJrn;
        }
        if(objGeneratedSnpStep.SmodCod != null)
        {
            SmodCod = objGeneratedSnpStep.SmodCod;
        }
        if(objGeneratedSnpStep.StepName != null)
        {
            StepName = objGeneratedSnpStep.StepName;
        }
        if(objGeneratedSnpStep.StepType != null)
        {
            StepType = objGeneratedSnpStep.StepType;
        }
        if(objGeneratedSnpStep.SubscriberLst != null)
        {
            SubscriberLst = objGeneratedSnpStep.SubscriberLst;
        }
        if(objGeneratedSnpStep.TableName != null)
        {
            TableName = objGeneratedSnpStep.TableName;
        }
        if(objGeneratedSnpStep.UnlockJrn != null)
        {
            UnlockJrn = objGeneratedSnpStep.UnlockJrn;
        }
        if(objGeneratedSnpStep.VarIncr != null)
        {
            VarIncr = new DbInt(objGeneratedSnpStep.VarIncr);
        }
        if(objGeneratedSnpStep.VarOp != null)
        {
            VarOp = objGeneratedSnpStep.VarOp;
        }
        if(objGeneratedSnpStep.WidthVal != null)
        {
            WidthVal = new DbInt(objGeneratedSnpStep.WidthVal);
        }
    }

    /**
     * Each getter first calls the inherited getterSecurityControl, which can throw
     * SecurityAccessException, and then returns the field itself. For DbInt, DbITxt and Timestamp
     * fields this is the live object, so a caller that mutates it changes this step directly.
     */
    public String getClean()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return Clean;
    }

    public String getContextCode()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ContextCode;
    }

    public String getCreateJournal()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return CreateJournal;
    }

    public String getCreateSubcriber()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return CreateSubcriber;
    }

    public String getDeleteErrors()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return DeleteErrors;
    }

    public String getDropJournal()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return DropJournal;
    }

    public String getDropSubscriber()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return DropSubscriber;
    }

    public String getExtendJrn()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ExtendJrn;
    }

    public String getExtVersion()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ExtVersion;
    }

    /**
     * The Timestamp is returned without a copy, unlike in the copy constructor, which builds a new
     * one.
     */
    public Timestamp getFirstDate()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return FirstDate;
    }

    public String getFirstUser()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return FirstUser;
    }

    /**
     * Numeric getters return null only after a setter stored null. The fields start as fresh
     * objects, the copy constructor keeps or rebuilds them, and loading either updates them or
     * creates new ones.
     */
    public DbInt getHeightVal()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return HeightVal;
    }

    public String getIndChange()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return IndChange;
    }

    public String getIndLogMethod()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return IndLogMethod;
    }

    public DbInt getIMod()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return IMod;
    }

    public DbInt getIPackage()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return IPackage;
    }

    public DbInt getIPop()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return IPop;
    }

    public DbInt getISmod()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ISmod;
    }

    /**
     * Returns the key wrapper itself. Mutating it changes what equals compares and what
     * getObjectIdentfiers and getDeleteParam bind, since those read the field directly.
     */
    public DbInt getIStep()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return IStep;
    }

    public DbInt getITable()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ITable;
    }

    public DbInt getITrt()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ITrt;
    }

    /**
     * Returns the DbITxt wrapper, which updateAction and insertAction hand to addParam typed as
     * NUMERIC.
     */
    public DbITxt getITxtAction()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ITxtAction;
    }

    public DbITxt getITxtVarValue()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ITxtVarValue;
    }

    public DbInt getIVar()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return IVar;
    }

    public String getKoExit()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return KoExit;
    }

    public String getKoExitCode()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return KoExitCode;
    }

    public DbInt getKoNextStep()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return KoNextStep;
    }

    public DbInt getKoRetry()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return KoRetry;
    }

    public DbInt getKoRetryInterv()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return KoRetryInterv;
    }

    /**
     * updateAction calls this twice, once to bind the value and once to pass it to
     * addLastDateLockIntegrityParams, so both uses see the same reference.
     */
    public Timestamp getLastDate()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return LastDate;
    }

    public String getLastUser()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return LastUser;
    }

    public String getLockJrn()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return LockJrn;
    }

    public String getModCod()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return ModCod;
    }

    public DbInt getNno()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return Nno;
    }

    public String getOkExit()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return OkExit;
    }

    public String getOkExitCode()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return OkExitCode;
    }

    public DbInt getOkNextStep()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return OkNextStep;
    }

    public DbInt getPosX()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return PosX;
    }

    public DbInt getPosY()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return PosY;
    }

    public String getPurgeJrn()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return PurgeJrn;
    }

    public String getSetInstallJrn()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return SetInstallJrn;
    }

    public String getSetUninstallJrn()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return SetUninstallJrn;
    }

    public String getSmodCod()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return SmodCod;
    }

    public String getStepName()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return StepName;
    }

    public String getStepType()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return StepType;
    }

    public String getSubscriberLst()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return SubscriberLst;
    }

    public String getTableName()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return TableName;
    }

    public String getUnlockJrn()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return UnlockJrn;
    }

    public DbInt getVarIncr()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return VarIncr;
    }

    public String getVarOp()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return VarOp;
    }

    public DbInt getWidthVal()
            throws SecurityAccessException
    {
        getterSecurityControl();
        return WidthVal;
    }

    /**
     * Each setter runs setterSecurityControl before assigning, so a refused call throws and leaves
     * the field untouched. The argument is stored exactly as given, null included, with no copy or
     * validation.
     */
    public void setClean(String Clean)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.Clean = Clean;
    }

    public void setContextCode(String ContextCode)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ContextCode = ContextCode;
    }

    public void setCreateJournal(String CreateJournal)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.CreateJournal = CreateJournal;
    }

    public void setCreateSubcriber(String CreateSubcriber)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.CreateSubcriber = CreateSubcriber;
    }

    public void setDeleteErrors(String DeleteErrors)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.DeleteErrors = DeleteErrors;
    }

    public void setDropJournal(String DropJournal)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.DropJournal = DropJournal;
    }

    public void setDropSubscriber(String DropSubscriber)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.DropSubscriber = DropSubscriber;
    }

    public void setExtendJrn(String ExtendJrn)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ExtendJrn = ExtendJrn;
    }

    public void setExtVersion(String ExtVersion)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ExtVersion = ExtVersion;
    }

    public void setFirstDate(Timestamp FirstDate)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.FirstDate = FirstDate;
    }

    public void setFirstUser(String FirstUser)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.FirstUser = FirstUser;
    }

    /**
     * Storing null is allowed. toXml then takes its null branch for this field, and the next
     * getObjectFieldsFromDb creates a new DbInt instead of updating one in place.
     */
    public void setHeightVal(DbInt HeightVal)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.HeightVal = HeightVal;
    }

    public void setIndChange(String IndChange)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.IndChange = IndChange;
    }

    public void setIndLogMethod(String IndLogMethod)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.IndLogMethod = IndLogMethod;
    }

    public void setIMod(DbInt IMod)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.IMod = IMod;
    }

    public void setIPackage(DbInt IPackage)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.IPackage = IPackage;
    }

    public void setIPop(DbInt IPop)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.IPop = IPop;
    }

    public void setISmod(DbInt ISmod)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ISmod = ISmod;
    }

    /**
     * setObjectIdentfiers also goes through this setter, so identifier changes pass the same
     * security check as any other write.
     */
    public void setIStep(DbInt IStep)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.IStep = IStep;
    }

    public void setITable(DbInt ITable)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ITable = ITable;
    }

    public void setITrt(DbInt ITrt)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ITrt = ITrt;
    }

    public void setITxtAction(DbITxt ITxtAction)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ITxtAction = ITxtAction;
    }

    /**
     * Overload for a plain DbInt that wraps the value in a new DbITxt and delegates to the DbITxt
     * setter. The security check therefore runs once, inside that setter, after the wrapper is
     * built.
     */
    public void setITxtAction(DbInt ITxtAction)
            throws SecurityAccessException
    {
        setITxtAction(new DbITxt(ITxtAction));
    }

    public void setITxtVarValue(DbITxt ITxtVarValue)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ITxtVarValue = ITxtVarValue;
    }

    /**
     * Uses the same wrapping and delegation as the DbInt overload of setITxtAction.
     */
    public void setITxtVarValue(DbInt ITxtVarValue)
            throws SecurityAccessException
    {
        setITxtVarValue(new DbITxt(ITxtVarValue));
    }

    public void setIVar(DbInt IVar)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.IVar = IVar;
    }

    public void setKoExit(String KoExit)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.KoExit = KoExit;
    }

    public void setKoExitCode(String KoExitCode)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.KoExitCode = KoExitCode;
    }

    public void setKoNextStep(DbInt KoNextStep)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.KoNextStep = KoNextStep;
    }

    public void setKoRetry(DbInt KoRetry)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.KoRetry = KoRetry;
    }

    public void setKoRetryInterv(DbInt KoRetryInterv)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.KoRetryInterv = KoRetryInterv;
    }

    /**
     * This value decides whether updateAction adds its extra lock fragment. A null LastDate leaves
     * the fragment out even when isLastDateLockIntegrity is true.
     */
    public void setLastDate(Timestamp LastDate)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.LastDate = LastDate;
    }

    /**
     * updateAction calls this after a successful single-row update, so that path also needs setter
     * permission. If the check refuses there, the row has already been written to the database.
     */
    public void setLastUser(String LastUser)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.LastUser = LastUser;
    }

    public void setLockJrn(String LockJrn)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.LockJrn = LockJrn;
    }

    public void setModCod(String ModCod)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.ModCod = ModCod;
    }

    public void setNno(DbInt Nno)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.Nno = Nno;
    }

    public void setOkExit(String OkExit)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.OkExit = OkExit;
    }

    public void setOkExitCode(String OkExitCode)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.OkExitCode = OkExitCode;
    }

    public void setOkNextStep(DbInt OkNextStep)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.OkNextStep = OkNextStep;
    }

    public void setPosX(DbInt PosX)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.PosX = PosX;
    }

    public void setPosY(DbInt PosY)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.PosY = PosY;
    }

    public void setPurgeJrn(String PurgeJrn)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.PurgeJrn = PurgeJrn;
    }

    public void setSetInstallJrn(String SetInstallJrn)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.SetInstallJrn = SetInstallJrn;
    }

    public void setSetUninstallJrn(String SetUninstallJrn)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.SetUninstallJrn = SetUninstallJrn;
    }

    public void setSmodCod(String SmodCod)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.SmodCod = SmodCod;
    }

    public void setStepName(String StepName)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.StepName = StepName;
    }

    public void setStepType(String StepType)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.StepType = StepType;
    }

    public void setSubscriberLst(String SubscriberLst)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.SubscriberLst = SubscriberLst;
    }

    public void setTableName(String TableName)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.TableName = TableName;
    }

    public void setUnlockJrn(String UnlockJrn)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.UnlockJrn = UnlockJrn;
    }

    public void setVarIncr(DbInt VarIncr)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.VarIncr = VarIncr;
    }

    public void setVarOp(String VarOp)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.VarOp = VarOp;
    }

    public void setWidthVal(DbInt WidthVal)
            throws SecurityAccessException
    {
        setterSecurityControl();
        this.WidthVal = WidthVal;
    }

    /**
     * Concatenates all fields in declaration order with a decoded separator between each pair,
     * reading the fields directly without security checks. StringBuffer.append writes a null
     * String or object as the text null, so absent values still keep their place. The method is
     * final, so the format printed by the factories' verbose logging is the same for every
     * subclass.
     */
    @Override
    public final String toString()
    {
        StringBuffer sb = new StringBuffer(decode(""));
        sb.append(Clean);
        sb.append(decode(""));
        sb.append(ContextCode);
        sb.append(decode(""));
        sb.append(CreateJournal);
        sb.append(decode(""));
        sb.append(CreateSubcriber);
        sb.append(decode(""));
        sb.append(DeleteErrors);
        sb.append(decode(""));
        sb.append(DropJournal);
        sb.append(decode(""));
        sb.append(DropSubscriber);
        sb.append(decode(""));
        sb.append(ExtendJrn);
        sb.append(decode(""));
        sb.append(ExtVersion);
        sb.append(decode(""));
        sb.append(FirstDate);
        sb.append(decode(""));
        sb.append(FirstUser);
        sb.append(decode(""));
        sb.append(HeightVal);
        sb.append(decode(""));
        sb.append(IndChange);
        sb.append(decode(""));
        sb.append(IndLogMethod);
        sb.append(decode(""));
        sb.append(IMod);
        sb.append(decode(""));
        sb.append(IPackage);
        sb.append(decode(""));
        sb.append(IPop);
        sb.append(decode(""));
        sb.append(ISmod);
        sb.append(decode(""));
        sb.append(IStep);
        sb.append(decode(""));
        sb.append(ITable);
        sb.append(decode(""));
        sb.append(ITrt);
        sb.append(decode(""));
        sb.append(ITxtAction);
        sb.append(decode(""));
        sb.append(ITxtVarValue);
        sb.append(decode(""));
        sb.append(IVar);
        sb.append(decode(""));
        sb.append(KoExit);
        sb.append(decode(""));
        sb.append(KoExitCode);
        sb.append(decode(""));
        sb.append(KoNextStep);
        sb.append(decode(""));
        sb.append(KoRetry);
        sb.append(decode(""));
        sb.append(KoRetryInterv);
        sb.append(decode(""));
        sb.append(LastDate);
        sb.append(decode(""));
        sb.append(LastUser);
        sb.append(decode(""));
        sb.append(LockJrn);
        sb.append(decode(""));
        sb.append(ModCod);
        sb.append(decode(""));
        sb.append(Nno);
        sb.append(decode(""));
        sb.append(OkExit);
        sb.append(decode(""));
        sb.append(OkExitCode);
        sb.append(decode(""));
        sb.append(OkNextStep);
        sb.append(decode(""));
        sb.append(PosX);
        sb.append(decode(""));
        sb.append(PosY);
        sb.append(decode(""));
        sb.append(PurgeJrn);
        sb.append(decode(""));
        sb.append(SetInstallJrn);
        sb.append(decode(""));
        sb.append(SetUninstallJrn);
        sb.append(decode(""));
        sb.append(SmodCod);
        sb.append(decode(""));
        sb.append(StepName);
        sb.append(decode(""));
        sb.append(StepType);
        sb.append(decode(""));
        sb.append(SubscriberLst);
        sb.append(decode(""));
        sb.append(TableName);
        sb.append(decode(""));
        sb.append(UnlockJrn);
        sb.append(decode(""));
        sb.append(VarIncr);
        sb.append(decode(""));
        sb.append(VarOp);
        sb.append(decode(""));
        sb.append(WidthVal);
        // new String(sb) takes a snapshot of the buffer contents, so the returned text does not
        // share the buffer.
        return new String(sb);
    }

    /**
     * Loads one step by identifier and shares the class lock with getObjectLst, since both are
     * static synchronized. It builds a fresh SnpStep with both connections attached and runs the
     * standard select, from and where clauses with rIdent bound. It then fills the object from the
     * first row only; any further rows are ignored.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam rIdent[], DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager objDwgSecurityManager)
            throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        SnpsQuery rs = null;
        // newObj is a SnpStep, so the clause methods called below are resolved on the subclass and
        // any override there changes the query text.
        SnpStep newObj = new SnpStep(objDwgSecurityManager);
        newObj.setRepositoryConnection(repositoryConnection);
        newObj.setSecurityConnection(securityConnection);
        rs = new SnpsQuery();
        // The statement runs on the repository connection. The security connection is only stored
        // on the object.
        rs.setDbConnection(repositoryConnection.getConnectConnection());
        rs.setSqlTxt(newObj.getObjectDbGetStdSelectClause() + decode("") + newObj.getObjectDbGetStdFromClause() + decode("") + newObj.getObjectDbGetStdWhereClause());
        // rIdent is added as a whole, so its count and order must match the placeholders in the
        // where clause.
        rs.addParam(rIdent);
        boolean bFound;
        try
        {
            ResultSet _rs = rs.executeQuery();
            // bFound starts false and can only be set inside the row branch. An empty result set
            // therefore leads to SnpsInexistantObjectException after the query has been closed.
            bFound = false;
            if(_rs.next())
            {
                newObj.getObjectFieldsFromDb(_rs);
                // setInitialState(1) is applied to every loaded object, here and in getObjectLst,
                // right after its fields are filled.
                newObj.setInitialState(1);
                if(GeneratedSnpConnect.branchFlag == 0)
                {
                    bFound = true;
                }
            }
        }
        finally
        {
            // The finally block closes the query whether execution or field reading fails, so the
            // statement is released before any exception reaches the caller.
            rs.close();
        }
        if(!bFound)
        {
            throw new SnpsInexistantObjectException(decode(""));
        }
        // At verbose level 4 or higher, the loaded object is logged through its toString.
        if(SnpsObject.VerboseLevel >= 4)
        {
            String s = decode("") + newObj + "\n";
            SnpsObject.log(s);
        }
        return newObj;
    }

    /**
     * The clause methods return fixed decoded text with no field access. The factories join them
     * with further decoded fragments, so changing one changes both queries.
     */
    protected String getObjectDbGetStdSelectClause()
    {
        return decode("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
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

    /**
     * Returns a new one-element array on every call, built from the IStep field reference and
     * typed NUMERIC. This is the only shape that setObjectIdentfiers accepts back.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        SnpsParam rIds[] = {
            new SnpsParam(IStep, Types.NUMERIC, decode(""))
        };
        return rIds;
    }

    @Override
    protected final void setObjectIdentfiers(SnpsParam rIds[])
            throws SecurityAccessException
    {
        // Only a single NUMERIC parameter is accepted. Any other length or type, including an
        // empty array, is ignored without error, and a null array fails with NullPointerException
        // at the length test. A raw value that is not a DbInt fails the cast with
        // ClassCastException.
        if(rIds.length == 1 && rIds[0].getType() == Types.NUMERIC)
        {
            setIStep((DbInt)rIds[0].getRawValue());
        }
    }

    /**
     * Writes the current fields back with one parameterised statement and requires exactly one
     * affected row. Parameters are appended in field declaration order, skipping FirstDate and
     * FirstUser and substituting the token's user for LastUser. Any change to the SQL text must
     * keep this list in the same order.
     */
    public void updateAction()
            throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        int nbUpdatedLines = 0;
        SnpsQuery query = null;
        query = new SnpsQuery();
        query.setDbConnection(RepositoryConnection.getConnectConnection());
        // The SQL text grows by string concatenation, and the query receives it only after the
        // optional lock fragment has been decided.
        String sql = decode("");
        // The current-date expression is taken from the repository connection's technology object
        // rather than fixed in the text, and it is inserted between decoded fragments.
        sql += ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decode("");
        // The extra fragment is added only when lock integrity is enabled and a LastDate is
        // present. addLastDateLockIntegrityParams later receives that same LastDate.
        if(isLastDateLockIntegrity() && LastDate != null)
        {
            sql += decode("");
        }
        query.setSqlTxt(sql);
        // Every getter call here runs the read security check. A refusal aborts the update before
        // anything is executed.
        query.addParam(getClean(), Types.VARCHAR, decode(""));
        query.addParam(getContextCode(), Types.VARCHAR, decode(""));
        query.addParam(getCreateJournal(), Types.VARCHAR, decode(""));
        query.addParam(getCreateSubcriber(), Types.VARCHAR, decode(""));
        query.addParam(getDeleteErrors(), Types.VARCHAR, decode(""));
        query.addParam(getDropJournal(), Types.VARCHAR, decode(""));
        query.addParam(getDropSubscriber(), Types.VARCHAR, decode(""));
        query.addParam(getExtendJrn(), Types.VARCHAR, decode(""));
        query.addParam(getExtVersion(), Types.VARCHAR, decode(""));
        query.addParam(getHeightVal(), Types.NUMERIC, decode(""));
        query.addParam(getIndChange(), Types.VARCHAR, decode(""));
        query.addParam(getIndLogMethod(), Types.VARCHAR, decode(""));
        query.addParam(getIMod(), Types.NUMERIC, decode(""));
        query.addParam(getIPackage(), Types.NUMERIC, decode(""));
        query.addParam(getIPop(), Types.NUMERIC, decode(""));
        query.addParam(getISmod(), Types.NUMERIC, decode(""));
        query.addParam(getIStep(), Types.NUMERIC, decode(""));
        query.addParam(getITable(), Types.NUMERIC, decode(""));
        query.addParam(getITrt(), Types.NUMERIC, decode(""));
        query.addParam(getITxtAction(), Types.NUMERIC, decode(""));
        query.addParam(getITxtVarValue(), Types.NUMERIC, decode(""));
        query.addParam(getIVar(), Types.NUMERIC, decode(""));
        query.addParam(getKoExit(), Types.VARCHAR, decode(""));
        query.addParam(getKoExitCode(), Types.VARCHAR, decode(""));
        query.addParam(getKoNextStep(), Types.NUMERIC, decode(""));
        query.addParam(getKoRetry(), Types.NUMERIC, decode(""));
        query.addParam(getKoRetryInterv(), Types.NUMERIC, decode(""));
        query.addParam(getLastDate(), Types.TIMESTAMP, decode(""));
        // This slot binds the security token's user name rather than the LastUser field, so a
        // value set through setLastUser is never written by this statement.
        query.addParam(SecurityToken.getUserName(), Types.VARCHAR, decode(""));
        query.addParam(getLockJrn(), Types.VARCHAR, decode(""));
        query.addParam(getModCod(), Types.VARCHAR, decode(""));
        query.addParam(getNno(), Types.NUMERIC, decode(""));
        query.addParam(getOkExit(), Types.VARCHAR, decode(""));
        query.addParam(getOkExitCode(), Types.VARCHAR, decode(""));
        query.addParam(getOkNextStep(), Types.NUMERIC, decode(""));
        query.addParam(getPosX(), Types.NUMERIC, decode(""));
        query.addParam(getPosY(), Types.NUMERIC, decode(""));
        query.addParam(getPurgeJrn(), Types.VARCHAR, decode(""));
        query.addParam(getSetInstallJrn(), Types.VARCHAR, decode(""));
        query.addParam(getSetUninstallJrn(), Types.VARCHAR, decode(""));
        query.addParam(getSmodCod(), Types.VARCHAR, decode(""));
        query.addParam(getStepName(), Types.VARCHAR, decode(""));
        query.addParam(getStepType(), Types.VARCHAR, decode(""));
        query.addParam(getSubscriberLst(), Types.VARCHAR, decode(""));
        query.addParam(getTableName(), Types.VARCHAR, decode(""));
        query.addParam(getUnlockJrn(), Types.VARCHAR, decode(""));
        query.addParam(getVarIncr(), Types.NUMERIC, decode(""));
        query.addParam(getVarOp(), Types.VARCHAR, decode(""));
        query.addParam(getWidthVal(), Types.NUMERIC, decode(""));
        // Called after all field parameters, so its parameters come last in the list.
        addLastDateLockIntegrityParams(query, getLastDate());
        try
        {
            // The affected-row count is kept for the check below, and the finally block closes the
            // query even when execution throws.
            nbUpdatedLines = query.executeUpdate();
        }
        finally
        {
            query.close();
        }
        // Zero rows or more than one row both end in ExecutionException2 with the generic message.
        // Only exactly one row updates LastUser in memory, and LastDate in memory is not
        // refreshed.
        if(nbUpdatedLines == 1)
        {
            setLastUser(SecurityToken.getUserName());
            return;
        }
        else
        {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
    }

    /**
     * Inserts the current fields as a new row. The current-date expression and the quoted user
     * name are each spliced into the SQL text twice instead of being bound. The parameter list
     * therefore omits FirstDate, FirstUser, LastDate and LastUser, and otherwise follows
     * declaration order.
     */
    public void insertAction()
            throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery query = null;
        query = new SnpsQuery();
        query.setDbConnection(RepositoryConnection.getConnectConnection());
        // getDateFct is looked up twice through the same connection chain. The user name is passed
        // through GeneratedSnpUserProf.quoteSqlLiteral each time before being joined into the
        // text.
        query.setSqlTxt(decode("") + ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decode("") + GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) + decode("") + ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decode("") + GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) + decode(""));
        query.addParam(getClean(), Types.VARCHAR, decode(""));
        query.addParam(getContextCode(), Types.VARCHAR, decode(""));
        query.addParam(getCreateJournal(), Types.VARCHAR, decode(""));
        query.addParam(getCreateSubcriber(), Types.VARCHAR, decode(""));
        query.addParam(getDeleteErrors(), Types.VARCHAR, decode(""));
        query.addParam(getDropJournal(), Types.VARCHAR, decode(""));
        query.addParam(getDropSubscriber(), Types.VARCHAR, decode(""));
        query.addParam(getExtendJrn(), Types.VARCHAR, decode(""));
        query.addParam(getExtVersion(), Types.VARCHAR, decode(""));
        query.addParam(getHeightVal(), Types.NUMERIC, decode(""));
        query.addParam(getIndChange(), Types.VARCHAR, decode(""));
        query.addParam(getIndLogMethod(), Types.VARCHAR, decode(""));
        query.addParam(getIMod(), Types.NUMERIC, decode(""));
        query.addParam(getIPackage(), Types.NUMERIC, decode(""));
        query.addParam(getIPop(), Types.NUMERIC, decode(""));
        query.addParam(getISmod(), Types.NUMERIC, decode(""));
        // IStep is bound as held. Nothing in this method assigns or generates it, so it must be
        // set before the call.
        query.addParam(getIStep(), Types.NUMERIC, decode(""));
        query.addParam(getITable(), Types.NUMERIC, decode(""));
        query.addParam(getITrt(), Types.NUMERIC, decode(""));
        query.addParam(getITxtAction(), Types.NUMERIC, decode(""));
        query.addParam(getITxtVarValue(), Types.NUMERIC, decode(""));
        query.addParam(getIVar(), Types.NUMERIC, decode(""));
        query.addParam(getKoExit(), Types.VARCHAR, decode(""));
        query.addParam(getKoExitCode(), Types.VARCHAR, decode(""));
        query.addParam(getKoNextStep(), Types.NUMERIC, decode(""));
        query.addParam(getKoRetry(), Types.NUMERIC, decode(""));
        query.addParam(getKoRetryInterv(), Types.NUMERIC, decode(""));
        query.addParam(getLockJrn(), Types.VARCHAR, decode(""));
        query.addParam(getModCod(), Types.VARCHAR, decode(""));
        query.addParam(getNno(), Types.NUMERIC, decode(""));
        query.addParam(getOkExit(), Types.VARCHAR, decode(""));
        query.addParam(getOkExitCode(), Types.VARCHAR, decode(""));
        query.addParam(getOkNextStep(), Types.NUMERIC, decode(""));
        query.addParam(getPosX(), Types.NUMERIC, decode(""));
        query.addParam(getPosY(), Types.NUMERIC, decode(""));
        query.addParam(getPurgeJrn(), Types.VARCHAR, decode(""));
        query.addParam(getSetInstallJrn(), Types.VARCHAR, decode(""));
        query.addParam(getSetUninstallJrn(), Types.VARCHAR, decode(""));
        query.addParam(getSmodCod(), Types.VARCHAR, decode(""));
        query.addParam(getStepName(), Types.VARCHAR, decode(""));
        query.addParam(getStepType(), Types.VARCHAR, decode(""));
        query.addParam(getSubscriberLst(), Types.VARCHAR, decode(""));
        query.addParam(getTableName(), Types.VARCHAR, decode(""));
        query.addParam(getUnlockJrn(), Types.VARCHAR, decode(""));
        query.addParam(getVarIncr(), Types.NUMERIC, decode(""));
        query.addParam(getVarOp(), Types.VARCHAR, decode(""));
        query.addParam(getWidthVal(), Types.NUMERIC, decode(""));
        try
        {
            // The update count is discarded, so a failure surfaces only as an exception. The
            // finally block closes the query in both cases, and no in-memory field is changed
            // afterwards.
            query.executeUpdate();
        }
        finally
        {
            query.close();
        }
    }

    /**
     * Accepts only SnpStep instances and then compares the IStep wrappers through
     * SnpsTools.equalsNullSafe. Two steps with different names but the same key are therefore
     * equal. The cast cannot fail after the SnpStep test, because SnpStep is assignable to this
     * class.
     */
    public boolean equals(Object o)
    {
        if(o == null || !(o instanceof SnpStep))
        {
            return false;
        }
        else
        {
            return SnpsTools.equalsNullSafe(IStep, ((GeneratedSnpStep)o).IStep);
        }
    }

    /**
     * Fills every field from the current row of rs, reading columns by decoded label, so the
     * caller must first position rs on a row. Strings and timestamps are assigned directly. Each
     * numeric column is read with getLong and then wasNull, because getLong returns 0 for SQL
     * NULL. A NULL PosX yields 0 with wasNull true, while a stored 0 yields 0 with wasNull false,
     * and the wrapper keeps that difference.
     */
    protected final void getObjectFieldsFromDb(ResultSet rs)
            throws Exception, SQLException
    {
        int branchFlag = GeneratedSnpConnect.branchFlag;
        Clean = rs.getString(decode(""));
        ContextCode = rs.getString(decode(""));
        CreateJournal = rs.getString(decode(""));
        CreateSubcriber = rs.getString(decode(""));
        DeleteErrors = rs.getString(decode(""));
        DropJournal = rs.getString(decode(""));
        DropSubscriber = rs.getString(decode(""));
        ExtendJrn = rs.getString(decode(""));
        ExtVersion = rs.getString(decode(""));
        FirstDate = rs.getTimestamp(decode(""));
        FirstUser = rs.getString(decode(""));
        long __l = rs.getLong(decode(""));
        // wasNull must be checked before any other column is read, since it reports only on the
        // most recent get call.
        boolean wasNull = rs.wasNull();
        // A null field gets a new wrapper. An existing wrapper is updated in place, so references
        // handed out earlier by getHeightVal see the new value.
        if(HeightVal == null)
        {
            HeightVal = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                HeightVal.setValue(__l, wasNull);
            }
        }
        else
        {
            HeightVal.setValue(__l, wasNull);
        }
        IndChange = rs.getString(decode(""));
        IndLogMethod = rs.getString(decode(""));
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(IMod == null)
        {
            IMod = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                IMod.setValue(__l, wasNull);
            }
        }
        else
        {
            IMod.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(IPackage == null)
        {
            IPackage = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                IPackage.setValue(__l, wasNull);
            }
        }
        else
        {
            IPackage.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(IPop == null)
        {
            IPop = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                IPop.setValue(__l, wasNull);
            }
        }
        else
        {
            IPop.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(ISmod == null)
        {
            ISmod = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                ISmod.setValue(__l, wasNull);
            }
        }
        else
        {
            ISmod.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(IStep == null)
        {
            IStep = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                IStep.setValue(__l, wasNull);
            }
        }
        else
        {
            IStep.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(ITable == null)
        {
            ITable = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                ITable.setValue(__l, wasNull);
            }
        }
        else
        {
            ITable.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(ITrt == null)
        {
            ITrt = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                ITrt.setValue(__l, wasNull);
            }
        }
        else
        {
            ITrt.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(ITxtAction == null)
        {
            // DbITxt fields follow the same getLong and wasNull pattern as the DbInt ones.
            ITxtAction = new DbITxt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                ITxtAction.setValue(__l, wasNull);
            }
        }
        else
        {
            ITxtAction.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(ITxtVarValue == null)
        {
            ITxtVarValue = new DbITxt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                ITxtVarValue.setValue(__l, wasNull);
            }
        }
        else
        {
            ITxtVarValue.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(IVar == null)
        {
            IVar = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                IVar.setValue(__l, wasNull);
            }
        }
        else
        {
            IVar.setValue(__l, wasNull);
        }
        KoExit = rs.getString(decode(""));
        KoExitCode = rs.getString(decode(""));
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(KoNextStep == null)
        {
            KoNextStep = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                KoNextStep.setValue(__l, wasNull);
            }
        }
        else
        {
            KoNextStep.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(KoRetry == null)
        {
            KoRetry = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                KoRetry.setValue(__l, wasNull);
            }
        }
        else
        {
            KoRetry.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(KoRetryInterv == null)
        {
            KoRetryInterv = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                KoRetryInterv.setValue(__l, wasNull);
            }
        }
        else
        {
            KoRetryInterv.setValue(__l, wasNull);
        }
        // LastDate is refreshed from the row here, and updateAction later binds this value and
        // uses it for the lock parameters.
        LastDate = rs.getTimestamp(decode(""));
        LastUser = rs.getString(decode(""));
        LockJrn = rs.getString(decode(""));
        ModCod = rs.getString(decode(""));
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(Nno == null)
        {
            Nno = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                Nno.setValue(__l, wasNull);
            }
        }
        else
        {
            Nno.setValue(__l, wasNull);
        }
        OkExit = rs.getString(decode(""));
        OkExitCode = rs.getString(decode(""));
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(OkNextStep == null)
        {
            OkNextStep = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                OkNextStep.setValue(__l, wasNull);
            }
        }
        else
        {
            OkNextStep.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(PosX == null)
        {
            PosX = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                PosX.setValue(__l, wasNull);
            }
        }
        else
        {
            PosX.setValue(__l, wasNull);
        }
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(PosY == null)
        {
            PosY = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                PosY.setValue(__l, wasNull);
            }
        }
        else
        {
            PosY.setValue(__l, wasNull);
        }
        PurgeJrn = rs.getString(decode(""));
        SetInstallJrn = rs.getString(decode(""));
        SetUninstallJrn = rs.getString(decode(""));
        SmodCod = rs.getString(decode(""));
        StepName = rs.getString(decode(""));
        StepType = rs.getString(decode(""));
        SubscriberLst = rs.getString(decode(""));
        TableName = rs.getString(decode(""));
        UnlockJrn = rs.getString(decode(""));
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(VarIncr == null)
        {
            VarIncr = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                VarIncr.setValue(__l, wasNull);
            }
        }
        else
        {
            VarIncr.setValue(__l, wasNull);
        }
        VarOp = rs.getString(decode(""));
        __l = rs.getLong(decode(""));
        wasNull = rs.wasNull();
        if(WidthVal == null)
        {
            WidthVal = new DbInt(__l, wasNull);
            if(branchFlag != 0)
            {
                __l = rs.getLong(decode(""));
                wasNull = rs.wasNull();
                WidthVal.setValue(__l, wasNull);
            }
        }
        else
        {
            WidthVal.setValue(__l, wasNull);
        }
        // Runs last, after every column has been copied, so it sees the fully loaded values.
        initializeNonPersistantFields();
    }

    /**
     * Loads every matching step and returns a Vector with one new SnpStep per row, in result
     * order. The Vector is never null, and an empty result gives an empty Vector. The method
     * shares the class lock with getObjectByIdent.
     */
    public static synchronized Vector getObjectLst(SnpsParam rParams[], DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager objDwgSecurityManager, String strWhere)
            throws Exception, SQLException
    {
        int branchFlag = GeneratedSnpConnect.branchFlag;
        SnpsQuery rs = null;
        Vector v = new Vector();
        // newObj serves only as a template for the clause methods. It never receives connections
        // or data and is not returned.
        GeneratedSnpStep newObj = new SnpStep(objDwgSecurityManager);
        rs = new SnpsQuery();
        rs.setDbConnection(repositoryConnection.getConnectConnection());
        String sql = newObj.getObjectDbGetStdSelectClause();
        // A null strWhere gives the plain select and from text with no filter. In the first branch
        // strWhere is appended verbatim after a decoded joiner, so it must be valid SQL at that
        // position, and its placeholders must be matched by rParams.
        if(strWhere != null && branchFlag == 0)
        {
            sql += decode("") + newObj.getObjectDbGetStdFromClause() + decode("") + strWhere;
        }
        else
        {
            sql += decode("") + newObj.getObjectDbGetStdFromClause();
        }
        rs.setSqlTxt(sql);
        // When rParams is null, no parameters are bound.
        if(rParams != null)
        {
            rs.addParam(rParams);
        }
        try
        {
            ResultSet _rs = rs.executeQuery();
            // normally the cursor is advanced before the first row is read
            boolean bFirst = branchFlag != 0;
            do
            {
                if(!bFirst)
                {
                    if(_rs.next())
                    {
                        bFirst = false;
                    }
                    else
                    {
                        // The loop ends at the first next() call that returns false.
                        break;
                    }
                }
                // Each row gets its own SnpStep with both connections attached before
                // getObjectFieldsFromDb and setInitialState run, matching getObjectByIdent.
                GeneratedSnpStep __o = new SnpStep(objDwgSecurityManager);
                __o.setRepositoryConnection(repositoryConnection);
                __o.setSecurityConnection(securityConnection);
                __o.getObjectFieldsFromDb(_rs);
                __o.setInitialState(1);
                v.addElement(__o);
                bFirst = false;
            }
            while(true);
        }
        finally
        {
            // Closing in finally releases the statement even when loading a row throws partway,
            // and the partly filled Vector is then discarded.
            rs.close();
        }
        // At verbose level 4 or higher, the whole Vector is logged, which prints each element
        // through its toString.
        if(SnpsObject.VerboseLevel >= 4)
        {
            String s = decode("") + v + "\n";
            SnpsObject.log(s);
        }
        return v;
    }

    /**
     * Builds XML text from decoded fragments for every field in declaration order. Two fragments
     * precede each field. A non-null value is then wrapped by fragments around its toString text,
     * while a null value gets a single fragment instead. Values go in as plain toString text; a
     * Timestamp, for example, appears in the yyyy-mm-dd hh:mm:ss.fffffffff pattern of
     * java.sql.Timestamp.
     */
    public final String toXml()
            throws SecurityAccessException
    {
        int branchFlag = GeneratedSnpConnect.branchFlag;
        StringBuffer s = new StringBuffer();
        s.append(decode(""));
        s.append(decode(""));
        // Fields are read through getters, so each one triggers getterSecurityControl twice, once
        // for the null test and once for the value. A refusal aborts with SecurityAccessException
        // and discards the partial text.
        if(getClean() != null)
        {
            s.append(decode("") + getClean().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getContextCode() != null)
        {
            s.append(decode("") + getContextCode().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getCreateJournal() != null)
        {
            s.append(decode("") + getCreateJournal().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getCreateSubcriber() != null)
        {
            s.append(decode("") + getCreateSubcriber().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getDeleteErrors() != null)
        {
            s.append(decode("") + getDeleteErrors().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getDropJournal() != null)
        {
            s.append(decode("") + getDropJournal().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getDropSubscriber() != null)
        {
            s.append(decode("") + getDropSubscriber().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getExtendJrn() != null)
        {
            s.append(decode("") + getExtendJrn().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getExtVersion() != null)
        {
            s.append(decode("") + getExtVersion().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getFirstDate() != null)
        {
            s.append(decode("") + getFirstDate().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getFirstUser() != null)
        {
            s.append(decode("") + getFirstUser().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getHeightVal() != null)
        {
            s.append(decode("") + getHeightVal().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getIndChange() != null)
        {
            s.append(decode("") + getIndChange().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getIndLogMethod() != null)
        {
            s.append(decode("") + getIndLogMethod().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getIMod() != null)
        {
            s.append(decode("") + getIMod().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getIPackage() != null)
        {
            s.append(decode("") + getIPackage().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getIPop() != null)
        {
            s.append(decode("") + getIPop().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getISmod() != null)
        {
            s.append(decode("") + getISmod().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getIStep() != null)
        {
            s.append(decode("") + getIStep().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getITable() != null)
        {
            s.append(decode("") + getITable().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getITrt() != null)
        {
            s.append(decode("") + getITrt().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getITxtAction() != null)
        {
            s.append(decode("") + getITxtAction().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getITxtVarValue() != null)
        {
            s.append(decode("") + getITxtVarValue().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getIVar() != null)
        {
            s.append(decode("") + getIVar().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getKoExit() != null)
        {
            s.append(decode("") + getKoExit().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getKoExitCode() != null)
        {
            s.append(decode("") + getKoExitCode().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getKoNextStep() != null)
        {
            s.append(decode("") + getKoNextStep().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getKoRetry() != null)
        {
            s.append(decode("") + getKoRetry().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getKoRetryInterv() != null)
        {
            s.append(decode("") + getKoRetryInterv().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getLastDate() != null)
        {
            s.append(decode("") + getLastDate().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getLastUser() != null)
        {
            s.append(decode("") + getLastUser().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getLockJrn() != null)
        {
            s.append(decode("") + getLockJrn().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getModCod() != null)
        {
            s.append(decode("") + getModCod().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getNno() != null)
        {
            s.append(decode("") + getNno().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getOkExit() != null)
        {
            s.append(decode("") + getOkExit().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getOkExitCode() != null)
        {
            s.append(decode("") + getOkExitCode().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getOkNextStep() != null)
        {
            s.append(decode("") + getOkNextStep().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getPosX() != null)
        {
            s.append(decode("") + getPosX().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getPosY() != null)
        {
            s.append(decode("") + getPosY().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getPurgeJrn() != null)
        {
            s.append(decode("") + getPurgeJrn().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getSetInstallJrn() != null)
        {
            s.append(decode("") + getSetInstallJrn().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getSetUninstallJrn() != null)
        {
            s.append(decode("") + getSetUninstallJrn().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getSmodCod() != null)
        {
            s.append(decode("") + getSmodCod().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getStepName() != null)
        {
            s.append(decode("") + getStepName().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getStepType() != null)
        {
            s.append(decode("") + getStepType().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getSubscriberLst() != null)
        {
            s.append(decode("") + getSubscriberLst().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getTableName() != null)
        {
            s.append(decode("") + getTableName().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getUnlockJrn() != null)
        {
            s.append(decode("") + getUnlockJrn().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getVarIncr() != null)
        {
            s.append(decode("") + getVarIncr().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getVarOp() != null)
        {
            s.append(decode("") + getVarOp().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        if(getWidthVal() != null)
        {
            s.append(decode("") + getWidthVal().toString() + decode(""));
            if(branchFlag != 0)
            {
                s.append(decode(""));
            }
        }
        else
        {
            s.append(decode(""));
        }
        s.append(decode(""));
        s.append(decode(""));
        // The buffer is converted to a String once, after the last field, so the returned text is
        // a snapshot of all fields as read.
        String _s = s.toString();
        if(SnpsObject.pendingCount != 0)
        {
            branchFlag++;
            GeneratedSnpConnect.branchFlag = branchFlag;
        }
        return _s;
    }

    /**
     * Returns a fresh one-element array on each call, holding a single decoded statement.
     */
    protected String[] getDeleteOrders()
    {
        String rSql[] = {new String(decode(""))};
        return rSql;
    }

    /**
     * Built as Vector<SnpsParam> but returned as a raw Vector. Each call creates a new list
     * containing only IStep typed NUMERIC, the same key used by getObjectIdentfiers and equals.
     */
    protected Vector getDeleteParam()
    {
        Vector<SnpsParam> params = new Vector<SnpsParam>();
        params.addElement(new SnpsParam(IStep, Types.NUMERIC, decode("")));
        return params;
    }

    /**
     * Returns the same constant literal for every instance, without reading any field.
     */
    @Override
    public String getObjectLocation()
    {
        return "";
    }

    /**
     * Decodes an obfuscated string literal by XOR-ing each character
     * with a key that cycles every five characters.
     */
    private static String decode (String key)
    {
        // toCharArray gives a new array, so the argument String is left untouched while the loop
        // rewrites each position in place.
        char[] tabClair = key.toCharArray();
        int longueur = tabClair.length;
        for (int i = 0; i < longueur; i++)
        {
            char c = tabClair[i];
            int k = 0;
            // The key cycles over the character index with period five. Indexes 3 and 4, the
            // latter through the default case, share one value, so only four distinct values are
            // used.
            switch(i % 5)
            {
                case 0 :
                    k = 49;
                    break;
                case 1 :
                    k = 13;
                    break;
                case 2 :
                    k = 34;
                    break;
                case 3 :
                    k = 95;
                    break;
                default :
                    k = 95;
            }

            // XOR is its own inverse, so passing a result back through decode restores the input.
            // Every key is below 128, so only the low seven bits of a character can change.
            tabClair[i] = (char) (c ^ k);
        }

        return new String(tabClair);
    }


}
