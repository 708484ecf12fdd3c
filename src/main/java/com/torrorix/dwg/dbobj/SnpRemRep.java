/*
 * Models an entry that reaches another database through a connect link: it owns two link objects,
 * builds a connection wrapper from the connect link, and gives its parent class two delete
 * statements and their parameters. realDelete hands the work to a RepositoryManager built on that
 * wrapper. The static getObjectLst runs a select made from the parent's clauses on one connection
 * and turns each result row into a new instance bound to that connection, leaving out rows whose
 * identifier getter refuses access.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgMarker;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpRemRep;
import com.torrorix.repository.manager.RepositoryManager;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpRemRep extends GeneratedSnpRemRep implements Auditable,DwgMarker{

    /**
     * Loaded once when the class initialises, with a name from decryptString; if
     * ResourceBundle.getBundle finds no such bundle it throws MissingResourceException and the
     * class cannot load.
     */
    private static ResourceBundle resobject = ResourceBundle.getBundle(decryptString(""));
    /**
     * Each link is built with this instance as its owner, so it exists as soon as the object does.
     */
    private SnpLinkRemRepConnect LinkRemRepConnect = new SnpLinkRemRepConnect( this );
    private SnpLinkRemRepUOMRep LinkRemRepUOMRep = new SnpLinkRemRepUOMRep( this );
    /**
     * The array holds the two link objects present at construction, so later calls to
     * setLinkRemRepConnect or setLinkRemRepUOMRep do not change what getLinkLst returns.
     */
    protected DwgLink[] LinkLst = new DwgLink[] { LinkRemRepConnect, LinkRemRepUOMRep };

    public SnpRemRep ( DwgSecurityManager aSecurityManager ) throws SecurityAccessException  {
        super( aSecurityManager );
    }

    /**
     * Two statement strings, paired with getDeleteParam below, which binds RepId and IConnect,
     * each with 2 as its second argument.
     */
    protected String[] getDeleteOrders()  {
        return new String[] { 
                new String (decryptString("")), new String (decryptString("")) };
    }

    protected Vector getDeleteParam()  {
        Vector lvReturn = new Vector();
        lvReturn.addElement( new SnpsParam(RepId, 2, decryptString("")) );
        lvReturn.addElement( new SnpsParam(IConnect, 2, decryptString("")));
        return lvReturn;
    }

    public DwgLink[] getLinkLst()  {
        return this.LinkLst;
    }

    public SnpLinkRemRepConnect getLinkRemRepConnect()  {
        return this.LinkRemRepConnect;
    }

    protected String getMemorySize()  {
        return decryptString("");
    }

    /**
     * Deletes no rows itself: it builds a RepositoryManager from the connection wrapper, the
     * security connection and the token, applies repository changes, then disconnects the
     * manager's work connection. If applyRepositoryChanges throws, the disconnect step is skipped.
     */
    public void realDelete() throws Exception  {
        RepositoryManager lRepositoryManager = new RepositoryManager( getRemoteConnection(), getSecurityConnection(), getSecurityToken() );
        lRepositoryManager.applyRepositoryChanges();
        lRepositoryManager.getWorkConnection().getConnectConnection().disconnect();
    }

    public void setLinkLst(DwgLink[] aLinkLst)  {
        this.LinkLst = aLinkLst;
    }

    public void setLinkRemRepConnect(SnpLinkRemRepConnect lnk)  {
        this.LinkRemRepConnect = lnk;
    }

    /**
     * Casts the connect link's instance to SnpConnect, so a link holding another type throws
     * ClassCastException. Each call wraps it in a new DwgConnectConnection.
     */
    public DwgConnectConnection getRemoteConnection() throws Exception  {
        SnpConnect lProxyInstance = (SnpConnect)getLinkRemRepConnect().getInstance();
        return new DwgConnectConnection( lProxyInstance, decryptString("") );
    }

    public DbInt getObjectInstanceIdentifier() throws SecurityAccessException  {
        return RepId;
    }


    public String getObjectInstanceName() throws SecurityAccessException   {
        return RepName;
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. The query and every object
     * built here use aDwgConnectConnection as both repository and security connection.
     */
    public synchronized static Vector getObjectLst(SnpsParam[] aParams, DwgConnectConnection aConnectConnection, DwgConnectConnection aDwgConnectConnection, DwgSecurityManager aSecurityManager, String aSqlStdWhere) throws Exception, SQLException  {
        // The flag is read once, so the statement text and the loop start agree even if the static
        // flag changes during the call.
        boolean lSqlCheck = SnpConnect.sqlCheckFlag;
        Vector lvReturn = new Vector();
        // This instance only supplies the select and from clauses and is never added to the
        // result.
        SnpRemRep lGeneratedObj = new SnpRemRep( aSecurityManager );
        SnpsQuery lSnpsQuery = new SnpsQuery();
        lSnpsQuery.setDbConnection( aDwgConnectConnection.getConnectConnection() );
        if (aSqlStdWhere != null)  {
            // With a where text, the statement is the select clause, a separator, the from clause,
            // another separator, then aSqlStdWhere appended as given. Any placeholders in it are
            // bound from aParams.
            lSnpsQuery.setSqlTxt( new StringBuffer().append(lGeneratedObj.getObjectDbGetStdSelectClause()).append(decryptString("") ).append(lGeneratedObj.getObjectDbGetStdFromClause()).append(decryptString("")).append(aSqlStdWhere).toString() ); 
        }
        // with the check flag set, the statement is reset to the one without the where clause
        if (aSqlStdWhere == null || lSqlCheck)  {
            lSnpsQuery.setSqlTxt( new StringBuffer().append(lGeneratedObj.getObjectDbGetStdSelectClause()).append(decryptString("") ).append(lGeneratedObj.getObjectDbGetStdFromClause()).toString() );
        }
        // A null aParams means no bind parameters are added.
        if (aParams != null)  {
            lSnpsQuery.addParam( aParams );
        }
        try  {
            ResultSet lRs = lSnpsQuery.executeQuery();
            // with the check flag set, the first row is read before the cursor is advanced
            boolean lSkipNext = lSqlCheck;
    while ( lSkipNext || lRs.next() )  {
        lSkipNext = false;
        SnpRemRep lSnpRemRep = new SnpRemRep( aSecurityManager );
        lSnpRemRep.setRepositoryConnection( (DwgConnectConnection)aDwgConnectConnection );
        lSnpRemRep.setSecurityConnection( (DwgConnectConnection)aDwgConnectConnection );
        lSnpRemRep.getObjectFieldsFromDb( (ResultSet)lRs );
        lSnpRemRep.setInitialState( 1 );
        // getRepId throws SecurityAccessException when access to that row is refused; such rows
        // are left out and the loop goes on, so the list can be shorter than the result set.
        try  {
            lSnpRemRep.getRepId();
        } catch ( SecurityAccessException sae )  {
            continue;
        }
        lvReturn.addElement( (SnpRemRep)lSnpRemRep );
    }
        }
        finally  {
            // The query is closed whether the loop ends normally or by an exception.
            lSnpsQuery.close();
        }
        // The whole list is logged only at verbose level 4 or higher.
        if(SnpsObject.VerboseLevel >= 4)  {
            SnpsObject.log(new StringBuffer(decryptString("")).append(lvReturn).append("\n").toString());
        }
        return lvReturn;
    }

    public SnpLinkRemRepUOMRep getLinkRemRepUOMRep()  {
        return LinkRemRepUOMRep;
    }

    public void setLinkRemRepUOMRep(SnpLinkRemRepUOMRep aSnpLinkRemRepUOMRep)  {
        LinkRemRepUOMRep = aSnpLinkRemRepUOMRep;
    }

	/**
	 * XORs each character with a mask picked by index mod 5 (0x18, 0x49, 0x2C, 0x46, 0xF), so
	 * index 0 and index 5 both use 0x18 and index 6 uses 0x49. The length stays the same, and a
	 * second call returns the input, because XOR undoes itself.
	 */
	private static String decryptString(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0, j = chars.length; i < j; i++) {
			final int pos = i;
			final char c = chars[pos];
			final int mask;
			switch (i % 5) {
				case 0:
					mask = 0x18;
					break;
				case 1:
					mask = 0x49;
					break;
				case 2:
					mask = 0x2C;
					break;
				case 3:
					mask = 0x46;
					break;
				default:
					mask = 0xF;
			}
			chars[pos] = (char)(c ^ mask);
		}
		return new String(chars);
	}
}
