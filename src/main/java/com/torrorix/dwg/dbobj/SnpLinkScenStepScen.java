/*
 * Finds the scenario that owns a scenario step, acting as a child-to-parent link. Both lookup
 * methods cast the link source to SnpScenStep and query SnpScen by the step's scenario number.
 * They return early when that number is null. The second variant merges a caller filter and
 * ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenStepScen extends DwgToParentLink  {

	private static final String WHERE_CLAUSE = 
	decodeString("");
	public SnpLinkScenStepScen(DwgObject pnp) {
		super(pnp);
	}

	@Override
	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		// isIsNull checks the wrapped value, so getScenNo itself must return a non-null object or
		// this line throws.
		if (((SnpScenStep) LinkSource).getScenNo().isIsNull()) return;
		InstanceLst = SnpScen.getObjectLst(new SnpsParam[] {
								new SnpsParam(((SnpScenStep) LinkSource).getScenNo(), 2)},
								LinkSource.getRepositoryConnection(),
								LinkSource.getSecurityConnection(),
								LinkSource.getSecurityToken(),
								decodeString(
								""
								));
	}
	/**
	 * This uses the same parameter as the method above, with only the clause built from Filter and
	 * ObaDescriptor.
	 */
	@Override
	protected void getInstanceLstAction(String Filter, SnpsOrderByDescriptor ObaDescriptor) throws Exception, SecurityAccessException { 
		if (((SnpScenStep) LinkSource).getScenNo().isIsNull()) return;
		InstanceLst = SnpScen.getObjectLst(new SnpsParam[] {
				new SnpsParam(((SnpScenStep) LinkSource).getScenNo(), 2)},
				LinkSource.getRepositoryConnection(),
				LinkSource.getSecurityConnection(),
				LinkSource.getSecurityToken(),
				getWhereClause(
				decodeString(
				""
				),

                      Filter, ObaDescriptor));
	}
	public boolean isOnSolutionCascade() {
		return false;
	}

	// XOR-decodes an obfuscated literal with a five-value rolling key
	private static String decodeString(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// For index 3, 3 % 5 = 3 selects 34.
			switch (i % 5) {
			case 0: key = 5; break;
			case 1: key = 24; break;
			case 2: key = 54; break;
			case 3: key = 34; break;
			default: key = 53; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
