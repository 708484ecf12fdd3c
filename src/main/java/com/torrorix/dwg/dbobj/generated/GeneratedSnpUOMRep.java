package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.dbobj.SnpUOMRep;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Tagged;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.core.SnpsTools;

import java.sql.ResultSet;
import java.util.Vector;

public abstract class GeneratedSnpUOMRep extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable
{
	protected java.sql.Timestamp FirstDate;
	protected String FirstUser;
	protected DbInt IContext = new DbInt();
	protected DbInt IInstance = new DbInt();
	protected DbInt IMeth = new DbInt();
	protected DbInt IObjects = new DbInt();
	protected DbInt IWuser = new DbInt();
	protected java.sql.Timestamp LastDate;
	protected String LastUser;
	protected DbInt RepId = new DbInt();

	protected static final String MSG_SNPUOMREP_NOT_EXIST = "";

	public GeneratedSnpUOMRep(DwgSecurityManager p_securityManager) throws SecurityAccessException
	{
		super(p_securityManager);
	}

	public GeneratedSnpUOMRep(GeneratedSnpUOMRep p_bObject)
	{
		super(p_bObject);
		if (p_bObject == null) return;
		if (p_bObject.FirstDate != null)
			this.FirstDate = new java.sql.Timestamp(p_bObject.FirstDate.getTime());
		if (p_bObject.FirstUser != null)
			this.FirstUser = p_bObject.FirstUser;
		if (p_bObject.IContext != null)
			this.IContext = new DbInt(p_bObject.IContext);
		if (p_bObject.IInstance != null)
			this.IInstance = new DbInt(p_bObject.IInstance);
		if (p_bObject.IMeth != null)
			this.IMeth = new DbInt(p_bObject.IMeth);
		if (p_bObject.IObjects != null)
			this.IObjects = new DbInt(p_bObject.IObjects);
		if (p_bObject.IWuser != null)
			this.IWuser = new DbInt(p_bObject.IWuser);
		if (p_bObject.LastDate != null)
			this.LastDate = new java.sql.Timestamp(p_bObject.LastDate.getTime());
		if (p_bObject.LastUser != null)
			this.LastUser = p_bObject.LastUser;
		if (p_bObject.RepId != null)
			this.RepId = new DbInt(p_bObject.RepId);
	}

