/*
 * Builds the list of object state records for a link source, filtered by its single identifier
 * column and long value. The constructor enables delete and export cascading and turns solution
 * cascading off. When the location test matches, both getInstanceLstAction variants first set
 * InstanceLst to an empty Vector and stop there if branchFlag is 0. Otherwise they query
 * GeneratedSnpObjState with the filter, the second variant first merging in the caller's clause
 * and ordering.
 */
package com.torrorix.dwg;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

import java.util.Vector;

public class SnpLinkObjectObjState extends DwgToChildLink {
	public SnpLinkObjectObjState(DwgObject _object) {
		super(_object);
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		setOnSolutionCascade(false);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		boolean flagName = (0 == DwgObject.branchFlag);
		SnpsParam[] sParams = LinkSource.getObjectIdentfiers();
		// With anything other than exactly one identifier, the list is left unchanged.
		if (sParams.length != 1) return;
		try {
			String sClause = (new StringBuffer(decodeString("")).append(sParams[0].getName()).append(decodeString("")).append(LinkSource.getThisIObjects().getLongValue()).toString());
			if (LinkSource.getObjectLocation().equals("")) {
				InstanceLst = new Vector();
				// When branchFlag is 0, this empty list stands as the final result.
				if (flagName) return;
			}
			// Also reached after the empty list is set when branchFlag is nonzero; the query
			// result then replaces it.
			InstanceLst = com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState.getObjectLst(sParams, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), sClause);
		} catch (NoSuchMethodException nme) {
		}
	}

	protected void getInstanceLstAction(String cyclicWhereClause, SnpsOrderByDescriptor cyclicOrderBy) throws Exception, SecurityAccessException {
		SnpsParam[] sParams = LinkSource.getObjectIdentfiers();
		if (sParams.length != 1) return;
		try {
			String sClause = (new StringBuffer(decodeString("")).append(sParams[0].getName()).append(decodeString("")).append(LinkSource.getThisIObjects().getLongValue()).toString());
			// The caller's clause and ordering are merged before the location test, so the query
			// below uses the combined filter.
			sClause = getWhereClause(sClause, cyclicWhereClause, cyclicOrderBy);
			if (LinkSource.getObjectLocation().equals("")) {
				InstanceLst = new Vector();
				if (DwgObject.branchFlag == 0) return;
			}
			InstanceLst = com.torrorix.dwg.dbobj.generated.GeneratedSnpObjState.getObjectLst(sParams, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), sClause);
		} catch (NoSuchMethodException nme) {
		}
	}

	private static final String decodeString(String s) {
		char[] chars = s.toCharArray();
		int i = 0, m = chars.length;
		int j = i;
		for (;;) {
			if (j >= m) break;
			int l = j;
			char ch = chars[l];
			// Uses the same position-modulo-5 XOR scheme with character keys; for example, index 6
			// gives 6 % 5 = 1, so key '8' is applied.
			char key = switch (j % 5) {
			case 0 -> 'q';
			case 1 -> '8';
			case 2 -> '|';
			case 3 -> 'D';
			default -> '\027';
			};
			chars[l] = (char) (ch ^ key);
			j++;
		}
		return new String(chars);
	}
}
