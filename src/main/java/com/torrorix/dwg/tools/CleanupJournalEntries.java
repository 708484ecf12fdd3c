/*
 * Cleans up journal entries for one journalized table and subscriber by running the cleanup
 * command stored on the subscriber table. actionExecute runs the inherited step first, then passes
 * the inherited getters' values to the static cleanupJournalEntries. That method opens a data
 * connection, resolves the subscriber table name, and checks for the cleanup command column. It
 * then reads the command, expands it into a list of SQL statements, and executes them one after
 * another. The other overrides only delegate to JournalBaseApi.
 */
package com.torrorix.dwg.tools;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.StringTools;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpSession;
import com.torrorix.dwg.function.SnpsFunctionBaseException;
import com.torrorix.res.SnpResObject;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsConnection;
import com.torrorix.sql.SnpsMissingParametersException;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.exception.SnpsSimpleMessageException;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CleanupJournalEntries extends JournalBaseApi
{
	public void actionExecute() throws Exception
	{
        // The inherited step runs before any getter is read below, and before any SQL is executed.
        super.actionExecute();
        cleanupJournalEntries(
            getLSchema()
            , getTableName()
            , getSubscriberName()
            , getContext()
            , isContextIsDefault()
            , getMaxJrnDate()
            , getSession()
            , getRepositoryConnection()
            , getSecurityConnection()
            , getSecurityToken()
        );
	}

    /**
     * Delegates unchanged; property handling comes entirely from JournalBaseApi.
     */
    public Object actionGetProperty(String property) throws Exception
    {
        Object retour = super.actionGetProperty(property);
        return retour;
	}

    public void actionGetResult() throws Exception{
        super.actionGetResult();
    }

    public boolean actionSetProperty(String property, String value) throws SnpsFunctionBaseException{
        boolean retour = super.actionSetProperty(property, value);
        return retour;
    }

	public List getFunctionParams()
	{
        List retour = super.getFunctionParams();
        return retour;
	}

    public void verifyProperty() throws SnpsMissingParametersException{
        super.verifyProperty();
    }


	/**
		Executes the cleanup commands of the subscriber table on the chosen
		logical schema for the chosen Table, Context and Subscriber name.
		Any failure is propagated once the connection is closed.
	*/
	public static void cleanupJournalEntries(
        String logicalSchemaName
        , String journalizedtableName
        , String subscribername
        , String contextname
        , boolean isdefaultcontext
        , String maxjrndate
        , SnpSession session
        , DwgConnectConnection repConnection
        , DwgConnectConnection securityConnection
        , DwgSecurityManager securityManager
    )
		throws
		SnpsInexistantObjectException
		, SecurityAccessException
		, SQLException
		, Exception
	{
        // The connection is opened before the try block, so it is only disconnected once control
        // reaches the try.
        SnpsConnection dbjConnection =
            JournalBaseApi.getConnection(
                logicalSchemaName.trim()
                ,contextname
                ,session
                ,repConnection
                ,securityConnection
                ,securityManager
            );
        String strSubscriberFullName =
            JournalBaseApi.getSubscriberTableFullyQualificatedName(
                logicalSchemaName
                ,contextname
                ,securityConnection
                ,securityManager
            );
        // Created before the try block so that the finally block always has an object to test and
        // close, even when the loop never runs.
        SnpsQuery snpsQuery= new SnpsQuery();
        try
        {
            // The column must exist before its command is read; otherwise a localized "command not
            // valid" message is raised.
            if(!JournalBaseApi.testColumnOnSubscriberTable(
                dbjConnection
                ,JournalBaseApi.CLEANUP_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE
                ,strSubscriberFullName
            ))
            {
                throw new SnpsSimpleMessageException(
                    SnpResObject.getString("La_commande_trouvee_n_est_pas_valide")
                );
            }
            String strCmd= JournalBaseApi.getCmdOnSubscriberTable(
                dbjConnection
                ,JournalBaseApi.CLEANUP_CMD_COLUMN_NAME_ON_SUBSCRIBER_TABLE
                ,strSubscriberFullName
                ,journalizedtableName
                ,logicalSchemaName
                ,contextname
                ,securityConnection
                ,securityManager
            );
            // A command that is blank after trimming is rejected with the same message as a
            // missing column.
            if(StringTools.replaceNVL(strCmd).trim().equals(""))
            {
                throw new SnpsSimpleMessageException(
                    SnpResObject.getString("La_commande_trouvee_n_est_pas_valide")
                );
            }
            // Expands the stored command into a vector of query strings, using the table, schema,
            // subscriber, max journal date and context.
            Vector me= JournalBaseApi.getQueriesVector(
                journalizedtableName
                ,logicalSchemaName
                ,subscribername
                ,maxjrndate
                ,contextname
                ,strCmd
            );
            String strQuery= "";
            // Queries run in vector order on the one connection; an exception stops the loop, and
            // later queries are not run.
            for(int i= 0; i< me.size(); i++)
            {
                strQuery= (String)me.get(i);
                // Prepare Every Query
                snpsQuery= new SnpsQuery();
                snpsQuery.setDbConnection(dbjConnection);
                // Start and end messages are logged only when the verbose level is 5 or higher.
                if(SnpsObject.VerboseLevel >= 5)
                    SnpsObject.log(
                        SnpResObject.getString("SnpsCleanupJournalEntries___debut_de_l_execution_de_la_commande")
                    );
                snpsQuery.setSqlTxt( strQuery.trim() );
                snpsQuery.execute();
            }
        }
        catch(Exception e)
        {
		    // The exception is rethrown unchanged; the catch exists only to pass it through the
		    // finally block.
		    throw e;
		}	
        finally
        {
            // Close generated queries.
            if(SnpsObject.VerboseLevel >= 5)
                SnpsObject.log(
                    SnpResObject.getString("SnpsCleanupJournalEntries___fin_de_l_execution_de_la_commande")
                );
            // close is skipped when the query reports no connection.
            if(snpsQuery.getDbConnection() != null)
                snpsQuery.close();
            // Disconnect the connection created using JournalBaseApi.getConnection.
            dbjConnection.disconnect();
        }
	}
}
