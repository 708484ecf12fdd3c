/*
 * Looks up the techno record that an SnpDt refers to, as a link toward a parent. Both
 * getInstanceLstAction overloads build a single parameter from the data type's ITechno and call
 * GeneratedSnpTechno.getObjectLst. The second overload also folds in a caller's filter and
 * ordering. Unlike the child links, this class sets up no cascade flags or class caches.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkDtTechno extends DwgToParentLink {
	private static final String WHERE_CLAUSE_GET_TECHNO = "";

	public SnpLinkDtTechno(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
	}

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The query runs only when getITechno returns a non-null reference; otherwise InstanceLst
		// is left unchanged.
		if (((SnpDt) LinkSource).getITechno() != null) {
			InstanceLst =
				GeneratedSnpTechno.getObjectLst(
				  new SnpsParam[] { new SnpsParam(((SnpDt) LinkSource).getITechno(), 2)},
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityToken(),
				  decodeString(WHERE_CLAUSE_GET_TECHNO));
		}
	}
	
	/**
	 * Uses the same guard and parameter as above, with the decoded base clause, whereClause and
	 * orderBy merged by getWhereClause.
	 */
	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
		if (((SnpDt) LinkSource).getITechno() != null) {
			InstanceLst =
				GeneratedSnpTechno.getObjectLst(
				  new SnpsParam[] { new SnpsParam(((SnpDt) LinkSource).getITechno(), 2)},
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityToken(),
				  getWhereClause(decodeString(WHERE_CLAUSE_GET_TECHNO), whereClause, orderBy));
		}
	}

	// XOR-decodes a string with a rotating five-value key
	private static String decodeString(String what) {
		// Keys repeat every five characters: 99, 113, 102 and 108, then 48 at index 4, 9, 14 and
		// so on.
		char[] w = what.toCharArray();
		int l = w.length;

		for (int i = 0; i < l; i++) {
			char k = 0;
			switch (i % 5) {
				case 0 :
					{
						k = 99;
						break;
					}
				case 1 :
					{
						k = 113;
						break;
					}
				case 2 :
					{
						k = 102;
						break;
					}
				case 3 :
					{
						k = 108;
						break;
					}
				default : {
					k = 48;
				}
			}
			w[i] = (char) (w[i] ^ k);
		}
		return new String(w);
	}
}
