/*
 * Gives the slave-side view of an agent's load-balancing rows as a referenced link. It queries
 * GeneratedSnpLbAgent with the same IAgent parameter as the master link, but uses its own encoded
 * clause. It sets no cascade flags and registers no classes, leaving those to DwgIsReferencedLink.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLbAgent;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkAgentLBAgentSlave extends DwgIsReferencedLink {
	private static final String WHERE_CLAUSE_GET_ALL_LB_AGENT = "";

	/**
	 * Dynamic Link constructor
	 * 
	 * @param p_oLinkSource
	 */
	public SnpLinkAgentLBAgentSlave(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		// When IAgent is null, no query runs and InstanceLst stays as it was.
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
			// getWhereClause merges the base clause with the caller's filter and ordering.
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
				lChars[i] = (char) ((int) lChars[i] ^ 14);
				break;
			case 1 :
				lChars[i] = (char) ((int) lChars[i] ^ 92);
				break;
			case 2 :
				lChars[i] = (char) ((int) lChars[i] ^ 92);
				break;
			case 3 :
				lChars[i] = (char) ((int) lChars[i] ^ 71);
				break;
			default :
				lChars[i] = (char) ((int) lChars[i] ^ 85);
				break;
			}
		return new String(lChars);
	}

}
