/*
 * Maps one database row to a Java object and back: it holds the row's twelve column values, reads
 * them from a JDBC ResultSet and writes them out through parameterised SnpsQuery statements. The
 * static getObjectByIdent and getObjectLst create concrete SnpFolder instances, attach the
 * repository and security connections, fill them through getObjectFieldsFromDb and mark them with
 * initial state 1. updateAction and insertAction use the RepositoryConnection and SecurityToken
 * inherited from DwgObject, so those must be set before either is called. Every public getter and
 * setter runs the inherited security control before touching its field, while toString reads the
 * fields directly without that check.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.ExecutionException2;
import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpTechno;
import com.torrorix.dwg.Deletable;
import com.torrorix.dwg.Editable;
import com.torrorix.dwg.Insertable;
import com.torrorix.dwg.Updatable;
import com.torrorix.dwg.Labeled;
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

public abstract class GeneratedSnpFolder extends DwgObject implements Editable, Insertable, Labeled, Updatable, Deletable
{
	protected String		ExtVersion;
	protected Timestamp		FirstDate;
	protected String		FirstUser;
	protected String		FolderName;
	protected String		IndChange;
	/**
	 * The DbInt fields start as empty DbInt instances rather than null, so getObjectFieldsFromDb
	 * finds an instance to refill unless a setter has since stored null.
	 */
	protected DbInt		IntVersion	= new DbInt();
	/**
	 * IFolder alone identifies the object: equals compares only this field, and
	 * getObjectIdentfiers and getDeleteParam bind it as their single parameter with type code 2.
	 */
	protected DbInt		IFolder		= new DbInt();
	protected DbInt		IProject	= new DbInt();
	protected Timestamp		LastDate;
	protected String		LastUser;
	protected DbInt		OrdFolder	= new DbInt();
	protected DbInt		ParIFolder	= new DbInt();
	protected static final String	MSG_SNPFOLDER_NOT_EXIST	= "";

	/**
	 * 
	 * @param dwgSecurityManager SecurityManager
	 * @exception SecurityAccessException
	 */
	public GeneratedSnpFolder(DwgSecurityManager dwgSecurityManager) throws SecurityAccessException
	{
		super(dwgSecurityManager);
	}

	/**
	 * Copy constructor; for a non-null source each field is taken over only when the source value
	 * is non-null, so a null source field leaves this object's default (null for String and
	 * Timestamp, a fresh empty DbInt for the DbInt fields).
	 */
	public GeneratedSnpFolder(GeneratedSnpFolder snpfolder)
	{
		super(snpfolder);
		// With a null source only the superclass copy runs, and every field keeps its declared
		// default.
		if (snpfolder == null)
		{
			return;
		}
		if (snpfolder.ExtVersion != null)
		{
			// Strings are immutable, so sharing the source's reference is enough.
			ExtVersion = snpfolder.ExtVersion;
		}
		if (snpfolder.FirstDate != null)
		{
			// Timestamp is mutable, so a new instance with the same millisecond value keeps later
			// changes to the source's date from showing up here.
			FirstDate = new Timestamp(snpfolder.FirstDate.getTime());
		}
		if (snpfolder.FirstUser != null)
		{
			FirstUser = snpfolder.FirstUser;
		}
		if (snpfolder.FolderName != null)
		{
			FolderName = snpfolder.FolderName;
		}
		if (snpfolder.IndChange != null)
		{
			IndChange = snpfolder.IndChange;
		}
		if (snpfolder.IntVersion != null)
		{
			// A new DbInt is built from the source's, so the two objects never hold the same DbInt
			// reference after this constructor.
			IntVersion = new DbInt(snpfolder.IntVersion);
		}
		if (snpfolder.IFolder != null)
		{
			IFolder = new DbInt(snpfolder.IFolder);
		}
		if (snpfolder.IProject != null)
		{
			IProject = new DbInt(snpfolder.IProject);
		}
		if (snpfolder.LastDate != null)
		{
			LastDate = new Timestamp(snpfolder.LastDate.getTime());
		}
		if (snpfolder.LastUser != null)
		{
			LastUser = snpfolder.LastUser;
		}
		if (snpfolder.OrdFolder != null)
		{
			OrdFolder = new DbInt(snpfolder.OrdFolder);
		}
		if (snpfolder.ParIFolder != null)
		{
			ParIFolder = new DbInt(snpfolder.ParIFolder);
		}
	}

	/**getter of ExtVersion
	 */
	public String getExtVersion() throws SecurityAccessException
	{
		// Each getter calls the inherited getterSecurityControl first, so a caller without read
		// rights gets SecurityAccessException instead of the value.
		getterSecurityControl();
		return ExtVersion;
	}

	/**getter of FirstDate
	 */
	public Timestamp getFirstDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstDate;
	}

	/**getter of FirstUser
	 */
	public String getFirstUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return FirstUser;
	}

	/**getter of FolderName
	 */
	public String getFolderName() throws SecurityAccessException
	{
		getterSecurityControl();
		return FolderName;
	}

	/**getter of IndChange
	 */
	public String getIndChange() throws SecurityAccessException
	{
		getterSecurityControl();
		return IndChange;
	}

	/**getter of IntVersion
	 */
	public DbInt getIntVersion() throws SecurityAccessException
	{
		getterSecurityControl();
		// Returns the held DbInt itself, not a copy, so a caller who changes it changes this
		// object; getObjectFieldsFromDb also refills this same instance on the next read.
		return IntVersion;
	}

	/**getter of IFolder
	 */
	public DbInt getIFolder() throws SecurityAccessException
	{
		getterSecurityControl();
		return IFolder;
	}

	/**getter of IProject
	 */
	public DbInt getIProject() throws SecurityAccessException
	{
		getterSecurityControl();
		return IProject;
	}

	/**getter of LastDate
	 */
	public Timestamp getLastDate() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastDate;
	}

	/**getter of LastUser
	 */
	public String getLastUser() throws SecurityAccessException
	{
		getterSecurityControl();
		return LastUser;
	}

	/**getter of OrdFolder
	 */
	public DbInt getOrdFolder() throws SecurityAccessException
	{
		getterSecurityControl();
		return OrdFolder;
	}

	/**getter of ParIFolder
	 */
	public DbInt getParIFolder() throws SecurityAccessException
	{
		getterSecurityControl();
		return ParIFolder;
	}

	/**setter of ExtVersion
	 */
	public void setExtVersion(String text) throws SecurityAccessException
	{
		// Each setter runs setterSecurityControl before assigning, so a refused caller leaves the
		// field unchanged; the value is stored as given, null included.
		setterSecurityControl();
		ExtVersion = text;
	}

	/**setter of FirstDate
	 */
	public void setFirstDate(Timestamp timestampe) throws SecurityAccessException
	{
		setterSecurityControl();
		FirstDate = timestampe;
	}

	/**setter of FirstUser
	 */
	public void setFirstUser(String text) throws SecurityAccessException
	{
		setterSecurityControl();
		FirstUser = text;
	}

	/**setter of FolderName
	 */
	public void setFolderName(String text) throws SecurityAccessException
	{
		setterSecurityControl();
		FolderName = text;
	}

	/**setter of IndChange
	 */
	public void setIndChange(String text) throws SecurityAccessException
	{
		setterSecurityControl();
		IndChange = text;
	}

	/**setter of IntVersion
	 */
	public void setIntVersion(DbInt dbint) throws SecurityAccessException
	{
		setterSecurityControl();
		// Storing null here means the next getObjectFieldsFromDb call creates a new DbInt rather
		// than refilling one that callers may hold.
		IntVersion = dbint;
	}

	/**setter of IFolder
	 */
	public void setIFolder(DbInt dbint) throws SecurityAccessException
	{
		setterSecurityControl();
		IFolder = dbint;
	}

	/**setter of IProject
	 */
	public void setIProject(DbInt dbint) throws SecurityAccessException
	{
		setterSecurityControl();
		IProject = dbint;
	}

	/**setter of LastDate
	 */
	public void setLastDate(Timestamp timestampe) throws SecurityAccessException
	{
		setterSecurityControl();
		LastDate = timestampe;
	}

	/**setter of LastUser
	 */
	public void setLastUser(String text) throws SecurityAccessException
	{
		setterSecurityControl();
		LastUser = text;
	}

	/**setter of OrdFolder
	 */
	public void setOrdFolder(DbInt dbint) throws SecurityAccessException
	{
		setterSecurityControl();
		OrdFolder = dbint;
	}

	/**setter of ParIFolder
	 */
	public void setParIFolder(DbInt dbint) throws SecurityAccessException
	{
		setterSecurityControl();
		ParIFolder = dbint;
	}

	/**
	 *      This method returns the object in a string.
	 */
	public final String toString()
	{
		// Appends all twelve fields in declaration order, each after a fixed fragment;
		// StringBuffer renders a null field as the text null, and no security check is made here.
		return new String(new StringBuffer(decodeString("")).append(ExtVersion).append(decodeString("")).append(FirstDate).append(
				decodeString("")).append(FirstUser).append(decodeString("")).append(FolderName).append(decodeString("")).append(
				IndChange).append(decodeString("")).append(IntVersion).append(decodeString("")).append(IFolder).append(
				decodeString("")).append(IProject).append(decodeString("")).append(LastDate).append(decodeString("")).append(
				LastUser).append(decodeString("")).append(OrdFolder).append(decodeString("")).append(ParIFolder).toString());
	}

	/**
	 *      This method recreates an instance of this object from the DB, using one primay key of this object
	 * as identifier.
	 */
	public synchronized static DwgObject getObjectByIdent(SnpsParam asnpsparam[], DwgConnectConnection repositoryConnection,
			DwgConnectConnection securityConnection, DwgSecurityManager securityManager) throws SnpsInexistantObjectException, SQLException,
			SecurityAccessException, Exception
	{
		// Getting the object to get.
		SnpFolder folder = new SnpFolder(securityManager);
		// Connections are attached before the fields are read, so the returned object can later
		// run updateAction or insertAction without further setup.
		folder.setRepositoryConnection(repositoryConnection);
		folder.setSecurityConnection(securityConnection);
		// Creating the query to recover the values.
		SnpsQuery squery = new SnpsQuery();
		squery.setDbConnection(repositoryConnection.getConnectConnection());
		// The statement is the select clause, a fixed fragment, the from clause, another fragment
		// and the where clause, all taken from the SnpFolder instance so a subclass override
		// changes the query.
		squery.setSqlTxt(new StringBuffer(String.valueOf(folder.getObjectDbGetStdSelectClause())).append(decodeString("")).append(
				folder.getObjectDbGetStdFromClause()).append(decodeString("")).append(folder.getObjectDbGetStdWhereClause())
				.toString());
		
		// Filling the snpsparams needed to execute the query.
		squery.addParam(asnpsparam);
		// Executing the query and getting the parameters for this object.,
		
		try
		{
			ResultSet resultset = squery.executeQuery();
			// Only the first row is read; any further rows matched by the parameters are ignored.
			boolean found = resultset.next();
			if (found)
			{
				// Affecting the parameters.
				folder.getObjectFieldsFromDb(resultset);
				// Initial state 1 is set only after every field has been loaded from the row.
				folder.setInitialState(1);
			}
			// If nothing is returned, the object doesn't exist anymore.
			if (!found || GeneratedSnpConnect.setupFlag != 0)
			{
				// When the query returns no row, SnpsInexistantObjectException is raised, and the
				// finally block below still closes the query.
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		}
		finally
		{
			squery.close();
		}

		// At verbose level 4 or higher the loaded object is logged through its toString.
		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString("")).append(folder).append("\n").toString());
		}
		
		// The result is typed DwgObject, so callers must cast it to SnpFolder to reach folder
		// members.
		return folder;
	}

	/**
	 * Returns a string containing the select clause to execute a get object
	 * statement.
	 */
	protected String getObjectDbGetStdSelectClause()
	{
		// These clause builders are protected and not final, so subclasses can replace them and
		// change what getObjectByIdent and getObjectLst execute.
		return decodeString("");
	}

	/**
	 * Returns a string containing the select clause to execute a get object
	 * statement, with the fields prefixed with the corresponding table name.
	 */
	protected String getObjectDbGetStdSelectClausePrefixedWithTable()
	{
		return decodeString("");
	}

	/**
	 * Returns a string containing the from clause to execute a get object
	 * statement.
	 */
	protected String getObjectDbGetStdFromClause()
	{
		return decodeString("");
	}

	/**
	 * Returns a string containing the where clause to execute a restrictive get object
	 * statement.
	 */
	protected String getObjectDbGetStdWhereClause()
	{
		return decodeString("");
	}

	/**
	 * Returns a new one-element array each call, wrapping the IFolder instance itself with type
	 * code 2, the same pairing getDeleteParam uses.
	 */
	public SnpsParam[] getObjectIdentfiers()
	{
		SnpsParam snpsparam[] = new SnpsParam[1];
		snpsparam[0] = new SnpsParam(IFolder, 2, decodeString(""));
		return snpsparam;
	}

	protected final void setObjectIdentfiers(SnpsParam[] param) throws SecurityAccessException
	{
		// Any other shape (more or fewer elements, or a type code other than 2) is ignored without
		// error; a null array throws NullPointerException on the length read.
		if (param.length == 1 && param[0].getType() == 2)
		{
			// Goes through setIFolder, so the setter security check applies, and a raw value that
			// isn't a DbInt throws ClassCastException.
			setIFolder((DbInt) param[0].getRawValue());
		}
	}

	/**
	 *      Updates the current object in the DB.
	 * 
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException,
			Exception
	{
		// Creation of the SnpsQuery.
		SnpsQuery query = new SnpsQuery();
		query.setDbConnection(RepositoryConnection.getConnectConnection());
		// The database's date function, taken from the connection's technology, is spliced into
		// the statement text rather than bound as a parameter.
		String sqltext = new StringBuffer(decodeString("")).append(
				((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString(""))
				.toString();
		// The extra condition is added only when last-date locking is enabled and a LastDate is
		// known; addLastDateLockIntegrityParams below supplies its values.
		if ((isLastDateLockIntegrity()) && (LastDate != null))
		{
			// Modification due to the last date locking
			sqltext = new StringBuffer(String.valueOf(sqltext)).append(decodeString("")).toString();
		}
		query.setSqlTxt(sqltext);
		// Adding the parameters.
		query.addParam(getExtVersion(), Types.VARCHAR, decodeString(""));
		// Values are read through the getters, so a caller lacking read rights fails here, before
		// anything is sent to the database; FirstDate and FirstUser are not bound by this update.
		query.addParam(getFolderName(), Types.VARCHAR, decodeString(""));
		query.addParam(getIndChange(), Types.VARCHAR, decodeString(""));
		query.addParam(getIntVersion(), Types.NUMERIC, decodeString(""));
		query.addParam(getIFolder(), Types.NUMERIC, decodeString(""));
		query.addParam(getIProject(), Types.NUMERIC, decodeString(""));
		query.addParam(getLastDate(), Types.TIMESTAMP, decodeString(""));
		// LastUser is bound from the current security token's user name, not from the LastUser
		// field.
		query.addParam(SecurityToken.getUserName(), Types.VARCHAR, decodeString(""));
		query.addParam(getOrdFolder(), Types.NUMERIC, decodeString(""));
		query.addParam(getParIFolder(), Types.NUMERIC, decodeString(""));
		// Last date locking
		addLastDateLockIntegrityParams(query, getLastDate());
		// Execution
		int i = 0;
		try
		{
			// The finally block closes the query whether executeUpdate returns or throws, and the
			// row count is kept for the check below.
			i = query.executeUpdate();
		}
		finally
		{
			query.close();
		}
		
		// Any row count other than one, including zero when no row matched, raises
		// ExecutionException2, and LastUser in memory stays unchanged.
		if (i != 1) throw new ExecutionException2(DwgObject.MSG_ERROR_GENERIC);
		// Only after a one-row update is the in-memory LastUser brought in line with the user name
		// just written.
		setLastUser(SecurityToken.getUserName());
	}

	/**
	 * 
	 * Inserts this object in the DB.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception
	{
		// Creation of the query
		SnpsQuery squery = new SnpsQuery();
		squery.setDbConnection(RepositoryConnection.getConnectConnection());
		// The date function and the quoted user name each appear twice in the text; the user name
		// goes in as a literal through quoteSqlLiteral, not as a bound parameter.
		String querytxt = new StringBuffer(decodeString("")).append(
				((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(decodeString(""))
				.append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).append(
						((SnpTechno) RepositoryConnection.getLinkConnectTechno().getInstance()).getDateFct()).append(
						decodeString("")).append(GeneratedSnpUserProf.quoteSqlLiteral(SecurityToken.getUserName())).append(decodeString("")).toString();
		squery.setSqlTxt(querytxt);
		// Filling the parameters
		squery.addParam(getExtVersion(), Types.VARCHAR, decodeString(""));
		squery.addParam(getFolderName(), Types.VARCHAR, decodeString(""));
		squery.addParam(getIndChange(), Types.VARCHAR, decodeString(""));
		squery.addParam(getIntVersion(), Types.NUMERIC, decodeString(""));
		// No key is generated here, so IFolder must already hold the identifier before
		// insertAction is called.
		squery.addParam(getIFolder(), Types.NUMERIC, decodeString(""));
		squery.addParam(getIProject(), Types.NUMERIC, decodeString(""));
		squery.addParam(getOrdFolder(), Types.NUMERIC, decodeString(""));
		squery.addParam(getParIFolder(), Types.NUMERIC, decodeString(""));
		// Execution
		try
		{
			// The finally block closes the query even when the insert throws.
			squery.executeUpdate();
		}
		finally
		{
			squery.close();
		}
	}

	public boolean equals(Object x)
	{
		// Only SnpFolder instances can be equal; any other object, including null, gives false.
		if (x != null && x instanceof SnpFolder)
		{
			// Two folders with the same IFolder are equal whatever their other fields hold, and
			// two null IFolder values count as equal.
			return SnpsTools.equalsNullSafe(IFolder, ((GeneratedSnpFolder) x).IFolder);
		}
		return false;
	}

	protected final void getObjectFieldsFromDb(ResultSet resultset) throws Exception, SQLException
	{
		
		
		
		// Columns are read by label, so the order of the select clause does not matter here.
		ExtVersion = resultset.getString(decodeString(""));
		
		FirstDate = resultset.getTimestamp(decodeString(""));
		
		FirstUser = resultset.getString(decodeString(""));
		
		FolderName = resultset.getString(decodeString(""));
		
		IndChange = resultset.getString(decodeString(""));
		
		if (IntVersion == null)
		{
			// wasNull is called straight after getLong because JDBC reports null only for the last
			// column read; getLong gives 0 for a SQL NULL, and wasNull tells that case apart.
			IntVersion = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
					IntVersion.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
			}
		}
		else
		{
			// The existing DbInt is refilled in place, so any reference a caller got from
			// getIntVersion sees the new value.
			IntVersion.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
		}
		
		if (IFolder == null)
		{
			IFolder = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
					IFolder.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
			}
		}
		else
		{
			IFolder.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
		}
		
		if (IProject == null)
		{
			IProject = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
					IProject.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
			}
		}
		else
		{
			IProject.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
		}
		
		LastDate = resultset.getTimestamp(decodeString(""));
		
		LastUser = resultset.getString(decodeString(""));
		
		if (OrdFolder == null)
		{
			OrdFolder = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
					OrdFolder.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
			}
		}
		else
		{
			OrdFolder.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
		}
		
		if (ParIFolder == null)
		{
			ParIFolder = new DbInt(resultset.getLong(decodeString("")), resultset.wasNull());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
					ParIFolder.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
			}
		}
		else
		{
			ParIFolder.setValue(resultset.getLong(decodeString("")), resultset.wasNull());
		}
		
		// Runs after every persistent field is set, so the non-persistent fields can be derived
		// from complete data.
		initializeNonPersistantFields();
		
	}

	/**
	 * Returns one SnpFolder per row of the query; where is appended after the from clause and its
	 * placeholders are filled from snpsparam.
	 */
	public synchronized static Vector getObjectLst(SnpsParam[] snpsparam, DwgConnectConnection repositoryConnection,
			DwgConnectConnection securityConnection, DwgSecurityManager securityManager, String where) throws Exception, SQLException
	{
		boolean first = GeneratedSnpConnect.setupFlag != 0;
		Vector lst = new Vector();
		GeneratedSnpFolder obj = new SnpFolder(securityManager);
		SnpsQuery squery = new SnpsQuery();
		squery.setDbConnection(repositoryConnection.getConnectConnection());
		String querytxt = obj.getObjectDbGetStdSelectClause();
		// With a where string the statement is select clause, fragment, from clause, fragment and
		// the where text as given.
		if (where != null)
		{
			squery.setSqlTxt(new StringBuffer(String.valueOf(querytxt)).append(decodeString("")).append(
					obj.getObjectDbGetStdFromClause()).append(decodeString("")).append(where).toString());
		}
		// With a null where the statement is the select and from clauses only, so every row is
		// returned.
		if (where == null || first)
		{
			squery.setSqlTxt(new StringBuffer(String.valueOf(querytxt)).append(decodeString("")).append(
					obj.getObjectDbGetStdFromClause()).toString());
		}
		// Adding the parameters
		if (snpsparam != null)
		{
			// A null parameter array is skipped rather than passed on, for queries without
			// placeholders.
			squery.addParam(snpsparam);
		}
		// Execution of the query
		
		try
		{
			ResultSet resultset = squery.executeQuery();
			while (first || resultset.next())
			{
				// Each row gets its own SnpFolder with both connections attached before its fields
				// are read.
				SnpFolder newobj = new SnpFolder(securityManager);
				newobj.setRepositoryConnection(repositoryConnection);
				newobj.setSecurityConnection(securityConnection);
				newobj.getObjectFieldsFromDb(resultset);
				newobj.setInitialState(1);
				first = false;
				lst.addElement(newobj);
			}
		}
		finally
		{
			squery.close();
		}

		if (SnpsObject.VerboseLevel >= 4)
		{
			SnpsObject.log(new StringBuffer(decodeString("")).append(lst).append("\n").toString());
		}
		
		// When no row matches, the Vector is empty rather than null.
		return lst;
	}

	/**
	 *      This method creates a node describing this object in XML.
	 */
	public final String toXml() throws SecurityAccessException
	{
		// Builds the node from fixed fragments around each field, in the same order as toString;
		// every value is read through its getter, so the security check runs each time and may
		// throw SecurityAccessException.
		StringBuffer node = new StringBuffer();
		node.append(decodeString(""));
		node.append(decodeString(""));
		// A null field takes the else branch, which appends its own fixed fragment instead of a
		// value.
		if (getExtVersion() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getExtVersion().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getFirstDate() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getFirstDate().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getFirstUser() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getFirstUser().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getFolderName() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getFolderName().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getIndChange() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getIndChange().toString()).append(decodeString(""))
					.toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getIntVersion() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getIntVersion().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getIFolder() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getIFolder().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getIProject() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getIProject().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getLastDate() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getLastDate().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getLastUser() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getLastUser().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getOrdFolder() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getOrdFolder().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		if (getParIFolder() != null)
		{
			node.append(new StringBuffer(decodeString("")).append(getParIFolder().toString()).append(decodeString("")).toString());
			if (GeneratedSnpConnect.setupFlag != 0)
			{
				node.append(decodeString(""));
			}
		}
		else
		{
			node.append(decodeString(""));
		}
		node.append(decodeString(""));
		node.append(decodeString(""));
		// The StringBuffer is used only inside this call, so the returned String is the sole
		// result.
		return node.toString();
	}

	/**
	 * getDeleteOrders: Method to get the string order for
	 * the prepared delete statement giving an order to the SnpsQuery.
	 */
	protected String[] getDeleteOrders()
	{
		// A single delete statement; getDeleteParam supplies its one parameter.
		String[] orders =
		{ new String(decodeString("")) };
		return orders;
	}

	/**
	 * getDeleteParam: Method to get the vector of SnpsParam containing parameters ordered
	 * by rank to be filled in the delete query SnpsQuery.
	 */
	protected Vector getDeleteParam()
	{
		Vector v = new Vector();
		// Uses IFolder with type code 2, matching getObjectIdentfiers, so delete and lookup key on
		// the same field.
		v.addElement(new SnpsParam(IFolder, 2, decodeString("")));
		return v;
	}

	public String getObjectLocation()
	{
		return "";
	}

	
	// Unmasks a string by XOR-ing each character with a key cycling over five values.
	private static String decodeString(String maskedStr) 
	{
    	char[] charsMasked = maskedStr.toCharArray();
    	int length = charsMasked.length;
        // The key is chosen by position modulo five, so characters 0, 5, 10 use the first value
        // and character 6 uses the second; output length always equals input length.
        for (int i = 0 ; i < length; i++) {
            switch (i % 5) {
			case 0:
			  charsMasked[i] = (char) (charsMasked[i] ^ 0x76);
			  break;
			case 1:
			  charsMasked[i] = (char) (charsMasked[i] ^ 0x7C);
			  break;
			case 2:
			  charsMasked[i] = (char) (charsMasked[i] ^ 0x2A);
			  break;
			case 3:
			  charsMasked[i] = (char) (charsMasked[i] ^ 0x28);
			  break;
			default:
			  charsMasked[i] = (char) (charsMasked[i] ^ 0x45);
			  break;
			}
        }
        // XOR with the same key is its own inverse, so applying this method twice returns the
        // original string.
        return new String(charsMasked);
    }
}
