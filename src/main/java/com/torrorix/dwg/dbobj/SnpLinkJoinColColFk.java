/*
 * Resolves the column on the foreign-key side of a join column. The link source is read as an
 * SnpJoinCol, and when its IColFk key is set the matching SnpCol rows are loaded into InstanceLst.
 * The two overloads run the same lookup; the second only routes the where clause through
 * getWhereClause to apply sorting.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkJoinColColFk extends DwgReferenceLink {
	public SnpLinkJoinColColFk(DwgObject linkSource) {
		super(linkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A ClassCastException is thrown if LinkSource is not an SnpJoinCol; a null IColFk skips
		// the query and leaves InstanceLst unchanged.
		if (!(((SnpJoinCol)LinkSource).getIColFk().isIsNull())) {
			InstanceLst = SnpCol.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoinCol)LinkSource).getIColFk(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_SNP_COL_FK);
		}
	}

	/**
	 * Matches the unsorted overload except for getWhereClause, so any change to the key or
	 * parameters must be made in both.
	 */
	protected void getInstanceLstAction(String sort, SnpsOrderByDescriptor order) throws Exception, SecurityAccessException {
		if (!(((SnpJoinCol)LinkSource).getIColFk().isIsNull())) {
			InstanceLst = SnpCol.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoinCol)LinkSource).getIColFk(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE_GET_SNP_COL_FK, sort, order));
		}
	}

	public boolean isOnSolutionConsumed() {
		return false;
	}

	private static final String WHERE_CLAUSE_GET_SNP_COL_FK = decodeString("");

	/**
	 * Uses the same XOR pattern as the other link classes but with its own five keys; for example
	 * index 6 gives 6 % 5 = 1 and key 37.
	 */
	private static String decodeString(String encString) {
		char[] rawData = encString.toCharArray();
		int size = rawData.length;
		for (int i = 0; i < size; ++i) {
			rawData[i] = (char)(rawData[i] ^ (
				switch (i%5) {
					case 0 -> 35;
					case 1 -> 37;
					case 2 -> 76;
					case 3 -> 75;
					default -> 49;
				}
			));
        }
        return new String(rawData);
	}
}
