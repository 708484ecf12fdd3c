/*
 * Loads the text records tied to a SnpStep through its ITxtVarValue value, as a child link that
 * cascades on delete and on export. The constructor resolves the parent and child classes on first
 * use and keeps them in static fields shared across instances. It then records their names through
 * the inherited setters. Both getInstanceLstAction overloads query SnpTxt with the step's value
 * and store the result in InstanceLst. The second overload also merges a caller filter and
 * ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepVarValueTxt extends DwgToChildLink {

	private static final String WHERE_CLAUSE_GET_TXT_ACTION = "";

	static Class parentClassRef = null;

	static Class childClassRef = null;

	public SnpLinkStepVarValueTxt(DwgObject p_oMasterObject) {
		super(p_oMasterObject);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		Class tmpCls;
		tmpCls = parentClassRef;
		// Class.forName runs only while the cache is empty; every later construction reuses the
		// stored class.
		if (tmpCls == null) {
			try {
				tmpCls = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
				// The failure becomes an Error rather than a checked exception, so the constructor
				// declares no throws clause.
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
		// A null ITxtVarValue skips the query and leaves InstanceLst unchanged.
		if (!((SnpStep) LinkSource).getITxtVarValue().isIsNull()) {
			InstanceLst = SnpTxt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpStep) LinkSource).getITxtVarValue(), 2, xorDecode("")) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), xorDecode("")
			);
		}
	}

	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderByClause) throws Exception, SecurityAccessException {
		if (!((SnpStep) LinkSource).getITxtVarValue().isIsNull()) {
			// The caller's whereClause and orderByClause are merged with the base clause by the
			// inherited getWhereClause.
			InstanceLst = SnpTxt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpStep) LinkSource).getITxtVarValue(), 2, xorDecode("")) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(xorDecode(""),
					whereClause, orderByClause));
		}
	}

	/**
	 * Uses a five-key XOR cycle keyed by index mod 5. For example, index 4 falls to the default
	 * case and is XORed with 98.
	 */
	private static String xorDecode(String str) {
		char[] charArray = str.toCharArray();
		for (int i = 0, size = charArray.length; i < size; i++) {
			switch (i % 5) {
			case 0:
				charArray[i] ^= 84;
				break;
			case 1:
				charArray[i] ^= 70;
				break;
			case 2:
				charArray[i] ^= 62;
				break;
			case 3:
				charArray[i] ^= 48;
				break;
			default:
				charArray[i] ^= 98;
				break;
			}
		}
		return new String(charArray);
	}

}
