/*
 * Represents a repository record that can be audited and exported. getMasterLocRep queries with
 * two string parameters, passing the security connection for both connection arguments, and
 * accepts exactly one match. The other methods supply the export file prefix, the instance name
 * taken from RepName and the external name. The error message comes from a resource bundle loaded
 * during class initialization.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.core.SnpsInexistantObjectException;
import com.torrorix.dwg.Auditable;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLocRep;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.SnpsParam;

import java.util.ResourceBundle;
import java.util.Vector;

public class SnpLocRep extends GeneratedSnpLocRep implements Auditable {
	public static SnpLocRep getMasterLocRep(
			DwgConnectConnection pRepositoryConnect,
			DwgConnectConnection pSecurityConnect, DwgSecurityManager pSecurityManager)
			throws Exception {
		// Both parameters are bound with type code 12.
		Vector locReps = getObjectLst(
				new SnpsParam[] {
						new SnpsParam("", 12,
		              decodeString7("")
						),
						new SnpsParam("", 12,
		              decodeString7("")
						) }, pSecurityConnect, pSecurityConnect,
				pSecurityManager, 
		              decodeString7("")
				);
		// Zero results and two or more results both throw, so callers get an object only when the
		// match is unique.
		if (locReps.size() != 1) {
			throw new SnpsInexistantObjectException(
		              decodeString7("")
					+ MSG_SNPLOCREP_MORETHANONE);
		}
		return (SnpLocRep) locReps.elementAt(0);
	}

	public SnpLocRep(DwgSecurityManager pSecurityManager)
			throws SecurityAccessException {
		super(pSecurityManager);
	}

	protected String getExportFileNamePrefix() {
		return 
		              decodeString7("")
				;
	}

	/**
	 * Uses the RepName field as the displayed instance name.
	 */
	public String getObjectInstanceName() throws SecurityAccessException {
		return RepName;
	}

	public String getTorrorixExternalName() throws Exception {
		return 
		              decodeString7("")
				;
	}

	/**
	 * Loaded during class initialization; if the bundle is missing, initialization fails and the
	 * class cannot be used.
	 */
	private static ResourceBundle resobject = ResourceBundle
			.getBundle(
		              decodeString7("")
					);

	/**
	 * Must stay below resobject: static fields initialize in source order, and reading the bundle
	 * before it is set would throw NullPointerException.
	 */
	protected static final String MSG_SNPLOCREP_MORETHANONE = resobject
			.getString(
		              decodeString7("")
					);

	public static final String LOC_REP_TAG_A = "";

	public static final String LOC_REP_TAG_B = "";

	public static final String LOC_REP_TAG_C = "";

	/** Reverses the repeating five-character XOR applied to embedded strings. */
	private static String decodeString7(String pString) {
		// Key character i % 5 is XORed into index i, so index 10 reuses the first; the method
		// reverses itself.
		char[] lTab = pString.toCharArray();
		final int len= lTab.length;
		for (int i = 0; i < len; i++) {
			lTab[i] = (char) (lTab[i] ^ (((i)%(0x5))==0?'&':((i)%(0x5))==1?'$':((i)%(0x5))==2?'\u0016':((i)%(0x5))==3?'^':'_'));
		}
		return new String(lTab);
	}

}
