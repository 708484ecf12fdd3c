/*
 * Resolves the SnpVar that a SnpStep refers to through its IVar value, as a reference link rather
 * than a parent or child link. The constructor only passes the master object up; it sets no
 * cascade flags or class names. Each getInstanceLstAction overload queries SnpVar by that value
 * into the inherited InstanceLst. The second overload merges a caller filter and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepVar extends DwgReferenceLink {

	private static final String WHERE_CLAUSE_GET_SNP_VAR = "";

	public SnpLinkStepVar(DwgObject p_oMasterObject) {
		super(p_oMasterObject);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// With a null IVar no query runs, and InstanceLst is left as it was.
		if (!((SnpStep) LinkSource).getIVar().isIsNull()) {
			InstanceLst = SnpVar.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpStep) LinkSource).getIVar(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), xorDecode("")
			);
		}
	}

	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderByClause) throws Exception, SecurityAccessException {
		if (!((SnpStep) LinkSource).getIVar().isIsNull()) {
			// The caller's whereClause and orderByClause are folded into the base clause before
			// SnpVar is queried.
			InstanceLst = SnpVar.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpStep) LinkSource).getIVar(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(xorDecode(""),
					whereClause, orderByClause));
		}
	}

	/**
	 * XORs each character with one of five keys chosen by index mod 5. For example, index 5 wraps
	 * back to case 0 and key 7.
	 */
	private static String xorDecode(String str) {
		char[] charArray = str.toCharArray();
		for (int i = 0, size = charArray.length; i < size; i++) {
			switch (i % 5) {
			case 0:
				charArray[i] ^= 7;
				break;
			case 1:
				charArray[i] ^= 68;
				break;
			case 2:
				charArray[i] ^= 97;
				break;
			case 3:
				charArray[i] ^= 17;
				break;
			default:
				charArray[i] ^= 93;
				break;
			}
		}
		return new String(charArray);
	}

}
