/*
 * Defines a DwgIsReferencedLink that loads the SnpStep rows for a source SnpTrt, keyed by the
 * treatment's ITrt. Both getInstanceLstAction variants return early when ITrt is null. Otherwise
 * they bind ITrt as NUMERIC and pass it, with the source's repository and security connections,
 * its security token and the decoded where clause, to GeneratedSnpStep.getObjectLst. The ordered
 * variant wraps the clause with getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtStep extends DwgIsReferencedLink {
	public SnpLinkTrtStep(DwgObject anObject) {
		super(anObject);
	}
	/**
	 * Liste de l'instance
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		// The cast requires LinkSource to be a SnpTrt; a null ITrt skips the query and keeps the
		// previous InstanceLst.
		if(((SnpTrt) LinkSource).getITrt().isIsNull())return;
		InstanceLst =
			GeneratedSnpStep.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getITrt(), Types.NUMERIC)}, 
				LinkSource.getRepositoryConnection(), 
				LinkSource.getSecurityConnection(), 
				LinkSource.getSecurityToken(), 
				decryptString(WHERE_CLAUSE_GET_ALL_SNP_STEP));
	}
	/**
	 * Liste de l'instance ordonnée
	 */
	protected void getInstanceLstAction(String aOrderByColumns, SnpsOrderByDescriptor aOrderByDesc) throws Exception, com.torrorix.core.SecurityAccessException {
		if(((SnpTrt) LinkSource).getITrt().isIsNull())return;
		// getWhereClause merges the decoded clause with the ordering arguments before the query
		// runs.
		InstanceLst =
			GeneratedSnpStep.getObjectLst(
				new SnpsParam[] { new SnpsParam(((SnpTrt) LinkSource).getITrt(), Types.NUMERIC)}, 
				LinkSource.getRepositoryConnection(), 
				LinkSource.getSecurityConnection(), 
				LinkSource.getSecurityToken(), 
				getWhereClause(decryptString(WHERE_CLAUSE_GET_ALL_SNP_STEP), aOrderByColumns, aOrderByDesc));
	}
	/**
	 * Stored in encoded form and passed through decryptString at every use, never cached decoded.
	 */
	private static final String WHERE_CLAUSE_GET_ALL_SNP_STEP = "";
	/**
	 * Décryptage des textes par XOR avec une clé de 5 caractères
	 */
	private static String decryptString(String s) {
		// Picks the XOR constant by index mod 5; for example, index 6 gives 1 and uses 0x06, and
		// index 4 uses the default 0x20.
		char[] c = s.toCharArray();
		int l = c.length;
		for (int i = 0; i < l; i++) {
			switch (i % 5) {
			case 0 : c[i]=(char) (c[i]^0x25); break; // %
			case 1 : c[i]=(char) (c[i]^0x06); break;
			case 2 : c[i]=(char) (c[i]^0x40); break; // @
			case 3 : c[i]=(char) (c[i]^0x66); break; // f
			default: c[i]=(char) (c[i]^0x20);
			}
		}
		return new String(c);
	}
}
