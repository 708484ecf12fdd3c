/*
 * Resolves the table on the foreign-key side of a join. The link source is read as an SnpJoin, and
 * when its ITableFk key is set GeneratedSnpTable.getObjectLst fills InstanceLst. The plain
 * overload uses the fixed where clause, and the sorted overload wraps it with getWhereClause for
 * sort and order.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkJoinTableFk extends DwgToParentLink {
	public SnpLinkJoinTableFk(DwgObject linkSource) {
		super(linkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A null ITableFk skips the query and keeps the previous InstanceLst; a LinkSource that is
		// not an SnpJoin throws ClassCastException.
		if (!(((SnpJoin)LinkSource).getITableFk().isIsNull())) {
			InstanceLst = GeneratedSnpTable.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoin)LinkSource).getITableFk(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_SNP_TABLE_FK);
		}
	}

	/**
	 * Must stay in step with the unsorted overload, since both bind the same single parameter.
	 */
	protected void getInstanceLstAction(String sort, SnpsOrderByDescriptor order) throws Exception, SecurityAccessException {
		if (!(((SnpJoin)LinkSource).getITableFk().isIsNull())) {
			InstanceLst = GeneratedSnpTable.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoin)LinkSource).getITableFk(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE_GET_SNP_TABLE_FK, sort, order));
		}
	}

	private static final String WHERE_CLAUSE_GET_SNP_TABLE_FK = decodeString("");

	/**
	 * Chooses the XOR key from the character index modulo 5; for example index 2 uses 107 and
	 * index 7 (7 % 5 = 2) uses 107 as well.
	 */
	private static String decodeString(String encString) {
		char[] rawData = encString.toCharArray();
		int size = rawData.length;
		for (int i = 0; i < size; ++i) {
			rawData[i] = (char)(rawData[i] ^ (
				switch (i%5) {
					case 0 -> 39;
					case 1 -> 74;
					case 2 -> 107;
					case 3 -> 38;
					default -> 102;
				}
			));
        }
        return new String(rawData);
	}
}
