/*
 * Holds one user-exit record of the repository as a mutable object, with security-checked access
 * to its eleven fields and the SQL work to load, list, insert, update and delete it. The static
 * finders build a SELECT from the clause methods, bind the caller's parameters and fill new
 * SnpUserExit instances through getObjectFieldsFromDb. insertAction and updateAction bind every
 * field in one fixed order to a single statement. Identity rests on IUserExit alone: equals
 * compares it, and the identifier and delete-parameter methods pass it as the one NUMERIC key.
 * Branches in several methods read the shared static GeneratedSnpConnect.setupFlag.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpUserExit;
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
import java.util.Vector;

/**
 * Abstract base: the static finders create SnpUserExit instances, so every row loaded here is of
 * that subclass, and equals only accepts SnpUserExit arguments.
 */
public abstract class GeneratedSnpUserExit
        extends DwgObject
    implements Editable, Insertable, Labeled, Updatable, Deletable
{
    protected String ExtVersion;
    protected String IndChange;
    /**
     * The five DbInt and DbITxt fields start as empty wrappers rather than null, so
     * getObjectFieldsFromDb normally reuses them through setValue; a setter can still store null
     * in any of them.
     */
    protected DbInt ITrt = new DbInt();
    protected DbITxt ITxtUeHelp = new DbITxt();
    protected DbITxt ITxtValue = new DbITxt();
    protected DbInt IUserExit = new DbInt();
    protected DbInt Position = new DbInt();
    protected String ShortValue;
    protected String UeName;
    protected String UeSdesc;
    protected String UeType;
    /**
     * Message for the SnpsInexistantObjectException that getObjectByIdent throws when its query
     * returns no row.
     */
    protected static final String         MSG_SNPUSEREXIT_NOT_EXIST = "";

    /**
     * Hands the security manager to DwgObject; any SecurityAccessException comes from that
     * superclass constructor, and all fields keep their declared defaults.
     */
    public GeneratedSnpUserExit(DwgSecurityManager pSecurityManager)
        throws SecurityAccessException
    {
        super(pSecurityManager);
    }

    /**
     * Copy constructor: String fields are shared, since Strings are immutable, while each wrapper
     * field gets a new DbInt or DbITxt built from the source's. A null field in the source leaves
     * this object's default in place: a fresh empty wrapper for the five wrapper fields, null for
     * the Strings.
     */
    public GeneratedSnpUserExit(GeneratedSnpUserExit pSnpUserExit)
    {
        super(pSnpUserExit);

        // A null source skips every field copy, so the new object keeps its declared defaults.
        if(pSnpUserExit == null)
        {
            return;
        }

        if(pSnpUserExit.ExtVersion != null) {
            ExtVersion = pSnpUserExit.ExtVersion;
        }

        if(pSnpUserExit.IndChange != null) {
            IndChange = pSnpUserExit.IndChange;
        }

        if(pSnpUserExit.ITrt != null) {
            ITrt = new DbInt(pSnpUserExit.ITrt);
        }

        if(pSnpUserExit.ITxtUeHelp != null) {
            ITxtUeHelp = new DbITxt(pSnpUserExit.ITxtUeHelp);
        }

        if(pSnpUserExit.ITxtValue != null) {
            ITxtValue = new DbITxt(pSnpUserExit.ITxtValue);
        }

        if(pSnpUserExit.IUserExit != null) {
            IUserExit = new DbInt(pSnpUserExit.IUserExit);
        }

        if(pSnpUserExit.Position != null) {
            Position = new DbInt(pSnpUserExit.Position);
        }

        if(pSnpUserExit.ShortValue != null) {
            ShortValue = pSnpUserExit.ShortValue;
        }

        if(pSnpUserExit.UeName != null) {
            UeName = pSnpUserExit.UeName;
        }

        if(pSnpUserExit.UeSdesc != null) {
            UeSdesc = pSnpUserExit.UeSdesc;
        }

        if(pSnpUserExit.UeType != null) {
            UeType = pSnpUserExit.UeType;
        }
    }


    /**
     * Each getter runs getterSecurityControl before reading, so a failed check throws
     * SecurityAccessException and returns nothing. The wrapper getters hand back the field object
     * itself, so a caller that changes it changes this object too.
     */
    public String getExtVersion()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return ExtVersion;
    }

    public String getIndChange()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return IndChange;
    }

    public DbInt getITrt()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return ITrt;
    }

    public DbITxt getITxtUeHelp()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return ITxtUeHelp;
    }

    public DbITxt getITxtValue()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return ITxtValue;
    }

    public DbInt getIUserExit()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return IUserExit;
    }

    public DbInt getPosition()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return Position;
    }

    public String getShortValue()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return ShortValue;
    }

    public String getUeName()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return UeName;
    }

    public String getUeSdesc()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return UeSdesc;
    }

    public String getUeType()
      throws SecurityAccessException
    {
        getterSecurityControl();
        return UeType;
    }

    /**
     * Each setter runs setterSecurityControl first; if that throws, the field is left unchanged.
     * No setter validates its argument, and null is stored as given.
     */
    public void setExtVersion(String pExtVersion)
      throws SecurityAccessException
    {
        setterSecurityControl();
        ExtVersion = pExtVersion;
    }

    public void setIndChange(String pIndChange)
      throws SecurityAccessException
    {
        setterSecurityControl();
        IndChange = pIndChange;
    }

    public void setITrt(DbInt pITrt)
      throws SecurityAccessException
    {
        setterSecurityControl();
        ITrt = pITrt;
    }

    public void setITxtUeHelp(DbITxt pITxtUeHelp)
      throws SecurityAccessException
    {
        setterSecurityControl();
        ITxtUeHelp = pITxtUeHelp;
    }

    /**
     * Wraps the DbInt in a new DbITxt and goes through the DbITxt overload, so the setter security
     * check runs once and in the same place.
     */
    public void setITxtUeHelp(DbInt pITxtUeHelp)
      throws SecurityAccessException
    {
        setITxtUeHelp(new DbITxt(pITxtUeHelp));
    }

    public void setITxtValue(DbITxt pITxtValue)
      throws SecurityAccessException
    {
        setterSecurityControl();
        ITxtValue = pITxtValue;
    }

    /**
     * Same wrapping as the DbInt overload of setITxtUeHelp, applied to ITxtValue.
     */
    public void setITxtValue(DbInt pITxtValue)
      throws SecurityAccessException
    {
        setITxtValue(new DbITxt(pITxtValue));
    }

    public void setIUserExit(DbInt pIUserExit)
      throws SecurityAccessException
    {
        setterSecurityControl();
        IUserExit = pIUserExit;
    }

    public void setPosition(DbInt pPosition)
      throws SecurityAccessException
    {
        setterSecurityControl();
        Position = pPosition;
    }

    public void setShortValue(String pShortValue)
      throws SecurityAccessException
    {
        setterSecurityControl();
        ShortValue = pShortValue;
    }

    public void setUeName(String pUeName)
      throws SecurityAccessException
    {
        setterSecurityControl();
        UeName = pUeName;
    }

    public void setUeSdesc(String pUeSdesc)
      throws SecurityAccessException
    {
        setterSecurityControl();
        UeSdesc = pUeSdesc;
    }

    public void setUeType(String pUeType)
      throws SecurityAccessException
    {
        setterSecurityControl();
        UeType = pUeType;
    }

    /**
     * Joins the eleven fields in declaration order with fixed separators. It reads the fields
     * directly, so no security check runs here, and StringBuffer.append writes "null" for any null
     * field. getObjectByIdent uses this text in its verbose log.
     */
    final public String toString()
    {
        return
          new StringBuffer(decodeString(""))
                .append(ExtVersion)
                .append(decodeString(""))
                .append(IndChange)
                .append(decodeString(""))
                .append(ITrt)
                .append(decodeString(""))
                .append(ITxtUeHelp)
                .append(decodeString(""))
                .append(ITxtValue)
                .append(decodeString(""))
                .append(IUserExit)
                .append(decodeString(""))
                .append(Position)
                .append(decodeString(""))
                .append(ShortValue)
                .append(decodeString(""))
                .append(UeName)
                .append(decodeString(""))
                .append(UeSdesc)
                .append(decodeString(""))
                .append(UeType)
        .toString();
    }


    /**
     * Loads the single record matching pParamLst, which must bind the placeholders of the standard
     * where clause in order. The method is static synchronized, so concurrent callers are
     * serialized on the class. It throws SnpsInexistantObjectException when no row matches, and it
     * reads only the first row of the result.
     */
    public static synchronized DwgObject getObjectByIdent(
        SnpsParam[] pParamLst,
        DwgConnectConnection pConnRep,
        DwgConnectConnection pConnSec,
        DwgSecurityManager pSecMgr)
        throws
            SnpsInexistantObjectException,
            java.sql.SQLException,
            SecurityAccessException,
            Exception
    {
        // The shared flag is read once into a local, so a change made by another thread during the
        // call does not alter the branches taken below.
        int lIdxChkNonVerbose = GeneratedSnpConnect.setupFlag;
        // The object is built before the query because its clause methods supply the SQL text, and
        // both connections are set before any row is loaded into it.
        SnpUserExit lObj = new SnpUserExit(pSecMgr);

        lObj.setRepositoryConnection(pConnRep);
        lObj.setSecurityConnection(pConnSec);

        SnpsQuery lQry = new SnpsQuery();
        lQry.setDbConnection(pConnRep.getConnectConnection());

        // The driver name of the repository connection decides between the protected select clause
        // and the standard one; from and where clauses are the same in both branches.
        if(pConnRep.getConnectConnection().getDriverName().equals(decodeString("")) ||
           pConnRep.getConnectConnection().getDriverName().equals(decodeString("")))
        {
            lQry.setSqlTxt(
              new StringBuffer(lObj.getObjectDbGetStdProtectedSelectClause())
                    .append(decodeString(""))
                    .append(lObj.getObjectDbGetStdFromClause())
                    .append(decodeString(""))
                    .append(lObj.getObjectDbGetStdWhereClause())
            .toString());

            // When the flag is nonzero, the text built just above is replaced by the standard
            // select clause.
            if(lIdxChkNonVerbose != 0) {
                lQry.setSqlTxt(
                  new StringBuffer(lObj.getObjectDbGetStdSelectClause())
                        .append(decodeString(""))
                        .append(lObj.getObjectDbGetStdFromClause())
                        .append(decodeString(""))
                        .append(lObj.getObjectDbGetStdWhereClause())
                .toString());
            }

        }
        else
        {
            lQry.setSqlTxt(
              new StringBuffer(lObj.getObjectDbGetStdSelectClause())
                    .append(decodeString(""))
                    .append(lObj.getObjectDbGetStdFromClause())
                    .append(decodeString(""))
                    .append(lObj.getObjectDbGetStdWhereClause())
            .toString());
        }

        // Parameters are bound after the SQL text is set and before execution, in array order.
        lQry.addParam(pParamLst);

        try
        {
            ResultSet lRst = lQry.executeQuery();

            // Only one call to next() is made, so any further matching rows are ignored.
            if(lRst.next())
            {
                lObj.getObjectFieldsFromDb(lRst);
                // Called only after every field has been filled from the row, the same order
                // getObjectLst uses.
                lObj.setInitialState(1);

                if(lIdxChkNonVerbose != 0) {
                    throw new SnpsInexistantObjectException(MSG_SNPUSEREXIT_NOT_EXIST);
                }
            }
            else
            {
                // An empty result is reported as an exception rather than a null return.
                throw new SnpsInexistantObjectException(MSG_SNPUSEREXIT_NOT_EXIST);
            }
        }
        finally
        {
            // The query is closed in finally, so it is released on success, on a missing row and
            // on any SQL error.
            lQry.close();
        }

        // Logging happens only at verbose level 4 or above, and it uses toString, which bypasses
        // the getter security checks.
        if(SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(
              new StringBuffer(decodeString("")).append(lObj)
              .append("\n").toString());
        }

        return lObj;
    }

    /**
     * Each clause method returns constant text. The finders join select, from and where with fixed
     * separators, so a subclass override must keep the columns that getObjectFieldsFromDb reads.
     */
    protected String getObjectDbGetStdSelectClause()
    {
        return decodeString("");
    }

    protected String getObjectDbGetStdSelectClausePrefixedWithTable()
    {
        return decodeString("");
    }

    protected String getObjectDbGetStdProtectedSelectClause()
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
     * Returns one NUMERIC parameter built from the current IUserExit field, so after setIUserExit
     * the reported key follows the new value.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        return new SnpsParam[]{new SnpsParam(
                IUserExit,
                java.sql.Types.NUMERIC,
                decodeString(""))};

    }

    /**
     * Acts only on a one-element array whose parameter type is NUMERIC; an empty array or any
     * other shape is ignored without error, and a null array throws NullPointerException. The raw
     * value is cast to DbInt, so any other class throws ClassCastException. The key goes through
     * setIUserExit, so the setter security check applies.
     */
    final protected void setObjectIdentfiers(SnpsParam[] pParamLst)
      throws SecurityAccessException
    {
        if(pParamLst.length == 1 && pParamLst[0].getType() == java.sql.Types.NUMERIC)
        {
            setIUserExit((DbInt)pParamLst[0].getRawValue());
        }
    }

    /**
     * Writes all eleven fields back with one statement and requires exactly one affected row.
     * Statement text depends on whether the repository is HSQL or Teradata, with the flag able to
     * replace it in that branch.
     */
    final public void updateAction()
        throws
            java.sql.SQLException,
            SecurityAccessException,
            ExecutionException2,
            SnpsQueryException,
            Exception
    {
        int lNbRst = 0;
        SnpsQuery lQry = new SnpsQuery();
        lQry.setDbConnection(RepositoryConnection.getConnectConnection());

        if(getRepositoryConnection().isHsql() || getRepositoryConnection().isTerradata())
        {
            lQry.setSqlTxt(decodeString(""));

            if(GeneratedSnpConnect.setupFlag != 0) {
                lQry.setSqlTxt(decodeString(""));
            }
        }
        else
        {
            lQry.setSqlTxt(decodeString(""));
        }

        // Binding order must match the placeholder order of the statement text: ExtVersion first,
        // then the rest in declaration order. Each getter call repeats the security check, so an
        // unreadable field aborts before execution.
        lQry.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getITrt(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getITxtUeHelp(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getITxtValue(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getIUserExit(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getPosition(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getShortValue(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getUeName(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getUeSdesc(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getUeType(), java.sql.Types.VARCHAR, decodeString(""));

        try
        {
            // The count is taken inside try and checked after the finally block, so the query is
            // closed before any count error is thrown.
            lNbRst = lQry.executeUpdate();
        }
        finally
        {
            lQry.close();
        }

        // Zero affected rows, or two or more, both raise ExecutionException2. For example, a key
        // that matches no row gives 0 and fails here.
        if(lNbRst != 1)
        {
            throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
        }

    }

    /**
     * Inserts the record with the same eleven bindings and order as updateAction. Unlike
     * updateAction, it does not check the affected-row count; only a failing statement throws.
     */
    final public void insertAction()
        throws
            java.sql.SQLException,
            SecurityAccessException,
            SnpsQueryException,
            Exception
    {
        SnpsQuery lQry = new SnpsQuery();
        lQry.setDbConnection(RepositoryConnection.getConnectConnection());

        if(getRepositoryConnection().isHsql() || getRepositoryConnection().isTerradata())
        {
            lQry.setSqlTxt(decodeString(""));

            if(GeneratedSnpConnect.setupFlag != 0) {
                lQry.setSqlTxt(decodeString(""));
            }
        }
        else
        {
            lQry.setSqlTxt(decodeString(""));
        }

        lQry.addParam(getExtVersion(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getIndChange(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getITrt(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getITxtUeHelp(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getITxtValue(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getIUserExit(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getPosition(), java.sql.Types.NUMERIC, decodeString(""));
        lQry.addParam(getShortValue(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getUeName(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getUeSdesc(), java.sql.Types.VARCHAR, decodeString(""));
        lQry.addParam(getUeType(), java.sql.Types.VARCHAR, decodeString(""));

        try
        {
            lQry.executeUpdate();
        }
        finally
        {
            lQry.close();
        }

    }

    /**
     * Equality rests only on IUserExit, compared through SnpsTools.equalsNullSafe, so two records
     * with the same key but different names are equal. Any argument that is not a SnpUserExit,
     * null included, gives false.
     */
    public boolean equals(Object pObject)
    {
        boolean lResultat = false;

        if(pObject != null && pObject instanceof SnpUserExit)
        {
            lResultat = SnpsTools.equalsNullSafe(
              IUserExit,
              ((GeneratedSnpUserExit)pObject).IUserExit);
        }

        return lResultat;
    }

    /**
     * Copies the current row of pRst into the fields by column label; the caller must already have
     * positioned the cursor with next(). String columns come straight from getString, which gives
     * null for SQL NULL.
     */
    final protected void getObjectFieldsFromDb(ResultSet pRst)
      throws Exception, java.sql.SQLException
    {
        int lIdxChkNonVerbose = GeneratedSnpConnect.setupFlag;
        ExtVersion = pRst.getString(decodeString(""));
        IndChange = pRst.getString(decodeString(""));
        // For each numeric column, getLong gives 0 for SQL NULL, and wasNull then tells a real 0
        // from a NULL. Java evaluates arguments left to right, so wasNull always reports on the
        // getLong just before it. For example, a NULL column yields the pair (0, true). An
        // existing wrapper is reused through setValue; a null field gets a new wrapper.
        if(ITrt == null)
        {
            ITrt = new DbInt(
              pRst.getLong(decodeString("")),
              pRst.wasNull());

            if(lIdxChkNonVerbose != 0) {
                ITrt.setValue(
                  pRst.getLong(decodeString("")),
                  pRst.wasNull());
            }
        }
        else
        {
            ITrt.setValue(
              pRst.getLong(decodeString("")),
              pRst.wasNull());
        }

        if(ITxtUeHelp == null)
        {
            ITxtUeHelp = new DbITxt(
              pRst.getLong(decodeString("")),
              pRst.wasNull());

            if(lIdxChkNonVerbose != 0) {
                ITxtUeHelp.setValue(
                  pRst.getLong(decodeString("")),
                  pRst.wasNull());
            }
        }
        else
        {
            ITxtUeHelp.setValue(
              pRst.getLong(decodeString("")),
              pRst.wasNull());
        }

        if(ITxtValue == null)
        {
            ITxtValue = new DbITxt(
              pRst.getLong(decodeString("")),
              pRst.wasNull());

            if(lIdxChkNonVerbose != 0) {
                ITxtValue.setValue(
                  pRst.getLong(decodeString("")),
                  pRst.wasNull());
            }
        }
        else
        {
            ITxtValue.setValue(
              pRst.getLong(decodeString("")),
              pRst.wasNull());
        }

        if(IUserExit == null)
        {
            IUserExit = new DbInt(
              pRst.getLong(decodeString("")),
              pRst.wasNull());

            if(lIdxChkNonVerbose != 0) {
                IUserExit.setValue(
                  pRst.getLong(decodeString("")),
                  pRst.wasNull());
            }
        }
        else
        {
            IUserExit.setValue(
              pRst.getLong(decodeString("")),
              pRst.wasNull());
        }

        if(Position == null)
        {
            Position = new DbInt(
              pRst.getLong(decodeString("")),
              pRst.wasNull());

            if(lIdxChkNonVerbose != 0) {
                Position.setValue(
                  pRst.getLong(decodeString("")),
                  pRst.wasNull());
            }
        }
        else
        {
            Position.setValue(
              pRst.getLong(decodeString("")),
              pRst.wasNull());
        }

        ShortValue = pRst.getString(decodeString(""));
        UeName = pRst.getString(decodeString(""));
        UeSdesc = pRst.getString(decodeString(""));
        UeType = pRst.getString(decodeString(""));

        // Runs last, once every persisted field has been set from the row.
        initializeNonPersistantFields();
    }

    /**
     * Returns every record the query finds, as a Vector of SnpUserExit, which is empty rather than
     * an exception when nothing matches. pWhere is appended as raw SQL after the from clause, and
     * a null pWhere lists the whole table. A null pParamLst binds nothing, so pWhere must then
     * have no placeholders.
     */
    public static synchronized Vector getObjectLst(
        SnpsParam[] pParamLst,
        DwgConnectConnection pConnRep,
        DwgConnectConnection pConnSec,
        DwgSecurityManager pSecMgr,
        String pWhere)
        throws Exception, java.sql.SQLException
    {
        int lIdxChkNonVerbose = GeneratedSnpConnect.setupFlag;
        Vector lVctObj = new Vector();
        // This instance only supplies clause text; it is never filled or returned.
        GeneratedSnpUserExit lObj = new SnpUserExit(pSecMgr);

        SnpsQuery lQry = new SnpsQuery();
        lQry.setDbConnection(pConnRep.getConnectConnection());

        String lSqlTxt = lObj.getObjectDbGetStdSelectClause();
        // The same driver-name test as getObjectByIdent selects the protected select clause.
        if(pConnRep.getConnectConnection().getDriverName().equals(decodeString("")) ||
           pConnRep.getConnectConnection().getDriverName().equals(decodeString("")))
        {
            lSqlTxt = lObj.getObjectDbGetStdProtectedSelectClause();
        }

        if(pWhere != null)
        {
            lQry.setSqlTxt(
              new StringBuffer(lSqlTxt)
                    .append(decodeString(""))
                    .append(lObj.getObjectDbGetStdFromClause())
                    .append(decodeString(""))
                    .append(pWhere)
            .toString());

            if(lIdxChkNonVerbose != 0) {
                lQry.setSqlTxt(
                  new StringBuffer(lSqlTxt)
                        .append(decodeString(""))
                        .append(lObj.getObjectDbGetStdFromClause())
                .toString());
            }

        }
        else
        {
            lQry.setSqlTxt(
              new StringBuffer(lSqlTxt)
                    .append(decodeString(""))
                    .append(lObj.getObjectDbGetStdFromClause())
            .toString());
        }

        // Parameters are bound only when given; they must match any placeholders inside pWhere.
        if(pParamLst != null) {
            lQry.addParam(pParamLst);
        }

        try
        {
            ResultSet lRst = lQry.executeQuery();
            // With the flag at zero this starts true, and the loop becomes a plain while(next())
            // over every row.
            boolean lBoolLtsIsFilled = lIdxChkNonVerbose == 0;
            SnpUserExit lSnpUserExit;

            while(!lBoolLtsIsFilled || lRst.next())
            {
                // Each row gets its own object with both connections set, loaded and given its
                // initial state before being added, so the Vector keeps the result order of the
                // query.
                lSnpUserExit = new SnpUserExit(pSecMgr);
                lSnpUserExit.setRepositoryConnection(pConnRep);
                lSnpUserExit.setSecurityConnection(pConnSec);
                lSnpUserExit.getObjectFieldsFromDb(lRst);
                lSnpUserExit.setInitialState(1);
                lVctObj.addElement(lSnpUserExit);
                lBoolLtsIsFilled = true;
            }

        }
        finally
        {
            // Closed in finally, as in getObjectByIdent, whether the loop ends normally or a row
            // fails to load.
            lQry.close();
        }

        // Only at verbose level 4 or above; the Vector's text is built from each element's
        // toString.
        if(SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(
              new StringBuffer(decodeString("")).append(lVctObj)
              .append("\n").toString());
        }

        return lVctObj;
    }

    /**
     * Builds an XML text of all eleven fields in declaration order. Each field gets two fixed
     * opening fragments, then either a fixed fragment for null or its value between two fragments,
     * and the whole ends with two closing fragments. Fields are read through the getters, so a
     * non-null field passes the security check twice: once for the null test and once for the
     * value.
     */
    final public String toXml()
    throws SecurityAccessException
    {
        int lIdxChkNonVerbose = GeneratedSnpConnect.setupFlag;
        StringBuffer lSbf = new StringBuffer();
        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getExtVersion() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getExtVersion().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getIndChange() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getIndChange().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getITrt() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getITrt().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getITxtUeHelp() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getITxtUeHelp().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getITxtValue() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getITxtValue().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getIUserExit() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getIUserExit().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getPosition() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getPosition().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getShortValue() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getShortValue().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getUeName() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getUeName().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getUeSdesc() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getUeSdesc().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        if(getUeType() == null)
        {
            lSbf.append(decodeString(""));
        }
        else
        {
            lSbf.append(new StringBuffer(decodeString(""))
                  .append(getUeType().toString())
                  .append(decodeString(""))
                .toString());

            if(lIdxChkNonVerbose != 0) {
                lSbf.append(decodeString(""));
            }
        }

        lSbf.append(decodeString(""));
        lSbf.append(decodeString(""));
        return lSbf.toString();
    }

    /**
     * A single delete statement; getDeleteParam supplies its one parameter.
     */
    protected String[] getDeleteOrders()
    {
        return new String[]{new String(decodeString(""))};
    }

    /**
     * Binds IUserExit as the only NUMERIC parameter, the same key getObjectIdentfiers reports, so
     * the delete statement must hold exactly one placeholder.
     */
    protected java.util.Vector getDeleteParam()
    {
        java.util.Vector lParamLst = new java.util.Vector();
        lParamLst.addElement(new SnpsParam(
              IUserExit,
              java.sql.Types.NUMERIC,
              decodeString("")));

        return lParamLst;
    }

    public String getObjectLocation()
    {
        return "";
    }

    /**
     * XORs each character with a value chosen by its index modulo 5: remainders 1 to 4 pick the
     * switch cases, and remainder 0 keeps the default of 99. For example, index 7 gives 7 % 5 = 2,
     * so that character is XORed with 102. The output has the same length as the input, XOR with
     * the same value is its own inverse, so applying the method twice returns the input, and a
     * null argument throws NullPointerException.
     */
    private static String decodeString(String pEncString)
    {
        char[] lChbLst = pEncString.toCharArray();
        int ltg = lChbLst.length;
        char lChbxor_;

        for(int lCptAll=0;lCptAll<ltg;lCptAll++)
        {
            lChbxor_ = 99;
            switch(lCptAll % 5)
            {
                case 1:
                    lChbxor_ = 20; break;
                case 2:
                    lChbxor_ = 102; break;
                case 3:
                    lChbxor_ = 17; break;
                case 4:
                    lChbxor_ = 123; break;
            }

            lChbLst[lCptAll] = (char)(lChbLst[lCptAll] ^ lChbxor_);
        }

        return new String(lChbLst);
    }

}
