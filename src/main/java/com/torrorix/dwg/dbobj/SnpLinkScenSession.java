/*
 * Loads the session rows tied to a scenario, acting as a parent-to-child link. The constructor
 * cascades deletes but not exports. It resolves the parent and child classes once through
 * Class.forName and caches them in static fields shared across instances. Both lookup methods cast
 * the link source to SnpScen and require its name and version to be non-null. They pass those two
 * values as bound parameters to GeneratedSnpSession, and the second method also folds in a caller
 * filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Link between scenario and sessions.
 */
public class SnpLinkScenSession extends DwgToChildLink  {

	static Class parentClass = null;
	static Class childClass = null;

	private static final String WHERE_CLAUSE_GET_SNP_SESSION = 
	decodeString("");
	public SnpLinkScenSession(DwgObject pnp) {
		super(pnp);
		setOnDeleteCascade(true);
		// Deleting a scenario carries its sessions along, but exporting it does not.
		setOnExportCascade(false);
		if (parentClass == null) {
			try {
				parentClass = Class.forName(
				decodeString(
				""
				));
			} catch (ClassNotFoundException e) {
				// Only the message is kept, and the ClassNotFoundException is not chained as the
				// cause.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setParentClass(parentClass.getName());
		
		if (childClass == null) {
			try {
				childClass = Class.forName(
				decodeString(
				""
				));
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		setChildClass(childClass.getName());
		
	}

	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// Both name and version are query keys. If either is null, the query is skipped and
		// InstanceLst keeps its previous value.
		if (
			((SnpScen) LinkSource).getScenName() == null
			|| ((SnpScen) LinkSource).getScenVersion() == null) return;
		
		// Each parameter here takes a third, decoded argument, unlike the scenario-number links,
		// which pass only two.
		InstanceLst = GeneratedSnpSession.getObjectLst(new SnpsParam[] {
								new SnpsParam(((SnpScen) LinkSource).getScenName(), 12, 
								decodeString(
								""
								)),
								new SnpsParam(((SnpScen) LinkSource).getScenVersion(), 12,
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
	 * This differs from the first method only in routing the base clause through getWhereClause
	 * with Filter and ObaDescriptor.
	 */
	@Override
	protected void getInstanceLstAction(String Filter, SnpsOrderByDescriptor ObaDescriptor) throws Exception, SecurityAccessException { 
		if (
			((SnpScen) LinkSource).getScenName() == null
			|| ((SnpScen) LinkSource).getScenVersion() == null) return;

		InstanceLst = GeneratedSnpSession.getObjectLst(new SnpsParam[] {
				new SnpsParam(((SnpScen) LinkSource).getScenName(), 12, 
				decodeString(
				""
				)),
				new SnpsParam(((SnpScen) LinkSource).getScenVersion(), 12,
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
	public boolean isOnSolutionCascade() {
		return false;
	}

	// XOR-decodes an obfuscated literal with a five-value rolling key
	private static String decodeString(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// For index 9, 9 % 5 = 4 falls to the default branch, so the key is 89.
			switch (i % 5) {
			case 0: key = 96; break;
			case 1: key = 20; break;
			case 2: key = 56; break;
			case 3: key = 87; break;
			default: key = 89; break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
