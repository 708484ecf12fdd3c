/*
 * Fetches the language record that a SnpSubLang points to through its ILang value, as a link
 * toward the parent. The constructor sets no cascade flags and no class names and only hands the
 * master object up. The two getInstanceLstAction overloads query GeneratedSnpLang directly into
 * the inherited InstanceLst. The second overload merges a caller filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLang;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSubLangLang extends DwgToParentLink {

	private static final String WHERE_CLAUSE_GET_SNP_LANG = "";

	public SnpLinkSubLangLang(DwgObject p_oMasterObject) {
		super(p_oMasterObject);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// If ILang is null nothing is fetched, and InstanceLst keeps its earlier contents.
		if (!((SnpSubLang) LinkSource).getILang().isIsNull()) {
			InstanceLst = GeneratedSnpLang.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSubLang) LinkSource).getILang(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), xorDecode("")
			);
		}
	}

	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderByClause) throws Exception, SecurityAccessException {
		if (!((SnpSubLang) LinkSource).getILang().isIsNull()) {
			// The caller's whereClause and orderByClause are combined with the base clause through
			// getWhereClause.
			InstanceLst = GeneratedSnpLang.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSubLang) LinkSource).getILang(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(xorDecode(""),
					whereClause, orderByClause));
		}
	}

	/**
	 * XORs each character with the key for its index mod 5. For example, index 6 lands in case 1
	 * and is XORed with 69.
	 */
	private static String xorDecode(String str) {
		char[] charArray = str.toCharArray();
		for (int i = 0, size = charArray.length; i < size; i++) {
			switch (i % 5) {
			case 0:
				charArray[i] ^= 114;
				break;
			case 1:
				charArray[i] ^= 69;
				break;
			case 2:
				charArray[i] ^= 112;
				break;
			case 3:
				charArray[i] ^= 81;
				break;
			default:
				charArray[i] ^= 90;
				break;
			}
		}
		return new String(charArray);
	}

}