	public java.sql.Timestamp getFirstDate() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.FirstDate;
	}

	public String getFirstUser() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.FirstUser;
	}

	public DbInt getIContext() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.IContext;
	}

	public DbInt getIInstance() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.IInstance;
	}

	public DbInt getIMeth() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.IMeth;
	}

	public DbInt getIObjects() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.IObjects;
	}

	public DbInt getIWuser() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.IWuser;
	}

	public java.sql.Timestamp getLastDate() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.LastDate;
	}

	public String getLastUser() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.LastUser;
	}

	public DbInt getRepId() throws SecurityAccessException
	{
		this.getterSecurityControl();
		return this.RepId;
	}

	public void setFirstDate(java.sql.Timestamp p_timestamp) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.FirstDate = p_timestamp;
	}

	public void setFirstUser(String p_string) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.FirstUser = p_string;
	}

	public void setIContext(DbInt p_dbInt) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.IContext = p_dbInt;
	}

	public void setIInstance(DbInt p_dbInt) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.IInstance = p_dbInt;
	}

	public void setIMeth(DbInt p_dbInt) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.IMeth = p_dbInt;
	}

	public void setIObjects(DbInt p_dbInt) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.IObjects = p_dbInt;
	}

	public void setIWuser(DbInt p_dbInt) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.IWuser = p_dbInt;
	}

	public void setLastDate(java.sql.Timestamp p_timestamp) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.LastDate = p_timestamp;
	}

	public void setLastUser(String p_string) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.LastUser = p_string;
	}

	public void setRepId(DbInt p_dbInt) throws SecurityAccessException
	{
		this.setterSecurityControl();
		this.RepId = p_dbInt;
	}

	public final String toString()
	{
		StringBuffer v_sb = new StringBuffer();
		v_sb.append(decodeString(""));
		v_sb.append(this.FirstDate);
		v_sb.append(decodeString(""));
		v_sb.append(this.FirstUser);
		v_sb.append(decodeString(""));
		v_sb.append(this.IContext);
		v_sb.append(decodeString(""));
		v_sb.append(this.IInstance);
		v_sb.append(decodeString(""));
		v_sb.append(this.IMeth);
		v_sb.append(decodeString(""));
		v_sb.append(this.IObjects);
		v_sb.append(decodeString(""));
		v_sb.append(this.IWuser);
		v_sb.append(decodeString(""));
		v_sb.append(this.LastDate);
		v_sb.append(decodeString(""));
		v_sb.append(this.LastUser);
		v_sb.append(decodeString(""));
		v_sb.append(this.RepId);
		return v_sb.toString();
	}

	public static synchronized DwgObject getObjectByIdent(SnpsParam[] p_paramIdent, DwgConnectConnection p_connectConnection, DwgConnectConnection p_repositoryConnection, DwgSecurityManager p_securityManager) throws SnpsInexistantObjectException, java.sql.SQLException, SecurityAccessException, Exception
	{
		SnpUOMRep v_objReturn = new SnpUOMRep(p_securityManager);
		v_objReturn.setRepositoryConnection(p_repositoryConnection);
		v_objReturn.setSecurityConnection(p_repositoryConnection);
		SnpsQuery v_query = new SnpsQuery();
		v_query.setDbConnection(p_repositoryConnection.getConnectConnection());
		v_query.setSqlTxt(new StringBuffer().append(v_objReturn.getObjectDbGetStdSelectClause()).append(decodeString("")).append(v_objReturn.getObjectDbGetStdFromClause()).append(decodeString("")).append(v_objReturn.getObjectDbGetStdWhereClause()).toString());
		v_query.addParam(p_paramIdent);
		try
		{
			ResultSet v_resultSet = v_query.executeQuery();
			if (!v_resultSet.next())
				throw new SnpsInexistantObjectException(decodeString(""));
			v_objReturn.getObjectFieldsFromDb(v_resultSet);
			v_objReturn.setInitialState(1);
		}
		finally
		{
			v_query.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer().append(decodeString("")).append(v_objReturn).append('\n').toString());
		return v_objReturn;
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

	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam[] v_res =
		{
			new SnpsParam(this.IWuser, 2, decodeString("")),
			new SnpsParam(this.IMeth, 2, decodeString("")),
			new SnpsParam(this.IObjects, 2, decodeString("")),
			new SnpsParam(this.IInstance, 2, decodeString("")),
			new SnpsParam(this.RepId, 2, decodeString(""))
		};
		return v_res;
	}

	protected final void setObjectIdentfiers(SnpsParam[] p_paramIdent) throws SecurityAccessException
	{
		if (p_paramIdent.length != 5)
			return;
		if (p_paramIdent[0].getType() != 2)
			return;
		if (p_paramIdent[1].getType() != 2)
			return;
		if (p_paramIdent[2].getType() != 2)
			return;
		if (p_paramIdent[3].getType() != 2)
			return;
		if (p_paramIdent[4].getType() != 2)
			return;
		this.setIWuser((DbInt) p_paramIdent[0].getRawValue());
		this.setIMeth((DbInt) p_paramIdent[1].getRawValue());
		this.setIObjects((DbInt) p_paramIdent[2].getRawValue());
		this.setIInstance((DbInt) p_paramIdent[3].getRawValue());
		this.setRepId((DbInt) p_paramIdent[4].getRawValue());
	}

	public final void updateAction() throws java.sql.SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception
	{
		int v_upd = 0;
		SnpsQuery v_updQuery = new SnpsQuery();
		v_updQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
		String v_sql = new StringBuffer().append(decodeString("")).append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).toString();
		if ((this.isLastDateLockIntegrity()) && (this.LastDate != null))
			v_sql = new StringBuffer().append(v_sql).append(decodeString("")).toString();
		v_updQuery.setSqlTxt(v_sql);
		v_updQuery.addParam(this.getIContext(), 2, decodeString(""));
		v_updQuery.addParam(this.getIInstance(), 2, decodeString(""));
		v_updQuery.addParam(this.getIMeth(), 2, decodeString(""));
		v_updQuery.addParam(this.getIObjects(), 2, decodeString(""));
		v_updQuery.addParam(this.getIWuser(), 2, decodeString(""));
		v_updQuery.addParam(this.getLastDate(), 93, decodeString(""));
		v_updQuery.addParam(SecurityToken.getUserName(), 12, decodeString(""));
		v_updQuery.addParam(this.getRepId(), 2, decodeString(""));
		this.addLastDateLockIntegrityParams(v_updQuery, this.getLastDate());
		try
		{
			v_upd = v_updQuery.executeUpdate();
		}
		finally
		{
			v_updQuery.close();
		}
		if (v_upd != 1)
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		this.setLastUser(SecurityToken.getUserName());
	}

	public final void insertAction() throws java.sql.SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		SnpsQuery v_insertQuery = new SnpsQuery();
		v_insertQuery.setDbConnection(this.SecurityConnection.getConnectConnection());
		v_insertQuery.setSqlTxt(new StringBuffer().append(decodeString("")).append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).append(((SnpTechno) this.RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString());
		v_insertQuery.addParam(this.getIContext(), 2, decodeString(""));
		v_insertQuery.addParam(this.getIInstance(), 2, decodeString(""));
		v_insertQuery.addParam(this.getIMeth(), 2, decodeString(""));
		v_insertQuery.addParam(this.getIObjects(), 2, decodeString(""));
		v_insertQuery.addParam(this.getIWuser(), 2, decodeString(""));
		v_insertQuery.addParam(this.getRepId(), 2, decodeString(""));
		try
		{
			v_insertQuery.executeUpdate();
		}
		finally
		{
			v_insertQuery.close();
		}
	}

	public boolean equals(Object obj)
	{
		if ((obj == null) || (!(obj instanceof SnpUOMRep)))
			return false;
		if (SnpsTools.equalsNullSafe(this.IWuser, ((GeneratedSnpUOMRep) obj).IWuser) && SnpsTools.equalsNullSafe(this.IMeth, ((GeneratedSnpUOMRep) obj).IMeth) && SnpsTools.equalsNullSafe(this.IObjects, ((GeneratedSnpUOMRep) obj).IObjects) && SnpsTools.equalsNullSafe(this.IInstance, ((GeneratedSnpUOMRep) obj).IInstance) && SnpsTools.equalsNullSafe(this.RepId, ((GeneratedSnpUOMRep) obj).RepId))
			return true;
		return false;
	}

	protected final void getObjectFieldsFromDb(ResultSet p_result) throws java.sql.SQLException, Exception
	{
		this.FirstDate = p_result.getTimestamp(decodeString(""));
		this.FirstUser = p_result.getString(decodeString(""));
		if (this.IContext == null)
		{
			this.IContext = new DbInt(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		else
		{
			this.IContext.setValue(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		if (this.IInstance == null)
		{
			this.IInstance = new DbInt(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		else
		{
			this.IInstance.setValue(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		if (this.IMeth == null)
		{
			this.IMeth = new DbInt(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		else
		{
			this.IMeth.setValue(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		if (this.IObjects == null)
		{
			this.IObjects = new DbInt(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		else
		{
			this.IObjects.setValue(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		if (this.IWuser == null)
		{
			this.IWuser = new DbInt(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		else
		{
			this.IWuser.setValue(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		this.LastDate = p_result.getTimestamp(decodeString(""));
		this.LastUser = p_result.getString(decodeString(""));
		if (this.RepId == null)
		{
			this.RepId = new DbInt(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		else
		{
			this.RepId.setValue(p_result.getLong(decodeString("")), p_result.wasNull());
		}
		this.initializeNonPersistantFields();
	}

	public static synchronized Vector getObjectLst(SnpsParam[] p_paramFilter, DwgConnectConnection p_connectConnection, DwgConnectConnection p_repositoryConnection, DwgSecurityManager p_securityManager, String p_customWhereClause) throws Exception, java.sql.SQLException
	{
		Vector v_objReturn = new Vector();
		GeneratedSnpUOMRep v_snpUOMRep = new SnpUOMRep(p_securityManager);
		SnpsQuery v_query = new SnpsQuery();
		v_query.setDbConnection(p_repositoryConnection.getConnectConnection());
		String v_sqlSelect = v_snpUOMRep.getObjectDbGetStdSelectClause();
		if (p_customWhereClause != null)
			v_query.setSqlTxt(new StringBuffer().append(v_sqlSelect).append(decodeString("")).append(v_snpUOMRep.getObjectDbGetStdFromClause()).append(decodeString("")).append(p_customWhereClause).toString());
		else
			v_query.setSqlTxt(new StringBuffer().append(v_sqlSelect).append(decodeString("")).append(v_snpUOMRep.getObjectDbGetStdFromClause()).toString());
		if (p_paramFilter != null)
		{
			v_query.addParam(p_paramFilter);
		}
		try
		{
			for (ResultSet v_table = v_query.executeQuery(); v_table.next(); )
			{
				SnpUOMRep v_obj = new SnpUOMRep(p_securityManager);
				v_obj.setRepositoryConnection(p_repositoryConnection);
				v_obj.setSecurityConnection(p_repositoryConnection);
				v_obj.getObjectFieldsFromDb(v_table);
				v_obj.setInitialState(1);
				v_objReturn.addElement(v_obj);
			}
		}
		finally
		{
			v_query.close();
		}
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer().append(decodeString("")).append(v_objReturn).append('\n').toString());
		return v_objReturn;
	}

	public final String toXml() throws SecurityAccessException
	{
		StringBuffer v_sb = new StringBuffer();
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getFirstDate() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getFirstDate().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getFirstUser() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getFirstUser().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getIContext() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getIContext().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getIInstance() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getIInstance().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getIMeth() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getIMeth().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getIObjects() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getIObjects().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getIWuser() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getIWuser().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getLastDate() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getLastDate().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getLastUser() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getLastUser().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		if (this.getRepId() != null)
		{
			v_sb.append(decodeString(""));
			v_sb.append(this.getRepId().toString());
			v_sb.append(decodeString(""));
		}
		else
		{
			v_sb.append(decodeString(""));
		}
		v_sb.append(decodeString(""));
		v_sb.append(decodeString(""));
		return v_sb.toString();
	}

	protected String[] getDeleteOrders()
	{
		String[] v_res =
		{
			new String(decodeString(""))
		};
		return v_res;
	}

	protected Vector getDeleteParam()
	{
		Vector v_param = new Vector();
		v_param.addElement(new SnpsParam(this.IWuser, 2, decodeString("")));
		v_param.addElement(new SnpsParam(this.IMeth, 2, decodeString("")));
		v_param.addElement(new SnpsParam(this.IObjects, 2, decodeString("")));
		v_param.addElement(new SnpsParam(this.IInstance, 2, decodeString("")));
		v_param.addElement(new SnpsParam(this.RepId, 2, decodeString("")));
		return v_param;
	}

	public String getObjectLocation()
	{
		return "";
	}

	// XOR-decodes an obfuscated string literal with a repeating five-character key
	private static String decodeString(String s)
	{
		char[] c = s.toCharArray();
		for (int i = 0, l = c.length; i < l; i++) c[i] = (char) (c[i] ^ getKeyForDecodeString(i % 5));
		return new String(c);
	}

	private static char getKeyForDecodeString(int m)
	{
		switch (m)
		{
		case 0:
			return 'q';
		case 1:
			return '@';
		case 2:
			return '\u0001';
		case 3:
			return 'C';
		default:
			return '&';
		}
	}
}
