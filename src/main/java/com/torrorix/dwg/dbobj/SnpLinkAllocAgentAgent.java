/*
 * Follows an allocation row to the agent it references. GeneratedSnpAgent is queried with the
 * allocation's IAgent value, and the matches are stored in InstanceLst. As a DwgReferenceLink, it
 * configures no cascading and resolves no classes, and only decodes its clause strings before each
 * query.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAgent;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkAllocAgentAgent extends DwgReferenceLink {
	private static final String WHERE_CLAUSE_GET_SNP_AGENT = "";

	/**
	 * Dynamic Link constructor
	 * 
	 * @param p_oLinkSource
	 */
	public SnpLinkAllocAgentAgent(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException,
			Exception {
		// The lookup is skipped when the allocation's IAgent is null, leaving InstanceLst
		// untouched.
		if (!((SnpAllocAgent) LinkSource).getIAgent().isIsNull())
			InstanceLst = GeneratedSnpAgent.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpAllocAgent) LinkSource)
							.getIAgent(), 2) }, LinkSource
							.getRepositoryConnection(), LinkSource
							.getSecurityConnection(), LinkSource
							.getSecurityToken(), decode(""));
	}

	protected void getInstanceLstAction(String pWhereClause,
			SnpsOrderByDescriptor pOrderByClause) throws Exception,
			SecurityAccessException {
		if (!((SnpAllocAgent) LinkSource).getIAgent().isIsNull()) {
			// The caller's filter and ordering are merged with the base clause by getWhereClause
			// before the same IAgent query.
			String lWhereClause = getWhereClause(decode(""),
					pWhereClause, pOrderByClause);
			InstanceLst = GeneratedSnpAgent.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpAllocAgent) LinkSource)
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
				lChars[i] = (char) ((int) lChars[i] ^ 77);
				break;
			case 1 :
				lChars[i] = (char) ((int) lChars[i] ^ 120);
				break;
			case 2 :
				lChars[i] = (char) ((int) lChars[i] ^ 118);
				break;
			case 3 :
				lChars[i] = (char) ((int) lChars[i] ^ 25);
				break;
			default :
				lChars[i] = (char) ((int) lChars[i] ^ 36);
				break;
			}
		return new String(lChars);
	}

}
