/*
 * Links an action to its multi-line text rows. GeneratedSnpMtxt is queried with the source
 * action's ITxtDesc value, and the result is stored in the inherited InstanceLst. The constructor
 * turns on delete and export cascading. It resolves the parent and child classes once into static
 * fields shared across instances and registers their names. Both query overloads pass their clause
 * strings through the private XOR routine before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkActionMTxt extends DwgToChildLink {
	static Class childClass;

	static Class parentClass;
	private static final String WHERE_CLAUSE_GET_ALL_SNP_MTXT = "";

	/**
	 * Dynamic Link constructor
	 * 
	 * @param p_oLinkSource
	 */
	public SnpLinkActionMTxt(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		Class x = childClass;
		// If the lookup fails, the ClassNotFoundException is rethrown as NoClassDefFoundError, so
		// construction aborts with an Error.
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
		// ITxtDesc is tested for a null reference before isIsNull is called, because the
		// description may be absent altogether. In either case the query is skipped and
		// InstanceLst is left unchanged.
		if ((((SnpAction) LinkSource).getITxtDesc() != null)
				&& (!((SnpAction) LinkSource).getITxtDesc().isIsNull()))
			InstanceLst = GeneratedSnpMtxt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpAction) LinkSource)
							.getITxtDesc(), 2) }, LinkSource
							.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(),
					decode(""));
	}

	protected void getInstanceLstAction(String pWhereClause,
			SnpsOrderByDescriptor pOrderByClause) throws Exception,
			SecurityAccessException {
		if ((((SnpAction) LinkSource).getITxtDesc() != null)
				&& (!((SnpAction) LinkSource).getITxtDesc().isIsNull())) {
			// The caller's where text and ordering are merged into the base clause by the
			// inherited getWhereClause.
			String lWhereClause = getWhereClause(
					decode(""), pWhereClause,
					pOrderByClause);
			InstanceLst = GeneratedSnpMtxt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpAction) LinkSource)
							.getITxtDesc(), 2) }, LinkSource
							.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), lWhereClause);
		}
	}
	
	private static String decode(String pInput) {
		char[] lChars = pInput.toCharArray();
		int lCharsLength = lChars.length;
		for (int i = 0; i < lCharsLength; i ++)
			switch (i % 5)
			{
			case 0 :
				lChars[i] = (char) ((int) lChars[i] ^ 71);
				break;
			case 1 :
				lChars[i] = (char) ((int) lChars[i] ^ 4);
				break;
			case 2 :
				lChars[i] = (char) ((int) lChars[i] ^ 118);
				break;
			case 3 :
				lChars[i] = (char) ((int) lChars[i] ^ 14);
				break;
			default :
				lChars[i] = (char) ((int) lChars[i] ^ 44);
				break;
			}
		return new String(lChars);
	}
}
