/*
 * Links an agent, as master, to its load-balancing rows. GeneratedSnpLbAgent is queried with the
 * agent's IAgent value, and the result is placed in InstanceLst. Both delete and export cascade to
 * those rows. The parent and child classes are resolved once, kept in static fields shared by all
 * instances, and registered by name.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLbAgent;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkAgentLBAgentMaster extends DwgToChildLink {
	static Class childClass;

	static Class parentClass;
	private static final String WHERE_CLAUSE_GET_ALL_LB_AGENT = "";

	/**
	 * Dynamic Link constructor
	 * 
	 * @param p_oLinkSource
	 */
	public SnpLinkAgentLBAgentMaster(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		Class x = parentClass;
		// The class is loaded only when the static field is still null; a lookup failure ends
		// construction with NoClassDefFoundError.
		if (x == null)
			try {
				x = Class.forName(decode(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		parentClass = x;
		setParentClass(x.getName());
		x = childClass;
		if (x == null)
			try {
				x = Class.forName(decode(""));
			} catch (ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		childClass = x;
		setChildClass(x.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		// The query runs only when IAgent holds a value; otherwise InstanceLst keeps what it had.
		if (!((SnpAgent) LinkSource).getIAgent().isIsNull())
			InstanceLst = GeneratedSnpLbAgent.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpAgent) LinkSource)
							.getIAgent(), 2) }, LinkSource
							.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), decode(""));
	}

	protected void getInstanceLstAction(String pWhereClause,
			SnpsOrderByDescriptor pOrderByClause) throws Exception,
			SecurityAccessException {
		if (!((SnpAgent) LinkSource).getIAgent().isIsNull()) {
			// The caller's where text and ordering are folded into the base clause via
			// getWhereClause.
			String lWhereClause = getWhereClause(decode(""),
					pWhereClause, pOrderByClause);
			InstanceLst = GeneratedSnpLbAgent.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpAgent) LinkSource)
							.getIAgent(), 2) }, LinkSource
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
				lChars[i] = (char) ((int) lChars[i] ^ 100);
				break;
			case 1 :
				lChars[i] = (char) ((int) lChars[i] ^ 86);
				break;
			case 2 :
				lChars[i] = (char) ((int) lChars[i] ^ 42);
				break;
			case 3 :
				lChars[i] = (char) ((int) lChars[i] ^ 72);
				break;
			default :
				lChars[i] = (char) ((int) lChars[i] ^ 19);
				break;
			}
		return new String(lChars);
	}

}
