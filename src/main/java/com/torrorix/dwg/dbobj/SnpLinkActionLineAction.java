/*
 * Links an action to its line-action child rows. The constructor sets the cascade flags and
 * registers the parent and child classes. The two getInstanceLstAction overloads then fill the
 * inherited InstanceLst by querying GeneratedSnpLineAction on the source action's IAction value.
 * The resolved Class objects sit in static fields shared by every instance, so Class.forName runs
 * only while the cache is empty.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineAction;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkActionLineAction extends DwgToChildLink {
	private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_LINE_ACTION = "";
	static Class childClass;

	static Class parentClass;
	private static final String WHERE_CLAUSE_GET_ALL_SNP_LINE_ACTION = "";

	/**
	 * Dynamic Link constructor
	 * 
	 * @param p_oLinkSource
	 */
	public SnpLinkActionLineAction(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
		// Deleting or exporting the source action carries through to its line actions.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		Class x = childClass;
		// The class is resolved only when the static cache is empty. A ClassNotFoundException is
		// rethrown as NoClassDefFoundError, so a failure surfaces as an Error instead of a checked
		// exception.
		if (x == null)
			try {
				x = Class.forName(decode(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		childClass = x;
		setChildClass(x.getName());
		x = parentClass;
		if (x == null)
			try {
				x = Class.forName(decode(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		parentClass = x;
		setParentClass(x.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		// When IAction is null, no query runs and InstanceLst keeps its previous contents.
		if (!((SnpAction) LinkSource).getIAction().isIsNull())
			InstanceLst = GeneratedSnpLineAction.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpAction) LinkSource)
							.getIAction(), 2) }, LinkSource
							.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
					decode(""));
	}

	protected void getInstanceLstAction(String pWhereClause,
			SnpsOrderByDescriptor pOrderByClause) throws Exception,
			SecurityAccessException {
		if (!((SnpAction) LinkSource).getIAction().isIsNull()) {
			// The inherited getWhereClause merges the base clause with the caller's filter and
			// ordering, and the query then uses the same IAction parameter.
			String lWhereClause = getWhereClause(
					decode(""), pWhereClause,
					pOrderByClause);
			InstanceLst = GeneratedSnpLineAction.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpAction) LinkSource)
							.getIAction(), 2) }, LinkSource
							.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), lWhereClause);
		}
	}

	public boolean isOnSolutionConsumed() {
		return false;
	}
	
	private static String decode(String pInput) {
		char[] lChars = pInput.toCharArray();
		int lCharsLength = lChars.length;
		for (int i = 0; i < lCharsLength; i ++)
			switch (i % 5)
			{
			case 0 :
				lChars[i] = (char) ((int) lChars[i] ^ 48);
				break;
			case 1 :
				lChars[i] = (char) ((int) lChars[i] ^ 123);
				break;
			case 2 :
				lChars[i] = (char) ((int) lChars[i] ^ 10);
				break;
			case 3 :
				lChars[i] = (char) ((int) lChars[i] ^ 74);
				break;
			default :
				lChars[i] = (char) ((int) lChars[i] ^ 63);
				break;
			}
		return new String(lChars);
	}

}
