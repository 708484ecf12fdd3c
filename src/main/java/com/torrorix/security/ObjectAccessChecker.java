/*
 * Checks, for every instance object in the repository, whether it can still be reached locally or
 * through the remote and security repositories registered in it, and purges access rows from the
 * database. Callers must run initialize first, which opens one connection per registered
 * repository and moves a state field forward only as far as those connections succeed. checkAccess
 * then passes each object to evaluateObject, which picks a result from that state and the opened
 * connection maps. The four connection and error maps are shared by initialize, evaluateObject and
 * reset, and reset closes everything so initialize can run again. Every SQL text, column name and
 * message passes through decryptString before use.
 */
package com.torrorix.security;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.DwgMessageException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpConnect;
import com.torrorix.dwg.dbobj.SnpInstObj;
import com.torrorix.dwg.dbobj.SnpObject;
import com.torrorix.dwg.dbobj.SnpRemRep;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpInstObj;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRepw;
import com.torrorix.framework.util.Assertions;
import com.torrorix.res.SnpResObject;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.sql.SnpsQueryException;
import com.torrorix.tools.progress.TextListener;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObjectAccessChecker
{

	private DwgConnectConnection connection;
	private DwgSecurityManager securityManager;

	/**
	 * States advance in this order during initialize and return to STATE_UNINITIALIZED only
	 * through reset.
	 */
	public static final int STATE_UNINITIALIZED = 0;
	public static final int STATE_REPOSITORY_LOCKED = 1;
	public static final int STATE_OBJECTS_LOCKED = 2;
	public static final int STATE_READY = 3;
	private int state = STATE_UNINITIALIZED;

	/**
	 * Each connection map holds one open connection per SnpRemRep key, and each error map holds
	 * the exception for each SnpRemRep whose connection probe failed.
	 */
	private Map repConnections = new HashMap();
	private Map repErrors = new HashMap();
	private Map secConnections = new HashMap();
	private Map secErrors = new HashMap();
	private TextListener progressMonitor;

	public ObjectAccessChecker(
		DwgConnectConnection connection,
		DwgSecurityManager securityManager,
		TextListener progressMonitor)
	{
		this.connection = connection;
		this.securityManager = securityManager;
		this.progressMonitor = progressMonitor;
	}

	/**
	 * Purges the access rows and returns the total number of deleted rows.
	 */
	public int purgeAll()
	{
		// Each purge commits on its own, so rows deleted by the first purge stay committed even if
		// the second one throws.
		return purgeAccessRows() + purgeAccessRowsTwice();
	}

	private int purgeAccessRows()
	{
		int deletedTotal = 0;
		try
		{
			SnpsQuery q1 = new SnpsQuery();
			q1.setDbConnection(getConnection().getConnectConnection());
			q1.setSqlTxt(decryptString(""));
			ResultSet rs = q1.executeQuery();

			// Each selected id gets its own delete query, and the total adds the affected row
			// counts, so an id whose delete matches nothing adds 0.
			while (rs.next())
			{
				long objid = rs.getLong(decryptString(""));
				SnpsQuery deleteQuery = new SnpsQuery();
				deleteQuery.setDbConnection(getConnection().getConnectConnection());
				deleteQuery.setSqlTxt(decryptString(""));
				deleteQuery.addParam(new DbInt(objid), 2, decryptString(""));
				int deletedRows = deleteQuery.executeUpdate();
				deletedTotal += deletedRows;
			}
			rs.close();
			q1.getDbConnection().getdBConnection().commit();
			return deletedTotal;
		} catch (SQLException e)
		{
			// Failures reach the caller as a RuntimeException carrying only the message, and the
			// commit below is skipped.
			throw new RuntimeException(e.getMessage());
		} catch (SnpsQueryException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	private int purgeAccessRowsTwice()
	{
		int deletedTotal = 0;
		try
		{
			SnpsQuery q1 = new SnpsQuery();
			q1.setDbConnection(getConnection().getConnectConnection());
			q1.setSqlTxt(decryptString(""));
			ResultSet rs = q1.executeQuery();

			while (rs.next())
			{
				long objid = rs.getLong(decryptString(""));
				SnpsQuery deleteQuery = new SnpsQuery();
				deleteQuery.setDbConnection(getConnection().getConnectConnection());
				deleteQuery.setSqlTxt(decryptString(""));
				deleteQuery.addParam(new DbInt(objid), 2, decryptString(""));
				// Each id runs two deletes on the same query object, and only the second delete's
				// row count goes into the total.
				deleteQuery.executeUpdate();

				deleteQuery.setSqlTxt(decryptString(""));
				deleteQuery.addParam(new DbInt(objid), 2, decryptString(""));
				int deletedRows = deleteQuery.executeUpdate();
				deletedTotal += deletedRows;
			}
			rs.close();
			q1.getDbConnection().getdBConnection().commit();
			return deletedTotal;
		} catch (SQLException e)
		{
			throw new RuntimeException(e.getMessage());
		} catch (SnpsQueryException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Initializes the Checker by connecting all mirror repositories.
	 */
	public int initialize() throws SecurityAccessException
	{
		// initialize is accepted only from the uninitialized state, so a second run needs reset
		// first.
		Assertions.isTrue(state == STATE_UNINITIALIZED, decryptString(""));
		progressMonitor.setText(SnpResObject.getString(decryptString("")));

		//connect to remote reps:
		state = STATE_REPOSITORY_LOCKED;
		connectRepositories(decryptString(""), repConnections, repErrors);
		if (repErrors.isEmpty())
			state = STATE_OBJECTS_LOCKED;

		//connect to sec reps:
		connectRepositories(decryptString(""), secConnections, secErrors);
		if (repErrors.isEmpty() && secErrors.isEmpty())
			state = STATE_READY;

		return state;
	}

	/**
	 * Evaluates the accessibility of every object. The returned map contains
	 * <object, AccessResult> entries; the value is null for objects that are
	 * not evaluated.
	 */
	public Map checkAccess() throws SecurityAccessException
	{
		// Every state after initialize is accepted, and the reduced states give restricted results
		// instead of errors.
		Assertions.isTrue(state != STATE_UNINITIALIZED, decryptString(""));
		List allObjects;
		try
		{
			allObjects = GeneratedSnpInstObj.getObjectLst(null, getConnection(), getConnection(), getSecurityManager(), decryptString(""));
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}

		//an entry for each object to check
		progressMonitor.setText(SnpResObject.getString(decryptString("")));
		Map allResults = new HashMap();
		SnpInstObj curObj;
		Iterator i = allObjects.iterator();
		while (i.hasNext())
		{
			curObj = (SnpInstObj) i.next();
			// Objects outside the checked locations are stored with a null value.
			allResults.put(curObj, evaluateObject(curObj));
		}

		return allResults;
	}

	protected AccessResult evaluateObject(SnpInstObj curObj) throws SecurityAccessException
	{
		List accessibleRepsLst = new ArrayList();
		String location;
		try
		{
			location = getObjectLocation2(curObj);
		} catch (SecurityAccessException e)
		{
			throw e;
		} catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}

		// An object outside the two locations is tested only if it has one other specific
		// location, using the local connection and giving 3 or 4; any other location gives null.
		if (!location.equals(decryptString("")) && !location.equals(decryptString("")))
		{
			// only objects of this location are checked on the local connection
			if (location.equals(decryptString("")))
			{
				if (canAccess(curObj, getConnection()))
					return new AccessResult(this, 3);
				else
					return new AccessResult(this, 4);
			}
			return null;
		}
		// In this state every remaining object gets code 0 without any repository being queried.
		if (state == STATE_REPOSITORY_LOCKED)
			//in this case, no rep can be accessed
			return new AccessResult(this, 0);

		// Objects with this location also search the security connections. While the objects are
		// locked they get code 1 at once, whereas the other location still searches the remote
		// connections.
		if (location.equals(decryptString("")))
		{
			if (state == STATE_OBJECTS_LOCKED)
			{
				return new AccessResult(this, 1);
			}

			accessibleRepsLst.addAll(findAccessibleReps(curObj, secConnections));
		}

		accessibleRepsLst.addAll(findAccessibleReps(curObj, repConnections));

		// The result is 4 when no connection reached the object, otherwise 2 with the list, which
		// holds security reps before remote reps.
		if (accessibleRepsLst.isEmpty())
			return new AccessResult(this, 4);
		else
			return new AccessResult(this, 2, accessibleRepsLst);
	}

	protected boolean canAccess(SnpInstObj curObj, DwgConnectConnection conn) throws SecurityAccessException
	{
		try
		{
			// An object counts as accessible when it can be instantiated through conn, with the
			// checker's own connection used for security.
			DwgObject obj = DwgObject.getInstanceFor(curObj.getIObjects(), curObj.getIInstance(), conn, getConnection(), getSecurityManager());
			if (obj != null)
				return true;
		} catch (SnpsInexistantObjectException e)
		{
			return false;
		} catch (SecurityAccessException e)
		{
			throw e;
		} catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}

		return false;
	}

	public void reset()
	{
		//disconnect all and sets the init object to UNINITIALIZED state

		disconnectAll(secConnections, secErrors);
		disconnectAll(repConnections, repErrors);
		state = STATE_UNINITIALIZED;
	}

	protected void connectRepositories(String repType, Map targetConnections, Map targetErrors)
		throws SecurityAccessException
	{
		List reps;
		try
		{
			reps =
				SnpRemRep.getObjectLst(
					new SnpsParam[] {new SnpsParam(repType, 12)},
					connection,
					connection,
					securityManager,
					decryptString(""));
		} catch (Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}

		Iterator i = reps.iterator();
		SnpRemRep rep;
		SnpConnect connect;
		DwgConnectConnection repConn;
		while (i.hasNext())
		{
			rep = (SnpRemRep) i.next();
			try
			{
				connect = (SnpConnect) rep.getLinkRemRepConnect().getInstance();
				// Fetching the rep's own registration through the new connection proves the link
				// works before it is stored.
				repConn = new DwgConnectConnection(connect, decryptString(""));
				//Try to get the obj with the repConn to verify if the connection is established
				GeneratedSnpLocRepw.getObjectByIdent(new SnpsParam[] { new SnpsParam(rep.getRepId(), 2) }, repConn, getConnection(), getSecurityManager());
				targetConnections.put(rep, repConn);
			} catch (SecurityAccessException e)
			{
				throw e;
			} catch (Exception e1)
			{
				// A failed rep is recorded and the loop goes on to the next one. A
				// SecurityAccessException instead ends the loop and leaves the connections opened
				// so far in the map.
				targetErrors.put(rep, e1);
			}
		}
	}

	protected void disconnectAll(Map targetConnections, Map targetErrors)
	{
		DwgConnectConnection repConn;
		Iterator i = targetConnections.values().iterator();
		while (i.hasNext())
		{
			repConn = (DwgConnectConnection) i.next();
			try
			{
				// Disconnect errors are ignored so that every connection gets a close attempt
				// before both maps are cleared.
				repConn.getConnectConnection().disconnect();
			} catch (SQLException e)
			{
				// disconnection failures are ignored
			}
		}
		targetConnections.clear();
		targetErrors.clear();
	}

	protected List findAccessibleReps(SnpInstObj curObj, Map connections) throws SecurityAccessException
	{
		List accessibleRepsLst = new ArrayList();
		Map.Entry curEntry;
		SnpRemRep remRep;
		DwgConnectConnection repConn;
		// One instantiation attempt is made per connection, so each object costs as many queries
		// as there are open connections.
		Iterator i = connections.entrySet().iterator();
		while (i.hasNext())
		{
			curEntry = (Map.Entry) i.next();
			remRep = (SnpRemRep) curEntry.getKey();
			repConn = (DwgConnectConnection) curEntry.getValue();
			if (canAccess(curObj, repConn))
				accessibleRepsLst.add(remRep);
		}
		return accessibleRepsLst;
	}

	public DwgConnectConnection getConnection()
	{
		return connection;
	}

	protected DwgSecurityManager getSecurityManager()
	{
		return securityManager;
	}

	protected int getState()
	{
		return state;
	}

	public Map getSecErrors()
	{
		// The live map is returned, so a later reset also empties what the caller holds.
		return secErrors;
	}

	public Map getRepErrors()
	{
		return repErrors;
	}

	public void deleteObjects(List removedObjects)
		throws SecurityAccessException, Exception
	{
		// Deletes all the objects in the list
		DwgObject dwgobj;
		// Objects are deleted one by one, and a DwgMessageException only skips that object. A
		// single commit covers all deletions, and any other exception leaves before that commit.
		for (Iterator it = removedObjects.iterator(); it.hasNext();)
		{
			dwgobj = (SnpInstObj) it.next();
			try
			{
				dwgobj.delete();
			} catch (DwgMessageException e)
			{
			}
		}
		// commit the drop.
		getConnection().getConnectConnection().getdBConnection().commit();
	}

	public static String getObjectLocation2(SnpInstObj snpInstObj) throws SQLException, Exception
	{
		// The location comes from an empty object built from the instance's own connections and
		// token, not from the checker's.
		return SnpObject
			.getEmptyObjectFromIObjects(
				snpInstObj.getIObjects(),
				snpInstObj.getRepositoryConnection(),
				snpInstObj.getSecurityConnection(),
				snpInstObj.getSecurityToken())
			.getObjectLocation();
	}

	private static String decryptString(String chaine)
	{
		// Each character is XORed with the key character at index i mod 5, so index 7 uses key
		// index 2. Applying the method twice returns the input unchanged, and the length is kept.
		final char[] chars = chaine.toCharArray();
		final int nbchar = chars.length;
		for (int i = 0; i < nbchar; i++)
			chars[i] ^= "&Gm,r"
				.charAt(i % 5);
		return new String(chars);
	}
}
