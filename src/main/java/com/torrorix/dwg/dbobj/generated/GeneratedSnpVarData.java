/*
 * Maps one variable-value row to an object that can be loaded, listed, inserted, updated, deleted
 * and written as XML through SnpsQuery. The static finders getObjectByIdent and getObjectLst run
 * SQL built from the select, from and where clause methods. They fill new SnpVarData instances
 * through getObjectFieldsFromDb and then call setInitialState(1). The key triple VarName,
 * ContextCode, IVal is used in that order by equals, getObjectIdentfiers, setObjectIdentfiers and
 * getDeleteParam. Every public getter and setter runs a security check first, so updateAction,
 * insertAction and toXml, which read through the getters, can throw SecurityAccessException, while
 * toString and equals read the fields directly.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpVarData;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Identifiable;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbFloat;
import com.torrorix.sql.DbITxt;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * The class is abstract, so the finders create SnpVarData objects; getObjectLst stores one in a
 * GeneratedSnpVarData variable, which shows SnpVarData is a subclass.
 */
public abstract class GeneratedSnpVarData extends DwgObject
    implements Editable, Insertable, Identifiable, Updatable, Deletable
{
    /**
     * The String and Timestamp fields start null and the Db holder fields start as empty holders,
     * but the setters accept null, so the copy constructor and getObjectFieldsFromDb test each
     * holder for null before using it.
     */
    protected java.lang.String     ContextCode;
    protected java.sql.Timestamp   FirstDate;
    protected DbInt                FirstIUser      = new DbInt();
    protected DbITxt               ITxtVarT        = new DbITxt();
    protected DbInt                IVal            = new DbInt();
    protected java.sql.Timestamp   LastDate;
    protected DbInt                LastIUser       = new DbInt();
    protected java.sql.Timestamp   VarD;
    protected DbFloat              VarN            = new DbFloat();
    protected java.lang.String     VarName;
    protected java.lang.String     VarV;
    protected static final String  MSG_SNPVARDATA_NOT_EXIST = "";

    /**
     * The only step is the super call, so the declared SecurityAccessException can only come from
     * DwgObject.
     */
    public GeneratedSnpVarData(DwgSecurityManager pSM)
        throws SecurityAccessException
    {
        super(pSM);
    }

    /**
     * Copies every persistent field straight from the source without going through the getters, so
     * no security check runs. With a null source it returns right after the super call and keeps
     * the defaults: empty Db holders, and null strings and dates.
     */
    public GeneratedSnpVarData(GeneratedSnpVarData pSnpVarData)
    {
        super(pSnpVarData);
        if (pSnpVarData == null)
            return;
        if (pSnpVarData.ContextCode != null)
            ContextCode = pSnpVarData.ContextCode; 
        if (pSnpVarData.FirstDate != null)
            FirstDate = new java.sql.Timestamp(pSnpVarData.FirstDate.getTime());
        if (pSnpVarData.FirstIUser != null)
            FirstIUser = new DbInt(pSnpVarData.FirstIUser); 
        if (pSnpVarData.ITxtVarT != null)
            ITxtVarT = new DbITxt(pSnpVarData.ITxtVarT); 
        if (pSnpVarData.IVal != null)
            IVal = new DbInt(pSnpVarData.IVal); 
        if (pSnpVarData.LastDate != null)
            LastDate = new java.sql.Timestamp(pSnpVarData.LastDate.getTime());
        if (pSnpVarData.LastIUser != null)
            LastIUser = new DbInt(pSnpVarData.LastIUser); 
        if (pSnpVarData.VarD != null)
            VarD = new java.sql.Timestamp(pSnpVarData.VarD.getTime());
        if (pSnpVarData.VarN != null)
            VarN = new DbFloat(pSnpVarData.VarN); 
        if (pSnpVarData.VarName != null)
            VarName = pSnpVarData.VarName; 
        if (pSnpVarData.VarV != null)
            VarV = pSnpVarData.VarV;
    }

    /**
     * Each getter runs getterSecurityControl before the read; if the check throws, no value is
     * returned.
     */
    public java.lang.String getContextCode()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ContextCode;
    }

    public java.sql.Timestamp getFirstDate()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return FirstDate;
    }

    /**
     * The holder getters return the held object itself, not a new one, so a caller that changes it
     * changes this object's field.
     */
    public DbInt getFirstIUser()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return FirstIUser;
    }

    public DbITxt getITxtVarT()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return ITxtVarT;
    }

    public DbInt getIVal()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return IVal;
    }

    public java.sql.Timestamp getLastDate()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return LastDate;
    }

    public DbInt getLastIUser()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return LastIUser;
    }

    public java.sql.Timestamp getVarD()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return VarD;
    }

    public DbFloat getVarN()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return VarN;
    }

    public java.lang.String getVarName()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return VarName;
    }

    public java.lang.String getVarV()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return VarV;
    }

    /**
     * Each setter runs setterSecurityControl before the assignment, so a refused call leaves the
     * field unchanged; null is stored as given.
     */
    public void setContextCode(java.lang.String p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ContextCode = p;
    }

    public void setFirstDate(java.sql.Timestamp p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        FirstDate = p;
    }

    public void setFirstIUser(DbInt p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        FirstIUser = p;
    }

    public void setITxtVarT(DbITxt p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        ITxtVarT = p;
    }
    
    /**
     * Wraps the DbInt in a new DbITxt and delegates, so the security check runs once, in the other
     * overload, before the field changes.
     */
    public void setITxtVarT(DbInt p)
        throws SecurityAccessException
    {
        setITxtVarT(new DbITxt(p));
    }

    public void setIVal(DbInt p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        IVal = p;
    }

    public void setLastDate(java.sql.Timestamp p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        LastDate = p;
    }

    public void setLastIUser(DbInt p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        LastIUser = p;
    }

    public void setVarD(java.sql.Timestamp p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        VarD = p;
    }

    public void setVarN(DbFloat p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        VarN = p;
    }

    public void setVarName(java.lang.String p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        VarName = p;
    }

    public void setVarV(java.lang.String p)
        throws SecurityAccessException
    {
        setterSecurityControl();
        VarV = p;
    }

    /**
     * Reads the fields directly, so unlike toXml it never triggers a security check;
     * StringBuffer.append writes a null field as the text null. It is final, so subclasses keep
     * this field order.
     */
    public final String toString()
    {
        StringBuffer lString = new StringBuffer(decode(""));
        lString.append(ContextCode);
        lString.append(decode(""));
        lString.append(FirstDate);
        lString.append(decode(""));
        lString.append(FirstIUser);
        lString.append(decode(""));
        lString.append(ITxtVarT);
        lString.append(decode(""));
        lString.append(IVal);
        lString.append(decode(""));
        lString.append(LastDate);
        lString.append(decode(""));
        lString.append(LastIUser);
        lString.append(decode(""));
        lString.append(VarD);
        lString.append(decode(""));
        lString.append(VarN);
        lString.append(decode(""));
        lString.append(VarName);
        lString.append(decode(""));
        lString.append(VarV);
        return lString.toString();
    }

    /**
     * Loads the single object that matches pParams. As a static synchronized method it holds the
     * GeneratedSnpVarData class lock, the same lock as getObjectLst, so calls to the two finders
     * run one at a time. pRCX both runs the query and becomes the repository connection, and pWCX
     * becomes the security connection.
     */
    public synchronized static DwgObject getObjectByIdent(
        SnpsParam[] pParams,
        DwgConnectConnection pRCX,
        DwgConnectConnection pWCX,
        DwgSecurityManager pSM)
        throws SnpsInexistantObjectException,
        java.sql.SQLException,
        SecurityAccessException,
        java.lang.Exception
    {
        SnpVarData lN = new SnpVarData(pSM);
        lN.setRepositoryConnection(pRCX);
        lN.setSecurityConnection(pWCX);
        SnpsQuery lQ = new SnpsQuery();
        lQ.setDbConnection(pRCX.getConnectConnection());
        // The SQL text joins the instance's select, from and where clause methods in that order,
        // and pParams is bound to it as given, for example the triple from getObjectIdentfiers.
        lQ.setSqlTxt(
            lN.getObjectDbGetStdSelectClause()
                + decode("")
                + lN.getObjectDbGetStdFromClause()
                + decode("")
                + lN.getObjectDbGetStdWhereClause());
        lQ.addParam(pParams);
        try
        {
            ResultSet lR = lQ.executeQuery();
            // Only the first row is read. If it exists and GeneratedSnpConnect.setupFlag is zero,
            // the loop is left holding the loaded object. An empty result falls through to the
            // throw of SnpsInexistantObjectException.
            do
            {
                if (lR.next())
                {
                    lN.getObjectFieldsFromDb(lR);
                    lN.setInitialState(1);
                    if (GeneratedSnpConnect.setupFlag == 0)
                        break;
                }
                throw new SnpsInexistantObjectException(decode(""));
            }
            while (true);
        }
        finally
        {
            // The query is closed in finally, so it is released whether the row was found,
            // missing, or the read failed.
            lQ.close();
        }
        // Logs only when VerboseLevel is 4 or more; the concatenation goes through toString, so no
        // security check runs.
        if (SnpsObject.VerboseLevel >= 0x00000004)
            SnpsObject.log(decode("") + lN + "\n");
        return lN;
        
    }

    /**
     * The clause builders are protected and not final, so a subclass can replace the SQL text used
     * by both finders.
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
     * Builds a new key array from the current fields: VarName and ContextCode with code 12 and
     * IVal with code 2, the same codes setObjectIdentfiers requires. Throughout this class, code
     * 12 goes with String fields, 2 with Db holders and 93 with Timestamps. It reads the fields
     * directly, so no security check runs.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        SnpsParam[] lParams = { new SnpsParam(VarName, 12, decode("")), new SnpsParam(ContextCode, 12, decode("")), new SnpsParam(IVal, 2, decode(""))};
        return lParams;
    }

    protected final void setObjectIdentfiers(SnpsParam[] pParams)
        throws SecurityAccessException
    {
        // Applies a key only when there are exactly three parameters typed 12, 12 and 2; any other
        // shape is ignored without error. The values go through the setters, so a security refusal
        // can stop partway, for example after VarName is set but before ContextCode. A raw value
        // of another class raises ClassCastException.
        if ((pParams.length == 3) && (pParams[0].getType() == 12) && (pParams[1].getType() == 12) && (pParams[2].getType() == 2))
        {
            setVarName((java.lang.String) pParams[0].getRawValue());
            setContextCode((java.lang.String) pParams[1].getRawValue());
            setIVal((DbInt) pParams[2].getRawValue());
        }
    }

    /**
     * Writes every field to the row whose key matches, with statement text built from pieces and
     * the techno's date function. The bound values are read through the getters, so each one runs
     * getterSecurityControl. Exactly one row must change: zero rows, such as when the key matches
     * nothing, or more than one row raise ExecutionException2 with the generic message.
     */
    public final void updateAction()
        throws java.sql.SQLException,
        SecurityAccessException,
        com.torrorix.core.ExecutionException2,
        SnpsQueryException,
        java.lang.Exception
    {
        
        SnpsQuery lQ = new SnpsQuery();
        lQ.setDbConnection(RepositoryConnection.getConnectConnection());
        String lStr = 
            decode("");
        lStr += ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decode("");
        // The lock fragment is added only when lock integrity is on and LastDate is set.
        // addLastDateLockIntegrityParams is called after the ten fixed parameters, so any values
        // it adds come after them.
        if (isLastDateLockIntegrity() && (LastDate != null))
            lStr += decode("");
        lQ.setSqlTxt(lStr);
        // Parameters are bound in a fixed order that has to line up with the placeholders in the
        // statement text; swapping two of these calls would pair values with the wrong columns.
        lQ.addParam(getContextCode(), 12, decode(""));
        lQ.addParam(getFirstIUser(), 2, decode(""));
        lQ.addParam(getITxtVarT(), 2, decode(""));
        lQ.addParam(getIVal(), 2, decode(""));
        lQ.addParam(getLastDate(), 93, decode(""));
        lQ.addParam(getLastIUser(), 2, decode(""));
        lQ.addParam(getVarD(), 93, decode(""));
        lQ.addParam(getVarN(), 2, decode(""));
        lQ.addParam(getVarName(), 12, decode(""));
        lQ.addParam(getVarV(), 12, decode(""));
        addLastDateLockIntegrityParams(lQ, getLastDate());
        int lRes;
        try
        {
            // If executeUpdate throws, finally closes the query and the exception propagates
            // before lRes is checked.
            lRes = lQ.executeUpdate();
        }
        finally
        {
            lQ.close();
        }
        if (lRes != 1)
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
    }

    /**
     * Inserts a new row from nine bound values. FirstDate and LastDate are not bound, while the
     * techno's date function is spliced into the text twice. Unlike updateAction, the returned row
     * count is not examined, so only an exception from executeUpdate signals failure.
     */
    public final void insertAction()
        throws java.sql.SQLException,
        SecurityAccessException,
        SnpsQueryException,
        java.lang.Exception
    {
        SnpsQuery lQ = new SnpsQuery();
        lQ.setDbConnection(RepositoryConnection.getConnectConnection());
        lQ.setSqlTxt(
            decode("") + ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decode("") + ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct() + decode(""));
        lQ.addParam(getContextCode(), 12, decode(""));
        lQ.addParam(getFirstIUser(), 2, decode(""));
        lQ.addParam(getITxtVarT(), 2, decode(""));
        lQ.addParam(getIVal(), 2, decode(""));
        lQ.addParam(getLastIUser(), 2, decode(""));
        lQ.addParam(getVarD(), 93, decode(""));
        lQ.addParam(getVarN(), 2, decode(""));
        lQ.addParam(getVarName(), 12, decode(""));
        lQ.addParam(getVarV(), 12, decode(""));
        try
        {
            lQ.executeUpdate();
        }
        finally
        {
            lQ.close();
        }
    }

    /**
     * Two objects are equal when VarName, ContextCode and IVal each match under
     * SnpsTools.equalsNullSafe; all other fields are ignored. The argument must be an SnpVarData.
     * The fields are read directly, so no security check runs.
     */
    public boolean equals(Object obj)
    {
        if (obj == null || ! (obj instanceof SnpVarData))
            return false;
        if (SnpsTools.equalsNullSafe(VarName, ((GeneratedSnpVarData) obj).VarName) && SnpsTools.equalsNullSafe(ContextCode, ((GeneratedSnpVarData) obj).ContextCode) && SnpsTools.equalsNullSafe(IVal, ((GeneratedSnpVarData) obj).IVal))
            return true;
        else
            return false;
    }

    /**
     * Reads every column of the current row into the fields without going through the setters,
     * then calls initializeNonPersistantFields last, after all values are loaded. The caller must
     * already have moved pResultSet onto a row with next().
     */
    protected final void getObjectFieldsFromDb(ResultSet pResultSet)
        throws java.lang.Exception,
        java.sql.SQLException
    {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        ContextCode = pResultSet.getString(decode(""));
        FirstDate = pResultSet.getTimestamp(decode(""));
        if (FirstIUser == null)
        {
            // Java evaluates arguments left to right, so wasNull() runs right after getLong and
            // reports whether that same column was SQL NULL, as JDBC requires. A NULL column gives
            // getLong 0 and wasNull true; putting another read between the two calls would make
            // wasNull report on that other column.
            FirstIUser = new DbInt(pResultSet.getLong(decode("")), pResultSet.wasNull());
            if (setupFlag != 0)
            {
                FirstIUser.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
            }
        }
        else
        {
            // An existing holder object is kept and given the new value through setValue; only a
            // null holder is replaced with a new one.
            FirstIUser.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
        }
        if (ITxtVarT == null)
        {
            ITxtVarT = new DbITxt(pResultSet.getLong(decode("")), pResultSet.wasNull());
            if (setupFlag != 0)
            {
                ITxtVarT.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
            }
        }
        else
        {
            ITxtVarT.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
        }
        if (IVal == null)
        {
            IVal = new DbInt(pResultSet.getLong(decode("")), pResultSet.wasNull());
            if (setupFlag != 0)
            {
                IVal.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
            }
        }
        else
        {
            IVal.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
        }
        // Timestamp and String columns are assigned directly, so an SQL NULL becomes a Java null.
        LastDate = pResultSet.getTimestamp(decode(""));
        if (LastIUser == null)
        {
            LastIUser = new DbInt(pResultSet.getLong(decode("")), pResultSet.wasNull());
            if (setupFlag != 0)
            {
                LastIUser.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
            }
        }
        else
        {
            LastIUser.setValue(pResultSet.getLong(decode("")), pResultSet.wasNull());
        }
        VarD = pResultSet.getTimestamp(decode(""));
        if (VarN == null)
        {
            // VarN is read as a BigDecimal, which JDBC returns as null for SQL NULL, so no wasNull
            // call is needed here.
            VarN = new DbFloat(pResultSet.getBigDecimal(decode("")));
            if (setupFlag != 0)
            {
                VarN.setBigDecimal(pResultSet.getBigDecimal(decode("")));
            }
        }
        else
        {
            VarN.setBigDecimal(pResultSet.getBigDecimal(decode("")));
        }
        VarName = pResultSet.getString(decode(""));
        VarV = pResultSet.getString(decode(""));
        initializeNonPersistantFields();
    }

    /**
     * Returns every matching row as a new SnpVarData, each given both connections and
     * setInitialState(1). An empty result gives an empty Vector, not null. The class lock shared
     * with getObjectByIdent is held for the whole read.
     */
    public synchronized static Vector getObjectLst(
        SnpsParam[] pParams,
        DwgConnectConnection pRCX,
        DwgConnectConnection pWCX,
        DwgSecurityManager pSM,
        java.lang.String pWhereClause)
        throws java.lang.Exception,
        java.sql.SQLException
    {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        Vector lV = new Vector();
        GeneratedSnpVarData lN = new SnpVarData(pSM);
        SnpsQuery lQ = new SnpsQuery();
        lQ.setDbConnection(pRCX.getConnectConnection());
        String lSqlSelectClause = lN.getObjectDbGetStdSelectClause();
        do
        {
            // With a where clause the text is the select clause, the from clause, then
            // pWhereClause appended as given; with none it is the select and from clauses only,
            // which matches every row.
            if (pWhereClause != null)
            {
                lQ.setSqlTxt(lSqlSelectClause + decode("") + lN.getObjectDbGetStdFromClause() + decode("") + pWhereClause);
                if (setupFlag == 0)
                    break;
            }
            lQ.setSqlTxt(
                lSqlSelectClause + decode("") + lN.getObjectDbGetStdFromClause());
            break;
        }
        while (true);
        // Parameters are bound only when pParams is non-null, so any placeholders in pWhereClause
        // need a matching pParams.
        if (pParams != null)
        {
            lQ.addParam(pParams);
        }
        try
        {
            ResultSet lR = lQ.executeQuery();
            // true while the next row still has to be fetched before it is read
            boolean lB = (setupFlag == 0);
            while (true)
            {
                // The flag alternates between fetching and building. Two rows take five passes:
                // fetch, build, fetch, build, and a last fetch whose false result ends the loop.
                if (lB)
                {
                    if (!lR.next())
                        break;
                    lB = false;
                }
                else
                {
                    // Each row gets a new object, so the Vector never holds the same instance
                    // twice, even for identical rows.
                    SnpVarData lNX = new SnpVarData(pSM);
                    lNX.setRepositoryConnection(pRCX);
                    lNX.setSecurityConnection(pWCX);
                    lNX.getObjectFieldsFromDb(lR);
                    lNX.setInitialState(1);
                    lV.addElement(lNX);
                    lB = true;
                }
            }
        }
        finally
        {
            lQ.close();
        }
        if (SnpsObject.VerboseLevel >= 0x00000004)
            SnpsObject.log(decode("") + lV + "\n");
        return lV;
        
    }

    /**
     * Writes all eleven persistent fields in declaration order through their getters. Each
     * non-null field's getter runs twice, once for the test and once for the value, and any of
     * those checks can throw SecurityAccessException. A null field takes the else branch in place
     * of the value text.
     */
    public final String toXml()
        throws SecurityAccessException
    {
        int setupFlag = GeneratedSnpConnect.setupFlag;
        StringBuffer lR = new StringBuffer();
        lR.append(decode(""));
        lR.append(decode(""));
        if (getContextCode() != null)
        {
            lR.append(
                decode("") + getContextCode().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getFirstDate() != null)
        {
            lR.append(decode("") + getFirstDate().toString() + decode(""));
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getFirstIUser() != null)
        {
            lR.append(
                decode("") + getFirstIUser().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getITxtVarT() != null)
        {
            lR.append(
                decode("") + getITxtVarT().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getIVal() != null)
        {
            lR.append(decode("") + getIVal().toString() + decode(""));
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getLastDate() != null)
        {
            lR.append(decode("") + getLastDate().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getLastIUser() != null)
        {
            lR.append(decode("") + getLastIUser().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getVarD() != null)
        {
            lR.append(decode("") + getVarD().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getVarN() != null)
        {
            lR.append(decode("") + getVarN().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getVarName() != null)
        {
            lR.append(
                decode("") + getVarName().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        if (getVarV() != null)
        {
            lR.append(decode("") + getVarV().toString() + decode("") );
            if (setupFlag != 0)
                lR.append(decode(""));        
        }
        else
        {
            lR.append(decode(""));
        }
        lR.append(decode(""));
        lR.append(decode(""));
        return lR.toString();
    }

    /**
     * Returns one delete statement, with parameters supplied by getDeleteParam.
     */
    protected String[] getDeleteOrders()
    {
        return new String[] { new String(decode(""))};
    }

    /**
     * Holds the key triple in the same order and with the same codes as getObjectIdentfiers, read
     * directly from the fields.
     */
    protected Vector getDeleteParam()
    {
        Vector v = new Vector();
        v.addElement(new SnpsParam(VarName, 12, decode("")));
        v.addElement(new SnpsParam(ContextCode, 12, decode("")));
        v.addElement(new SnpsParam(IVal, 2, decode("")));
        return v;
    }

    public String getObjectLocation()
    {
        return "";
    }

    // XORs each character with a key repeating every five positions
    private static String decode(String pEncoded)
    {
        char[] lChars = pEncoded.toCharArray();
        int lLength = lChars.length;
        for (int lIndex = 0; lIndex < lLength; lIndex++)
        {
            char lChar = lChars[lIndex];
            int lKey;
            // The key for a position is picked by its index modulo 5, so positions 0 and 5 share a
            // key; for example, index 7 gives 7 % 5 = 2 and takes key 55.
            switch (lIndex % 5)
            {
                case 0:
                    lKey = 86;
                    break;
                case 1:
                    lKey = 56;
                    break;
                case 2:
                    lKey = 55;
                    break;
                case 3:
                    lKey = 11;
                    break;
                default:
                    lKey = 16;
                    break;
            }
            // XOR with the same key reverses itself, so running a result through this method again
            // gives back its input.
            lChars[lIndex] = (char) (lChar ^ lKey);
        }
        return new String(lChars);
    }
}
