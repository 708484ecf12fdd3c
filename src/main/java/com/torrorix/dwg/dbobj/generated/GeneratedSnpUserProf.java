/*
 * Maps one row keyed by the numeric pair IWuser and IProf, with first and last date and user audit
 * columns, to an object that can be read, listed, inserted, updated and deleted through SnpsQuery.
 * The static finders create SnpUserProf instances and run the select, from and where clauses
 * supplied here. Each instance is filled through getObjectFieldsFromDb and then marked with
 * initial state 1. Every getter and setter runs the inherited security check first. Write actions
 * run on the security connection but take the date function from the repository connection's
 * technology. Identifier and delete parameter lists keep IWuser before IProf.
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
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUserProf;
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

public abstract class GeneratedSnpUserProf
    extends DwgObject
    implements Editable, Insertable, Tagged, Updatable, Deletable
{

    protected static final String MSG_SNPUSERPROF_NOT_EXIST =
        "";

    protected Timestamp FirstDate;
    protected String FirstUser;
    /**
     * Both key holders start as fresh DbInt instances, so their getters return non-null until a
     * setter or the copy constructor replaces them.
     */
    protected DbInt IProf = new DbInt();
    protected DbInt IWuser = new DbInt();
    protected Timestamp LastDate;
    protected String LastUser;

    public GeneratedSnpUserProf(DwgSecurityManager _oSecurityManager)
        throws SecurityAccessException
    {
        super(_oSecurityManager);
    }

    /**
     * Timestamps are rebuilt from their millisecond value, and DbInt keys are built through the
     * DbInt constructor. Strings are shared as immutable references. A null field in the source is
     * skipped, so this object keeps its own value: for the keys that is the fresh DbInt from the
     * field initializer, not null.
     */
    public GeneratedSnpUserProf(GeneratedSnpUserProf _copyFrom)
    {
        super(_copyFrom);

        // The superclass constructor has already run with the same argument, so a null source
        // yields an object with only default field values.
        if (_copyFrom == null)
        {
            return;
        }

        if (_copyFrom.FirstDate != null)
        {
            this.FirstDate = new Timestamp(_copyFrom.FirstDate.getTime());
        }

        if (_copyFrom.FirstUser != null)
        {
            this.FirstUser = _copyFrom.FirstUser;
        }

        if (_copyFrom.IProf != null)
        {
            this.IProf = new DbInt(_copyFrom.IProf);
        }

        if (_copyFrom.IWuser != null)
        {
            this.IWuser = new DbInt(_copyFrom.IWuser);
        }

        if (_copyFrom.LastDate != null)
        {
            this.LastDate = new Timestamp(_copyFrom.LastDate.getTime());
        }

        if (_copyFrom.LastUser != null)
        {
            this.LastUser = _copyFrom.LastUser;
        }

    }

    /**
     * All getters call getterSecurityControl before reading, so a caller without access gets
     * SecurityAccessException instead of a value.
     */
    public Timestamp getFirstDate()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.FirstDate;
    }

    public String getFirstUser()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.FirstUser;
    }

    public DbInt getIProf()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.IProf;
    }

    public DbInt getIWuser()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.IWuser;
    }

    public Timestamp getLastDate()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.LastDate;
    }

    public String getLastUser()
        throws SecurityAccessException
    {
        getterSecurityControl();
        return this.LastUser;
    }


    /**
     * All setters call setterSecurityControl first and store the given reference as is, with no
     * copy, so later changes the caller makes to a DbInt or Timestamp show through.
     */
    public void setFirstDate(Timestamp _FirstDate)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.FirstDate = _FirstDate;
    }


    public void setFirstUser(String _FirstUser)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.FirstUser = _FirstUser;
    }


    public void setIProf(DbInt _IProf)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.IProf = _IProf;
    }


    public void setIWuser(DbInt _IWuser)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.IWuser = _IWuser;
    }


    public void setLastDate(Timestamp _LastDate)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.LastDate = _LastDate;
    }


    public void setLastUser(String _LastUser)
        throws SecurityAccessException
    {
        setterSecurityControl();
        this.LastUser = _LastUser;
    }

    /**
     * Joins the six fields in declaration order, each preceded by a fixed separator.
     * StringBuffer.append writes a null field as the text null, so this never throws on empty
     * fields.
     */
    public final String toString()
    {
        StringBuffer sbData = new StringBuffer(decodeString(""));
        sbData.append(this.FirstDate);
        sbData.append(decodeString(""));
        sbData.append(this.FirstUser);
        sbData.append(decodeString(""));
        sbData.append(this.IProf);
        sbData.append(decodeString(""));
        sbData.append(this.IWuser);
        sbData.append(decodeString(""));
        sbData.append(this.LastDate);
        sbData.append(decodeString(""));
        sbData.append(this.LastUser);
        return sbData.toString();
    }

    /**
     * Loads exactly one SnpUserProf matching toParams. The parameters are bound in the order the
     * where clause expects, which is the order getObjectIdentfiers produces: IWuser, then IProf.
     * Static and synchronized, so concurrent lookups through this class run one at a time.
     */
    public static synchronized DwgObject getObjectByIdent(
		final SnpsParam[] toParams,
		DwgConnectConnection _oCnxParamReceptor,
		DwgConnectConnection _oCnxParamRepository,
		DwgSecurityManager _oSecurityManager)
    throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
    {

        SnpUserProf cObject = new SnpUserProf(_oSecurityManager);
        // The repository connection serves both as repository and as security connection for the
        // loaded object. The later updateAction and insertAction therefore run on this same
        // connection.
        cObject.setRepositoryConnection(_oCnxParamRepository);
        cObject.setSecurityConnection(_oCnxParamRepository);
        SnpsQuery cQuery = new SnpsQuery();
        ResultSet cTupleResult;
        cQuery.setDbConnection(_oCnxParamRepository.getConnectConnection());
        // The statement is the select clause, a separator, the from clause, a separator and the
        // where clause, taken from the new instance so that subclass overrides apply.
        cQuery.setSqlTxt(cObject.getObjectDbGetStdSelectClause() + decodeString("") + cObject.getObjectDbGetStdFromClause() + decodeString("") + cObject.getObjectDbGetStdWhereClause());
        cQuery.addParam(toParams);
        try
        {
            cTupleResult = cQuery.executeQuery();
            // Only the first row is read. No row raises SnpsInexistantObjectException, and a
            // non-zero GeneratedSnpConnect.setupFlag raises it even after a row was loaded.
            if (cTupleResult.next())
            {
                cObject.getObjectFieldsFromDb(cTupleResult);
                cObject.setInitialState(1);
                if (GeneratedSnpConnect.setupFlag != 0)
                {
                    throw new SnpsInexistantObjectException(decodeString(""));
                }
            }
            else
            {
                throw new SnpsInexistantObjectException(decodeString(""));
            }
        }
        finally
        {
            // The query is closed whether or not an exception left the try block.
            cQuery.close();
        }

        // At verbose level 4 or above, the loaded object is logged through its toString form.
        if (SnpsObject.VerboseLevel >= 4)
        {
            SnpsObject.log(new StringBuffer(decodeString("")).append(cObject).append("\n").toString());
        }

        return cObject;
    }
    protected String getObjectDbGetStdSelectClause()
    {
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
     * Builds a fresh array on each call. IWuser comes first and IProf second, the same order
     * setObjectIdentfiers reads and getDeleteParam uses.
     */
    public SnpsParam[] getObjectIdentfiers()
    {
        SnpsParam[] myParams =
        {new SnpsParam(this.IWuser, Types.NUMERIC, decodeString("")), new SnpsParam(this.IProf, Types.NUMERIC, decodeString(""))};
        return myParams;
    }
    /**
     * Applies the keys only when exactly two parameters arrive and both are typed NUMERIC. Any
     * other shape returns without change or error. The raw values are cast to DbInt and go through
     * the checked setters, so SecurityAccessException can still arise.
     */
    protected final void setObjectIdentfiers(final SnpsParam[] volatileFlows)
    throws SecurityAccessException
    {
        if (volatileFlows.length == 2)
        {
            if (volatileFlows[0].getType() == Types.NUMERIC)
            {
                if (volatileFlows[1].getType() == Types.NUMERIC)
                {
                    setIWuser((DbInt) volatileFlows[0].getRawValue());
                    setIProf((DbInt) volatileFlows[1].getRawValue());
                    return;
                }
            }
        }
    }

    /**
     * Runs one UPDATE on the security connection and needs exactly one affected row. Any other
     * count, including zero, throws ExecutionException2 with MSG_ERROR_GENERIC and leaves LastUser
     * as it was.
     */
    public final void updateAction()
        throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
    {
        int oRetour = 0;
        SnpsQuery cQuery = new SnpsQuery();
        cQuery.setDbConnection(SecurityConnection.getConnectConnection());
        StringBuffer cSql =
            new StringBuffer(decodeString(""));
        // The database's current-date function comes from the technology linked to the repository
        // connection and is inlined into the SQL text, not bound as a parameter.
        cSql.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
        cSql.append(decodeString(""));
        // The extra clause is added only when last-date lock integrity is on and a LastDate is
        // known. This keeps the placeholders in step with the parameters that
        // addLastDateLockIntegrityParams adds.
        if (this.isLastDateLockIntegrity()
            && (this.LastDate != null))
        {
            cSql.append(
                decodeString(""));

        }
        cQuery.setSqlTxt(cSql.toString());
        // Placeholders are bound positionally, so this order must match the SQL text: IProf,
        // IWuser, LastDate, current user name, then any lock integrity parameters.
        cQuery.addParam(this.getIProf(), Types.NUMERIC, decodeString(""));
        cQuery.addParam(this.getIWuser(), Types.NUMERIC, decodeString(""));
        cQuery.addParam(this.getLastDate(), Types.TIMESTAMP, decodeString(""));
        cQuery.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeString(""));
        this.addLastDateLockIntegrityParams(cQuery, this.getLastDate());
        try
        {
            oRetour = cQuery.executeUpdate();
        }
        finally
        {
            cQuery.close();
        }
        if (oRetour != 1)
        {
            throw new ExecutionException2(MSG_ERROR_GENERIC);
        }
        else
        {
            // After a successful update only LastUser is refreshed in memory. LastDate keeps the
            // value read earlier, not the one the database function produced.
            this.setLastUser(SecurityToken.getUserName());
        }

    }

    /**
     * Runs one INSERT on the security connection and binds only the two keys, IProf then IWuser.
     * The returned row count is not inspected, so any failure surfaces only as an exception from
     * executeUpdate.
     */
    public final void insertAction()
    throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
		SnpsQuery cQuery = new SnpsQuery();
		cQuery.setDbConnection(SecurityConnection.getConnectConnection());
		StringBuffer cSql = new StringBuffer(decodeString(""));
		cSql.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
		cSql.append(decodeString(""));
		// The user name is written into the SQL text as a literal twice, once per audit pair,
		// after doubling its single quotes. The date function is likewise inlined twice.
		cSql.append(quoteSqlLiteral(SecurityToken.getUserName()));
		cSql.append(decodeString(""));
		cSql.append(((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct());
		cSql.append(decodeString(""));
		cSql.append(quoteSqlLiteral(SecurityToken.getUserName()));
		cSql.append(decodeString(""));
		cQuery.setSqlTxt(cSql.toString());
		cQuery.addParam(this.getIProf(), Types.NUMERIC, decodeString(""));
		cQuery.addParam(this.getIWuser(), Types.NUMERIC, decodeString(""));
		try {
			cQuery.executeUpdate();
		} finally {
			cQuery.close();
		}
    }

    /**
     * Equality depends only on the two keys, compared null-safe. The argument must be a
     * SnpUserProf, so a plain subclass of this generated class that is not a SnpUserProf never
     * compares equal.
     */
    public boolean equals(Object _oObjectParamCompare)
    {
        if ((_oObjectParamCompare != null) && (_oObjectParamCompare instanceof SnpUserProf))
        {
            if (SnpsTools.equalsNullSafe(this.IWuser, ((GeneratedSnpUserProf)_oObjectParamCompare).IWuser)
                && SnpsTools.equalsNullSafe(this.IProf, ((GeneratedSnpUserProf)_oObjectParamCompare).IProf))
	{
                return true;
	}

            return false;
        }

        return false;
    }

    /**
     * Reads the current row of the result set without advancing it. Each wasNull call directly
     * follows its getLong, so the null flag always refers to the column just read. Moving either
     * call would attach the flag to a different column.
     */
    protected final void getObjectFieldsFromDb(final ResultSet _oCurrentResultSet)
    throws Exception, SQLException
    {
        this.FirstDate = (_oCurrentResultSet.getTimestamp(decodeString("")));
        this.FirstUser = (_oCurrentResultSet.getString(decodeString("")));
        DbInt m_oDbData;
        DbInt oDbInt;
        // An existing DbInt is updated in place with setValue and is not replaced. Any holder of
        // the reference returned by getIProf or getIWuser therefore sees the new value. A null
        // field gets a new instance.
        if (IProf == null)
        {
            IProf = new DbInt(_oCurrentResultSet.getLong(decodeString("")), _oCurrentResultSet.wasNull());
            // When GeneratedSnpConnect.setupFlag is non-zero, the same column is read again into
            // the instance just created.
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                m_oDbData = this.IProf;
                m_oDbData.setValue(_oCurrentResultSet.getLong(decodeString("")), _oCurrentResultSet.wasNull());
            }
        }
        else
        {
            oDbInt = this.IProf;
            oDbInt.setValue(_oCurrentResultSet.getLong(decodeString("")), _oCurrentResultSet.wasNull());
        }


        DbInt oDbInt1;
        DbInt oDbInt2;
        if (IWuser == null)
        {
            IWuser = new DbInt(_oCurrentResultSet.getLong(decodeString("")), _oCurrentResultSet.wasNull());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                oDbInt1 = this.IWuser;
                oDbInt1.setValue(_oCurrentResultSet.getLong(decodeString("")), _oCurrentResultSet.wasNull());
            }
        }
        else
        {
            oDbInt2 = this.IWuser;
            oDbInt2.setValue(_oCurrentResultSet.getLong(decodeString("")), _oCurrentResultSet.wasNull());
        }


        this.LastDate = (_oCurrentResultSet.getTimestamp(decodeString("")));
        this.LastUser = (_oCurrentResultSet.getString(decodeString("")));
        // Runs after all persistent columns are set, so the non-persistent fields can depend on
        // them.
        initializeNonPersistantFields();
    }

    /**
     * Returns a Vector of SnpUserProf, one per row, in result set order, and an empty Vector when
     * no row matches. A non-null msWhereInfix is appended after the from clause. When it is null,
     * no where clause is added and all rows from the from clause are listed.
     */
    public static synchronized Vector getObjectLst(
        final SnpsParam[] param,
        DwgConnectConnection _oCnxParamReceptor,
        DwgConnectConnection _oCnxParamRepository,
        DwgSecurityManager _oSecurityManager,
        String msWhereInfix)
    throws Exception, SQLException {
    		int oCursorInfo = 0;
			Vector cObjectLst = new Vector();
			GeneratedSnpUserProf cUniqueObject = new SnpUserProf(_oSecurityManager);
			SnpsQuery cQuery = new SnpsQuery();
			ResultSet cResultSet;
			cQuery.setDbConnection(_oCnxParamRepository.getConnectConnection());
			String cSqlInfix = cUniqueObject.getObjectDbGetStdSelectClause();
			if (msWhereInfix != null) {
				cQuery.setSqlTxt(cSqlInfix + decodeString("") + cUniqueObject.getObjectDbGetStdFromClause() + decodeString("") + msWhereInfix);
				// A non-zero GeneratedSnpConnect.setupFlag replaces the text just set with the
				// form that has no infix.
				if (GeneratedSnpConnect.setupFlag != 0)
					cQuery.setSqlTxt(cSqlInfix + decodeString("") + cUniqueObject.getObjectDbGetStdFromClause());
			} else {
				cQuery.setSqlTxt(cSqlInfix + decodeString("") + cUniqueObject.getObjectDbGetStdFromClause());
			}
			if (param != null)
				cQuery.addParam(param);
			try {
				cResultSet = cQuery.executeQuery();
				// With setupFlag zero the state starts at 1. The first loop pass calls next(), the
				// second builds an object from that row, and so on. For two rows that gives next,
				// read, next, read, and then next returns false and the loop ends. Parameters
				// bound above without a where infix would have no placeholders to fill.
				if (GeneratedSnpConnect.setupFlag == 0)
					oCursorInfo = 1;
				SnpUserProf newObject;
				// a non-zero cursor state advances the result set, zero reads the current row
				while (true) {
					if (oCursorInfo != 0) {
						if (!cResultSet.next()) {
							break;
						}
						oCursorInfo = 0;
					} else {
						// Each row gets its own object wired to the repository connection for both
						// roles, as in getObjectByIdent.
						newObject = new SnpUserProf(_oSecurityManager);
						newObject.setRepositoryConnection(_oCnxParamRepository);
						newObject.setSecurityConnection(_oCnxParamRepository);
						newObject.getObjectFieldsFromDb(cResultSet);
						newObject.setInitialState(1);
						cObjectLst.addElement(newObject);
						oCursorInfo = 1;
					}
				}

			} finally {
				cQuery.close();
			}

			if (SnpsObject.VerboseLevel >= 4)
				SnpsObject.log(new StringBuffer(decodeString("")).append(cObjectLst).append("\n").toString());

			return cObjectLst;

    }

    /**
     * Emits a fixed opening, then for each field in declaration order an element built from its
     * string value, or a separate fixed form when the field is null, then a fixed closing. Values
     * are inserted through toString as they are, with no escaping. Each field is read through its
     * getter, so one failed security check aborts the whole result.
     */
    public final String toXml()
        throws SecurityAccessException
    {
        StringBuffer cBuffer = new StringBuffer();

        cBuffer.append(decodeString(""));

        cBuffer.append(decodeString(""));
        if (this.getFirstDate() != null)
        {
            cBuffer.append(
                new StringBuffer(
                    decodeString(
                        "")).append(this.getFirstDate().toString()).append(
                    decodeString("")).toString());
            // A non-zero GeneratedSnpConnect.setupFlag appends one more fixed fragment after a
            // present value; the same pattern repeats for every field below.
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                cBuffer.append(decodeString(""));
            }
        }
        else
        {
            cBuffer.append(decodeString(""));
        }


        cBuffer.append(decodeString(""));

        cBuffer.append(decodeString(""));
        if (this.getFirstUser() != null)
        {
            cBuffer.append(
                new StringBuffer(
                    decodeString(
                        "")).append(this.getFirstUser().toString()).append(
                    decodeString("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                cBuffer.append(decodeString(""));
            }
        }
        else
        {
            cBuffer.append(decodeString(""));
        }


        cBuffer.append(decodeString(""));

        cBuffer.append(decodeString(""));
        if (this.getIProf() != null)
        {
            cBuffer.append(
                new StringBuffer(
                    decodeString(
                        "")).append(this.getIProf().toString()).append(
                    decodeString("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                cBuffer.append(decodeString(""));
            }
        }
        else
        {
            cBuffer.append(decodeString(""));
        }


        cBuffer.append(decodeString(""));

        cBuffer.append(decodeString(""));
        if (this.getIWuser() != null)
        {
            cBuffer.append(
                new StringBuffer(
                    decodeString(
                        "")).append(this.getIWuser().toString()).append(
                    decodeString("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                cBuffer.append(decodeString(""));
            }
        }
        else
        {
            cBuffer.append(decodeString(""));
        }


        cBuffer.append(decodeString(""));

        cBuffer.append(decodeString(""));
        if (this.getLastDate() != null)
        {
            cBuffer.append(
                new StringBuffer(
                    decodeString(
                        "")).append(this.getLastDate().toString()).append(
                    decodeString("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                cBuffer.append(decodeString(""));
            }
        }
        else
        {
            cBuffer.append(decodeString(""));
        }


        cBuffer.append(decodeString(""));

        cBuffer.append(decodeString(""));
        if (this.getLastUser() != null)
        {
            cBuffer.append(
                new StringBuffer(
                    decodeString(
                        "")).append(this.getLastUser().toString()).append(
                    decodeString("")).toString());
            if (GeneratedSnpConnect.setupFlag != 0)
            {
                cBuffer.append(decodeString(""));
            }
        }
        else
        {
            cBuffer.append(decodeString(""));
        }


        cBuffer.append(decodeString(""));

        cBuffer.append(decodeString(""));

        return cBuffer.toString();
    }

    /**
     * One delete statement. Its placeholders are filled positionally from getDeleteParam.
     */
    protected String[] getDeleteOrders()
    {
        String[] cDeleteOrders =
            {
                new String(decodeString(""))
            };
        return cDeleteOrders;
    }

    /**
     * IWuser first and IProf second, matching the order of getObjectIdentfiers.
     */
    protected Vector getDeleteParam()
    {
        Vector cDeleteParam = new Vector();
        cDeleteParam.addElement(new SnpsParam(this.IWuser, Types.NUMERIC, decodeString("")));
        cDeleteParam.addElement(new SnpsParam(this.IProf, Types.NUMERIC, decodeString("")));
        return cDeleteParam;
    }

    public String getObjectLocation()
    {
        return "";
    }

    /**
     * Doubles every single quote, so it's becomes it''s. It adds no surrounding quotes, so the SQL
     * text must supply them. Null input returns null.
     */
    public static String quoteSqlLiteral(final String _value)
    {
        if (_value == null)
        {
            return null;
        }
        return _value.replace("'", "''");
    }

    /**
     * XORs each character with a repeating five-entry mask indexed by position modulo 5. The
     * output has the same length as the input, and applying it twice returns the original text.
     */
    private static String decodeString(final String Encrypted)
    {
        char[] decrypted = Encrypted.toCharArray();
        char[] mask = { 0x69, 0x3D, 0x64, 0x08, 0x6B };
        for (int i = 0, size = decrypted.length; i < size; i++)
        {
            decrypted[i] ^= mask[i%5];
        }
        return new String(decrypted);
    }

}
