/*
 * Runs the "retrieve journal data" commands that move changed-data journal rows to a subscriber.
 * Parameter handling is inherited unchanged from JournalBaseApi, and actionExecute passes the base
 * class's values to the static retrieveJournalData. That method requires exactly one of a table
 * name or a CDC set name and dispatches on it. The table path reads a data command from the
 * subscriber table and runs the statements derived from it. The CDC set path does its work in one
 * transaction: it updates the set table to take a lock, runs the set's command and then every
 * table command of the set, and finally commits, or rolls back on any failure.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.SnpsStringTools;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class RetrieveJournalData extends JournalBaseApi
{


	public RetrieveJournalData()
	{

	}

	public void actionExecute() throws Exception
	{
		// The base class runs first, and every argument below comes from its getters, including
		// the fully qualified CDC set and table paths.
		super.actionExecute();
		retrieveJournalData
			(
				this.getLSchema(), this.getTableName(), this.getSubscriberName(), this.getContext(), this.isContextIsDefault(),
				this.getMaxJrnDate(), this.getSession(), this.getCdcSetName(),
				this.getSnpCdcSetTableFullPath(), this.getSnpCdcTableFullPath(),
				this.getRepositoryConnection(), this.getSecurityConnection(), this.getSecurityToken()
			);
	}

	/**
	 * These overrides only forward to JournalBaseApi, so the parameter names, lookup and
	 * validation are the base class's.
	 */
	public Object actionGetProperty(String name) throws Exception
	{
		return super.actionGetProperty(name);
	}

	public void actionGetResult() throws Exception
	{
		super.actionGetResult();
	}

	public boolean actionSetProperty(String name, String value) throws SnpsFunctionBaseException
	{
		return super.actionSetProperty(name, value);
	}

	public List getFunctionParams()
	{
		return super.getFunctionParams();
	}

	public void verifyProperty() throws SnpsMissingParametersException
	{
		super.verifyProperty();
	}

	public static void retrieveJournalData
		(
			String pltSchema, String ptableName, String psubscriberName,
			String pStrCtx, boolean useDefaultContext, String pmaxJrnDate, SnpSession psession, 
			String pCdcSetName, String psnpCdcSetTableFullPath, String psnpCdcTableFullPath, 
			DwgConnectConnection repositoryConnection, 
			DwgConnectConnection securityConnection,
			DwgSecurityManager securityToken
		) 
	throws SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception
	{
		// Rejects the case where neither a table name nor a CDC set name is given.
		if (SnpsStringTools.replaceNVL(ptableName).equals("") && SnpsStringTools.replaceNVL(pCdcSetName).equals(""))
		{
			throw new SnpsSimpleMessageException(SnpResObject.getString("TABLE_NAME_ou_CDC_SET_NAME"));
		}
		
		// Also rejects giving both, with the same message, so exactly one must be non-empty: table
		// "ORDERS" with an empty set name takes the table path.
		if (!SnpsStringTools.replaceNVL(ptableName).equals("")	&& !SnpsStringTools.replaceNVL(pCdcSetName).equals(""))
		{
			throw new SnpsSimpleMessageException(SnpResObject.getString("TABLE_NAME_ou_CDC_SET_NAME"));
		}
		
		if	(!SnpsStringTools.replaceNVL(ptableName).equals(""))
		{
			retrieveJournalDataTableName
				(
					pltSchema, ptableName, psubscriberName, pStrCtx, 
					useDefaultContext, pmaxJrnDate, psession, repositoryConnection, securityConnection, securityToken
				);
		}
		
		else if	(!SnpsStringTools.replaceNVL(pCdcSetName).equals(""))
		{
			// The CDC set path does not receive useDefaultContext, which only the table path uses.
			retrieveJournalDataCdcSetName
				(
					pltSchema, pCdcSetName, pStrCtx, psession, 
					psnpCdcSetTableFullPath, psnpCdcTableFullPath, psubscriberName, pmaxJrnDate, repositoryConnection, securityConnection, securityToken
				);
		}
		
	}

	public static void retrieveJournalDataTableName(String pltSchema, String ptableName, String psubscriberName, String pStrCtx, boolean useDefaultContext, String pmaxJrnDate, SnpSession psession, com.torrorix.dwg.dbobj.DwgConnectConnection repositoryConnection, com.torrorix.dwg.dbobj.DwgConnectConnection securityConnection, DwgSecurityManager securityToken) throws com.torrorix.core.SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception
	{
		// pltSchema is trimmed before use, so a null schema throws NullPointerException before any
		// connection is opened; the connection opened here is always disconnected in finally.
		SnpsConnection vDb = getConnection(pltSchema.trim(), pStrCtx, psession, repositoryConnection, securityConnection, securityToken);

		// The subscriber table name is built from the schema and context, not from the table being
		// retrieved.
		String fullySubscriberTableName =  getSubscriberTableFullyQualificatedName(pltSchema,pStrCtx,securityConnection, securityToken);

		SnpsQuery vQ = new SnpsQuery();
		try
		{
			// get the data command that must be executed on the subscriber database
			// the column that contains the data command is set in the DATA_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE variable
			// of JournalBaseApi class

			boolean dataCmdColumnExist = testColumnOnSubscriberTable (vDb,  DATA_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE ,fullySubscriberTableName  );
			// When the command column is absent from the subscriber table, nothing runs and no
			// error is raised.
			if
				 (dataCmdColumnExist) 
			{	 

				String dataCommand = getCmdOnSubscriberTable(vDb, DATA_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE, fullySubscriberTableName, ptableName, pltSchema, pStrCtx,securityConnection, securityToken);

				// A null or blank stored command also makes the method do nothing.
				if (!SnpsStringTools.replaceNVL(dataCommand).trim().equals("")) 
				{
					// The stored command is expanded into an ordered vector of statements using
					// the table, schema, subscriber, maximum journal date and context.
					Vector vectQ = getQueriesVector(ptableName, pltSchema, psubscriberName, pmaxJrnDate, pStrCtx,dataCommand);

					for (int i = 0; i < vectQ.size(); i++)
					{
						String stsql = (String) vectQ.get(i);
						// Each statement runs on a fresh query object over the same connection,
						// trimmed and in vector order.
						vQ = new SnpsQuery();
						vQ.setDbConnection(vDb);
						if (SnpsObject.VerboseLevel >= 5)
						{
							SnpsObject.log(SnpResObject.getString("SnpsRetrieveJournalData___debut_de_l_execution_de_la_commande"));
						}
						vQ.setSqlTxt(stsql.trim());
						vQ.execute();

					}
				}
			}
		}
		catch (Exception e)
		{
			// Exceptions are rethrown unchanged; the finally block still closes the query and
			// disconnects.
			throw e;
		}
		finally
		{
			if (SnpsObject.VerboseLevel >= 5)
			{
				SnpsObject.log(SnpResObject.getString("SnpsRetrieveJournalData___fin_de_l_execution_de_la_commande"));
			}
			// The query is closed only if it was given a connection, so when no statement ran,
			// close is skipped.
			if (vQ.getDbConnection() !=null)vQ.close();
			vDb.disconnect(); // Chiudo la connessione anche in caso di eccezioni

		}


	}

	public static void retrieveJournalDataCdcSetName(String pltSchema, String pCdcSetName, String pStrCtx, SnpSession psession, String psnpCdcSetTableFullPath, String psnpCdcTableFullPath, String psubscriberName, String pmaxJrnDate,  com.torrorix.dwg.dbobj.DwgConnectConnection repositoryConnection, com.torrorix.dwg.dbobj.DwgConnectConnection securityConnection, DwgSecurityManager securityToken) throws com.torrorix.core.SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception
	{
		SnpsQuery vQuery = null;

		SnpsConnection vDb = getConnection(pltSchema.trim(), pStrCtx, psession, repositoryConnection, securityConnection, securityToken);
		// With autocommit off, the lock update and every statement below become one transaction,
		// ended by the commit or by a rollback in a catch.
		vDb.setAutoCommit(false);
		SnpsQuery vQ = new SnpsQuery();
		SnpsQuery vQ1 = new SnpsQuery();
		ResultSet rs1 = null;
		SnpsQuery vQ3sub = new SnpsQuery();
		SnpsQuery vQ2cdc = new SnpsQuery();
		ResultSet rs2 = null;
		try
		{
			// get the data command that must be executed on the subscriber database
			// the column that contains the data command is set in the RETRIEVE_DATA_COLUMN_NAME_ON_SNP_CDC_SET_TABLE variable
			// of JournalBaseApi class

			// add a 0 to the Current window Id to perform an update on the row in such a way the lock "is taken"
			SnpsParam[] params = new SnpsParam[] {new SnpsParam(pCdcSetName, java.sql.Types.VARCHAR, CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SET_TABLE)};

			vQ.setDbConnection(vDb);
			// The update sets the window id to itself plus 0, leaving values unchanged while still
			// writing the rows; it has no WHERE clause, so it applies to every row of the set
			// table.
			vQ.setSqlTxt("update " + psnpCdcSetTableFullPath + " set " + CUR_WINDOW_ID_COLUMN_NAME_ON_SNP_CDC_SET_TABLE + " = " + CUR_WINDOW_ID_COLUMN_NAME_ON_SNP_CDC_SET_TABLE+ " + 0");
			vQ.executeUpdate();

			vQ1.setDbConnection(vDb);
			// Reads the set's retrieve command by binding the CDC set name as a named parameter;
			// only the first returned row is used.
			vQ1.setSqlTxt("select " + RETRIEVE_DATA_COLUMN_NAME_ON_SNP_CDC_SET_TABLE + " from " + psnpCdcSetTableFullPath + " where " + CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SET_TABLE + "=:" + CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SET_TABLE);
			vQ1.addParam(params);
			rs1 = vQ1.executeQuery();
			String cmd_sql_lu_abo = null;
			if (rs1.next())
			{
				cmd_sql_lu_abo = rs1.getString(RETRIEVE_DATA_COLUMN_NAME_ON_SNP_CDC_SET_TABLE);
			}


			// A missing or blank set-level command skips straight to the per-table commands.
			if (!SnpsStringTools.replaceNVL(cmd_sql_lu_abo).equals(""))
			{
				vQ2cdc.setDbConnection(vDb);
				// The table name is passed as null because the set-level command is not tied to
				// one table.
				Vector vectQ = getQueriesVector(null, pltSchema, psubscriberName, pmaxJrnDate, pStrCtx, cmd_sql_lu_abo);



				for (int i = 0; i < vectQ.size(); i++)
				{
					// One query object is reused for all set-level statements, which run in vector
					// order.
					vQ2cdc.setSqlTxt ((String) vectQ.get(i));
					vQ2cdc.execute();
				}
			}

			vQ3sub.setDbConnection(vDb);
			vQ3sub.setSqlTxt("select " + RETRIEVE_DATA_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE + " from " + psnpCdcTableFullPath + " where " + CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE + "=:" + CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE);
			vQ3sub.addParam(params);
			// Every row of the CDC table that belongs to the set supplies one command, and rows
			// whose command is blank are skipped.
			rs2 = vQ3sub.executeQuery();
			while (rs2.next())
			{

				String sqlCommand = rs2.getString(RETRIEVE_DATA_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE);
				// A fresh query per row is closed by the inner finally once that row's statements
				// have run.
				vQuery = new SnpsQuery();
				if (!SnpsStringTools.replaceNVL(sqlCommand).equals(""))
				{
					try
					{
						vQuery.setDbConnection(vDb);

						Vector vectQ1 = getQueriesVector(null, pltSchema, psubscriberName, pmaxJrnDate, pStrCtx, sqlCommand);

						for (int i = 0; i < vectQ1.size(); i++)
						{
							vQuery.setSqlTxt((String) vectQ1.get(i));
							vQuery.execute();
						}
					}
					catch (Exception ex)
					{
						// A failing table command is rolled back here, and the rethrown exception
						// reaches the outer catch, which rolls back again before propagating it.
						vDb.getdBConnection().rollback();
						throw ex;
					}
					finally
					{
						if (vQuery.getDbConnection() !=null)vQuery.close();
					}
				}

			}
			// The commit happens only after the lock update, the set command and all table
			// commands have succeeded.
			vDb.getdBConnection().commit();
		}
		catch (Exception e)
		{
			vDb.getdBConnection().rollback();
			throw e;
		}
		finally
		{
			// Result sets and queries are closed before the connection is disconnected; each close
			// is guarded because a failure may occur before that object was used.
			if (rs2 !=null)rs2.close();
			if (vQ3sub.getDbConnection()!=null)vQ3sub.close();
			if (vQ2cdc.getDbConnection()!=null)vQ2cdc.close();
			if (rs1 !=null)rs1.close();
			if (vQ1.getDbConnection() !=null)vQ1.close();
			if (vQ.getDbConnection() !=null)vQ.close();
		
			vDb.disconnect(); // Chiudo la connessione anche in caso di eccezioni
			// The end-of-command message is logged at verbose level 5 or higher, whether or not
			// the retrieval succeeded.
			if (SnpsObject.VerboseLevel >= 5)
			{
				SnpsObject.log(SnpResObject.getString("SnpsRetrieveJournalData___fin_de_l_execution_de_la_commande"));
			}

		}


	}





}
