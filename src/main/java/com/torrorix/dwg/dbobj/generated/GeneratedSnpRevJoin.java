/*
 * Maps one row of a repository table onto thirteen fields and moves it between the database and
 * memory. getObjectByIdent and getObjectLst run a query through SnpsQuery, fill new SnpRevJoin
 * instances with getObjectFieldsFromDb, and mark them with setInitialState. insertAction and
 * updateAction bind every field back as a query parameter. IMod and FkName together form the
 * identity that getObjectIdentfiers, equals and getDeleteParam use. Every getter and setter first
 * calls the DwgObject security checks. The static GeneratedSnpConnect.setupFlag changes the read,
 * list and XML paths whenever it is non-zero.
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
import com.torrorix.dwg.dbobj.SnpRevJoin;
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
 * Abstract base holding the persisted columns. The static factories always build the concrete
 * SnpRevJoin subclass, and equals only accepts that subclass.
 */
@SuppressWarnings("all")
public abstract class GeneratedSnpRevJoin
    extends	DwgObject
	implements Editable, Insertable, Labeled, Updatable, Deletable
{
	/**
	 * Every column field is protected, so subclasses and getObjectFieldsFromDb write it directly,
	 * bypassing the setter security check.
	 */
	protected String CheckFlow;
	protected String CheckStat;
	protected String Defer;
	protected String DelRule;
	protected String FkName;
	protected String FkType;
	protected String IndActive;
	/**
	 * Starts as an empty DbInt so getObjectFieldsFromDb can update it in place. It is null only if
	 * setIMod(null) was called, in which case the read allocates a new instance.
	 */
	protected DbInt IMod = new DbInt();
	protected String PkCatalog;
	protected String PkSchema;
	protected String PkTableName;
	protected String TableName;
	protected String UpdRule;
	protected static final String MSG_SNPREVJOIN_NOT_EXIST="";
	/**
	 * Passes the security manager to DwgObject, which may throw SecurityAccessException before any
	 * field is set.
	 */
	public GeneratedSnpRevJoin(DwgSecurityManager p_mgr)
		throws SecurityAccessException
	{
		super(p_mgr);
	}
	/**
	 * Constructeur de copie superficielle : recopie les champs non nuls de l'objet source.
	 * @param SnpRevJoin	Objet a copier
	 */
	public GeneratedSnpRevJoin(GeneratedSnpRevJoin SnpRevJoin)
	{
		// super runs before the null check, so DwgObject receives a null source too. Null fields
		// in the source leave this object's defaults in place; for example, a source IMod of null
		// keeps the fresh DbInt from the field initializer. IMod gets its own DbInt through the
		// copy constructor, while String values are shared, which is harmless because strings are
		// immutable.
		super (SnpRevJoin);
		if (SnpRevJoin == null) return;
			if (SnpRevJoin.CheckFlow != null)
		this.CheckFlow = SnpRevJoin.CheckFlow;
			if (SnpRevJoin.CheckStat != null)
		this.CheckStat = SnpRevJoin.CheckStat;
			if (SnpRevJoin.Defer != null)
		this.Defer = SnpRevJoin.Defer;
			if (SnpRevJoin.DelRule != null)
		this.DelRule = SnpRevJoin.DelRule;
			if (SnpRevJoin.FkName != null)
		this.FkName = SnpRevJoin.FkName;
			if (SnpRevJoin.FkType != null)
		this.FkType = SnpRevJoin.FkType;
			if (SnpRevJoin.IndActive != null)
		this.IndActive = SnpRevJoin.IndActive;
			if (SnpRevJoin.IMod != null)
		this.IMod = new DbInt(SnpRevJoin.IMod);
			if (SnpRevJoin.PkCatalog != null)
		this.PkCatalog = SnpRevJoin.PkCatalog;
			if (SnpRevJoin.PkSchema != null)
		this.PkSchema = SnpRevJoin.PkSchema;
			if (SnpRevJoin.PkTableName != null)
		this.PkTableName = SnpRevJoin.PkTableName;
			if (SnpRevJoin.TableName != null)
		this.TableName = SnpRevJoin.TableName;
			if (SnpRevJoin.UpdRule != null)
		this.UpdRule = SnpRevJoin.UpdRule;
	}
	/**
	 * Like every getter here, it runs getterSecurityControl first, so a denied caller gets
	 * SecurityAccessException and never sees the value.
	 */
	public String getCheckFlow()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return CheckFlow;
	}
	public String getCheckStat()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return CheckStat;
	}
	public String getDefer()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return Defer;
	}
	public String getDelRule()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return DelRule;
	}
	public String getFkName()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return FkName;
	}
	public String getFkType()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return FkType;
	}
	public String getIndActive()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return IndActive;
	}
	/**
	 * Returns the live DbInt rather than a copy, so a caller that mutates it changes this object
	 * and any SnpsParam built from it.
	 */
	public DbInt getIMod()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return IMod;
	}
	public String getPkCatalog()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return PkCatalog;
	}
	public String getPkSchema()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return PkSchema;
	}
	public String getPkTableName()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return PkTableName;
	}
	public String getTableName()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return TableName;
	}
	public String getUpdRule()
		throws SecurityAccessException
	{
		getterSecurityControl();
		return UpdRule;
	}
	/**
	 * Like every setter here, it runs setterSecurityControl before assigning. A null argument is
	 * stored as is.
	 */
	public void setCheckFlow(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.CheckFlow = p_param;
	}
	public void setCheckStat(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.CheckStat = p_param;
	}
	public void setDefer(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.Defer = p_param;
	}
	public void setDelRule(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.DelRule = p_param;
	}
	public void setFkName(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.FkName = p_param;
	}
	public void setFkType(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.FkType = p_param;
	}
	public void setIndActive(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.IndActive = p_param;
	}
	/**
	 * Stores the caller's reference. Later in-place updates by getObjectFieldsFromDb are therefore
	 * visible through that same reference.
	 */
	public void setIMod(DbInt p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.IMod = p_param;
	}
	public void setPkCatalog(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.PkCatalog = p_param;
	}
	public void setPkSchema(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.PkSchema = p_param;
	}
	public void setPkTableName(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.PkTableName = p_param;
	}
	public void setTableName(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.TableName = p_param;
	}
	public void setUpdRule(String p_param)
		throws SecurityAccessException
	{
		setterSecurityControl();
		this.UpdRule = p_param;
	}
	/**
	 * Joins all thirteen fields in declaration order with constant separators. A null String field
	 * is appended by StringBuffer as the text "null". It reads the fields directly, so it makes no
	 * security check, which lets the verbose log print objects safely.
	 */
	public final String toString()
	{
		return	new String(new StringBuffer(decodeString(""))
			.append	(CheckFlow)
			.append	(decodeString(""))
			.append	(CheckStat)
			.append	(decodeString(""))
			.append	(Defer)
			.append	(decodeString(""))
			.append	(DelRule)
			.append	(decodeString(""))
			.append	(FkName)
			.append	(decodeString(""))
			.append	(FkType)
			.append	(decodeString(""))
			.append	(IndActive)
			.append	(decodeString(""))
			.append	(IMod)
			.append	(decodeString(""))
			.append	(PkCatalog)
			.append	(decodeString(""))
			.append	(PkSchema)
			.append	(decodeString(""))
			.append	(PkTableName)
			.append	(decodeString(""))
			.append	(TableName)
			.append	(decodeString(""))
			.append	(UpdRule)
			.toString());
	}
	/**
	 * Loads one object by its identifiers. Only the first row is read, and no row at all raises
	 * SnpsInexistantObjectException. The method is synchronized on the class, so concurrent
	 * lookups run one at a time. The query is closed in the finally block whether the read
	 * succeeds or throws.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam[] p_idRef, DwgConnectConnection p_repCx, DwgConnectConnection p_secCx, DwgSecurityManager p_secMgr)
		throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception
	{
		SnpsQuery _q;
		SnpRevJoin _b = new SnpRevJoin(p_secMgr);
		_b.setRepositoryConnection (p_repCx);
		_b.setSecurityConnection (p_secCx);
			_q = new SnpsQuery();
			_q.setDbConnection(p_repCx.getConnectConnection());
			_q.setSqlTxt(new StringBuffer()
				.append( _b.getObjectDbGetStdSelectClause())
				.append( decodeString(""))
				.append( _b.getObjectDbGetStdFromClause())
				.append( decodeString(""))
				// getObjectDbGetStdXXXClause ==> clause predefinies, constantes du dwg
				.append( _b.getObjectDbGetStdWhereClause())
				.toString());
			// The order of p_idRef must match the placeholders of the standard where clause;
			// getObjectIdentfiers yields IMod first, then FkName.
			_q.addParam(p_idRef);
		try
		{
			ResultSet _rs = _q.executeQuery();
			if (_rs.next())
			{
				_b.getObjectFieldsFromDb(_rs);
				// The initial state is set only after all fields are filled from the row.
				_b.setInitialState(1);
				// setupFlag non nul : l'objet lu est rejete
				if(GeneratedSnpConnect.setupFlag!=0)
				{
					throw	new SnpsInexistantObjectException(decodeString(""));
				}
			}
			else
			{
				throw	new SnpsInexistantObjectException(decodeString(""));
			}
		}
		finally
		{
			_q.close();
		}
		// At verbosity 4 or above, the loaded object is logged through toString.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log (new StringBuffer(decodeString("")).append (_b).append ('\n').toString());
		}
		return _b;
	}
	/**
	 * These clause getters are protected and not final, so SnpRevJoin may override them. Both
	 * static queries get their SQL text through them on a throwaway instance.
	 */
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
	 * Builds a fresh array on each call, IMod as NUMERIC then FkName as VARCHAR.
	 * setObjectIdentfiers and getDeleteParam rely on this same order. The IMod entry wraps the
	 * live DbInt.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam[] _idRef = {
			new SnpsParam(IMod,Types.NUMERIC, decodeString(""))
			,new SnpsParam(FkName,Types.VARCHAR, decodeString(""))
		};
		return _idRef;
	}
	protected final void setObjectIdentfiers(SnpsParam[] p_ident)
		throws SecurityAccessException
	{
		// The identifiers are applied only for exactly two params typed NUMERIC then VARCHAR. Any
		// other shape is ignored without error, and a raw value of the wrong class raises
		// ClassCastException.
		if (p_ident.length==2
			&& p_ident[0].getType()==(int) Types.NUMERIC
			&& p_ident[1].getType()==(int) Types.VARCHAR
			)
		{
				// Going through the setters means setterSecurityControl runs for each identifier.
				this.setIMod((DbInt) p_ident[0].getRawValue());
				this.setFkName((String) p_ident[1].getRawValue());
		}
	}
	/**
	 * Binds all thirteen fields through their getters, so each one is security-checked, in
	 * declaration order; that order must match the placeholders of the statement text. Anything
	 * other than exactly one affected row raises ExecutionException2: 0 when no row matches, or 2
	 * or more when several do.
	 */
	public final void updateAction()
        throws	SQLException,
                SecurityAccessException,
                ExecutionException2,
                SnpsQueryException, Exception
	{
		SnpsQuery _q = new SnpsQuery();
			_q.setDbConnection(RepositoryConnection.getConnectConnection());
			_q.setSqlTxt(decodeString(""));
				_q.addParam( getCheckFlow ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getCheckStat ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getDefer ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getDelRule ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getFkName ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getFkType ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getIndActive ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getIMod ()  , Types.NUMERIC, decodeString(""));
				_q.addParam( getPkCatalog ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getPkSchema ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getPkTableName ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getTableName ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getUpdRule ()  , Types.VARCHAR, decodeString(""));
		// _n stays 0 if executeUpdate throws, but the exception propagates after close, so the
		// row-count check is not reached.
		int _n = 0;
		try
		{
			_n = _q.executeUpdate();
		}
		finally
		{
			_q.close();
		}
		if (_n !=  1)
		{
			throw	new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
	}
	/**
	 * Binds the same parameters in the same order as updateAction. The affected-row count is not
	 * checked here, so only an exception from executeUpdate signals failure, and it propagates
	 * after the finally block closes the query.
	 */
	public final void insertAction()
        throws	SQLException,
                SecurityAccessException,
                SnpsQueryException, Exception
	{
		SnpsQuery _q = new SnpsQuery();
			_q.setDbConnection(RepositoryConnection.getConnectConnection());
			_q.setSqlTxt(decodeString(""));
				_q.addParam( getCheckFlow ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getCheckStat ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getDefer ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getDelRule ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getFkName ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getFkType ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getIndActive ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getIMod ()  , Types.NUMERIC, decodeString(""));
				_q.addParam( getPkCatalog ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getPkSchema ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getPkTableName ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getTableName ()  , Types.VARCHAR, decodeString(""));
				_q.addParam( getUpdRule ()  , Types.VARCHAR, decodeString(""));
	try
	{
			_q.executeUpdate();
	}
	finally
	{
		_q.close();
	}
	}
    /**
     * Equality rests only on IMod and FkName, compared null-safely. For example, two rows with
     * equal IMod and FkName but different TableName are equal. The other argument must be a
     * SnpRevJoin instance.
     */
    public boolean equals(Object p_src)
    {
		if (p_src != null && p_src instanceof SnpRevJoin)
		{
			if (	SnpsTools.equalsNullSafe(IMod,((GeneratedSnpRevJoin) p_src).IMod)
				&& SnpsTools.equalsNullSafe(FkName,((GeneratedSnpRevJoin) p_src).FkName)
			)
			{
					return true;
				}
		}
		return false;
    }
	/**
	 * Reads columns by name from the row the ResultSet is currently on, so the caller must have
	 * positioned the cursor. The String fields are assigned directly, and SQL NULL becomes null.
	 */
	protected final void getObjectFieldsFromDb(ResultSet p_rs)
		throws Exception,
				SQLException
	{
		CheckFlow = p_rs.getString(decodeString(""));
		CheckStat = p_rs.getString(decodeString(""));
		Defer = p_rs.getString(decodeString(""));
		DelRule = p_rs.getString(decodeString(""));
		FkName = p_rs.getString(decodeString(""));
		FkType = p_rs.getString(decodeString(""));
		IndActive = p_rs.getString(decodeString(""));
		// An existing DbInt is updated in place, so references handed out earlier see the new
		// value. A new instance is created only when IMod is null.
		if (IMod == null)
			{
				// Java evaluates arguments left to right, so wasNull is checked right after
				// getLong on the same column. Reordering them would test the wrong column.
				IMod = new DbInt(p_rs.getLong(decodeString("")),
					p_rs.wasNull());
				// With a non-zero setupFlag, the column is read a second time into the DbInt that
				// was just created.
				if(GeneratedSnpConnect.setupFlag!=0)
				{
					IMod.setValue (p_rs.getLong(decodeString("")), p_rs.wasNull());
				}
			}
		else IMod.setValue (p_rs.getLong(decodeString("")), p_rs.wasNull());
		PkCatalog = p_rs.getString(decodeString(""));
		PkSchema = p_rs.getString(decodeString(""));
		PkTableName = p_rs.getString(decodeString(""));
		TableName = p_rs.getString(decodeString(""));
		UpdRule = p_rs.getString(decodeString(""));
			// Runs last so that any derived fields are computed from the values just loaded.
			initializeNonPersistantFields();
	}
	/**
	 * Returns one SnpRevJoin per row, each wired to both connections and marked with the initial
	 * state. The method is synchronized on the class.
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] p_whereClauseParams
			, DwgConnectConnection p_repCx
			, DwgConnectConnection p_secCx
			, DwgSecurityManager p_secMgr
			, String p_whereClause)
		throws Exception, SQLException
	{
		// Reads setupFlag once into p, so the SQL choice, the loop and any change to the flag
		// during the call stay consistent.
		final int p=GeneratedSnpConnect.setupFlag;
		Vector _v = new Vector();
		// This first instance serves only to supply the select and from clauses; each row gets a
		// fresh object.
		GeneratedSnpRevJoin _b = new SnpRevJoin(p_secMgr);
		//-------------------------------
		// Requete Query
		//-------------------------------
		SnpsQuery _q = new SnpsQuery();
		_q.setDbConnection(p_repCx.getConnectConnection());
        String s=_b.getObjectDbGetStdSelectClause();
		// With a where clause and p equal to 0, the SQL is select, from and the caller's clause.
		// The caller's params are then bound to that clause's placeholders.
		if (p_whereClause!=null)
		{
			_q.setSqlTxt(new StringBuffer()
				.append(s)
				.append( decodeString(""))
				.append( _b.getObjectDbGetStdFromClause())
				.append( decodeString(""))
				// getObjectDbGetStdXXXClause ==> clause predefinies, constantes du dwg
				.append( p_whereClause)
				.toString());
        }
		// setupFlag non nul : la requete sans clause where remplace la precedente
		if (p_whereClause==null || p!=0)
		{
			_q.setSqlTxt(new StringBuffer()
				.append(s)
				.append( decodeString(""))
				.append( _b.getObjectDbGetStdFromClause())
				.toString());
        }
		if (p_whereClauseParams!=null)
			_q.addParam(p_whereClauseParams);
		//-------------------------------
		// Execution
		//-------------------------------
		try
		{
			ResultSet _rs = _q.executeQuery();
			// setupFlag non nul : premier objet lu sans appel a next()
			boolean b_continue=(p!=0)?false:true;
			while (b_continue  ? _rs.next() : true)
			{
				b_continue=true;
			// A new instance per row keeps the Vector elements distinct, rather than one object
			// overwritten on every pass.
			_b = new SnpRevJoin(p_secMgr);
			_b.setRepositoryConnection (p_repCx);
			_b.setSecurityConnection (p_secCx);
				_b.getObjectFieldsFromDb (_rs);
				_b.setInitialState(1);
			_v.addElement (_b);
			}
		}
		finally
		{
			_q.close();
		}
		// At verbosity 4 or above, the whole Vector is logged, and each element is printed through
		// toString.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log (new StringBuffer(decodeString("")).append (_v).append ('\n').toString());
		}
		return _v;
	}
	/**
	 * For each field in declaration order, it appends two constant pieces, then either the value
	 * wrapped between constants or a fixed piece for null. A non-zero setupFlag adds one more
	 * piece after each non-null value. The getters run twice per non-null field, so every security
	 * check is repeated.
	 */
	public final String toXml()
		throws SecurityAccessException
	{
		final int p=GeneratedSnpConnect.setupFlag;
        StringBuffer _sb = new StringBuffer();
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getCheckFlow() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getCheckFlow() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getCheckStat() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getCheckStat() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getDefer() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getDefer() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getDelRule() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getDelRule() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getFkName() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getFkName() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getFkType() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getFkType() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getIndActive() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getIndActive() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getIMod() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getIMod() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getPkCatalog() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getPkCatalog() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getPkSchema() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getPkSchema() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getPkTableName() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getPkTableName() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getTableName() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getTableName() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		if (this.getUpdRule() != null )
		{
			_sb.append(new StringBuffer(decodeString("")) .append ( this.getUpdRule() .toString()).append(decodeString("")).toString());
			if (p!=0) _sb.append(decodeString("")) ;
		}
		else
		{
			_sb.append(decodeString("")) ;
		}
		// Two closing pieces follow the last field.
		_sb.append   (decodeString("")) ;
		_sb.append   (decodeString("")) ;
		return	_sb.toString();
	}
	/**
	 * Returns a single delete statement, and getDeleteParam supplies its parameters.
	 */
	protected String[] getDeleteOrders()
	{
		String[] _del = { new String(decodeString("")) };
		return _del;
	}
	protected Vector getDeleteParam()
	{
		// The parameters are IMod then FkName, the same key order used by getObjectIdentfiers and
		// equals.
		Vector _vp = new Vector();
		_vp.addElement(new SnpsParam(IMod, Types.NUMERIC, decodeString("")));
		_vp.addElement(new SnpsParam(FkName, Types.VARCHAR, decodeString("")));
		return _vp;
	}
	public String getObjectLocation()
	{
		return "";
	}


    /**
     * XORs each character with one of five keys picked by its index modulo 5. For example, index 7
     * gives 7 % 5 = 2, which takes the third case. toCharArray gives a copy, so the argument is
     * untouched. Since XOR undoes itself, running the method twice returns the original text.
     */
    private static String decodeString(String p_s) {
        char[] _sb = p_s.toCharArray();
        int _l = _sb.length;
        for (int i = 0; i < _l; i++) {
            switch (i%5) {
            case 0:
                _sb[i] ^= 107; break;
            case 1:
                _sb[i] ^= 50; break;
            case 2:
                _sb[i] ^= 68; break;
            case 3:
                _sb[i] ^= 50; break;
            default:
                _sb[i] ^= 30; break;
            }
        }
        return new String(_sb);
    }
}
