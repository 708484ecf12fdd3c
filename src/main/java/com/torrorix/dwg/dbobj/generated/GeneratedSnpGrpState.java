/*
 * Maps one repository row of group-state data onto an object and back. The static loaders build
 * SQL from the select, from and where clause methods and run it through SnpsQuery on the
 * repository connection. They fill instances through getObjectFieldsFromDb and mark each one with
 * initial state 1. insertAction and updateAction bind the fields as ordered parameters, and
 * getDeleteOrders with getDeleteParam supply a delete keyed on IGrpState. Every public getter and
 * setter first passes a base-class security check, and the insert, update and XML code read the
 * fields through those getters.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpGrpState;
import com.torrorix.dwg.dbobj.SnpTechno;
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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
 * Abstract base whose concrete subclass SnpGrpState is what both loaders instantiate; equals only
 * accepts SnpGrpState instances.
 */
public abstract class GeneratedSnpGrpState extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable 
{

    protected String ExtVersion;

    protected Timestamp FirstDate;

    protected String FirstUser;

    /**
     * Numeric columns are held in DbInt wrappers created by their initializers, so they start
     * non-null and getObjectFieldsFromDb can refresh them in place; a setter can still replace one
     * with null.
     */
    protected DbInt GrpOrderDisp = new DbInt();

    protected String GrpStateCode;

    protected String GrpStateName;

    protected String IndAutoIncrement;

    protected String IndChange;

    protected String IndInternal;

    protected String IndMultiStates;

    protected DbInt IntVersion = new DbInt();

    /**
     * Row identifier: getObjectIdentfiers, getDeleteParam and equals all key on this value alone.
     */
    protected DbInt IGrpState = new DbInt();

    protected DbInt IProject = new DbInt();

    /**
     * Besides being a bound column in updateAction, LastDate decides whether the lock-integrity
     * text is appended there when isLastDateLockIntegrity is true.
     */
    protected Timestamp LastDate;

    protected String LastUser;

    protected String TreeDisplay;

    protected static final String MSG_SNPGRPSTATE_NOT_EXIST = "";

    /**
     * Hands the security manager to DwgObject and sets no fields, so strings and dates stay null
     * and the numeric fields hold the fresh DbInt wrappers from their initializers.
     */
    public GeneratedSnpGrpState(DwgSecurityManager am) throws SecurityAccessException 
    {
        super(am);
    }

    /**
     * Copy constructor; dates and numeric wrappers are copied deeply.
     */
    public GeneratedSnpGrpState(GeneratedSnpGrpState source) 
    {
        super(source);
        // Field initializers have already run after the super call, so a null source leaves null
        // strings and dates and fresh DbInt wrappers.
        if (source == null) return;
        // Strings are immutable and shared as is; a null source field is skipped, so the target
        // keeps its initializer value, which for DbInt fields is a fresh wrapper rather than null.
        if (source.ExtVersion != null) this.ExtVersion = source.ExtVersion;
        // Each Timestamp is rebuilt from its millisecond value, so later changes to the source's
        // mutable Timestamp do not reach this copy.
        if (source.FirstDate != null) this.FirstDate = new Timestamp(source.FirstDate.getTime());
        if (source.FirstUser != null) this.FirstUser = source.FirstUser;
        // Builds a new DbInt from the source's wrapper, so the copy and the source no longer share
        // this field's wrapper.
        if (source.GrpOrderDisp != null) this.GrpOrderDisp = new DbInt(source.GrpOrderDisp);
        if (source.GrpStateCode != null) this.GrpStateCode = source.GrpStateCode;
        if (source.GrpStateName != null) this.GrpStateName = source.GrpStateName;
        if (source.IndAutoIncrement != null) this.IndAutoIncrement = source.IndAutoIncrement;
        if (source.IndChange != null) this.IndChange = source.IndChange;
        if (source.IndInternal != null) this.IndInternal = source.IndInternal;
        if (source.IndMultiStates != null) this.IndMultiStates = source.IndMultiStates;
        if (source.IntVersion != null) this.IntVersion = new DbInt(source.IntVersion);
        if (source.IGrpState != null) this.IGrpState = new DbInt(source.IGrpState);
        if (source.IProject != null) this.IProject = new DbInt(source.IProject);
        if (source.LastDate != null) this.LastDate = new Timestamp(source.LastDate.getTime());
        if (source.LastUser != null) this.LastUser = source.LastUser;
        if (source.TreeDisplay != null) this.TreeDisplay = source.TreeDisplay;
    }

