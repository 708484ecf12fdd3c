/*
 * Loads the sequence-scenario rows that belong to a scenario object, acting as a parent-to-child
 * link. The constructor marks the link to cascade both deletes and exports. It also names the
 * parent and child classes, resolving each class once by reflection and caching it in a static
 * field shared by all instances. Both lookup methods cast the link source to SnpScen and skip the
 * query when its scenario number is null. Otherwise they fill InstanceLst from
 * GeneratedSnpSeqScen, and the second variant adds a caller filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSeqScen;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenSeqScen extends DwgToChildLink  {

	static Class parentClass = null;
	static Class childClass = null;
	
	private static final String WHERE_CLAUSE_GET_ALL_SNP_SEQ_SCEN = 
	decodeString("");
	public SnpLinkScenSeqScen(DwgObject pnp) {
		super(pnp);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		// The class is looked up only on the first construction, and later instances reuse the
		// cached Class object.
		if (parentClass == null) {
			try {
				parentClass = Class.forName(
				decodeString(
				""
				));
			} catch (ClassNotFoundException e) {
				// Rethrowing as an Error lets the constructor report a missing class without
				// declaring a checked exception.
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
		// isIsNull tests the wrapped number rather than the reference. A null scenario number
		// returns before the query and leaves InstanceLst as it was.
		if (((SnpScen) LinkSource).getScenNo().isIsNull()) return;
		InstanceLst = GeneratedSnpSeqScen.getObjectLst(new SnpsParam[] {
								new SnpsParam(((SnpScen) LinkSource).getScenNo(), 2)},
								LinkSource.getRepositoryConnection(),
								LinkSource.getSecurityConnection(),
								LinkSource.getSecurityToken(),
								decodeString(
								""
								));
	}
	/**
	 * This runs the same query, but getWhereClause first merges the base clause with Filter and
	 * ObaDescriptor.
	 */
	@Override
	protected void getInstanceLstAction(String Filter, SnpsOrderByDescriptor ObaDescriptor) throws Exception, SecurityAccessException { 
		if (((SnpScen) LinkSource).getScenNo().isIsNull()) return;
		InstanceLst = GeneratedSnpSeqScen.getObjectLst(new SnpsParam[] {
				new SnpsParam(((SnpScen) LinkSource).getScenNo(), 2)},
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
			// The key is chosen by position modulo 5, so the pattern repeats every five
			// characters: for index 7, 7 % 5 = 2 selects 22.
			switch (i % 5) {
			case 0: key = 117; break;
			case 1: key = 63; break;
			case 2: key = 22; break;
			case 3: key = 95; break;
			default: key = 19; break;
			}
			// XOR with the same key undoes itself, so running the method twice on a string returns
			// the original input.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
