/*
 * Maps one lookup record, made of a display mode, a numeric key and a name, between database rows
 * and a security-checked object. Static finders build SnpLookup instances from query rows through
 * getObjectFieldsFromDb, while updateAction, insertAction and the delete order and parameter
 * methods write those fields back, with all SQL text and column names produced by decodeString.
 * Every public getter and setter first runs the inherited security check, and identity, equality
 * and deletion are keyed on the ILookup value alone.
 */
package com.torrorix.dwg.dbobj.generated;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.core.ExecutionException2;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.DwgConnectConnection;
import com.torrorix.dwg.dbobj.SnpLookup;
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
import java.sql.SQLException;
import java.util.Vector;

/**
 * Abstract base for SnpLookup: the finders instantiate SnpLookup, and equals accepts only
 * SnpLookup instances.
 */
public abstract class GeneratedSnpLookup extends DwgObject implements Editable, Insertable, Tagged, Updatable, Deletable {
	protected String		IndDisplayMode;
	/**
	 * Starts as a fresh DbInt, so a new object already has a key holder that getObjectFieldsFromDb
	 * can fill in place; it becomes null only through setILookup(null).
	 */
	protected DbInt			ILookup		= new DbInt();
	protected String		LookupName;
	protected static final String	MSG_SNPLOOKUP_NOT_EXIST = "";
	public GeneratedSnpLookup(DwgSecurityManager secManag) throws SecurityAccessException {
		super(secManag);
	}
	/**
	 * A null source leaves only what super(o) and the field initializers set. The key is copied
	 * into a new DbInt so the two objects do not share it, while the immutable strings are shared.
	 * A null field in the source keeps this object's default, so ILookup stays the fresh DbInt
	 * rather than becoming null.
	 */
	public GeneratedSnpLookup(GeneratedSnpLookup o) {
		super(o);
		if (o == null) {
			return;
		}
		if (o.IndDisplayMode != null) {
			this.IndDisplayMode = o.IndDisplayMode;
		}
		if (o.ILookup != null) {
			this.ILookup = new DbInt(o.ILookup);
		}
		if (o.LookupName != null) {
			this.LookupName = o.LookupName;
		}
	}
	/**
	 * Each getter and setter runs the inherited security check first, so reading or writing a
	 * field may throw SecurityAccessException.
	 */
	public String getIndDisplayMode() throws SecurityAccessException {
		getterSecurityControl();
		return IndDisplayMode;
	}
	public DbInt getILookup() throws SecurityAccessException {
		getterSecurityControl();
		return ILookup;
	}
	public String getLookupName() throws SecurityAccessException {
		getterSecurityControl();
		return LookupName;
	}
	public void setIndDisplayMode(String newIndDisplayMode) throws SecurityAccessException {
		setterSecurityControl();
		IndDisplayMode = newIndDisplayMode;
	}
	/**
	 * Stores the given reference itself, so later changes the caller makes to that DbInt show up
	 * here.
	 */
	public void setILookup(DbInt newILookup) throws SecurityAccessException {
		setterSecurityControl();
		ILookup = newILookup;
	}
	public void setLookupName(String newLookupName) throws SecurityAccessException {
		setterSecurityControl();
		LookupName = newLookupName;
	}
	/**
	 * Construit une String correspondant au descriptif de l'objet.
	 * @return La String de l'objet.
	 */
	public final String toString() {
		// StringBuffer appends a null field as the text null, so a new object with no name or mode
		// prints null for both beside the key.
		final StringBuffer sb = new StringBuffer(decodeString(""));
		sb.append(IndDisplayMode);
		sb.append(decodeString(""));
		sb.append(ILookup);
		sb.append(decodeString(""));
		sb.append(LookupName);
		return sb.toString();
	}
	/**
	 * Only the first row is read, and no row ends in SnpsInexistantObjectException. The query text
	 * is the select, from and where clauses joined with decoded separators, and both the object
	 * and the query use pConnectConnection1.
	 */
	public static synchronized DwgObject getObjectByIdent(SnpsParam pParamList[], DwgConnectConnection pConnectConnection, DwgConnectConnection pConnectConnection1, DwgSecurityManager secManag) throws SnpsInexistantObjectException, SQLException, SecurityAccessException, Exception {
		SnpLookup o = new SnpLookup(secManag);
		o.setRepositoryConnection(pConnectConnection1);
		o.setSecurityConnection(pConnectConnection1);
		SnpsQuery s = new SnpsQuery();
		s.setDbConnection(pConnectConnection1.getConnectConnection());
		final StringBuffer sb = new StringBuffer(String.valueOf(o.getObjectDbGetStdSelectClause()));
		sb.append(decodeString(""));
		sb.append(o.getObjectDbGetStdFromClause());
		sb.append(decodeString(""));
		sb.append(o.getObjectDbGetStdWhereClause());
		s.setSqlTxt(sb.toString());
		s.addParam(pParamList);
		try {
			ResultSet resultSet = s.executeQuery();
			if (resultSet.next()) {
				o.getObjectFieldsFromDb(resultSet);
				o.setInitialState(1);
				// When GeneratedSnpConnect.setupFlag is nonzero, a row that was found still ends
				// in SnpsInexistantObjectException.
				if (GeneratedSnpConnect.setupFlag != 0) {
					throw new SnpsInexistantObjectException(decodeString(""));
				}
			} else {
				throw new SnpsInexistantObjectException(decodeString(""));
			}
		} finally {
			s.close();
		}
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString(""))
					.append(o).append("\n").toString());
		}
		return o;
	}
	protected String getObjectDbGetStdSelectClause() {
		return decodeString("");
	}
	protected String getObjectDbGetStdSelectClausePrefixedWithTable() {
		return decodeString("");
	}
	protected String getObjectDbGetStdFromClause() {
		return decodeString("");
	}
	protected String getObjectDbGetStdWhereClause() {
		return decodeString("");
	}
	/**
	 * Returns one identifier parameter built from the current ILookup; setObjectIdentfiers reads
	 * back the same shape.
	 */
	public SnpsParam[] getObjectIdentfiers() {
		final SnpsParam o[] = {
			new SnpsParam(ILookup, 2, decodeString(""))
		};
		return o;
	}
	protected final void setObjectIdentfiers(SnpsParam pIdentArray[]) throws SecurityAccessException {
		// Anything but exactly one parameter of type 2 is ignored without error, leaving ILookup
		// unchanged; a raw value that is not a DbInt makes the cast throw ClassCastException.
		if (pIdentArray.length == 1 && pIdentArray[0].getType() == 2) {
			setILookup((DbInt) pIdentArray[0].getRawValue());
		}
	}
	/**
	 * Binds display mode, key and name in that order through SecurityConnection. Exactly one
	 * affected row is required; zero or several rows raise ExecutionException2, after the query
	 * has been closed.
	 */
	public final void updateAction() throws SQLException, SecurityAccessException, ExecutionException2, SnpsQueryException, Exception {
		int result = 0;
		SnpsQuery s = new SnpsQuery();
		s.setDbConnection(SecurityConnection.getConnectConnection());
		s.setSqlTxt(decodeString(""));
		s.addParam(getIndDisplayMode(),12,decodeString(""));
		s.addParam(getILookup(),2,decodeString(""));
		// LookupName is read directly, so only the first two parameters pass through the getter
		// security check.
		s.addParam(LookupName,12,decodeString(""));
		try {
			result = s.executeUpdate();
		} finally {
			s.close();
		}
		if (result != 1) {
			throw new ExecutionException2(MSG_ERROR_GENERIC);
		}
	}
	/**
	 * Binds the same three parameters in the same order as updateAction but does not check how
	 * many rows were written.
	 */
	public final void insertAction() throws SQLException, SecurityAccessException, SnpsQueryException, Exception {
		SnpsQuery s = new SnpsQuery();
		s.setDbConnection(SecurityConnection.getConnectConnection());
		s.setSqlTxt(decodeString(""));
		s.addParam(getIndDisplayMode(),12,decodeString(""));
		s.addParam(getILookup(),2,decodeString(""));
		s.addParam(LookupName,12,decodeString(""));
		try {
			s.executeUpdate();
		} finally {
			s.close();
		}
	}
	/**
	 * Name and display mode are ignored, so two SnpLookup objects with key 7 and different names
	 * are equal.
	 */
	public boolean equals(Object comparedObj) {
		boolean result = false;
		if ( (comparedObj != null) &&
				(comparedObj instanceof SnpLookup)) {
			result = SnpsTools.equalsNullSafe(ILookup, ((GeneratedSnpLookup)comparedObj).ILookup);
		}
		return result;
	}
	/**
	 * Columns are read by decoded names, and initializeNonPersistantFields runs last so it sees
	 * all three fields loaded.
	 */
	protected final void getObjectFieldsFromDb(ResultSet pDbCursor) throws Exception, SQLException {
		IndDisplayMode = pDbCursor.getString(decodeString(""));
		if (ILookup == null) {
			// Arguments run left to right, so wasNull is asked right after getLong and reports on
			// the key column; putting another read between them would give the wrong null flag.
			ILookup = new DbInt(pDbCursor.getLong(decodeString("")),pDbCursor.wasNull());
			if (GeneratedSnpConnect.setupFlag != 0) {
				ILookup.setValue(pDbCursor.getLong(decodeString("")),pDbCursor.wasNull());
			}
		} else {
			// Updates the existing DbInt in place, so a reference earlier returned by getILookup
			// sees the new key.
			ILookup.setValue(pDbCursor.getLong(decodeString("")),pDbCursor.wasNull());
		}
		LookupName = pDbCursor.getString(decodeString(""));
		initializeNonPersistantFields();
	}
	/**
	 * Returns matching rows as SnpLookup objects in a Vector, empty when nothing matches. A
	 * non-null pWhereClause is appended after the from clause; with null, only the select and from
	 * clauses run. pParamList may be null when no parameters are needed.
	 */
	public static synchronized Vector getObjectLst(SnpsParam[] pParamList, DwgConnectConnection pConnectConnection, DwgConnectConnection pConnectConnection1, DwgSecurityManager secManag, String pWhereClause) throws Exception, SQLException {
		int mask = GeneratedSnpConnect.setupFlag;
		// when set, the next pass of the loop reads a row instead of building an object
		boolean readNext = mask == 0;
		Vector vct = new Vector();
		GeneratedSnpLookup obj = new SnpLookup(secManag);
		SnpsQuery s = new SnpsQuery();
		s.setDbConnection(pConnectConnection1.getConnectConnection());
		final String selectClause = obj.getObjectDbGetStdSelectClause();
		if (pWhereClause != null) {
			final StringBuffer sb = new StringBuffer(String.valueOf(selectClause));
			sb.append(decodeString(""));
			sb.append(obj.getObjectDbGetStdFromClause());
			sb.append(decodeString(""));
			sb.append(pWhereClause);
			s.setSqlTxt(sb.toString());
		}
		if (pWhereClause == null || mask != 0) {
			final StringBuffer sb = new StringBuffer(String.valueOf(selectClause));
			sb.append(decodeString(""));
			sb.append(obj.getObjectDbGetStdFromClause());
			s.setSqlTxt(sb.toString());
		}
		if (pParamList != null) {
			s.addParam(pParamList);
		}
		try {
			ResultSet resultSet = s.executeQuery();
			// With readNext starting true, the loop alternates advancing the cursor and building
			// an object, so three rows give next, build, next, build, next, build, and a failed
			// fourth next ends it.
			while (true) {
				if (readNext) {
					if (!resultSet.next()) {
						break;
					}
					readNext = false;
				} else {
					SnpLookup i = new SnpLookup(secManag);
					i.setRepositoryConnection(pConnectConnection1);
					i.setSecurityConnection(pConnectConnection1);
					i.getObjectFieldsFromDb(resultSet);
					i.setInitialState(1);
					vct.addElement(i);
					readNext = true;
				}
			}
		} finally {
			s.close();
		}
		// Logs the whole list only at verbosity 4 or above.
		if (SnpsObject.VerboseLevel >= 4) {
			SnpsObject.log(new StringBuffer(decodeString(""))
			.append(vct).append("\n").toString());
		}
		return vct;
	}
	/**
	 * For each of the three fields a present value is wrapped between decoded fragments, while
	 * null appends a fixed fragment instead. The getters run the security check, so this may throw
	 * SecurityAccessException.
	 */
	public final String toXml() throws SecurityAccessException {
		int mask = GeneratedSnpConnect.setupFlag;
		final StringBuffer sb = new StringBuffer();
		sb.append(decodeString("")); //$NON-NLS-1$
		sb.append(decodeString("")); //$NON-NLS-1$
		if (getIndDisplayMode() != null) {
			sb.append(new StringBuffer(decodeString(""))
			.append(getIndDisplayMode().toString())
			.append(decodeString("")).toString()); //$NON-NLS-1$
			// With a nonzero setupFlag one more fragment follows each present value.
			if (mask != 0) {
				sb.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			sb.append(decodeString("")); //$NON-NLS-1$
		}
		sb.append(decodeString("")); //$NON-NLS-1$
		sb.append(decodeString("")); //$NON-NLS-1$
		if (getILookup() != null) {
			sb.append(new StringBuffer(decodeString(""))
			.append(getILookup().toString())
			.append(decodeString("")).toString()); //$NON-NLS-1$
			if (mask != 0) {
				sb.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			sb.append(decodeString("")); //$NON-NLS-1$
		}
		sb.append(decodeString("")); //$NON-NLS-1$
		sb.append(decodeString("")); //$NON-NLS-1$
		if (LookupName != null) {
			sb.append(new StringBuffer(decodeString(""))
					.append(LookupName.toString())
					.append(decodeString("")).toString()); //$NON-NLS-1$
			if (mask != 0) {
				sb.append(decodeString("")); //$NON-NLS-1$
			}
		} else {
			sb.append(decodeString("")); //$NON-NLS-1$
		}
		sb.append(decodeString("")); //$NON-NLS-1$
		sb.append(decodeString("")); //$NON-NLS-1$
		return sb.toString();
	}
	/**
	 * Deletion runs one decoded statement, fed by the single ILookup parameter from
	 * getDeleteParam.
	 */
	protected String[] getDeleteOrders() {
		final String[] o = {
				new String(decodeString(""))
		};
		return o;

	}
	protected Vector getDeleteParam() {
		final Vector vct = new Vector();
		vct.addElement(new SnpsParam(ILookup, 2, decodeString("")));
		return vct;
	}
	/**
	 * Methode qui pourra etre rédéfinie dans les sous classes afin d'y
	 * spécifier une localisation des objets persistants sur le disque. Dans
	 * le cas par défaut, retourne une chaine vide et les objets sont
	 * sauvegardés sous le même répertoire que le reste des objets.
	 *
	 * @return String, le répertoire où est stockées les différentes instances
	 *         de l'objets sur le disque
	 */
	public String getObjectLocation() {
		return "";
	}
	
	/**
	 * Each char is XORed with a key picked by its index modulo five, so index 7 uses 0x21;
	 * applying the function twice returns the input because XOR with the same key cancels.
	 */
	private static String decodeString(String in)
	{
		char[] c = in.toCharArray();
		int length = c.length;
		char key;
		for(int i=0;i<length;i++) {
			switch(i%5) {
				case 0: key = 0x6F; break;
				case 1: key = 0x27; break;
				case 2: key = 0x21; break;
				case 3: key = 0x56; break;
				default: key = 0x11; break;
			}
			c[i] ^= key;
		}
		return new String(c);
	}

}
