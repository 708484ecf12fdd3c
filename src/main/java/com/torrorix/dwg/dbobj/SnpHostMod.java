/*
 * Represents a host-module record in the repository and keeps the owning module's row touched
 * whenever such a record is inserted, updated or deleted. Inserts and updates run parameterised
 * SQL on the repository connection, splicing in the repository technology's current-date function,
 * then re-read the stored check date through refreshAlteredFields. getLastUse looks a record up by
 * host and module with one filter and falls back to a second filter when the first finds nothing.
 * checkLic reads a count through the security connection and compares it with the licence count
 * for the module's code, raising LicenseValidationException when the limit would be passed.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgLicenseChecker;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHostMod;
import com.torrorix.license.LicenseValidationException;
import com.torrorix.license.LicenseVerifier;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.security.SnpsAgentDwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;

import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpHostMod extends GeneratedSnpHostMod
{
	// Internal Members 
	private static ResourceBundle resobject = ResourceBundle.getBundle(decode(""));;
	public static final String EMPTY_TEXT_A = "";
	public static final String EMPTY_TEXT_B="";
	public static final String EMPTY_TEXT_C = "";
	/**
	 * Column list returned by getObjectDbGetAlteredFieldsSelectClause and placed at the head of
	 * the query that refreshAlteredFields builds.
	 */
	private static String SELECT_ALTERED_FIELDS = decode("");
	
	public SnpHostMod(DwgSecurityManager security_manager) throws SecurityAccessException 
	{
		super(security_manager);
	}

	/**
	 * The key joins the trimmed text of host id, module id, privilege indicator and last check
	 * date in that order, so it changes whenever the check date changes and a key taken before an
	 * update no longer matches after it.
	 */
	public java.lang.String computeDelKey() throws SecurityAccessException 
	{
		return DwgObject.computeDelKey(new String[]{this.getIHost().toString().trim(),this.getIModule().toString().trim(),this.getIndPriv().trim(),this.getLastCheckDate().toString().trim()});
	}

	/**
	 * Deletes only when the given key equals a freshly computed one; a mismatch returns quietly
	 * with no error, and a null key throws NullPointerException from equals.
	 */
	public void delete(String delKey) throws SecurityAccessException, DwgMessageException, Exception 
	{
		if (delKey.equals(this.computeDelKey())) 
		{
			this.delete();
		}
	}

	/**
	 * Both attempts bind the host and module ids as type-2 parameters and differ only in the
	 * filter text; the first row of the first non-empty result is returned, and null when neither
	 * query finds a row.
	 */
	public static SnpHostMod getLastUse(SnpHost host, SnpModule module, DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection, DwgSecurityManager securityManager) throws SnpsInexistantObjectException, UnknownHostException, SQLException, SecurityAccessException, Exception 
	{
		String whereForm = decode("");
		String whereForm2 = decode("");
	
		SnpsParam params[] = new SnpsParam[] {new SnpsParam(host.getIHost(), 2, decode("")),new SnpsParam(module.getIModule(), 2, decode(""))};
		Vector lastCheckDateLst = SnpHostMod.getObjectLst(params, repositoryConnection, securityConnection, securityManager, whereForm);
		if (lastCheckDateLst.size() == 0) 
		{
			params = new SnpsParam[]{new SnpsParam(host.getIHost(), 2, decode("")),new SnpsParam(module.getIModule(), 2, decode(""))};
			Vector lastCheckDateLst2 = SnpHostMod.getObjectLst(params, repositoryConnection, securityConnection, securityManager, whereForm2);
			if (lastCheckDateLst2.size() == 0) 
			{
				return null;
			}
			return (SnpHostMod) lastCheckDateLst2.get(0);
		} 
		else 
		{
			return (SnpHostMod) lastCheckDateLst.elementAt(0);
		}
	}

	/**
	 * The module is touched only after the base delete returns, so a delete that throws leaves the
	 * module untouched.
	 */
	protected void deleteAction(boolean duplicateModeOn, boolean transformMode) throws Exception {
		super.deleteAction(duplicateModeOn, transformMode);
		this.touchModule();
	}

	/**
	 * Reads the check date from the current row; refreshAlteredFields calls this only after next()
	 * has placed the cursor on a row.
	 */
	protected void getObjectAlteredFieldsfromDb(ResultSet sqlResultSet) throws Exception, SQLException 
	{
		this.setLastCheckDate(sqlResultSet.getTimestamp(decode("")));
	}

	protected String getObjectDbGetAlteredFieldsSelectClause() 
	{
		return SELECT_ALTERED_FIELDS;
	}

	/**
	 * The privilege indicator picks the statement: when it is non-empty the technology's date
	 * function text is spliced into the SQL so the database supplies the check date. Host, module
	 * and privilege are then bound in that order for either statement.
	 */
	public void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception 
	{
		SnpTechno snpTechno = (com.torrorix.dwg.dbobj.SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance();
		String current_timestamp = snpTechno.getDateFct();
		SnpsQuery sqlQuery = new SnpsQuery();
		sqlQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		if (this.getIndPriv().equals("")) 
		{
			sqlQuery.setSqlTxt(decode(""));
		} 
		else 
		{
			sqlQuery.setSqlTxt(new StringBuffer(decode("")).append(current_timestamp).append(decode("")).toString());
		}
		sqlQuery.addParam(this.getIHost(), 2, decode(""));
		sqlQuery.addParam(this.getIModule(), 2, decode(""));
		sqlQuery.addParam(this.getIndPriv(), 12, decode(""));
		try 
		{
			sqlQuery.executeUpdate();
		} 
		finally 
		{
			// The query is closed even when the update throws; in that case the module is not
			// touched and the check date is not re-read.
			sqlQuery.close();
		}
		// Touching the module and re-reading the database-set check date come after the insert so
		// the in-memory record matches the stored row.
		this.touchModule();
		this.refreshAlteredFields();
	}

	protected void insertBeforeAction() throws Exception 
	{
		super.insertBeforeAction();
	}

	/**
	 * Joins the altered-field select clause, the standard from clause and the standard where
	 * clause, binds this object's identifiers, and copies the first row back. No row raises a
	 * plain Exception whose message names the repository connection.
	 */
	protected void refreshAlteredFields() throws Exception, SQLException 
	{
		SnpsQuery sqlQuery = new SnpsQuery();
		sqlQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		sqlQuery.setSqlTxt(new StringBuffer(String.valueOf(getObjectDbGetAlteredFieldsSelectClause())).append(decode(""))
				.append(getObjectDbGetStdFromClause()).append(decode(""))
				.append(getObjectDbGetStdWhereClause()).toString());
		sqlQuery.addParam(getObjectIdentfiers());
		ResultSet sqlResultSet = sqlQuery.executeQuery();
		try 
		{
			if (sqlResultSet.next()) 
			{
				this.getObjectAlteredFieldsfromDb(sqlResultSet);
			} 
			else 
			{
				throw new Exception(new StringBuffer(String.valueOf(DwgObject.MSG_OBJ_NOT_EXIST)).append(' ').append(this.RepositoryConnection).toString());
			}
		} 
		finally 
		{
			sqlQuery.close();
		}
	}

	/**
	 * Stamps the check date the same way as insertAction but demands exactly one affected row;
	 * zero or several rows raise ExecutionException2 before any refresh or touch. Here the refresh
	 * runs before the touch, the reverse of insertAction.
	 */
	public void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception 
	{
		int updRows = 0;
		String currentTimestamp = ((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct();
		SnpsQuery sqlQuery = new SnpsQuery();
		sqlQuery.setDbConnection(RepositoryConnection.getConnectConnection());
		sqlQuery.setSqlTxt(new StringBuffer(decode("")).append(currentTimestamp).append(decode("")).toString());
		sqlQuery.addParam(this.getIHost(), 2, decode(""));
		sqlQuery.addParam(this.getIModule(), 2, decode(""));
		sqlQuery.addParam(this.getIndPriv(), 12, decode(""));
		try 
		{
			updRows = sqlQuery.executeUpdate();
		} 
		finally 
		{
			sqlQuery.close();
		}
		if (updRows != 1) 
		{
			throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		}
		this.refreshAlteredFields();
		this.touchModule();
	}

	protected void updateBeforeAction() throws SecurityAccessException, SQLException, Exception 
	{
		super.updateBeforeAction();
	}

	/**
	 * Loads the module by this record's module id and takes the first match; an empty result makes
	 * elementAt(0) throw ArrayIndexOutOfBoundsException.
	 */
	private void touchModule() throws SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception 
	{
		SnpModule module = (SnpModule) (SnpModule.getObjectLst(
				new SnpsParam[]{new SnpsParam(this.getIModule(), 2,
						decode(""))},
				this.getRepositoryConnection(), this.getSecurityConnection(),
				this.getSecurityToken(),
				decode(""))).elementAt(0);
	
		// The name is reassigned to its current value, so the following update carries no change
		// of content.
		module.setModuleName(module.getModuleName());
		module.update();
	}

	/**
	 * Only records with an empty privilege indicator are checked; any other value returns at once.
	 * The count read from the security query, plus one for this use, must not exceed the licensed
	 * count.
	 */
	public void checkLic() throws LicenseValidationException, SecurityAccessException, SQLException, SnpsQueryException, Exception 
	{
		// The static flag is read once so the row loop and the licence-code test below both see
		// the same value.
		boolean sqlCheckFlag = SnpConnect.sqlCheckFlag;
		if (!this.getIndPriv().equals("")) 
		{
			return;
		}
		int logCount = 0;
		SnpsQuery sqlQuery = new SnpsQuery();
		sqlQuery.setDbConnection(
				this.getSecurityConnection().getConnectConnection());
		sqlQuery.setSqlTxt(decode(""));
		sqlQuery.addParam(new SnpsParam(this.getIModule(), 2, decode("")));
		try 
		{
			ResultSet securitySQLResultSet = sqlQuery.executeQuery();
			// alternates between advancing the cursor and reading the count; the last row wins
			boolean readNext = !sqlCheckFlag;
			// Example: with the flag false and two rows holding 3 and 5, the loop reads 3,
			// advances, reads 5, then stops, leaving logCount at 5.
			while (true) 
			{
				if (readNext) 
				{
					if (!securitySQLResultSet.next()) 
					{
						break;
					}
					readNext = false;
				} 
				else 
				{
					logCount = securitySQLResultSet.getInt(1);
					readNext = true;
				}
			}
		} 
		finally 
		{
			sqlQuery.close();
		}
		// Integer.MAX_VALUE stands for no limit: logCount + 1 can never exceed it, because at
		// logCount equal to MAX_VALUE the sum wraps to a negative number.
		int neededLic = Integer.MAX_VALUE;
		SnpsAgentDwgSecurityManager agentSecurtiyManager = SnpsAgentDwgSecurityManager.getSnpsAgentSecurityManager(decode(""));
		LicenseVerifier licenseVerifier = DwgLicenseChecker.loadLicense(this.getSecurityConnection(), agentSecurtiyManager);
		try 
		{
			// The cast keeps only the low 32 bits of a module id outside int range.
			String licCode = SnpModule.getLicCode((int) this.getIModule().getLongValue());
			if (licCode.equals(decode("")) && !sqlCheckFlag) 
			{
				neededLic = Integer.MAX_VALUE;
			}
			else 
			{
				// Takes the count from the licence entry for this code; a NumberFormatException
				// from anywhere in this block falls back to no limit.
				neededLic = (new Integer(licenseVerifier.findEntry(licCode).getLicenseCount())).intValue();
			}
		} 
		catch (NumberFormatException e) 
		{
			neededLic = Integer.MAX_VALUE;
		}
		// A licensed count of zero rejects the use outright, with its own message, before the
		// count comparison.
		if (neededLic == 0) 
		{
			throw new LicenseValidationException(SnpResObject.getString(decode("")));
		}
		// Example: with 4 licences and a count of 4, 4 + 1 > 4 rejects the use; with a count of 3,
		// 3 + 1 > 4 is false and the check passes.
		if (logCount + 1 > neededLic) 
		{
			throw new LicenseValidationException(SnpResObject.getString(decode("")));
		}
	}
	
	// XOR-decodes an obfuscated string literal
	private static String decode(String encoded)
		{
		// The key cycles every five characters, so index 5 uses the same key as index 0; because
		// XOR undoes itself, running the routine on its own output gives back the input.
		char ac[] = encoded.toCharArray();
		int l = ac.length;
		for (int i = 0; i < l; i++)
			{
			char _tmp = ac[i];
			char c;
			switch (i % 5)
				{
			case 0: // '\0'
				c = 'r';
				break;

			case 1: // '\001'
				c = '\034';
				break;

			case 2: // '\002'
				c = 'Z';
				break;

			case 3: // '\003'
				c = 'L';
				break;

			default:
				c = '\030';
				break;
				}
			ac[i] = (char)(_tmp ^ c);
			}
		return new String(ac);
		}

}
