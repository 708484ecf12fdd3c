/*
 * Defines a reference link from a SnpTrt to the SnpTechno rows that match its KmSrcTechno code.
 * Both getInstanceLstAction variants skip the lookup when that code is null. Otherwise they bind
 * it as VARCHAR and pass it to GeneratedSnpTechno.getObjectLst, along with the source's repository
 * and security connections, its security token and the decoded where clause. The second variant
 * also orders the rows through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtSrcTechno extends DwgReferenceLink {
	public SnpLinkTrtSrcTechno(DwgObject anObject) {
		super(anObject);
	}
	/**
	 * Liste de l'instance
	 */
	protected void getInstanceLstAction() throws Exception, com.torrorix.core.SecurityAccessException {
		// LinkSource is cast to SnpTrt, so this assumes the link was built on a SnpTrt; any other
		// type throws ClassCastException here. A null KmSrcTechno leaves InstanceLst unchanged.
		if(((SnpTrt) LinkSource).getKmSrcTechno()==null) return;
		InstanceLst =
			GeneratedSnpTechno.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getKmSrcTechno(), Types.VARCHAR)}, 
				LinkSource.getRepositoryConnection(), 
				LinkSource.getSecurityConnection(), 
				LinkSource.getSecurityToken(), 
				decryptString(WHERE_CLAUSE_GET_SRC_TECHNO));
	}
	/**
	 * Liste de l'instance
	 */
	protected void getInstanceLstAction(String aOrderByColumns, SnpsOrderByDescriptor aOrderByDesc) throws Exception, com.torrorix.core.SecurityAccessException {
		if(((SnpTrt) LinkSource).getKmSrcTechno()==null) return;
		// Ordered form of the lookup above: getWhereClause joins the decoded clause with the
		// requested columns and descriptor.
		InstanceLst =
			GeneratedSnpTechno.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getKmSrcTechno(), Types.VARCHAR)}, 
				LinkSource.getRepositoryConnection(), 
				LinkSource.getSecurityConnection(), 
				LinkSource.getSecurityToken(), 
				getWhereClause(decryptString(WHERE_CLAUSE_GET_SRC_TECHNO), aOrderByColumns, aOrderByDesc));
	}
	/**
	 * @return false
	 */
	public boolean isOnSolutionConsumed() {
		// Fixed answer that reads no state.
		return false;
	}
	private static final String WHERE_CLAUSE_GET_SRC_TECHNO = "";
	/**
	 * Each char is XORed with a constant picked by index mod 5; for example, index 5 gives 0 and
	 * uses 0x17. The constants differ from those of the other links, so stored text must be
	 * encoded with this class's set.
	 */
	private static String decryptString(String s) {
		char[] c = s.toCharArray();
		int l = c.length;
		for (int i = 0; i < l; i++) {
			switch (i % 5) {
			case 0 : c[i]=(char) (c[i]^0x17); break;
			case 1 : c[i]=(char) (c[i]^0x33); break; // 3
			case 2 : c[i]=(char) (c[i]^0x6A); break; // j
			case 3 : c[i]=(char) (c[i]^0x1C); break;
			default: c[i]=(char) (c[i]^0x3E);
			}
		}
		return new String(c);
	}
}
