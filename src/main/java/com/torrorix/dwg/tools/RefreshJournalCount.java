/*
 * Refreshes journal row counts for change-data-capture tables, either for one table or for every
 * table of a CDC set. actionExecute first lets JournalBaseApi run, then passes the base getters to
 * refreshJournalCount, which requires exactly one of table name and set name and dispatches. Both
 * paths open a connection for the logical schema and context, take refresh commands stored in
 * metadata, expand each into queries with getQueriesVector and execute them in order. Both paths
 * end with a commit and always disconnect.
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

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Vector;

public class RefreshJournalCount extends JournalBaseApi {
	/**
	 * The super call must come first; the getters that follow read whatever the base class holds
	 * for the parameters.
	 */
	public void actionExecute() throws Exception {
		super.actionExecute();
		refreshJournalCount(getLSchema(),getTableName(),getCdcSetName(),getSubscriberName(),getContext(),isContextIsDefault(),getMaxJrnDate(),getSession(),getSnpCdcSetTableFullPath(),getSnpCdcTableFullPath(),getRepositoryConnection(),getSecurityConnection(),getSecurityToken());
	}

	public Object actionGetProperty(String sName) throws Exception {
		return super.actionGetProperty(sName);
	}

	public void actionGetResult() throws Exception {
		super.actionGetResult();
	}

	public boolean actionSetProperty(String sName, String sValue)
			throws SnpsFunctionBaseException {
		return super.actionSetProperty(sName, sValue);
	}

	public List getFunctionParams() {
		return super.getFunctionParams();
	}

	public void verifyProperty() throws SnpsMissingParametersException {
		super.verifyProperty();
	}

	public static void refreshJournalCount(String sLSchema, String sTableName,
			String sCdcSetName, String sSubscriberName, String sContext,
			boolean isContextIsDefault, String sMaxJrnDate, SnpSession session,String sSnpCdcSetTableFullPath,
			String sSnpCdcTableFullPath,
			DwgConnectConnection repositoryConnection,
			DwgConnectConnection securityConnection,
			DwgSecurityManager securityToken)
			throws SnpsInexistantObjectException, SecurityAccessException,
			SQLException, Exception
	{

		// Exactly one target is allowed. Both blank, or both given (table "T" with set "S"),
		// throws the same exception before any connection is opened.
		if ((SnpsStringTools.replaceNVL(sTableName).equals("") && SnpsStringTools.replaceNVL(sCdcSetName).equals("")) ||
				(!SnpsStringTools.replaceNVL(sTableName).equals("") && !SnpsStringTools.replaceNVL(sCdcSetName).equals(""))) 
			throw new SnpsFunctionBaseException(SnpResObject.getString("TABLE_NAME_ou_CDC_SET_NAME"));
		if(!SnpsStringTools.replaceNVL(sTableName).equals("")) {
			refreshJournalCountTableName(sLSchema,sTableName,sSubscriberName,sContext,isContextIsDefault,sMaxJrnDate,session,repositoryConnection,securityConnection,securityToken);
		} else if (!SnpsStringTools.replaceNVL(sCdcSetName).equals("")){
			refreshJournalCountCdcSetName(sLSchema,sCdcSetName,sContext, session, sSnpCdcSetTableFullPath, 
											 sSnpCdcTableFullPath, sSubscriberName, sMaxJrnDate, repositoryConnection, 
										         securityConnection,securityToken);
		} 
	}

	public static void refreshJournalCountTableName(String sLSchema , String sTableName,
													String sSubscriberName, String sContext, 
													boolean isContextIsDefault, String sMaxJrnDate,
													SnpSession session,DwgConnectConnection repositoryConnection,
													DwgConnectConnection securityConnection,
													DwgSecurityManager securityToken)
	throws SnpsInexistantObjectException, SecurityAccessException,
	SQLException, Exception {
		// The schema is trimmed, so a null schema fails here with a NullPointerException before
		// anything else runs.
		SnpsConnection oConnection = getConnection(sLSchema.trim(),sContext,session,repositoryConnection ,securityConnection,securityToken);
		String sSubscriberTableFullyQualificatedName = getSubscriberTableFullyQualificatedName(sLSchema ,sContext, securityConnection,securityToken);
		SnpsQuery oSQL = new SnpsQuery();
		try {
			// Nothing is executed unless the subscriber table has the count-command column and the
			// stored command is not blank; in those cases only the commit below runs.
			if (testColumnOnSubscriberTable(oConnection,COUNT_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE,sSubscriberTableFullyQualificatedName)) {
				String sCmdOnSubscriberTable = getCmdOnSubscriberTable(oConnection,COUNT_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE,sSubscriberTableFullyQualificatedName,sTableName,sLSchema , sContext,securityConnection,securityToken);
				if (!SnpsStringTools.replaceNVL(sCmdOnSubscriberTable).trim().equals("")) {
					// The stored command may expand into several statements, which run in list
					// order, each through a fresh SnpsQuery on the same connection.
					Vector vQueries = getQueriesVector(sTableName ,sLSchema ,sSubscriberName,sMaxJrnDate,sContext, sCmdOnSubscriberTable);
					for(int i = 0; i < vQueries.size(); i++) {
						String sQuery = (String)vQueries.get(i);
						oSQL = new SnpsQuery();
						oSQL.setDbConnection(oConnection);
						if (SnpsObject.VerboseLevel >= 5) {
							SnpsObject.log(SnpResObject.getString("SnpsRefreshJournalCount___debut_de_l_execution_de_la_commande"));
						}
						oSQL.setSqlTxt(sQuery.trim());
						oSQL.execute();
					}
				}	
			}
			// Reached only when every statement succeeded; an exception skips the commit and is
			// rethrown unchanged.
			oConnection.getdBConnection().commit();
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (SnpsObject.VerboseLevel >= 5) {
				SnpsObject.log(SnpResObject.getString("SnpsRefreshJournalCount___fin_de_l_execution_de_la_commande"));
			}
			// Close is attempted only when a connection was attached, which means at least one
			// statement was prepared; the initial SnpsQuery never has one.
			if (oSQL.getDbConnection() != null)
				oSQL.close();
			oConnection.disconnect();
		}	
	} 
	
	public static void refreshJournalCountCdcSetName(String sLSchema, String sCdcSetName, 
			String sContext, SnpSession session, String sSnpCdcSetTableFullPath, 
			String sSnpCdcTableFullPath, String sSubscriberName, String sMaxJrnDate, 
			DwgConnectConnection repositoryConnection, DwgConnectConnection securityConnection,
			DwgSecurityManager securityToken) 
                throws SnpsInexistantObjectException, SecurityAccessException, SQLException, Exception
	{
		SnpsConnection oConnection = getConnection(sLSchema.trim(), sContext, session, repositoryConnection, securityConnection, securityToken);
		// With autocommit off, the set-level command and every per-table command share one
		// transaction, committed once at the end or rolled back on the first failure.
		oConnection.setAutoCommit(false);
		SnpsQuery oSQL = new SnpsQuery();
		ResultSet oRs = null;
		SnpsQuery oRetrieveSQL = new SnpsQuery();
		SnpsQuery oRefreshSQL = new SnpsQuery();
		String sCmd = null;
		try {		
			// The same bound parameter array serves both metadata queries, binding the set name to
			// the named placeholder.
			SnpsParam[] vParams =  new SnpsParam[] {new SnpsParam(sCdcSetName, Types.VARCHAR, CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SET_TABLE)};
			
			oSQL.setDbConnection(oConnection);
			// Produces "select <refresh column> from <set table> where <set name column>=:<set
			// name column>", with the table path supplied by the caller.
			oSQL.setSqlTxt(new StringBuffer("select ").append(REFRESH_ROW_COUNT_COLUMN_NAME_ON_SNP_CDC_SET_TABLE).append(" from ").append(sSnpCdcSetTableFullPath).append(" where ").append(CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SET_TABLE).append("=:").append(CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_SET_TABLE).toString());
			oSQL.addParam(vParams);
			oRs = oSQL.executeQuery();
		    String sCmdOnCdcSetTable = null;
		    
			// Only the first matching row is read; no row leaves the command null, so the
			// set-level step is skipped and the per-table step still runs.
			if (oRs.next())
				sCmdOnCdcSetTable = oRs.getString(REFRESH_ROW_COUNT_COLUMN_NAME_ON_SNP_CDC_SET_TABLE);
				
			if (!SnpsStringTools.replaceNVL(sCmdOnCdcSetTable).equals("")) {
				oRetrieveSQL.setDbConnection(oConnection);
				
				// Null is passed as the table name because the command concerns the whole set.
				Vector vQueries = getQueriesVector(null ,sLSchema ,sSubscriberName,sMaxJrnDate,sContext, sCmdOnCdcSetTable);
				
				for(int i = 0; i < vQueries.size(); i++) {
					oRetrieveSQL.setSqlTxt((String)vQueries.get(i));
					oRetrieveSQL.execute();
				}
			}
			
			oRefreshSQL.setDbConnection(oConnection);
			oRefreshSQL.setSqlTxt(new StringBuffer("select ").append(REFRESH_ROW_COUNT_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE).append(" from ").append(sSnpCdcTableFullPath).append(" where ").append(CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE).append("=:").append(CDC_SET_NAME_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE).toString());
			oRefreshSQL.addParam(vParams);
			ResultSet oCurRs = oRefreshSQL.executeQuery();
		    String sCmdOnCdcTable;
		    // Each table row of the set gives its own command; rows whose command is blank are
		    // skipped.
		    while (oCurRs.next()) {
			    sCmdOnCdcTable = oCurRs.getString(REFRESH_ROW_COUNT_COLUMN_NAME_ON_SNP_CDC_TABLE_TABLE);
                
				if (!SnpsStringTools.replaceNVL(sCmdOnCdcTable).equals("")) {
					SnpsQuery oRefTableSql = new SnpsQuery();
					try {
						oRefTableSql.setDbConnection(oConnection);
						
						Vector vQueries = getQueriesVector(null ,sLSchema ,sSubscriberName,sMaxJrnDate,sContext, sCmdOnCdcTable);
						
						for(int i = 0; i < vQueries.size(); i++) {
							oRefTableSql.setSqlTxt((String)vQueries.get(i));
							oRefTableSql.execute();
						}
					}catch (Exception ex2) {
					    // A failure in one table's command rolls back here and is rethrown, and
					    // the outer catch then rolls back again before propagating.
					    oConnection.getdBConnection().rollback();
	        	        throw ex2;
					}finally {
					    if (oRefTableSql.getDbConnection() != null)
					        oRefTableSql.close();
	
					}
				}						
		    }
		    // Committing after the loop makes the refresh all or nothing across the set and all of
		    // its tables.
		    oConnection.getdBConnection().commit();
		} catch (Exception ex) {
		    oConnection.getdBConnection().rollback();
            throw ex;
		}finally {
			// The end-of-command message is logged in finally, so it appears at verbosity 5 or
			// more even when the refresh failed.
			if (SnpsObject.VerboseLevel >= 5) {
				SnpsObject.log(SnpResObject.getString("SnpsRefreshJournalCount___fin_de_l_execution_de_la_commande"));
			}
			if (oRefreshSQL.getDbConnection() != null)
			    oRefreshSQL.close();
			
			if (oRetrieveSQL.getDbConnection() != null)
			    oRetrieveSQL.close();
			
			if (oRs != null)
			    oRs.close();
			
			
			if (oSQL.getDbConnection() != null)
			    oSQL.close();
			// Disconnect runs last, after each query that has a connection attached has been
			// closed.
			oConnection.disconnect();
		}	
	}		
}
