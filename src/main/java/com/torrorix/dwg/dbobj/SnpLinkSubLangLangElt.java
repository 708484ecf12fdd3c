/*
 * Loads the language element records belonging to a SnpSubLang, matched by its ISubLang value, as
 * a child link that cascades on delete and on export. The constructor resolves the parent and
 * child classes once into static fields shared by every instance. It then passes their names to
 * the inherited setters. Both getInstanceLstAction overloads query GeneratedSnpLangElt into the
 * inherited InstanceLst. The second overload merges a caller filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLangElt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSubLangLangElt extends DwgToChildLink {

	private static final String WHERE_CLAUSE_GET_ALL_SNP_LANG_ELT = "";

	private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_LANG_ELT = "";

	static Class parentClassRef = null;

	static Class childClassRef = null;

	public SnpLinkSubLangLangElt(DwgObject p_oMasterObject) {
		super(p_oMasterObject);
		// Deleting or exporting the sub-language is carried through to its elements via this link.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		Class tmpCls;
		tmpCls = parentClassRef;
		// The lookup happens only on the first construction; later instances take the class from
		// the static field.
		if (tmpCls == null) {
			try {
				tmpCls = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				// Converting to an Error lets the constructor stay free of checked exceptions.
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			parentClassRef = tmpCls;
		}
		setParentClass(tmpCls.getName());
		tmpCls = childClassRef;
		if (tmpCls == null) {
			try {
				tmpCls = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
			childClassRef = tmpCls;
		}
		setChildClass(tmpCls.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The query filters by the sub-language's own ISubLang value and runs only when that value
		// is not null.
		if (!((SnpSubLang) LinkSource).getISubLang().isIsNull()) {
			InstanceLst = GeneratedSnpLangElt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSubLang) LinkSource).getISubLang(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), xorDecode("")
			);
		}
	}

	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderByClause) throws Exception, SecurityAccessException {
		if (!((SnpSubLang) LinkSource).getISubLang().isIsNull()) {
			// The caller's whereClause and orderByClause are merged into the base clause by
			// getWhereClause before the query.
			InstanceLst = GeneratedSnpLangElt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSubLang) LinkSource).getISubLang(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(xorDecode(""),
					whereClause, orderByClause));

		}
	}

	/**
	 * Applies a per-character XOR cycling through five keys by index mod 5. For example, index 8
	 * takes case 3 and is XORed with 95.
	 */
	private static String xorDecode(String str) {
		char[] charArray = str.toCharArray();
		for (int i = 0, size = charArray.length; i < size; i++) {
			switch (i % 5) {
			case 0:
				charArray[i] ^= 119;
				break;
			case 1:
				charArray[i] ^= 30;
				break;
			case 2:
				charArray[i] ^= 102;
				break;
			case 3:
				charArray[i] ^= 95;
				break;
			default:
				charArray[i] ^= 103;
				break;
			}
		}
		return new String(charArray);
	}

}
