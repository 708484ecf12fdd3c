/*
 * Resolves the context that a scenario step refers to, acting as a reference link. The constructor
 * sets no cascade flags of its own. Both lookup methods cast the link source to SnpScenStep and
 * skip the query when its context code is null. Otherwise they fill InstanceLst from
 * SnpContext.getObjectLst, keyed by that code, and the second variant adds a caller filter and
 * ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenStepContext extends DwgReferenceLink  {

	private static final String WHERE_CLAUSE = 
	decodeString("");
	/**
	 * Nothing is configured here, so any cascade behaviour is whatever DwgReferenceLink inherits
	 * or defaults to.
	 */
	public SnpLinkScenStepContext(DwgObject pnp) {
		super(pnp);
	}

	@Override
	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		// A step with no context code triggers no lookup and leaves InstanceLst untouched.
		if (((SnpScenStep) LinkSource).getContextCode() == null) return;
		InstanceLst = SnpContext.getObjectLst(new SnpsParam[] {
								new SnpsParam(((SnpScenStep) LinkSource).getContextCode(), 12)},
								LinkSource.getRepositoryConnection(),
								LinkSource.getSecurityConnection(),
								LinkSource.getSecurityToken(),
								decodeString(
								""
								));
	}
	/**
	 * This is the same keyed lookup, with the base clause extended by Filter and ObaDescriptor.
	 */
	@Override
	protected void getInstanceLstAction(String Filter, SnpsOrderByDescriptor ObaDescriptor) throws Exception, SecurityAccessException { 
		if (((SnpScenStep) LinkSource).getContextCode() == null) return;
		InstanceLst = SnpContext.getObjectLst(new SnpsParam[] {
				new SnpsParam(((SnpScenStep) LinkSource).getContextCode(), 12)},
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				getWhereClause(
				decodeString(
				""
				),

                      Filter, ObaDescriptor));
	}
	public boolean isOnSolutionConsumed() {
		return false;
	}

	// XOR-decodes an obfuscated literal with a five-value rolling key
	private static String decodeString(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// For index 5, 5 % 5 = 0 selects 116 again, which restarts the cycle.
			switch (i % 5) {
			case 0: key = 116; break;
			case 1: key = 7; break;
			case 2: key = 64; break;
			case 3: key = 108; break;
			default: key = 124; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
