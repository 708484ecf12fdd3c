/*
 * Resolves a source SnpVarScen to the SnpScen objects sharing its scenario number, as a link
 * toward a parent. Neither overload of getInstanceLstAction queries when that number is null.
 * Otherwise InstanceLst receives the objects found through the source's repository and security
 * connections and token. The second overload adds a caller filter and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkWsMethodWsClass extends DwgToParentLink {
	public SnpLinkWsMethodWsClass(DwgObject pLinkSource) {
		super(pLinkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		// The cast requires an SnpVarScen source; a null scenario number skips the query.
		if (!((SnpVarScen) LinkSource).getScenNo().isIsNull()) {
			InstanceLst = SnpScen.getObjectLst(new SnpsParam[] { (new SnpsParam(
					((SnpVarScen) LinkSource).getScenNo(), 2)) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
							decodeString("")
					);
		}
	}

	protected void getInstanceLstAction(String whereCl,
			SnpsOrderByDescriptor pOrderBy) throws Exception,
			SecurityAccessException {
		// Only the clause passed to getObjectLst differs from the no-argument overload.
		if (!((SnpVarScen) LinkSource).getScenNo().isIsNull()) {
			InstanceLst = SnpScen.getObjectLst(new SnpsParam[] { (new SnpsParam(
					((SnpVarScen) LinkSource).getScenNo(), 2)) },
					LinkSource.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
							this.getWhereClause(
		              decodeString(""),
							whereCl, pOrderBy));
		}
	}

	private static final String WHERE_CLAUSE_GET_SNP_WS_CLASS = "";

	/** Reverses the repeating five-character XOR applied to embedded strings. */
	private static String decodeString(String pString) {
		// XORs character i with key character i % 5, for example i = 9 uses the fifth; a second
		// call restores the input.
		char[] lTab = pString.toCharArray();
		final int len= lTab.length;
		for (int i = 0; i < len; i++) {
			lTab[i] = (char) (lTab[i] ^ (((i)%(0x5))==0?'-':((i)%(0x5))==1?'z':((i)%(0x5))==2?'\u001B':((i)%(0x5))==3?':':'&'));
		}
		return new String(lTab);
	}

}
