/*
 * Holds one persisted record as protected fields and exposes each through a getter and a setter
 * that run the inherited security check before touching the field. Records are read by the two
 * static loaders. Each builds SQL from the overridable select, from and where clause methods,
 * binds parameters, and passes each result row to getObjectFieldsFromDb before marking the object
 * with setInitialState(1). Writes go the other way: updateAction and insertAction bind the current
 * getter values as typed parameters in a fixed order that must match the statement text. The ITrt
 * holder is the record's identity, shared by equals, getObjectIdentfiers, setObjectIdentfiers and
 * getDeleteParam, and every query opened here is closed in a finally block.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpTrt;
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
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Abstract base; the static loaders below always create the concrete SnpTrt, so anything SnpTrt
 * overrides applies to every loaded record.
 */
public abstract class GeneratedSnpTrt
    extends DwgObject
    implements Editable, Insertable, Labeled, Updatable, Deletable
{
    protected String ExtVersion;

    protected Timestamp FirstDate;

    protected String FirstUser;

    protected String IndChange;

    protected String IndJrnMethod;

    /**
     * The numeric fields start as empty DbInt holders rather than null, so the first load updates
     * them in place through setValue instead of building new ones; a setter that stores null
     * undoes this and makes the next load allocate a fresh holder.
     */
    protected DbInt IntVersion = new DbInt();

    protected DbInt IFolder = new DbInt();

    protected DbInt IProject = new DbInt();

    protected DbInt IState = new DbInt();

    /**
     * ITrt is the identifying value: equality, the identifier parameter and the delete parameter
     * all read this one holder.
     */
    protected DbInt ITrt = new DbInt();

    /**
     * Declared as DbITxt, yet loaded from a long column and bound with the same numeric type code
     * as the DbInt fields.
     */
    protected DbITxt ITxtTrtTxt = new DbITxt();

    protected String KimMultiDserver;

    protected String KmDefault;

    protected String KmSrcTechno;

    protected String KmTechno;

    protected Timestamp LastDate;

    protected String LastUser;

    protected DbInt LChecksum = new DbInt();

    protected String LCode;

    protected DbInt OrdFolder = new DbInt();

    protected String TrtName;

    protected String TrtType;

    protected static final String MSG_SNPTRT_NOT_EXIST = "";

    public static int setupFlag;

    /**
     * Hands the security manager to the superclass, whose constructor may refuse with
     * SecurityAccessException; all fields keep their declared initial values.
     */
    public GeneratedSnpTrt(DwgSecurityManager manager)
        throws SecurityAccessException
    {
        super(manager);
    }

    /**
     * Copy constructor: the superclass copies its own state first, then each non-null field of the
     * source is copied. A null argument leaves every field at its declared initial value. A null
     * field in the source is skipped too, so a source whose IFolder was set to null yields a copy
     * with a fresh empty DbInt from the field initializer, not null.
     */
    public GeneratedSnpTrt(GeneratedSnpTrt toBeCloned)
    {
        super(toBeCloned);
        if (toBeCloned == null) 
        {
            return;
        } 
        else 
        {
            // Strings are immutable, so sharing the reference is enough; the mutable Timestamp,
            // DbInt and DbITxt values are instead rebuilt as new objects, so the copy and the
            // source do not share holders.
            if (toBeCloned.ExtVersion != null) ExtVersion = toBeCloned.ExtVersion;
            // Rebuilding through getTime() keeps only millisecond precision: a source time ending
            // in .123456789 seconds comes out as .123000000 in the copy, because new
            // Timestamp(long) derives the nanoseconds from the milliseconds.
            if (toBeCloned.FirstDate != null) FirstDate = new Timestamp(toBeCloned.FirstDate.getTime());
            if (toBeCloned.FirstUser != null) FirstUser = toBeCloned.FirstUser;
            if (toBeCloned.IndChange != null) IndChange = toBeCloned.IndChange;
            if (toBeCloned.IndJrnMethod != null) IndJrnMethod = toBeCloned.IndJrnMethod;
            if (toBeCloned.IntVersion != null) IntVersion = new DbInt(toBeCloned.IntVersion);
            if (toBeCloned.IFolder != null) IFolder = new DbInt(toBeCloned.IFolder);
            if (toBeCloned.IProject != null) IProject = new DbInt(toBeCloned.IProject);
            if (toBeCloned.IState != null) IState = new DbInt(toBeCloned.IState);
            if (toBeCloned.ITrt != null) ITrt = new DbInt(toBeCloned.ITrt);
            if (toBeCloned.ITxtTrtTxt != null) ITxtTrtTxt = new DbITxt(toBeCloned.ITxtTrtTxt);
            if (toBeCloned.KimMultiDserver != null) KimMultiDserver = toBeCloned.KimMultiDserver;
            if (toBeCloned.KmDefault != null) KmDefault = toBeCloned.KmDefault;
            if (toBeCloned.KmSrcTechno != null) KmSrcTechno = toBeCloned.KmSrcTechno;
            if (toBeCloned.KmTechno != null) KmTechno = toBeCloned.KmTechno;
            if (toBeCloned.LastDate != null) LastDate = new Timestamp(toBeCloned.LastDate.getTime());
            if (toBeCloned.LastUser != null) LastUser = toBeCloned.LastUser;
            if (toBeCloned.LChecksum != null) LChecksum = new DbInt(toBeCloned.LChecksum);
            if (toBeCloned.LCode != null) LCode = toBeCloned.LCode;
            if (toBeCloned.OrdFolder != null) OrdFolder = new DbInt(toBeCloned.OrdFolder);
            if (toBeCloned.TrtName != null) TrtName = toBeCloned.TrtName;
            if (toBeCloned.TrtType != null) TrtType = toBeCloned.TrtType;
        }
    }

    /**
     * Every getter calls getterSecurityControl before reading, so a denied check surfaces as
     * SecurityAccessException and no value is returned.
     */
    public String getExtVersion()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ExtVersion;
    }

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

    public String getIndChange()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IndChange;
    }

    public String getIndJrnMethod()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IndJrnMethod;
    }

    /**
     * The live holder is returned, not a copy, so a caller that changes this DbInt changes this
     * object and the value later bound by updateAction.
     */
    public DbInt getIntVersion()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IntVersion;
    }

    public DbInt getIFolder()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IFolder;
    }

    public DbInt getIProject()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IProject;
    }

    public DbInt getIState()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IState;
    }

    public DbInt getITrt()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ITrt;
    }

    public DbITxt getITxtTrtTxt()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ITxtTrtTxt;
    }

    public String getKimMultiDserver()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return KimMultiDserver;
    }

    public String getKmDefault()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return KmDefault;
    }

    public String getKmSrcTechno()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return KmSrcTechno;
    }

    public String getKmTechno()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return KmTechno;
    }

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

    public DbInt getLChecksum()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return LChecksum;
    }

    public String getLCode()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return LCode;
    }

    public DbInt getOrdFolder()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return OrdFolder;
    }

    public String getTrtName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return TrtName;
    }

    public String getTrtType()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return TrtType;
    }

    /**
     * Every setter runs setterSecurityControl first; if it throws, the field keeps its previous
     * value. No setter checks its argument, so null is stored as given.
     */
    public void setExtVersion(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ExtVersion = value;
    }

    public void setFirstDate(Timestamp value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        FirstDate = value;
    }

    public void setFirstUser(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        FirstUser = value;
    }

    public void setIndChange(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IndChange = value;
    }

    public void setIndJrnMethod(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IndJrnMethod = value;
    }

    public void setIntVersion(DbInt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IntVersion = value;
    }

    public void setIFolder(DbInt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IFolder = value;
    }

    public void setIProject(DbInt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IProject = value;
    }

    public void setIState(DbInt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IState = value;
    }

    public void setITrt(DbInt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ITrt = value;
    }

    public void setITxtTrtTxt(DbITxt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ITxtTrtTxt = value;
    }

    /**
     * Convenience overload that wraps the DbInt in a new DbITxt and delegates, so the security
     * check runs once, inside the DbITxt setter.
     */
    public void setITxtTrtTxt(DbInt value)
        throws SecurityAccessException
    {
        setITxtTrtTxt(new DbITxt(value));
    }

    public void setKimMultiDserver(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        KimMultiDserver = value;
    }

    public void setKmDefault(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        KmDefault = value;
    }

    public void setKmSrcTechno(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        KmSrcTechno = value;
    }

    public void setKmTechno(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        KmTechno = value;
    }

    public void setLastDate(Timestamp value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        LastDate = value;
    }

    public void setLastUser(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        LastUser = value;
    }

    public void setLChecksum(DbInt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        LChecksum = value;
    }

    public void setLCode(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        LCode = value;
    }

    public void setOrdFolder(DbInt value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        OrdFolder = value;
    }

    public void setTrtName(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        TrtName = value;
    }

    public void setTrtType(String value)
        throws SecurityAccessException
    {
        setterSecurityControl();
        TrtType = value;
    }

    /**
     * Reads the fields directly rather than through the getters, so it runs no security check; the
     * loaders log objects through it at verbose level 4 and above. Fields appear in declaration
     * order, each preceded by decoded label text, and StringBuffer appends a null field as the
     * text null.
     */
    public final String toString()
    {
        return new String(
            new StringBuffer(decode("")).append(ExtVersion).append(decode("")).append(FirstDate).append(decode("")).append(FirstUser).append(decode("")).append(IndChange).append(decode("")).append(IndJrnMethod).append(decode("")).append(IntVersion).append(decode("")).append(IFolder).append(decode("")).append(IProject).append(decode("")).append(IState).append(decode("")).append(ITrt).append(decode("")).append(ITxtTrtTxt).append(decode("")).append(KimMultiDserver).append(decode("")).append(KmDefault).append(decode("")).append(KmSrcTechno).append(decode("")).append(KmTechno).append(decode("")).append(LastDate).append(decode("")).append(LastUser).append(decode("")).append(LChecksum).append(decode("")).append(LCode).append(decode("")).append(OrdFolder).append(decode("")).append(TrtName).append(decode("")).append(TrtType).toString());
    }

    /**
     * Loads exactly one record by its identifier parameters. Being static synchronized, concurrent
     * calls are serialized on the class lock, which also excludes concurrent getObjectLst calls
     * because they lock the same monitor.
     */
    public synchronized static DwgObject getObjectByIdent(SnpsParam[] tPrmStruct, DwgConnectConnection tConnCntxt, DwgConnectConnection tConnSec, DwgSecurityManager tSecurityManager)
        throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {
        SnpTrt tGSnpObj = new SnpTrt(tSecurityManager);
        // Both connections are attached before the query, so a record returned from here can later
        // run updateAction or insertAction on RepositoryConnection.
        tGSnpObj.setRepositoryConnection(tConnCntxt);
        tGSnpObj.setSecurityConnection(tConnSec);
        SnpsQuery tQuery = new SnpsQuery();
        tQuery.setDbConnection(tConnCntxt.getConnectConnection());
        // The statement is the select, from and where clauses joined by decoded separators; a
        // subclass overriding any of the three changes this statement and the one in getObjectLst
        // alike.
        tQuery.setSqlTxt(new StringBuffer().append(tGSnpObj.getObjectDbGetStdSelectClause()).append(decode("")).append(tGSnpObj.getObjectDbGetStdFromClause()).append(decode("")).append(tGSnpObj.getObjectDbGetStdWhereClause()).toString());
        // The parameters are bound as given, so their count and order must match the placeholders
        // of getObjectDbGetStdWhereClause, as the single ITrt parameter from getObjectIdentfiers
        // is meant to.
        tQuery.addParam(tPrmStruct);
        try
        {
            ResultSet tRow = tQuery.executeQuery();
            // An empty result raises SnpsInexistantObjectException; when several rows match, only
            // the first is read and the rest are ignored.
            if (!tRow.next())
            {
                throw new SnpsInexistantObjectException(decode(""));
            }
            tGSnpObj.getObjectFieldsFromDb(tRow);
            // The initial state is set only after every field is loaded, so it reflects the values
            // just read from the row.
            tGSnpObj.setInitialState(1);
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                throw new SnpsInexistantObjectException(decode(""));
            }
        }
        finally
        {
            // Runs on success and on every exception path, including the not-found case, so the
            // query is closed in all cases.
            tQuery.close();
        }
        // Logging happens only after the query is closed and only at verbose level 4 or higher; it
        // prints through toString, so no getter security check runs.
        if (SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decode("")).append(tGSnpObj).append("\n").toString());
        return tGSnpObj;
    }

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
     * Returns one parameter wrapping the ITrt holder itself with type code 2. The codes used
     * throughout this class, 2 for DbInt values, 12 for strings and 93 for timestamps, equal
     * java.sql.Types NUMERIC, VARCHAR and TIMESTAMP.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        return new SnpsParam [] { new SnpsParam(ITrt, 2, decode("")) };
    }

    /**
     * Acts only on a single identifier of type 2: an array of two parameters, or one parameter of
     * type 12, leaves ITrt unchanged without error. An empty array does nothing, a null array
     * throws NullPointerException at the length test, and a raw value that is not a DbInt throws
     * ClassCastException.
     */
    protected final void setObjectIdentfiers(SnpsParam[] tIdentifiers)
        throws SecurityAccessException
    {
        if (tIdentifiers.length == 1 && tIdentifiers[0].getType() == 2)
        {
            // Goes through setITrt, so the setter security check also guards identifier changes.
            setITrt((DbInt) tIdentifiers[0].getRawValue());
        }
    }

    /**
     * Writes the current field values back and requires exactly one affected row. FirstDate and
     * FirstUser are not bound. LastUser is bound from the security token instead of the field, and
     * the database date function is spliced into the statement text.
     */
    public void updateAction()
        throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        int tReturn = 0;
        SnpsQuery tSqlUpload = new SnpsQuery();
        tSqlUpload.setDbConnection(RepositoryConnection.getConnectConnection());
        // The date function text comes from the technology linked to the repository connection, so
        // the date expression matches that database's syntax.
        String tSqlTxt = new StringBuffer(decode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).toString();
        // When lock integrity is on and a LastDate is known, extra condition text is appended;
        // addLastDateLockIntegrityParams adds its values after all field parameters, so the
        // appended text must take its placeholders last.
        if (isLastDateLockIntegrity() && LastDate != null)
            tSqlTxt = new StringBuffer(tSqlTxt).append(decode("")).toString();
        tSqlUpload.setSqlTxt(tSqlTxt);
        // Parameters are positional: this order must match the placeholders in the statement text,
        // so adding or removing a column means changing the text and this list at the same
        // position.
        tSqlUpload.addParam(getExtVersion(), 12, decode(""));
        tSqlUpload.addParam(getIndChange(), 12, decode(""));
        tSqlUpload.addParam(getIndJrnMethod(), 12, decode(""));
        tSqlUpload.addParam(getIntVersion(), 2, decode(""));
        tSqlUpload.addParam(getIFolder(), 2, decode(""));
        tSqlUpload.addParam(getIProject(), 2, decode(""));
        tSqlUpload.addParam(getIState(), 2, decode(""));
        tSqlUpload.addParam(getITrt(), 2, decode(""));
        tSqlUpload.addParam(getITxtTrtTxt(), 2, decode(""));
        tSqlUpload.addParam(getKimMultiDserver(), 12, decode(""));
        tSqlUpload.addParam(getKmDefault(), 12, decode(""));
        tSqlUpload.addParam(getKmSrcTechno(), 12, decode(""));
        tSqlUpload.addParam(getKmTechno(), 12, decode(""));
        tSqlUpload.addParam(getLastDate(), 93, decode(""));
        // The modifying user always comes from the security token at call time, whatever
        // setLastUser stored before.
        tSqlUpload.addParam(SecurityToken.getUserName(), 12, decode(""));
        tSqlUpload.addParam(getLChecksum(), 2, decode(""));
        tSqlUpload.addParam(getLCode(), 12, decode(""));
        tSqlUpload.addParam(getOrdFolder(), 2, decode(""));
        tSqlUpload.addParam(getTrtName(), 12, decode(""));
        tSqlUpload.addParam(getTrtType(), 12, decode(""));
        addLastDateLockIntegrityParams(tSqlUpload, getLastDate());
        try
        {
            // If executeUpdate throws, the exception propagates after the finally block and the
            // row-count check below is never reached.
            tReturn = tSqlUpload.executeUpdate();
        }
        finally
        {
            tSqlUpload.close();
        }
        // A count of 0 or of 2 or more raises ExecutionException2 after the query is already
        // closed; nothing in this method reverses what the statement did.
        if (tReturn != 1)
        {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
        // Runs only after a one-row update and keeps the in-memory LastUser equal to the value
        // just written; it passes through the setter security check.
        setLastUser(SecurityToken.getUserName());
    }

    /**
     * Inserts the current field values. The two date and user pairs are written into the statement
     * text, with the user name passed through GeneratedSnpUserProf.quoteSqlLiteral, so FirstDate,
     * FirstUser, LastDate and LastUser are not bound as parameters. The affected-row count is not
     * inspected; only an exception from executeUpdate signals failure.
     */
    public void insertAction()
        throws SQLException, SecurityAccessException, SnpsQueryException, Exception
    {
        SnpsQuery tSqlUpload = new SnpsQuery();
        tSqlUpload.setDbConnection(RepositoryConnection.getConnectConnection());
        tSqlUpload.setSqlTxt(new StringBuffer(decode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decode("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decode("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decode("")).toString());
        // Same order as in updateAction without the date and user columns; the list must match the
        // insert statement's placeholders.
        tSqlUpload.addParam(getExtVersion(), 12, decode(""));
        tSqlUpload.addParam(getIndChange(), 12, decode(""));
        tSqlUpload.addParam(getIndJrnMethod(), 12, decode(""));
        tSqlUpload.addParam(getIntVersion(), 2, decode(""));
        tSqlUpload.addParam(getIFolder(), 2, decode(""));
        tSqlUpload.addParam(getIProject(), 2, decode(""));
        tSqlUpload.addParam(getIState(), 2, decode(""));
        tSqlUpload.addParam(getITrt(), 2, decode(""));
        tSqlUpload.addParam(getITxtTrtTxt(), 2, decode(""));
        tSqlUpload.addParam(getKimMultiDserver(), 12, decode(""));
        tSqlUpload.addParam(getKmDefault(), 12, decode(""));
        tSqlUpload.addParam(getKmSrcTechno(), 12, decode(""));
        tSqlUpload.addParam(getKmTechno(), 12, decode(""));
        tSqlUpload.addParam(getLChecksum(), 2, decode(""));
        tSqlUpload.addParam(getLCode(), 12, decode(""));
        tSqlUpload.addParam(getOrdFolder(), 2, decode(""));
        tSqlUpload.addParam(getTrtName(), 12, decode(""));
        tSqlUpload.addParam(getTrtType(), 12, decode(""));
        try
        {
            tSqlUpload.executeUpdate();
        }
        finally
        {
            tSqlUpload.close();
        }
    }

    /**
     * Identity is the ITrt value alone: two SnpTrt objects with ITrt 42 are equal even if every
     * other field differs. Null, or any argument that is not an SnpTrt, is never equal.
     */
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof SnpTrt))
        {
            return false;
        }
        else
        {
            return SnpsTools.equalsNullSafe(ITrt, ((GeneratedSnpTrt) obj).ITrt);
        }
    }

    /**
     * Copies one result row into the fields by column name without moving the cursor, so the
     * caller must already have positioned it on a row. String and timestamp columns replace their
     * fields; numeric columns update the existing holder in place, or create one if a setter
     * stored null.
     */
    protected final void getObjectFieldsFromDb(ResultSet tRow)
        throws Exception, SQLException
    {
        int setupFlagLoc = GeneratedSnpConnect.setupFlag;

        ExtVersion = tRow.getString(decode(""));
        FirstDate = tRow.getTimestamp(decode(""));
        FirstUser = tRow.getString(decode(""));
        IndChange = tRow.getString(decode(""));
        IndJrnMethod = tRow.getString(decode(""));
        if (IntVersion == null)
        {
            // Java evaluates arguments left to right, so wasNull() reports on the getLong just
            // read. A NULL column gives 0 from getLong with wasNull true, so the holder records
            // null rather than the number 0; swapping the two arguments would test the previous
            // column instead.
            IntVersion = new DbInt(tRow.getLong(decode("")), tRow.wasNull());
            if (setupFlagLoc != 0)
                IntVersion.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        else
        {
            // Updating in place means a reference obtained earlier through getIntVersion now sees
            // the freshly loaded value.
            IntVersion.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        if (IFolder == null)
        {
            IFolder = new DbInt(tRow.getLong(decode("")), tRow.wasNull());
            if (setupFlagLoc != 0)
                IFolder.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        else
        {
            IFolder.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        if (IProject == null)
        {
            IProject = new DbInt(tRow.getLong(decode("")), tRow.wasNull());
            if (setupFlagLoc != 0)
                IProject.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        else
        {
            IProject.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        if (IState == null)
        {
            IState = new DbInt(tRow.getLong(decode("")), tRow.wasNull());
            if (setupFlagLoc != 0)
                IState.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        else
        {
            IState.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        if (ITrt == null)
        {
            ITrt = new DbInt(tRow.getLong(decode("")), tRow.wasNull());
            if (setupFlagLoc != 0)
                ITrt.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        else
        {
            ITrt.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        if (ITxtTrtTxt == null)
        {
            // Read through getLong like the numeric columns, although the holder type is DbITxt.
            ITxtTrtTxt = new DbITxt(tRow.getLong(decode("")), tRow.wasNull());
            if (setupFlagLoc != 0)
                ITxtTrtTxt.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        else
        {
            ITxtTrtTxt.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        KimMultiDserver = tRow.getString(decode(""));
        KmDefault = tRow.getString(decode(""));
        KmSrcTechno = tRow.getString(decode(""));
        KmTechno = tRow.getString(decode(""));
        LastDate = tRow.getTimestamp(decode(""));
        LastUser = tRow.getString(decode(""));
        if (LChecksum == null)
        {
            LChecksum = new DbInt(tRow.getLong(decode("")), tRow.wasNull());
            if (setupFlagLoc != 0)
                LChecksum.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        else
        {
            LChecksum.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        LCode = tRow.getString(decode(""));
        if (OrdFolder == null)
        {
            OrdFolder = new DbInt(tRow.getLong(decode("")), tRow.wasNull());
            if (setupFlagLoc != 0)
                OrdFolder.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        else
        {
            OrdFolder.setValue(tRow.getLong(decode("")), tRow.wasNull());
        }
        TrtName = tRow.getString(decode(""));
        TrtType = tRow.getString(decode(""));
        // Called last, after every persisted column is set, so whatever it initializes can rely on
        // the loaded values.
        initializeNonPersistantFields();
    }

    /**
     * Loads every record matched by the standard select and from clauses plus an optional
     * caller-supplied condition. Unlike getObjectByIdent, no match yields an empty Vector rather
     * than an exception. Each row becomes its own SnpTrt with both connections attached and state
     * 1.
     */
    public synchronized static Vector getObjectLst(SnpsParam[] tPrmStruct, DwgConnectConnection tConnCntxt, DwgConnectConnection tConnSec, DwgSecurityManager tSecurityManager, String tAddWhere)
        throws Exception, SQLException
    {
        int setupFlagLoc = GeneratedSnpConnect.setupFlag;
        Vector tRet = new Vector();
        // This instance only supplies the clause text; it is never filled or returned.
        GeneratedSnpTrt tGSnpObj = new SnpTrt(tSecurityManager);

        SnpsQuery tQuery = new SnpsQuery();
        tQuery.setDbConnection(tConnCntxt.getConnectConnection());
        String tQueryTxt = tGSnpObj.getObjectDbGetStdSelectClause();
        // tAddWhere is appended verbatim after the from clause and a decoded separator, so it must
        // be valid SQL at that position; any placeholders it holds are filled from tPrmStruct.
        // Null means no extra condition.
        if (tAddWhere != null)
        {
            tQuery.setSqlTxt(new StringBuffer().append(tQueryTxt).append(decode("")).append(tGSnpObj.getObjectDbGetStdFromClause()).append(decode("")).append(tAddWhere).toString());
        }
        if (tAddWhere == null || setupFlagLoc != 0)
        {
            tQuery.setSqlTxt(new StringBuffer().append(tQueryTxt).append(decode("")).append(tGSnpObj.getObjectDbGetStdFromClause()).toString());
        }
        // With null parameters nothing is bound, which suits only a statement without
        // placeholders.
        if (tPrmStruct != null)
        {
            tQuery.addParam(tPrmStruct);
        }
        try
        {
            ResultSet tRow = tQuery.executeQuery();
            // when the flag is set, the first row is read without advancing the cursor
            boolean tSkipNext = setupFlagLoc != 0;
            while (tSkipNext || tRow.next())
            {
                tSkipNext = false;
                // A new object per row keeps the Vector elements independent; reusing one object
                // would leave every entry holding the last row's values.
                SnpTrt tGSnpObj2 = new SnpTrt(tSecurityManager);
                tGSnpObj2.setRepositoryConnection(tConnCntxt);
                tGSnpObj2.setSecurityConnection(tConnSec);
                tGSnpObj2.getObjectFieldsFromDb(tRow);
                tGSnpObj2.setInitialState(1);
                tRet.addElement(tGSnpObj2);
            }
        }
        finally
        {
            // Closing after the loop works because each row's values have already been copied into
            // its own object.
            tQuery.close();
        }
        // Logs the whole Vector, which prints each element through the final toString above.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(new StringBuffer(decode("")).append(tRet).append("\n").toString());
        }
        return tRet;
    }

    /**
     * Builds the document by hand. For each field, in declaration order, it writes decoded opening
     * text, then either the value wrapped in decoded text or a decoded alternative when the getter
     * returns null, then decoded closing text. Every field is read through its getter, so each
     * read runs getterSecurityControl (twice for a non-null field), and one denied check aborts
     * the whole document.
     */
    public final String toXml()
        throws SecurityAccessException
    {
        int setupFlagLoc = GeneratedSnpConnect.setupFlag;
        StringBuffer tSb = new StringBuffer();
        // Leading decoded text written once, before the first field's block.
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getExtVersion() != null)
        {
            // The value's toString is appended as is, so DbInt and Timestamp values appear in
            // their own toString form.
            tSb.append(new StringBuffer(decode("")).append(getExtVersion().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getFirstDate() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getFirstDate().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getFirstUser() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getFirstUser().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getIndChange() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getIndChange().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getIndJrnMethod() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getIndJrnMethod().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getIntVersion() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getIntVersion().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getIFolder() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getIFolder().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getIProject() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getIProject().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getIState() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getIState().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getITrt() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getITrt().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getITxtTrtTxt() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getITxtTrtTxt().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getKimMultiDserver() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getKimMultiDserver().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getKmDefault() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getKmDefault().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getKmSrcTechno() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getKmSrcTechno().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getKmTechno() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getKmTechno().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getLastDate() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getLastDate().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getLastUser() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getLastUser().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getLChecksum() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getLChecksum().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getLCode() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getLCode().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getOrdFolder() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getOrdFolder().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getTrtName() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getTrtName().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        tSb.append(decode(""));
        tSb.append(decode(""));
        if (getTrtType() != null)
        {
            tSb.append(new StringBuffer(decode("")).append(getTrtType().toString()).append(decode("")).toString());
            if (setupFlagLoc != 0)
            {
                tSb.append(decode(""));
            }
        } else
        {
            tSb.append(decode(""));
        }
        // Closing text for the last field, followed by the document's trailing text.
        tSb.append(decode(""));
        tSb.append(decode(""));
        return tSb.toString();
    }

    /**
     * A single delete statement whose placeholders are filled in order from getDeleteParam.
     */
    protected String[] getDeleteOrders()
    {
        return new String [] { new String(decode("")) };
    }

    protected Vector getDeleteParam()
    {
        Vector v = new Vector();
        // Binds ITrt with the same type code as getObjectIdentfiers, so a delete targets the
        // record identified by the ITrt value current at call time.
        v.addElement(new SnpsParam(ITrt, 2, decode("")));
        return v;
    }


    public String getObjectLocation() {
		return "";
	}

    /**
     * XOR-decodes an embedded string with a rolling five-value key.
     */
    private static String decode(String s)
    {
        // Each character is XORed with a key chosen by its index modulo 5, so the key sequence
        // repeats every five characters: index 7 gives 7 % 5 = 2 and key 83, the same as index 2.
        // XOR is its own inverse, so applying the method twice returns the input, and the length
        // never changes.
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 6;
                    break;
            }
            // All five keys are below 128, so the XOR flips only the low seven bits and the cast
            // back to char loses nothing.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
