/*
 * Looks up the scenario step identified by another step's OkNextStep number together with its
 * scenario number, acting as a reference link. Both lookup methods cast the link source to
 * SnpScenStep and return early when OkNextStep is null. Otherwise they fill InstanceLst from
 * GeneratedSnpScenStep, binding the two values as parameters. The second variant adds a caller
 * filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenStepScenStepOk extends DwgReferenceLink {

	private static final String WHERE_CLAUSE = 
	decodeString("");
	/**
	 * The constructor accepts only SnpScenStep, which matches the cast the lookup methods apply to
	 * LinkSource.
	 */
	public SnpLinkScenStepScenStepOk(SnpScenStep pnp) {
		super(pnp);
	}

	@Override
	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		// Only OkNextStep is null-checked, and the scenario number is passed on without a check.
		if (((SnpScenStep) LinkSource).getOkNextStep().isIsNull()) return;
		InstanceLst = GeneratedSnpScenStep.getObjectLst(new SnpsParam[] {
				new SnpsParam(((SnpScenStep) LinkSource).getOkNextStep(), 2,
				decodeString(
				""
				)),
				new SnpsParam(((SnpScenStep) LinkSource).getScenNo(), 2,
				decodeString(
				""
				))
				},
								LinkSource.getRepositoryConnection(),
								LinkSource.getSecurityConnection(),
								LinkSource.getSecurityToken(),
								decodeString(
								""
								));
	}
	/**
	 * This binds the same two parameters and only extends the clause with Filter and
	 * ObaDescriptor.
	 */
	@Override
	protected void getInstanceLstAction(String Filter, SnpsOrderByDescriptor ObaDescriptor) throws Exception, SecurityAccessException { 
		if (((SnpScenStep) LinkSource).getOkNextStep().isIsNull()) return;
		InstanceLst = GeneratedSnpScenStep.getObjectLst(new SnpsParam[] {
				new SnpsParam(((SnpScenStep) LinkSource).getOkNextStep(), 2,
				decodeString(
				""
				)),
				new SnpsParam(((SnpScenStep) LinkSource).getScenNo(), 2,
				decodeString(
				""
				))
				},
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
			// For index 8, 8 % 5 = 3 selects 30.
			switch (i % 5) {
			case 0: key = 1; break;
			case 1: key = 49; break;
			case 2: key = 76; break;
			case 3: key = 30; break;
			default: key = 26; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
