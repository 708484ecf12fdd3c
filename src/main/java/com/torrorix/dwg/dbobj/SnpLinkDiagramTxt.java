/*
 * Links an SnpDiagram to the SnpTxt records reached through its ITxtDiagDesc key, as a child link
 * with delete and export cascade turned on and solution cascade reported as off. The constructor
 * resolves the child and parent classes once, caches them in static fields and registers their
 * names with the base link. Both getInstanceLstAction overloads then load SnpTxt rows for that key
 * and do nothing while the key is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkDiagramTxt extends DwgToChildLink {
	private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT = "";
	
	/**
	 * Cached Class objects shared by all instances; each stays null until the first constructor
	 * call resolves it by name.
	 */
	static Class childClass;

	static Class parentClass;
	
	public SnpLinkDiagramTxt(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
		// Turns on the inherited delete and export cascade flags, while isOnSolutionCascade below
		// always reports false.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		Class oCurClass = childClass;
		if (oCurClass == null) {
					try {
				// A missing class is rethrown as NoClassDefFoundError, which is an Error. It
				// therefore passes through callers that catch only Exception, and the constructor
				// never completes.
				oCurClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException nc) {
				//on s'en va avec son exception, c'est mal barré.
				throw new NoClassDefFoundError(nc.getMessage());
			} 
			// Later instances skip Class.forName and reuse this cached value.
			childClass = oCurClass;
		}
		setChildClass(oCurClass.getName());

		oCurClass = parentClass;
		if (oCurClass == null) {
					try {
				oCurClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException nc) {
				//on s'en va avec son exception, c'est mal barré.
				throw new NoClassDefFoundError(nc.getMessage());
			} 
			parentClass = oCurClass;
		}
		setParentClass(oCurClass.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A query runs only for a non-null ITxtDiagDesc; otherwise InstanceLst keeps its previous
		// value.
		if (!((SnpDiagram) LinkSource).getITxtDiagDesc().isIsNull()) {
			InstanceLst =
				SnpTxt.getObjectLst(
				  new SnpsParam[] { new SnpsParam(((SnpDiagram) LinkSource).getITxtDiagDesc(), 2) },
				  LinkSource.getRepositoryConnection(),
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityToken(),
				  decodeString(WHERE_CLAUSE_GET_ALL_SNP_TXT));
		}
	}
	
	/**
	 * Adds the caller's filter and ordering to the decoded base clause through getWhereClause,
	 * then queries SnpTxt.
	 */
	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
		if (!((SnpDiagram) LinkSource).getITxtDiagDesc().isIsNull()) {
			InstanceLst =
				SnpTxt.getObjectLst(
				  new SnpsParam[] { new SnpsParam(((SnpDiagram) LinkSource).getITxtDiagDesc(), 2) },
				  LinkSource.getRepositoryConnection(),
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityToken(),
				  getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_TXT), whereClause, orderBy));
		}
	}

	/**
	 * Returns false regardless of the delete and export flags set in the constructor.
	 */
	public boolean isOnSolutionCascade() {
		return false;
	}
	
	// XOR-decodes a string with a rotating five-value key
	private static String decodeString(String what) {
		// Uses the same per-index XOR scheme with its own five keys; index 4 or 9, for example,
		// falls to the default branch and uses 123.
		char[] w = what.toCharArray();
		int l = w.length;

		for (int i = 0; i < l; i++) {
			char k = 0;
			switch (i % 5) {
				case 0 :
					{
						k = 61;
						break;
					}
				case 1 :
					{
						k = 87;
						break;
					}
				case 2 :
					{
						k = 77;
						break;
					}
				case 3 :
					{
						k = 90;
						break;
					}
				default : {
					k = 123;
				}
			}
			w[i] = (char) (w[i] ^ k);
		}
		return new String(w);
	}
	
}