    public String getExtVersion() throws SecurityAccessException 
    {
        // Each getter runs getterSecurityControl before reading; if that throws
        // SecurityAccessException nothing is returned. The field itself is returned, so a DbInt or
        // Timestamp obtained here is the live object.
        getterSecurityControl();
        return ExtVersion;
    }

    public Timestamp getFirstDate() throws SecurityAccessException 
    {
        getterSecurityControl();
        return FirstDate;
    }

    public String getFirstUser() throws SecurityAccessException 
    {
        getterSecurityControl();
        return FirstUser;
    }

    public DbInt getGrpOrderDisp() throws SecurityAccessException 
    {
        getterSecurityControl();
        return GrpOrderDisp;
    }

    public String getGrpStateCode() throws SecurityAccessException 
    {
        getterSecurityControl();
        return GrpStateCode;
    }

    public String getGrpStateName() throws SecurityAccessException 
    {
        getterSecurityControl();
        return GrpStateName;
    }

    public String getIndAutoIncrement() throws SecurityAccessException 
    {
        getterSecurityControl();
        return IndAutoIncrement;
    }

    public String getIndChange() throws SecurityAccessException 
    {
        getterSecurityControl();
        return IndChange;
    }

    public String getIndInternal() throws SecurityAccessException 
    {
        getterSecurityControl();
        return IndInternal;
    }

    public String getIndMultiStates() throws SecurityAccessException 
    {
        getterSecurityControl();
        return IndMultiStates;
    }

    public DbInt getIntVersion() throws SecurityAccessException 
    {
        getterSecurityControl();
        return IntVersion;
    }

    public DbInt getIGrpState() throws SecurityAccessException 
    {
        getterSecurityControl();
        return IGrpState;
    }

    public DbInt getIProject() throws SecurityAccessException 
    {
        getterSecurityControl();
        return IProject;
    }

    public Timestamp getLastDate() throws SecurityAccessException 
    {
        getterSecurityControl();
        return LastDate;
    }

    public String getLastUser() throws SecurityAccessException 
    {
        getterSecurityControl();
        return LastUser;
    }

    public String getTreeDisplay() throws SecurityAccessException 
    {
        getterSecurityControl();
        return TreeDisplay;
    }

    public void setExtVersion(String p_ExtVersion) throws SecurityAccessException 
    {
        // Each setter runs setterSecurityControl first, so a denied caller leaves the field
        // unchanged; the argument, null included, is stored by reference.
        setterSecurityControl();
        this.ExtVersion = p_ExtVersion;
    }

