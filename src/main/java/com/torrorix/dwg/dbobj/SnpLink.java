/*
 * Loads link records from the repository and exposes the two ends of each link as navigation
 * objects. getObjectByIdent fetches one record by key and getObjectLst fetches records matching an
 * optional where clause. Both build SQL from the inherited select, from and where clauses, rewrite
 * it for HSQL and Teradata connections and bind the given parameters. Every loaded object uses the
 * passed data connection as both its repository and security connection and is marked with initial
 * state 1.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.core.SnpsObject;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLink;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;
import com.torrorix.sql.SnpsQuery;
import com.torrorix.tools.core.CaseInsensitiveComparator;
import com.torrorix.tools.core.SnpsSortedVector;
import com.torrorix.tools.core.SnpsStringPair;
import com.torrorix.tools.core.SnpsStringTools;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Classe de qualif orient <BR>
 **/
public class SnpLink extends GeneratedSnpLink {
	private static java.util.ResourceBundle resobject = java.util.ResourceBundle
			.getBundle(decryptString(""));

	private SnpLinkLinkEntityFrom LinkLinkEntityFrom = new SnpLinkLinkEntityFrom(
			this);

	private SnpLinkLinkEntityTo LinkLinkEntityTo = new SnpLinkLinkEntityTo(this);

	/**
	 * Filled from the two link fields when the object is constructed; the link setters below do
	 * not update this array, and setLinkLst replaces it as a whole.
	 */
	protected DwgLink[] LinkLst = { LinkLinkEntityFrom, LinkLinkEntityTo };

	public static final String EMPTY_STRING = "";

