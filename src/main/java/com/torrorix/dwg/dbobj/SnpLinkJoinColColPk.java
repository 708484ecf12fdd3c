/*
 * Resolves the column on the primary-key side of a join column. The link source is read as an
 * SnpJoinCol, and when its IColPk key is set the matching SnpCol rows are loaded into InstanceLst.
 * The two overloads run the same lookup; the sorted one routes the where clause through
 * getWhereClause to apply sort and order.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkJoinColColPk extends DwgReferenceLink {
	public SnpLinkJoinColColPk(DwgObject linkSource) {
		super(linkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A null IColPk skips the query and InstanceLst keeps its previous value; a LinkSource
		// that is not an SnpJoinCol throws ClassCastException.
		if (!(((SnpJoinCol)LinkSource).getIColPk().isIsNull())) {
			InstanceLst = SnpCol.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoinCol)LinkSource).getIColPk(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_SNP_COL_PK);
		}
	}

	/**
	 * Must be kept in step with the unsorted overload, since only the where-clause wrapping
	 * differs.
	 */
	protected void getInstanceLstAction(String sort, SnpsOrderByDescriptor order) throws Exception, SecurityAccessException {
		if (!(((SnpJoinCol)LinkSource).getIColPk().isIsNull())) {
			InstanceLst = SnpCol.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoinCol)LinkSource).getIColPk(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE_GET_SNP_COL_PK, sort, order));
		}
	}

	public boolean isOnSolutionConsumed() {
		return false;
	}

	private static final String WHERE_CLAUSE_GET_SNP_COL_PK = decodeString("");

	/**
	 * XORs each character with a key chosen by index modulo 5; for example index 3 uses key 2, and
	 * index 8 (8 % 5 = 3) uses the same key.
	 */
	private static String decodeString(String encString) {
		char[] rawData = encString.toCharArray();
		int size = rawData.length;
		for (int i = 0; i < size; ++i) {
			rawData[i] = (char)(rawData[i] ^ (
				switch (i%5) {
					case 0 -> 18;
					case 1 -> 93;
					case 2 -> 74;
					case 3 -> 2;
					default -> 48;
				}
			));
        }
        return new String(rawData);
	}
}
