/*
 * Links a join to its join columns, cascading on both delete and export. The constructor resolves
 * the child and parent classes by name once per class, keeps them in static fields and registers
 * their names on the link. The lookups read the IJoin key of the SnpJoin link source and load the
 * matching rows through GeneratedSnpJoinCol into InstanceLst; the sorted overload adds ordering
 * through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoinCol;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkJoinJoinCol extends DwgToChildLink {
	public SnpLinkJoinJoinCol(DwgObject parent) {
		super(parent);
		this.setOnDeleteCascade(true);
		this.setOnExportCascade(true);
		// The static cache is filled on the first construction; later constructions reuse the
		// resolved Class without calling Class.forName again.
		if (childClass == null) {
			try {
				childClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException err) {
				// Rethrows the checked ClassNotFoundException as an Error, so the constructor need
				// not declare it but construction fails outright.
				throw new NoClassDefFoundError(err.getMessage());
			}
		}
		this.setChildClass(childClass.getName());
		if (parentClass == null) {
			try {
				parentClass = Class.forName(decodeString(""));
			} catch (ClassNotFoundException err) {
				throw new NoClassDefFoundError(err.getMessage());
			}
		}
		this.setParentClass(parentClass.getName());
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A null IJoin skips the query and leaves InstanceLst unchanged; the cast fails with
		// ClassCastException for any source other than SnpJoin.
		if (!(((SnpJoin)LinkSource).getIJoin().isIsNull())) {
			InstanceLst = GeneratedSnpJoinCol.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoin)LinkSource).getIJoin(), 2) }, LinkSource.getRepositoryConnection(), LinkSource
					.getSecurityConnection(), LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_ALL_SNP_JOIN_COL);
		}
	}

	/**
	 * Differs from the unsorted overload only by passing the where clause through getWhereClause.
	 */
	protected void getInstanceLstAction(String sort, SnpsOrderByDescriptor order) throws Exception, SecurityAccessException {
		if (!(((SnpJoin)LinkSource).getIJoin().isIsNull())) {
			InstanceLst = GeneratedSnpJoinCol.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoin)LinkSource).getIJoin(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE_GET_ALL_SNP_JOIN_COL, sort, order));
		}
	}

	public boolean isOnSolutionConsumed() {
		return false;
	}

	/**
	 * Static and package-private, so these fields are shared by all instances and stay null until
	 * the first constructor call.
	 */
	static Class childClass = null;
	static Class parentClass = null;
	private static final String WHERE_CLAUSE_GET_ALL_SNP_JOIN_COL = decodeString("");
	private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_JOIN_COL = decodeString("");

	/**
	 * XORs each character with one of five keys by index modulo 5; for example index 5 wraps to 0
	 * and uses key 40 again.
	 */
	private static String decodeString(String encString) {
		char[] rawData = encString.toCharArray();
		int size = rawData.length;
		for (int i = 0; i < size; ++i) {
			rawData[i] = (char)(rawData[i] ^ (
				switch (i%5) {
					case 0 -> 40;
					case 1 -> 96;
					case 2 -> 127;
					case 3 -> 40;
					default -> 74;
				}
			));
        }
        return new String(rawData);
	}
}
