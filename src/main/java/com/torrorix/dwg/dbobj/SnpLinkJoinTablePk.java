/*
 * Resolves the table on the primary-key side of a join. The link source is read as an SnpJoin, and
 * when its ITablePk key is set GeneratedSnpTable.getObjectLst loads the matching table rows into
 * InstanceLst. The two overloads share the query, and the sorted one applies sort and order
 * through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkJoinTablePk extends DwgReferenceLink {
	public SnpLinkJoinTablePk(DwgObject linkSource) {
		super(linkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// A null ITablePk leaves InstanceLst as it was; a LinkSource that is not an SnpJoin fails
		// the cast with ClassCastException.
		if (!(((SnpJoin)LinkSource).getITablePk().isIsNull())) {
			InstanceLst = GeneratedSnpTable.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoin)LinkSource).getITablePk(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), WHERE_CLAUSE_GET_SNP_TABLE_PK);
		}
	}

	/**
	 * Identical to the unsorted lookup apart from the getWhereClause wrapping, so both must change
	 * together.
	 */
	protected void getInstanceLstAction(String sort, SnpsOrderByDescriptor order) throws Exception, SecurityAccessException {
		if (!(((SnpJoin)LinkSource).getITablePk().isIsNull())) {
			InstanceLst = GeneratedSnpTable.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpJoin)LinkSource).getITablePk(), 2) }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE_GET_SNP_TABLE_PK, sort, order));
		}
	}

	private static final String WHERE_CLAUSE_GET_SNP_TABLE_PK = decodeString("");

	/**
	 * Applies a five-key XOR cycle by index; for example 'A' (65) at index 1 becomes 65 ^ 53 =
	 * 116.
	 */
	private static String decodeString(String encString) {
		char[] rawData = encString.toCharArray();
		int size = rawData.length;
		for (int i = 0; i < size; ++i) {
			rawData[i] = (char)(rawData[i] ^ (
				switch (i%5) {
					case 0 -> 60;
					case 1 -> 53;
					case 2 -> 124;
					case 3 -> 14;
					default -> 56;
				}
			));
        }
        return new String(rawData);
	}
}
