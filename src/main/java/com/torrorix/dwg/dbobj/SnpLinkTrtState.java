/*
 * Defines a reference link from a SnpTrt to the SnpState rows keyed by its IState. Both
 * getInstanceLstAction variants return early when IState is null. Otherwise they bind IState as
 * NUMERIC and call GeneratedSnpState.getObjectLst with the source's repository and security
 * connections, its security token and the decoded where clause. The second variant adds ordering
 * through getWhereClause, and isOnSolutionConsumed always reports false.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtState extends DwgReferenceLink {
	public SnpLinkTrtState(DwgObject anObject) {
		super(anObject);
	}
	/**
	 * Liste de l'instance
	 */
	protected void getInstanceLstAction() throws Exception, com.torrorix.core.SecurityAccessException {
		// Assumes LinkSource is a SnpTrt, since the cast throws otherwise; a null IState leaves
		// InstanceLst untouched.
		if(((SnpTrt) LinkSource).getIState().isIsNull()==true) return;
		InstanceLst =
			GeneratedSnpState.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getIState(), Types.NUMERIC)}, 
				LinkSource.getRepositoryConnection(), 
				LinkSource.getSecurityConnection(), 
				LinkSource.getSecurityToken(), 
				decryptString(WHERE_CLAUSE));
	}
	/**
	 * Liste de l'instance
	 */
	protected void getInstanceLstAction(String aOrderByColumns, SnpsOrderByDescriptor aOrderByDesc) throws Exception, com.torrorix.core.SecurityAccessException {
		if(((SnpTrt) LinkSource).getIState().isIsNull()==true) return;
		// Same query as above, ordered by aOrderByColumns and aOrderByDesc through getWhereClause.
		InstanceLst =
			GeneratedSnpState.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getIState(), Types.NUMERIC)}, 
				LinkSource.getRepositoryConnection(), 
				LinkSource.getSecurityConnection(), 
				LinkSource.getSecurityToken(), 
				getWhereClause(decryptString(WHERE_CLAUSE), aOrderByColumns, aOrderByDesc));
	}
	/**
	 * @return false
	 */
	public boolean isOnSolutionConsumed() {
		// Constant result with no dependence on the link's state.
		return false;
	}
	private static final String WHERE_CLAUSE = "";
	/**
	 * Décryptage des textes par XOR avec une clé de 5 caractères
	 */
	private static String decryptString(String s) {
		// Worked case: index 3 gives 3 % 5 = 3 and uses 0x10, while index 14 gives 4 and uses the
		// default 0x7E. Running the method twice on a string returns the original.
		char[] c = s.toCharArray();
		int l = c.length;
		for (int i = 0; i < l; i++) {
			switch (i % 5) {
			case 0 : c[i]=(char) (c[i]^0x3D); break; // =
			case 1 : c[i]=(char) (c[i]^0x36); break; // 6
			case 2 : c[i]=(char) (c[i]^0x1C); break;
			case 3 : c[i]=(char) (c[i]^0x10); break;
			default: c[i]=(char) (c[i]^0x7E);
			}
		}
		return new String(c);
	}
}
