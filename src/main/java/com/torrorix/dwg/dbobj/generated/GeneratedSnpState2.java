/*
 * Maps one row of a repository table to a Java object with fifteen persisted fields and moves it
 * between memory and the database. The static factories getObjectByIdent and getObjectLst build
 * SnpState2 instances, attach the repository and security connections, run the assembled SQL
 * through SnpsQuery and fill each instance with getObjectFieldsFromDb before marking it with
 * setInitialState(1). updateAction and insertAction write the fields back through the repository
 * connection, and getDeleteOrders with getDeleteParam supply the statement and key for deletion.
 * IState is the key shared by equality, identifier exchange, update binding and deletion. Every
 * public getter and setter passes a security check inherited from DwgObject first, and all SQL
 * text and column labels come from decodeString.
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
import com.torrorix.dwg.dbobj.SnpState2;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.security.DwgSecurityManager;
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
 * The two static factories always create the concrete subclass SnpState2, so instances of this
 * abstract type reach callers only through that subclass.
 */
public abstract class GeneratedSnpState2 extends DwgObject
    implements Editable, Insertable, Labeled, Updatable, Deletable
{

    /**
     * FirstDate and FirstUser are read from the database but never bound by updateAction, so
     * changing them in memory does not reach the stored row on update.
     */
    protected Timestamp FirstDate;
    protected String FirstUser;
    protected String IconRes;
    protected String IndChange;
    /**
     * The DbInt fields are given an empty DbInt by both constructors, so they start non-null and
     * getObjectFieldsFromDb can refresh them in place.
     */
    protected DbInt IntVersion;
    protected String InUse;
    protected DbInt IGrpState;
    /**
     * Row key: equals, getObjectIdentfiers, updateAction and getDeleteParam all identify the row
     * by this value alone.
     */
    protected DbInt IState;
    /**
     * When isLastDateLockIntegrity() holds and this is non-null, updateAction adds extra SQL text
     * and passes this value to addLastDateLockIntegrityParams.
     */
    protected Timestamp LastDate;
    protected String LastUser;
    protected String ShowDesc;
    protected String StateCode;
    protected String StateDatatype;
    protected String StateName;
    protected DbInt StateOrder;
    protected static final String MSG_SNPSTATE2_NOT_EXIST = "";

    /**
     * Each DbInt field is created empty here, while the String and Timestamp fields stay null
     * until set or loaded.
     */
    public GeneratedSnpState2(DwgSecurityManager dwgsecuritymanager)
        throws SecurityAccessException
    {
        super(dwgsecuritymanager);
        IntVersion = new DbInt();
        IGrpState = new DbInt();
        IState = new DbInt();
        StateOrder = new DbInt();
    }

    /**
     * Copy constructor: the DbInt fields are first given fresh empty values, so a null source, or
     * a null field in it, leaves them empty rather than null.
     */
    public GeneratedSnpState2(GeneratedSnpState2 generatedsnpstate2)
    {
        super(generatedsnpstate2);
        IntVersion = new DbInt();
        IGrpState = new DbInt();
        IState = new DbInt();
        StateOrder = new DbInt();
        if(generatedsnpstate2 == null)
            return;
        // Timestamps are rebuilt from getTime() so the copy does not share a mutable Timestamp
        // with the source; Strings are immutable and are simply shared.
        if(generatedsnpstate2.FirstDate != null)
            FirstDate = new Timestamp(generatedsnpstate2.FirstDate.getTime());
        if(generatedsnpstate2.FirstUser != null)
            FirstUser = generatedsnpstate2.FirstUser;
        if(generatedsnpstate2.IconRes != null)
            IconRes = generatedsnpstate2.IconRes;
        if(generatedsnpstate2.IndChange != null)
            IndChange = generatedsnpstate2.IndChange;
        // Each DbInt is passed to the DbInt constructor instead of being assigned, so the copy
        // holds a separate DbInt object.
        if(generatedsnpstate2.IntVersion != null)
            IntVersion = new DbInt(generatedsnpstate2.IntVersion);
        if(generatedsnpstate2.InUse != null)
            InUse = generatedsnpstate2.InUse;
        if(generatedsnpstate2.IGrpState != null)
            IGrpState = new DbInt(generatedsnpstate2.IGrpState);
        if(generatedsnpstate2.IState != null)
            IState = new DbInt(generatedsnpstate2.IState);
        if(generatedsnpstate2.LastDate != null)
            LastDate = new Timestamp(generatedsnpstate2.LastDate.getTime());
        if(generatedsnpstate2.LastUser != null)
            LastUser = generatedsnpstate2.LastUser;
        if(generatedsnpstate2.ShowDesc != null)
            ShowDesc = generatedsnpstate2.ShowDesc;
        if(generatedsnpstate2.StateCode != null)
            StateCode = generatedsnpstate2.StateCode;
        if(generatedsnpstate2.StateDatatype != null)
            StateDatatype = generatedsnpstate2.StateDatatype;
        if(generatedsnpstate2.StateName != null)
            StateName = generatedsnpstate2.StateName;
        if(generatedsnpstate2.StateOrder != null)
            StateOrder = new DbInt(generatedsnpstate2.StateOrder);
    }

    /**
     * Every getter runs getterSecurityControl() before reading, so a SecurityAccessException it
     * throws stops the read; the stored reference itself is returned, not a copy.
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

    public String getIconRes()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IconRes;
    }

    public String getIndChange()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IndChange;
    }

    /**
     * Returns the DbInt held by this object, which getObjectFieldsFromDb may later overwrite in
     * place, so a caller holding this reference sees later loads.
     */
    public DbInt getIntVersion()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IntVersion;
    }

    public String getInUse()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return InUse;
    }

    public DbInt getIGrpState()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IGrpState;
    }

    public DbInt getIState()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IState;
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

    public String getShowDesc()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ShowDesc;
    }

    public String getStateCode()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return StateCode;
    }

    public String getStateDatatype()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return StateDatatype;
    }

    public String getStateName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return StateName;
    }

    public DbInt getStateOrder()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return StateOrder;
    }

    /**
     * Every setter runs setterSecurityControl() first and then stores the argument as given, with
     * no copying or null check.
     */
    public void setFirstDate(Timestamp timestamp)
        throws SecurityAccessException
    {
        setterSecurityControl();
        FirstDate = timestamp;
    }

    public void setFirstUser(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        FirstUser = s;
    }

    public void setIconRes(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IconRes = s;
    }

    public void setIndChange(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IndChange = s;
    }

    public void setIntVersion(DbInt dbint)
        throws SecurityAccessException
    {
        setterSecurityControl();
        // Assigning null here makes the field null, which changes the branch taken by
        // getObjectFieldsFromDb on the next load.
        IntVersion = dbint;
    }

    public void setInUse(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        InUse = s;
    }

    public void setIGrpState(DbInt dbint)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IGrpState = dbint;
    }

    public void setIState(DbInt dbint)
        throws SecurityAccessException
    {
        setterSecurityControl();
        // Changes the key that equals compares and that updateAction and getDeleteParam bind, so
        // set it before calling either action.
        IState = dbint;
    }

    public void setLastDate(Timestamp timestamp)
        throws SecurityAccessException
    {
        setterSecurityControl();
        LastDate = timestamp;
    }

    public void setLastUser(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        LastUser = s;
    }

    public void setShowDesc(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ShowDesc = s;
    }

    public void setStateCode(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        StateCode = s;
    }

    public void setStateDatatype(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        StateDatatype = s;
    }

    public void setStateName(String s)
        throws SecurityAccessException
    {
        setterSecurityControl();
        StateName = s;
    }

    public void setStateOrder(DbInt dbint)
        throws SecurityAccessException
    {
        setterSecurityControl();
        StateOrder = dbint;
    }

    /**
     * Concatenates all fifteen fields in declaration order with a separator before each;
     * StringBuffer.append writes a null field as the text null, so this never fails on unset
     * fields.
     */
    public final String toString()
    {
        StringBuffer stringbuffer = new StringBuffer(decodeString(""));
        stringbuffer.append(FirstDate);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(FirstUser);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(IconRes);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(IndChange);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(IntVersion);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(InUse);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(IGrpState);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(IState);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(LastDate);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(LastUser);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(ShowDesc);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(StateCode);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(StateDatatype);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(StateName);
        stringbuffer.append(decodeString(""));
        stringbuffer.append(StateOrder);
        return new String(stringbuffer);
    }

    /**
     * The method is static synchronized, so all calls share the class lock and run one at a time
     * across every caller.
     */
    public static synchronized DwgObject getObjectByIdent(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager)
        throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception 
    {
        SnpsQuery snpsquery = null;
        // dwgconnectconnection becomes the repository connection, used for this query and later
        // updates; dwgconnectconnection1 becomes the security connection.
        SnpState2 snpstate2 = new SnpState2(dwgsecuritymanager);
        snpstate2.setRepositoryConnection(dwgconnectconnection);
        snpstate2.setSecurityConnection(dwgconnectconnection1);
        snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(dwgconnectconnection.getConnectConnection());
        // The query text is the select, from and where clauses of the new instance joined by
        // separators; asnpsparam must supply the values for the parameters in the where clause.
        String s = snpstate2.getObjectDbGetStdSelectClause() + decodeString("") + snpstate2.getObjectDbGetStdFromClause() + decodeString("") + snpstate2.getObjectDbGetStdWhereClause();
        snpsquery.setSqlTxt(s);
        snpsquery.addParam(asnpsparam);
        try
        {
            ResultSet resultset = snpsquery.executeQuery();
            // Only the first row is used; an empty result ends in SnpsInexistantObjectException.
            if(resultset.next())
            {
                snpstate2.getObjectFieldsFromDb(resultset);
                // The object is marked with initial state 1 right after its fields are filled from
                // the row.
                snpstate2.setInitialState(1);
                if(GeneratedSnpConnect.branchFlag != 0)
                    throw new SnpsInexistantObjectException(decodeString(""));
            } else
            {
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        }
        finally
        {
            // The query is closed in finally, so it is released on success and also when reading
            // or the missing-row case throws.
            snpsquery.close();
        }
        // At verbose level 4 or higher the loaded object is logged through its toString().
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decodeString("")).append(snpstate2).append("\n").toString());
        return snpstate2;
    }

    protected String getObjectDbGetStdSelectClause()
    {
        // The select, prefixed-select, from and where clause texts are returned by decodeString;
        // getObjectByIdent and getObjectLst join them.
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
     * Returns a single NUMERIC parameter (type code 2, the java.sql.Types value) holding the
     * IState reference itself, the form setObjectIdentfiers accepts back.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        SnpsParam asnpsparam[] = new SnpsParam[1];
        asnpsparam[0] = new SnpsParam(IState, 2, decodeString(""));
        return asnpsparam;
    }

    protected final void setObjectIdentfiers(SnpsParam asnpsparam[])
        throws SecurityAccessException
    {
        // Any other shape of input, such as two parameters or a parameter with a different type
        // code, is ignored with no error; a raw value that is not a DbInt throws
        // ClassCastException at the cast.
        if(asnpsparam.length == 1 && asnpsparam[0].getType() == 2)
            setIState((DbInt)asnpsparam[0].getRawValue());
    }

    public final void updateAction()
        throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception 
    {
        SnpsQuery snpsquery = null;
        String s;
        int i = 0;
        snpsquery = new SnpsQuery();
        // The update runs on the repository connection attached to this object, which must be set
        // before this call.
        snpsquery.setDbConnection(RepositoryConnection.getConnectConnection());
        // The database's own date function, taken from the connection's technology, is put
        // directly into the SQL text, so the timestamp comes from the database server.
        s = decodeString("") + ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("");
        // With lock integrity on and a known LastDate, extra SQL text is added so the update can
        // check the stored LastDate as well as the key.
        if(isLastDateLockIntegrity() && LastDate != null)
            s += decodeString("");
        snpsquery.setSqlTxt(s);
        // Parameters are bound in a fixed order matching the SQL text; type codes 12, 2 and 93
        // match the java.sql.Types values VARCHAR, NUMERIC and TIMESTAMP.
        snpsquery.addParam(getIconRes(), 12, decodeString(""));
        snpsquery.addParam(getIndChange(), 12, decodeString(""));
        snpsquery.addParam(getIntVersion(), 2, decodeString(""));
        snpsquery.addParam(getInUse(), 12, decodeString(""));
        snpsquery.addParam(getIGrpState(), 2, decodeString(""));
        snpsquery.addParam(getIState(), 2, decodeString(""));
        snpsquery.addParam(getLastDate(), 93, decodeString(""));
        // The user name bound here comes from SecurityToken, not from the LastUser field, so any
        // earlier setLastUser value is ignored in the SQL.
        snpsquery.addParam(SecurityToken.getUserName(), 12, decodeString(""));
        snpsquery.addParam(getShowDesc(), 12, decodeString(""));
        snpsquery.addParam(getStateCode(), 12, decodeString(""));
        snpsquery.addParam(getStateDatatype(), 12, decodeString(""));
        snpsquery.addParam(getStateName(), 12, decodeString(""));
        snpsquery.addParam(getStateOrder(), 2, decodeString(""));
        // Any further values needed for the lock integrity text are bound after the main
        // parameters, using the same LastDate.
        addLastDateLockIntegrityParams(snpsquery, getLastDate());
        try
        {
            i = snpsquery.executeUpdate();
        }
        finally
        {
            snpsquery.close();
        }
        // Exactly one row must change; zero rows, for example when the key is absent, or more than
        // one row raises ExecutionException2 after the query has been closed.
        if(i != 1)
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        // LastUser is updated in memory only after the database update succeeded, so the object
        // then matches the stored user; LastDate is left as it was.
        setLastUser(SecurityToken.getUserName());
    }

    public final void insertAction()
        throws SQLException, SecurityAccessException, SnpsQueryException, Exception 
    {
        SnpsQuery snpsquery = null;
        snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(RepositoryConnection.getConnectConnection());
        // The date function and the current user name go straight into the SQL text, the name
        // passed through GeneratedSnpUserProf.quoteSqlLiteral, so the four date and user columns
        // are not bound as parameters.
        String s = decodeString("") + ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("") + GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) + decodeString("") + ((SnpTechno)RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decodeString("") + GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName()) + decodeString("");
        snpsquery.setSqlTxt(s);
        // Eleven parameters are bound, the same as in updateAction but without LastDate and the
        // user name.
        snpsquery.addParam(getIconRes(), 12, decodeString(""));
        snpsquery.addParam(getIndChange(), 12, decodeString(""));
        snpsquery.addParam(getIntVersion(), 2, decodeString(""));
        snpsquery.addParam(getInUse(), 12, decodeString(""));
        snpsquery.addParam(getIGrpState(), 2, decodeString(""));
        snpsquery.addParam(getIState(), 2, decodeString(""));
        snpsquery.addParam(getShowDesc(), 12, decodeString(""));
        snpsquery.addParam(getStateCode(), 12, decodeString(""));
        snpsquery.addParam(getStateDatatype(), 12, decodeString(""));
        snpsquery.addParam(getStateName(), 12, decodeString(""));
        snpsquery.addParam(getStateOrder(), 2, decodeString(""));
        try
        {
            // The row count is not checked here, unlike updateAction; a failed insert surfaces
            // only as an exception from executeUpdate.
            snpsquery.executeUpdate();
        }
        finally
        {
            snpsquery.close();
        }
    }

    /**
     * Two objects are equal when the other is an SnpState2 and both IState values match under
     * SnpsTools.equalsNullSafe, so every other field is ignored.
     */
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;
        if(obj instanceof SnpState2)
            return SnpsTools.equalsNullSafe(IState, ((GeneratedSnpState2)obj).IState);
        else
            return false;
    }

    /**
     * Reads each column by the label decodeString returns, so the result set must carry all
     * fifteen columns under those labels.
     */
    protected final void getObjectFieldsFromDb(ResultSet resultset)
        throws Exception, SQLException 
    {
        int flag = GeneratedSnpConnect.branchFlag;
        FirstDate = resultset.getTimestamp(decodeString(""));
        FirstUser = resultset.getString(decodeString(""));
        IconRes = resultset.getString(decodeString(""));
        IndChange = resultset.getString(decodeString(""));
        // A null DbInt field is replaced by a new DbInt; an existing one is updated in place with
        // setValue, so references handed out earlier by getters see the new value.
        if(IntVersion == null)
        {
            // wasNull() is called right after getLong so that a SQL NULL, which getLong reports as
            // 0, is kept apart from a real 0 in the DbInt.
            IntVersion = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(flag != 0)
                IntVersion.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        } else
        {
            IntVersion.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        InUse = resultset.getString(decodeString(""));
        if(IGrpState == null)
        {
            IGrpState = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(flag != 0)
                IGrpState.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        } else
        {
            IGrpState.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        if(IState == null)
        {
            IState = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(flag != 0)
                IState.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        } else
        {
            IState.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        LastDate = resultset.getTimestamp(decodeString(""));
        LastUser = resultset.getString(decodeString(""));
        ShowDesc = resultset.getString(decodeString(""));
        StateCode = resultset.getString(decodeString(""));
        StateDatatype = resultset.getString(decodeString(""));
        StateName = resultset.getString(decodeString(""));
        if(StateOrder == null)
        {
            StateOrder = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
            if(flag != 0)
                StateOrder.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        } else
        {
            StateOrder.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
        }
        // Runs after every persisted field is filled, so initializeNonPersistantFields can rely on
        // their loaded values.
        initializeNonPersistantFields();
    }

    /**
     * Like getObjectByIdent this is static synchronized; the extra text s is placed after the from
     * clause, and with a null s the query is just select plus from.
     */
    public static synchronized Vector getObjectLst(SnpsParam asnpsparam[], DwgConnectConnection dwgconnectconnection, DwgConnectConnection dwgconnectconnection1, DwgSecurityManager dwgsecuritymanager, String s)
        throws Exception, SQLException 
    {
    	int flag = GeneratedSnpConnect.branchFlag;
        Vector vector = new Vector();
        // This instance only supplies the clause texts; it gets no connections and is never added
        // to the result.
        SnpState2 snpstate2 = new SnpState2(dwgsecuritymanager);
        SnpsQuery snpsquery = new SnpsQuery();
        snpsquery.setDbConnection(dwgconnectconnection.getConnectConnection());
        String s1 = snpstate2.getObjectDbGetStdSelectClause();
        if(s != null)
        {
            snpsquery.setSqlTxt(s1 + decodeString("") + snpstate2.getObjectDbGetStdFromClause() + decodeString("") + s);
        }
        if(s == null || flag != 0)
            snpsquery.setSqlTxt(s1 + decodeString("") + snpstate2.getObjectDbGetStdFromClause());
        // A null parameter array binds nothing, which suits a filter text s without parameters.
        if(asnpsparam != null)
            snpsquery.addParam(asnpsparam);
        try
        {
            ResultSet resultset = snpsquery.executeQuery();
            // when set, the first row is read without advancing the cursor
            boolean flag1 = true;
            if(flag == 0)
                flag1 = false;
            while(flag1 || resultset.next()) 
            {
                flag1=false;
                // Each row gets its own SnpState2 with both connections attached, so every result
                // can later be updated or deleted on its own.
                SnpState2 snpstate2_1 = new SnpState2(dwgsecuritymanager);
                snpstate2_1.setRepositoryConnection(dwgconnectconnection);
                snpstate2_1.setSecurityConnection(dwgconnectconnection1);
                snpstate2_1.getObjectFieldsFromDb(resultset);
                snpstate2_1.setInitialState(1);
                vector.addElement(snpstate2_1);
            }
        }
        finally
        {
            snpsquery.close();
        }
        if(SnpsObject.VerboseLevel >= 4)
            SnpsObject.log(new StringBuffer(decodeString("")).append(vector).append("\n").toString());
        // An empty result gives an empty Vector, not an exception as in getObjectByIdent.
        return vector;
    }

    /**
     * Builds the text from fragments that decodeString returns; for each field in declaration
     * order one fragment is written when it is non-null and another when it is null, so unset
     * fields still produce output.
     */
    public final String toXml()
        throws SecurityAccessException
    {
    	int flag = GeneratedSnpConnect.branchFlag;
        
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        // Each value is read through its getter, so the security check runs for every field and a
        // SecurityAccessException stops the whole build.
        if(getFirstDate()!=null)
        {
	        // The field's toString() result is placed between two fragments as it is, with no
	        // change to the characters.
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getFirstUser()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getIconRes()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getIconRes().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getIndChange()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getIndChange().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getIntVersion()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getIntVersion().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getInUse()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getInUse().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getIGrpState()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getIGrpState().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getIState()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getIState().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getLastDate()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getLastUser()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getShowDesc()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getShowDesc().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getStateCode()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getStateCode().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getStateDatatype()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getStateDatatype().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getStateName()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getStateName().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        if(getStateOrder()!=null)
        {
	        stringbuffer.append(new StringBuffer(decodeString("")).append(getStateOrder().toString()).append(decodeString("")).toString());
	        if(flag != 0) stringbuffer.append(decodeString(""));
        }
        else stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        stringbuffer.append(decodeString(""));
        return stringbuffer.toString();
    }

    /**
     * Deletion uses a single statement, whose one parameter is given by getDeleteParam.
     */
    protected String[] getDeleteOrders()
    {
        String as[] = new String[1];
        as[0] = new String(decodeString(""));
        return as;
    }

    protected Vector getDeleteParam()
    {
        Vector vector = new Vector();
        // IState is bound as NUMERIC (type code 2), the same key used by equals and updateAction.
        vector.addElement(new SnpsParam(IState, 2, decodeString("")));
        return vector;
    }

    public String getObjectLocation(){return "";}
    
    /**
     * XORs each character with the character of the key string at position j mod the key length,
     * so the output is as long as the input and applying it twice gives back the original text.
     */
    private static String decodeString(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
            ac[j] = (char)(ac[j] ^ "x\177a~T".charAt(j % "x\177a~T".length()));

        return new String(ac);
    }
}