    public void setFirstDate(Timestamp p_FirstDate) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.FirstDate = p_FirstDate;
    }

    public void setFirstUser(String p_FirstUser) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.FirstUser = p_FirstUser;
    }

    public void setGrpOrderDisp(DbInt p_GrpOrderDisp) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.GrpOrderDisp = p_GrpOrderDisp;
    }

    public void setGrpStateCode(String p_GrpStateCode) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.GrpStateCode = p_GrpStateCode;
    }

    public void setGrpStateName(String p_GrpStateName) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.GrpStateName = p_GrpStateName;
    }

    public void setIndAutoIncrement(String p_IndAutoIncrement) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.IndAutoIncrement = p_IndAutoIncrement;
    }

    public void setIndChange(String p_IndChange) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.IndChange = p_IndChange;
    }

    public void setIndInternal(String p_IndInternal) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.IndInternal = p_IndInternal;
    }

    public void setIndMultiStates(String p_IndMultiStates) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.IndMultiStates = p_IndMultiStates;
    }

    public void setIntVersion(DbInt p_IntVersion) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.IntVersion = p_IntVersion;
    }

    public void setIGrpState(DbInt p_IGrpState) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.IGrpState = p_IGrpState;
    }

    public void setIProject(DbInt p_IProject) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.IProject = p_IProject;
    }

    public void setLastDate(Timestamp p_LastDate) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.LastDate = p_LastDate;
    }

    public void setLastUser(String p_LastUser) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.LastUser = p_LastUser;
    }

    public void setTreeDisplay(String p_TreeDisplay) throws SecurityAccessException 
    {
        setterSecurityControl();
        this.TreeDisplay = p_TreeDisplay;
    }

    public final String toString() 
    {
        // Reads the fields directly rather than through the getters, so it skips the security
        // checks. Fields go out in declaration order, each after a getMessage separator, and
        // StringBuffer.append prints a null field as the text null.
        return new String(new StringBuffer(getMessage("")).append(ExtVersion).append(getMessage("")).append(FirstDate).append(getMessage("")).append(FirstUser).append(getMessage("")).append(GrpOrderDisp).append(getMessage("")).append(GrpStateCode).append(getMessage("")).append(GrpStateName).append(getMessage("")).append(IndAutoIncrement).append(getMessage("")).append(IndChange).append(getMessage("")).append(IndInternal).append(getMessage("")).append(IndMultiStates).append(getMessage("")).append(IntVersion).append(getMessage("")).append(IGrpState).append(getMessage("")).append(IProject).append(getMessage("")).append(LastDate).append(getMessage("")).append(LastUser).append(getMessage("")).append(TreeDisplay).toString());
    }

    /**
     * Loads the single object matching the given identifier parameters.
     * @throws SnpsInexistantObjectException if no row matches
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam[] identValues, DwgConnectConnection dwgRepository, DwgConnectConnection dwgSecurity, DwgSecurityManager am) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception 
    {
        // The result is the concrete SnpGrpState and gets both connections up front, the same pair
        // each object from getObjectLst receives.
        SnpGrpState _SnpGrpState = new SnpGrpState(am);
        _SnpGrpState.setRepositoryConnection(dwgRepository);
        _SnpGrpState.setSecurityConnection(dwgSecurity);
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(dwgRepository.getConnectConnection());
        // The SQL joins the select, from and where clauses with separators; identValues must match
        // the where clause placeholders in order and type.
        query.setSqlTxt(new StringBuffer(String.valueOf(_SnpGrpState.getObjectDbGetStdSelectClause())).append(getMessage("")).append(_SnpGrpState.getObjectDbGetStdFromClause()).append(getMessage("")).append(_SnpGrpState.getObjectDbGetStdWhereClause()).toString());
        query.addParam(identValues);
        try 
        {
            ResultSet rs = query.executeQuery();
            // Only the first row is read, and any further matching rows are ignored. When no row
            // matches, SnpsInexistantObjectException is thrown.
            if (rs.next()) 
            {
                _SnpGrpState.getObjectFieldsFromDb(rs);
                // State 1 is the same value getObjectLst sets on each fetched object.
                _SnpGrpState.setInitialState(1);
            } 
            else 
            {
                throw new SnpsInexistantObjectException(getMessage(""));
            }
        } 
        finally 
        {
            // The finally block closes the query on both the found and the not-found path, so the
            // throw in the else branch does not leave it open.
            query.close();
        }
        // At verbose level 4 or higher the object is logged through toString, which reads the
        // fields without security checks.
        if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(getMessage("")).append(_SnpGrpState).append("\n").toString());
        return _SnpGrpState;
    }

    /**
     * The clause methods can be overridden; both loaders call them on a fresh SnpGrpState, so an
     * override changes the SQL of both.
     */
    protected String getObjectDbGetStdSelectClause() 
    {
        return getMessage("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable() 
    {
        return getMessage("");
    }

    protected String getObjectDbGetStdFromClause() 
    {
        return getMessage("");
    }

    protected String getObjectDbGetStdWhereClause() 
    {
        return getMessage("");
    }

    public SnpsParam[] getObjectIdentfiers() 
    {
        // Returns a single NUMERIC parameter built from the IGrpState field, the same shape
        // setObjectIdentfiers accepts.
        return new SnpsParam[]{new SnpsParam(IGrpState, Types.NUMERIC, getMessage(""))};
    }

    protected final void setObjectIdentfiers(SnpsParam[] p_params) throws SecurityAccessException 
    {
        // Input is applied only when it holds exactly one parameter of type NUMERIC; any other
        // array is ignored without error and IGrpState stays as it was. The raw value must be a
        // DbInt, or the cast throws ClassCastException.
        if (p_params.length == 1) 
        {
            if (p_params[0].getType() == Types.NUMERIC) 
            {
                setIGrpState((DbInt) p_params[0].getRawValue());
            }
        }
    }

    /**
     * Updates the row of this object; fails unless exactly one row was changed.
     */
    public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception 
    {
        SnpsQuery query = new SnpsQuery();
        // RepositoryConnection must already be set, since both the connection and the date
        // function are taken from it.
        query.setDbConnection(RepositoryConnection.getConnectConnection());
        // Splices the repository technology's date function into the statement text rather than
        // binding a date value.
        String SqlTxt = new StringBuffer(getMessage("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(getMessage("")).toString();
        // Extra text is appended only when lock integrity is on and LastDate is non-null;
        // addLastDateLockIntegrityParams is still called with the same LastDate whether or not the
        // text was added.
        if (isLastDateLockIntegrity() && (LastDate != null)) 
        {
            SqlTxt = new StringBuffer(String.valueOf(SqlTxt)).append(getMessage("")).toString();
        }
        query.setSqlTxt(SqlTxt);
        // Parameters are positional and must follow the placeholder order of SqlTxt. Each getter
        // reruns the security check, so a denied read stops the method before execution. FirstDate
        // and FirstUser are never bound.
        query.addParam(getExtVersion(), Types.VARCHAR, getMessage(""));
        query.addParam(getGrpOrderDisp(), Types.NUMERIC, getMessage(""));
        query.addParam(getGrpStateCode(), Types.VARCHAR, getMessage(""));
        query.addParam(getGrpStateName(), Types.VARCHAR, getMessage(""));
        query.addParam(getIndAutoIncrement(), Types.VARCHAR, getMessage(""));
        query.addParam(getIndChange(), Types.VARCHAR, getMessage(""));
        query.addParam(getIndInternal(), Types.VARCHAR, getMessage(""));
        query.addParam(getIndMultiStates(), Types.VARCHAR, getMessage(""));
        query.addParam(getIntVersion(), Types.NUMERIC, getMessage(""));
        query.addParam(getIGrpState(), Types.NUMERIC, getMessage(""));
        query.addParam(getIProject(), Types.NUMERIC, getMessage(""));
        query.addParam(getLastDate(), Types.TIMESTAMP, getMessage(""));
        // The session user name is bound here instead of the LastUser field value.
        query.addParam(SecurityToken.getUserName(), Types.VARCHAR, getMessage(""));
        query.addParam(getTreeDisplay(), Types.VARCHAR, getMessage(""));
        addLastDateLockIntegrityParams(query, getLastDate());
        int resultExecution = 0;
        try 
        {
            resultExecution = query.executeUpdate();
        } 
        finally 
        {
            query.close();
        }
        // Any count other than one, for example 0 when no row matches the bound values, raises
        // ExecutionException2 and leaves LastUser untouched.
        if (resultExecution != 1) 
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }
        // LastUser is synced to the session user only after a one-row update; LastDate in memory
        // is not refreshed.
        setLastUser(SecurityToken.getUserName());
    }

    /**
     * Unlike updateAction, it neither checks the affected-row count nor changes any field in
     * memory.
     */
    public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception 
    {
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(RepositoryConnection.getConnectConnection());
        // The date function and the session user name, quoted by quoteSqlLiteral, each appear
        // twice in the statement text instead of as bound parameters.
        query.setSqlTxt(new StringBuffer(getMessage("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(getMessage("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(getMessage("")).append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(getMessage("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(getMessage("")).toString());
        // Twelve positional parameters follow. FirstDate, FirstUser, LastDate and LastUser are not
        // bound, so this object's values for them never reach the insert.
        query.addParam(getExtVersion(), Types.VARCHAR, getMessage(""));
        query.addParam(getGrpOrderDisp(), Types.NUMERIC, getMessage(""));
        query.addParam(getGrpStateCode(), Types.VARCHAR, getMessage(""));
        query.addParam(getGrpStateName(), Types.VARCHAR, getMessage(""));
        query.addParam(getIndAutoIncrement(), Types.VARCHAR, getMessage(""));
        query.addParam(getIndChange(), Types.VARCHAR, getMessage(""));
        query.addParam(getIndInternal(), Types.VARCHAR, getMessage(""));
        query.addParam(getIndMultiStates(), Types.VARCHAR, getMessage(""));
        query.addParam(getIntVersion(), Types.NUMERIC, getMessage(""));
        query.addParam(getIGrpState(), Types.NUMERIC, getMessage(""));
        query.addParam(getIProject(), Types.NUMERIC, getMessage(""));
        query.addParam(getTreeDisplay(), Types.VARCHAR, getMessage(""));
        try 
        {
            query.executeUpdate();
        } 
        finally 
        {
            query.close();
        }
    }

    public boolean equals(Object obj) 
    {
        // Equality rests on IGrpState alone, through equalsNullSafe. The other object must be a
        // SnpGrpState, so an instance of any other GeneratedSnpGrpState subclass never compares
        // equal.
        if ((obj != null) && (obj instanceof SnpGrpState)) 
        {
            return SnpsTools.equalsNullSafe(IGrpState, ((GeneratedSnpGrpState) obj).IGrpState);
        }
        return false;
    }

    /**
     * Copies one result-set row into the fields; the cursor must already be on a row, as the
     * loaders ensure with rs.next().
     */
    protected final void getObjectFieldsFromDb(ResultSet rs) throws Exception, SQLException 
    {
        ExtVersion = rs.getString(getMessage(""));
        FirstDate = rs.getTimestamp(getMessage(""));
        FirstUser = rs.getString(getMessage(""));
        if (GrpOrderDisp == null) 
        {
            // Java evaluates arguments left to right, so wasNull reports on the getLong just read;
            // reversing them would report the null flag of the previous column.
            GrpOrderDisp = new DbInt(rs.getLong(getMessage("")), rs.wasNull());
        } 
        else 
        {
            // An existing wrapper is refreshed in place, so a reference obtained earlier from a
            // getter sees the new value.
            GrpOrderDisp.setValue(rs.getLong(getMessage("")), rs.wasNull());
        }
        GrpStateCode = rs.getString(getMessage(""));
        GrpStateName = rs.getString(getMessage(""));
        IndAutoIncrement = rs.getString(getMessage(""));
        IndChange = rs.getString(getMessage(""));
        IndInternal = rs.getString(getMessage(""));
        IndMultiStates = rs.getString(getMessage(""));
        if (IntVersion == null) 
        {
            IntVersion = new DbInt(rs.getLong(getMessage("")), rs.wasNull());
        } 
        else 
        {
            IntVersion.setValue(rs.getLong(getMessage("")), rs.wasNull());
        }
        if (IGrpState == null) 
        {
            IGrpState = new DbInt(rs.getLong(getMessage("")), rs.wasNull());
        } 
        else 
        {
            IGrpState.setValue(rs.getLong(getMessage("")), rs.wasNull());
        }
        if (IProject == null) 
        {
            IProject = new DbInt(rs.getLong(getMessage("")), rs.wasNull());
        } 
        else 
        {
            IProject.setValue(rs.getLong(getMessage("")), rs.wasNull());
        }
        LastDate = rs.getTimestamp(getMessage(""));
        LastUser = rs.getString(getMessage(""));
        TreeDisplay = rs.getString(getMessage(""));
        // Called last, after every persistent column has been read.
        initializeNonPersistantFields();
    }

    /**
     * Loads all objects matching the optional parameters, with the optional trailing SQL text appended.
     */
    public static synchronized Vector getObjectLst(SnpsParam[] p_whereParameters, DwgConnectConnection p_repository, DwgConnectConnection p_security, DwgSecurityManager p_am, String p_orderByTxt) throws Exception, SQLException 
    {
        // The Vector stays empty when no rows match.
        Vector result = new Vector();
        SnpGrpState object = null;
        // This instance only supplies the clause texts; it gets no connections and is not
        // returned.
        GeneratedSnpGrpState _SnpGrpState = new SnpGrpState(p_am);
        SnpsQuery query = new SnpsQuery();
        query.setDbConnection(p_repository.getConnectConnection());
        String SqlTxt = _SnpGrpState.getObjectDbGetStdSelectClause();

        // The standard where clause is not used here. A non-null p_orderByTxt is appended verbatim
        // after a separator, so any filter must come from it, with p_whereParameters bound to its
        // placeholders.
        if (p_orderByTxt != null) 
        {
            query.setSqlTxt(new StringBuffer(String.valueOf(SqlTxt)).append(getMessage("")).append(_SnpGrpState.getObjectDbGetStdFromClause()).append(getMessage("")).append(p_orderByTxt).toString());
        } 
        else 
        {
            query.setSqlTxt(new StringBuffer(String.valueOf(SqlTxt)).append(getMessage("")).append(_SnpGrpState.getObjectDbGetStdFromClause()).toString());
        }
        // A null parameter array binds nothing.
        if (p_whereParameters != null) 
        {
            query.addParam(p_whereParameters);
        }
        try 
        {
            ResultSet rs = query.executeQuery();
            while (rs.next()) 
            {
                // Each row gets its own SnpGrpState with the same connection pair and initial
                // state 1, as in getObjectByIdent.
                object = new SnpGrpState(p_am);
                object.setRepositoryConnection(p_repository);
                object.setSecurityConnection(p_security);
                object.getObjectFieldsFromDb(rs);
                object.setInitialState(1);
                result.addElement(object);
            }
        } 
        finally 
        {
            query.close();
        }
        // Logs the whole Vector, and so each element's toString, at verbose level 4 or higher.
        if (SnpsObject.VerboseLevel >= 4) SnpsObject.log(new StringBuffer(getMessage("")).append(result).append("\n").toString());
        return result;
    }

    public final String toXml() throws SecurityAccessException 
    {
        // Builds one fragment per field in declaration order: two pieces before, then the value or
        // a null alternative, then two after. Values come through the getters, so a security
        // denial on any field aborts the whole output.
        StringBuffer sb = new StringBuffer();
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        // A present value is fetched twice, once for the test and once for the text, so its
        // security check runs twice.
        if (getExtVersion() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getExtVersion().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getFirstDate() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getFirstDate().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getFirstUser() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getFirstUser().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getGrpOrderDisp() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getGrpOrderDisp().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getGrpStateCode() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getGrpStateCode().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getGrpStateName() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getGrpStateName().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getIndAutoIncrement() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getIndAutoIncrement().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getIndChange() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getIndChange().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getIndInternal() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getIndInternal().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getIndMultiStates() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getIndMultiStates().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getIntVersion() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getIntVersion().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getIGrpState() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getIGrpState().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getIProject() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getIProject().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getLastDate() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getLastDate().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getLastUser() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getLastUser().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        if (getTreeDisplay() != null) 
        {
            sb.append(new StringBuffer(getMessage("")).append(getTreeDisplay().toString()).append(getMessage("")).toString());
        } 
        else 
        {
            sb.append(getMessage(""));
        }
        sb.append(getMessage(""));
        sb.append(getMessage(""));
        return sb.toString();
    }

    protected String[] getDeleteOrders() 
    {
        // Returns a single delete statement, which pairs with the one IGrpState parameter from
        // getDeleteParam.
        String[] deleteArray =
            {
                    new String(getMessage(""))};
        return deleteArray;
    }

    protected Vector getDeleteParam() 
    {
        Vector paramVector = new Vector();
        // The row is targeted by IGrpState alone, the same key equals and getObjectIdentfiers use.
        paramVector.addElement(new SnpsParam(IGrpState, Types.NUMERIC, getMessage("")));
        return paramVector;
    }

    public String getObjectLocation() 
    {
        // Returns a constant that does not depend on any field.
        return "";
    }

    // Decodes an encoded string literal by XOR-ing each char with a repeating 5-value key.
    private static String getMessage(String p_key) 
    {
        // Each character is XOR-ed with one of five key values chosen by its index modulo 5, so
        // index 7 uses the case 2 value and index 10 starts over at case 0. Because XOR is its own
        // inverse, applying the method twice returns the input. The output has the same length as
        // the input, and a null key throws NullPointerException at toCharArray.
        char[] charVect = p_key.toCharArray();
        int decal;
        for (int index = 0; index < charVect.length; index++) 
        {
            switch (index % 5) 
            {
                case 0:
                    decal = 53;
                    break;
                case 1:
                    decal = 10;
                    break;
                case 2:
                    decal = 55;
                    break;
                case 3:
                    decal = 41;
                    break;
                // Indexes with remainder 4 fall through to this default.
                default:
                    decal = 74;
            }
            charVect[index] = (char) (charVect[index] ^ decal);
        }
        return new String(charVect);
    }
}