	/**
	 * Needs the parameters in the order the standard where clause expects; a result with no row
	 * ends in SnpsInexistantObjectException, and the query is closed in the finally block whether
	 * it succeeds or throws.
	 */
	public static DwgObject getObjectByIdent(SnpsParam[] sP, DwgConnectConnection rC,
			DwgConnectConnection dW, DwgSecurityManager sm)
			throws SnpsInexistantObjectException, SQLException,
			SecurityAccessException, Exception {
		SnpLink dO = new SnpLink(sm);
		dO.setRepositoryConnection(dW);
		dO.setSecurityConnection(dW);
		SnpsQuery qR = new SnpsQuery();
		qR.setDbConnection(dW.getConnectConnection());
		String selectClassTxt = new StringBuffer(String.valueOf(dO.getObjectDbGetStdSelectClause()))
				.append(decryptString("")).append(dO.getObjectDbGetStdFromClause())
				.append(decryptString("")).append(
						dO.getObjectDbGetStdWhereClause()).toString();
		// For these two database kinds a fixed text pair is substituted into the SQL through a
		// case-insensitive sorted vector before it is executed.
		if (dW.isHsql() || dW.isTerradata()) {
			SnpsSortedVector sSV = new SnpsSortedVector(
					new CaseInsensitiveComparator());
			sSV.addElement(new SnpsStringPair(decryptString(""),
					decryptString("")));
			selectClassTxt = SnpsStringTools.replace(sSV, selectClassTxt);
		}
		qR.setSqlTxt(selectClassTxt);
		qR.addParam(sP);
		ResultSet sQLRslt = qR.executeQuery();
		// A found row fills the object's fields and leaves the labelled block, skipping the throw;
		// control also reaches the throw after a row when SnpConnect.sqlCheckFlag is set.
		found: {
			try {
				if (sQLRslt.next()) {
					dO.getObjectFieldsFromDb(sQLRslt);
					dO.setInitialState(1);
					if (!SnpConnect.sqlCheckFlag) {
						break found;
					}
				}
				throw new SnpsInexistantObjectException(
						decryptString(""));
			} finally {
				qR.close();
			}
		}
		// Evite la construction d'une chaine inutile à l'exécution
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer(
					decryptString("")).append(dO).append("\n")
					.toString());
		return dO;
	}

	/**
	 * Returns an empty Vector rather than null when nothing matches; objects are added in the
	 * order the result set yields them.
	 */
	public static java.util.Vector getObjectLst(SnpsParam[] sP,
			DwgConnectConnection rC, DwgConnectConnection dW, DwgSecurityManager sm,
			String sC) throws Exception, SQLException {
		Vector oLst = new Vector();
		SnpLink oCL = new SnpLink(sm);
		SnpsQuery qR = new SnpsQuery();
		qR.setDbConnection(dW.getConnectConnection());
		SnpLink oCur = null;
		String sQL = null;
		// A null clause loads every row the standard select and from clauses return; otherwise the
		// clause text is joined to them.
		if (sC != null) {
			sQL = new StringBuffer(String.valueOf(oCL.getObjectDbGetStdSelectClause()))
					.append(decryptString("")).append(
							oCL.getObjectDbGetStdFromClause()).append(
							decryptString("")).append(sC).toString();
		} else {
			sQL = new StringBuffer(String.valueOf(oCL.getObjectDbGetStdSelectClause()))
					.append(decryptString("")).append(
							oCL.getObjectDbGetStdFromClause()).toString();
		}
		if (dW.isHsql() || dW.isTerradata()) {
			SnpsSortedVector sSV = new SnpsSortedVector(
					new CaseInsensitiveComparator());
			sSV.addElement(new SnpsStringPair(decryptString(""),
					decryptString("")));
			sQL = SnpsStringTools.replace(sSV, sQL);
		}
		qR.setSqlTxt(sQL);
		// Parameters are optional here, which suits a clause with no placeholders.
		if (sP != null) {
			qR.addParam(sP);
		}
		ResultSet sQLRslt = qR.executeQuery();
		try {
			// The state flag switches between advancing the cursor and building an object from the
			// current row, so the read stops at the first next() that returns false.
			int i = SnpConnect.sqlCheckFlag ? 0 : 1;
			while (true) {
				if (i != 0) {
					if (!sQLRslt.next()) {
						break;
					}
					i = 0;
				} else {
					oCur = new SnpLink(sm);
					oCur.setRepositoryConnection(dW);
					oCur.setSecurityConnection(dW);
					oCur.getObjectFieldsFromDb(sQLRslt);
					oCur.setInitialState(1);
					oLst.addElement(oCur);
					i = 1;
				}
			}
		} finally {
			qR.close();
		}
		// Evite la construction d'une chaine inutile à l'exécution
		if (SnpsObject.VerboseLevel >= 4)
			SnpsObject.log(new StringBuffer(
					decryptString("")).append(oLst).append("\n")
					.toString());
		return oLst;
	}

	public SnpLink(DwgSecurityManager sm) throws SecurityAccessException {
		super(sm);
	}

	public SnpLinkLinkEntityFrom getLinkLinkEntityFrom() {
		return LinkLinkEntityFrom;
	}

	public SnpLinkLinkEntityTo getLinkLinkEntityTo() {
		return LinkLinkEntityTo;
	}

	public DwgLink[] getLinkLst() {
		return LinkLst;
	}

	public String getObjectDbGetStdProtectedSelectClause() {
		return decryptString("");
	}

	public void setLinkLinkEntityFrom(SnpLinkLinkEntityFrom sLLEF) {
		LinkLinkEntityFrom = sLLEF;
	}

	public void setLinkLinkEntityTo(SnpLinkLinkEntityTo sLLET) {
		LinkLinkEntityTo = sLLET;
	}

	public void setLinkLst(DwgLink[] dL) {
		LinkLst = dL;
	}

	/**
	 * The security check runs first and may throw; after that the raw heading doubles as message
	 * key and fallback, so a null message or any lookup error returns the raw heading.
	 */
	public java.lang.String getHeading() throws SecurityAccessException {
		this.getterSecurityControl();
		try {
			String s = this.getMessages().getMessage(Heading);
			return s != null ? s : Heading;
		} catch (Exception e) {
			return Heading;
		}
	}

	/**
	 * Character-wise XOR with five constants picked by index modulo 5; the output has the same
	 * length as the input.
	 */
	private static String decryptString(String inP) {
		char[] inPArray = inP.toCharArray();
		for (int i = 0, ilth = inPArray.length; i < ilth; i++) {
			char c = inPArray[i];
			switch (i % 5) {
			case 0:
				inPArray[i] = (char) (c ^ 0x38);
				break;
			case 1:
				inPArray[i] = (char) (c ^ 0x24); // $
				break;
			case 2:
				inPArray[i] = (char) (c ^ 0x7A); // z
				break;
			case 3:
				inPArray[i] = (char) (c ^ 0x50); // P
				break;
			case 4:
				inPArray[i] = (char) (c ^ 0x27); // '
				break;
			}
		}
		return (new String(inPArray));
	}
}
