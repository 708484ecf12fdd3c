/*
 * Loads the sub-model record that an SnpDiagram points to, as a link toward a parent. Both
 * getInstanceLstAction overloads read the diagram's IMod and ISmod values. Only when neither is
 * null do they ask GeneratedSnpSubModel for matching objects, using the diagram's repository
 * connection, security connection and token. The result replaces the inherited InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSubModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkDiagramSubModel extends DwgToParentLink {
	/**
	 * Base filter for the query; it always goes through decodeString before it reaches
	 * getObjectLst or getWhereClause.
	 */
	private static final String WHERE_CLAUSE_GET_SNP_SUB_MODEL = "";

	public SnpLinkDiagramSubModel(DwgObject p_oLinkSource) {
		super(p_oLinkSource);
	}

	/**
	 * Leaves InstanceLst untouched when either key is null, so it keeps whatever value it held
	 * before the call.
	 */
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		if (!((SnpDiagram) LinkSource).getISmod().isIsNull() && !((SnpDiagram) LinkSource).getIMod().isIsNull()) {
			InstanceLst =
				GeneratedSnpSubModel.getObjectLst(
				  new SnpsParam[] {
				  	new SnpsParam(((SnpDiagram) LinkSource).getIMod(), 2),
					new SnpsParam(((SnpDiagram) LinkSource).getISmod(), 2) },
				  LinkSource.getRepositoryConnection(),
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityToken(),
				  decodeString(WHERE_CLAUSE_GET_SNP_SUB_MODEL));
		}
	}
	
	/**
	 * Runs the same lookup as the no-argument form, but first merges the decoded base filter with
	 * the caller's where clause and ordering through the inherited getWhereClause.
	 */
	protected void getInstanceLstAction(String whereClause, SnpsOrderByDescriptor orderBy) throws Exception, SecurityAccessException {
		if (!((SnpDiagram) LinkSource).getISmod().isIsNull() && !((SnpDiagram) LinkSource).getIMod().isIsNull()) {
			InstanceLst =
				GeneratedSnpSubModel.getObjectLst(
				  new SnpsParam[] {
				  	new SnpsParam(((SnpDiagram) LinkSource).getIMod(), 2),
					new SnpsParam(((SnpDiagram) LinkSource).getISmod(), 2) },
				  LinkSource.getRepositoryConnection(),
				  LinkSource.getSecurityConnection(),
				  LinkSource.getSecurityToken(),
				  getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_SUB_MODEL), whereClause, orderBy));
		}
	}

	// XOR-decodes a string with a rotating five-value key
	private static String decodeString(String what) {
		// XORs each character with a key chosen by its index modulo 5; for example, index 7 gives
		// 7 % 5 = 2 and key 26. Running the method twice returns the input, and the output always
		// has the input's length.
		char[] w = what.toCharArray();
		int l = w.length;

		for (int i = 0; i < l; i++) {
			char k = 0;
			switch (i % 5) {
				case 0 :
					{
						k = 40;
						break;
					}
				case 1 :
					{
						k = 90;
						break;
					}
				case 2 :
					{
						k = 26;
						break;
					}
				case 3 :
					{
						k = 43;
						break;
					}
				default : {
					k = 124;
				}
			}
			w[i] = (char) (w[i] ^ k);
		}
		return new String(w);
	}
}
