/*
 * Links a join column to the join it belongs to. The link source is read as an SnpJoinCol, and
 * when its IJoin key is set GeneratedSnpJoin.getObjectLst fills InstanceLst with the matching join
 * rows. The plain overload uses the fixed where clause; the sorted one passes it through
 * getWhereClause with the sort and order arguments.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpJoin;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkJoinColJoin extends DwgToParentLink {
	public SnpLinkJoinColJoin(DwgObject linkSource) {
		super(linkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The lookup is bound to one parameter, the IJoin key; a null key leaves InstanceLst
		// untouched, and a LinkSource that is not an SnpJoinCol throws ClassCastException.
		if (!(((SnpJoinCol)LinkSource).getIJoin().isIsNull())) {
			InstanceLst = GeneratedSnpJoin.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoinCol)LinkSource).getIJoin(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_SNP_JOIN);
		}
	}

	/**
	 * Same query as the unsorted overload, with getWhereClause adding ordering.
	 */
	protected void getInstanceLstAction(String sort, SnpsOrderByDescriptor order) throws Exception, SecurityAccessException {
		if (!(((SnpJoinCol)LinkSource).getIJoin().isIsNull())) {
			InstanceLst = GeneratedSnpJoin.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoinCol)LinkSource).getIJoin(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE_GET_SNP_JOIN, sort, order));
		}
	}

	private static final String WHERE_CLAUSE_GET_SNP_JOIN = decodeString("");

	/**
	 * Cycles through five XOR keys by index; for example index 4 (4 % 5 = 4) takes the default key
	 * 108.
	 */
	private static String decodeString(String encString) {
		char[] rawData = encString.toCharArray();
		int size = rawData.length;
		for (int i = 0; i < size; ++i) {
			rawData[i] = (char)(rawData[i] ^ (
				switch (i%5) {
					case 0 -> 1;
					case 1 -> 66;
					case 2 -> 20;
					case 3 -> 25;
					default -> 108;
				}
			));
        }
        return new String(rawData);
	}
}
