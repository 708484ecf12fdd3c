/*
 * Loads the SnpUeUsed records attached to a SnpStep, matched by the step's IStep value, and stamps
 * each loaded record with a foreign-key type. The link cascades exports but not deletes, and
 * isOnSolutionCascade reports false. The constructor resolves the parent and child classes once
 * into static fields shared by all instances. Both getInstanceLstAction overloads fill the
 * inherited InstanceLst through SnpUeUsed.getObjectLstWithSnpUeOrig. The second overload adds a
 * caller filter and ordering, and both then walk the list.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepUeUsed extends DwgToChildLink {

	private static final String WHERE_CLAUSE_GET_ALL_SNP_UE_USED = "";

	static Class parentClassRef = null;

	static Class childClassRef = null;

	public SnpLinkStepUeUsed(DwgObject p_oMasterObject) {
		super(p_oMasterObject);
		// Deletes are not carried through this link, while exports still follow it.
		setOnDeleteCascade(false);
		setOnExportCascade(true);
		Class tmpCls;
		tmpCls = parentClassRef;
		// The class is looked up only on the first construction; afterwards the static field
		// supplies it.
		if (tmpCls == null) {
			try {
				tmpCls = Class.forName(xorDecode(""));
			} catch (ClassNotFoundException e) {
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
		// The query filters by the step's own IStep value.
		if (!((SnpStep) LinkSource).getIStep().isIsNull()) {
			InstanceLst = SnpUeUsed.getObjectLstWithSnpUeOrig(new SnpsParam[] { new SnpsParam(((SnpStep) LinkSource).getIStep(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
			xorDecode("")
					);
		}
		// This loop runs even when the value was null and no query ran, so it then acts on
		// whatever InstanceLst already held. Each element is cast to SnpUeUsed before its type is
		// set.
		int ueUsedSize = InstanceLst.size();
		for (int ueUsedIndex = 0; ueUsedIndex < ueUsedSize; ueUsedIndex++) {
			((SnpUeUsed) InstanceLst.elementAt(ueUsedIndex)).setFkType(xorDecode(""));
		}
	}

	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderByClause) throws Exception, SecurityAccessException {
		if (!((SnpStep) LinkSource).getIStep().isIsNull()) {
			// Same fetch as the no-argument overload, but the base clause is merged with the
			// caller's whereClause and orderByClause through getWhereClause.
			InstanceLst = SnpUeUsed.getObjectLstWithSnpUeOrig(new SnpsParam[] { new SnpsParam(((SnpStep) LinkSource).getIStep(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(xorDecode(""),
					whereClause, orderByClause));
		}
		int ueUsedSize = InstanceLst.size();
		for (int ueUsedIndex = 0; ueUsedIndex < ueUsedSize; ueUsedIndex++) {
			((SnpUeUsed) InstanceLst.elementAt(ueUsedIndex)).setFkType(xorDecode(""));
		}
	}

	/**
	 * Overrides the inherited answer so this link is not followed for solution cascades.
	 */
	public boolean isOnSolutionCascade() {
		return false;
	}

	/**
	 * Uses the same five-key XOR cycle as the other link classes but with its own keys. For
	 * example, index 3 takes case 3 and is XORed with 110.
	 */
	private static String xorDecode(String str) {
		char[] charArray = str.toCharArray();
		for (int i = 0, size = charArray.length; i < size; i++) {
			switch (i % 5) {
			case 0:
				charArray[i] ^= 103;
				break;
			case 1:
				charArray[i] ^= 86;
				break;
			case 2:
				charArray[i] ^= 45;
				break;
			case 3:
				charArray[i] ^= 110;
				break;
			default:
				charArray[i] ^= 113;
				break;
			}
		}
		return new String(charArray);
	}

}
