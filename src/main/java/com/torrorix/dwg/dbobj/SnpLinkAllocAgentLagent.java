package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkAllocAgentLagent extends DwgReferenceLink {
	private static final String	WHERE_CLAUSE_GET_SNP_LAGENT	= "" ; 

	public SnpLinkAllocAgentLagent(DwgObject p_oSource) {
		super(p_oSource) ;
	}

	@Override
	protected void getInstanceLstAction()
			throws SecurityAccessException,
			Exception {
		if ( ! ((SnpAllocAgent) LinkSource).getILagent().isIsNull()) {
			InstanceLst = GeneratedSnpLagent.getObjectLst(
					new SnpsParam[] {
							new SnpsParam(
									((SnpAllocAgent) LinkSource).getILagent(),
									2) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(WHERE_CLAUSE_GET_SNP_LAGENT)) ;
		}
	}

	@Override
	protected void getInstanceLstAction(
			String pWhereClause,
			SnpsOrderByDescriptor pOrderByDescriptor)
			throws Exception,
			SecurityAccessException {

		if ( ! ((SnpAllocAgent) LinkSource).getILagent().isIsNull()) {
			InstanceLst = GeneratedSnpLagent.getObjectLst(
					new SnpsParam[] {
							new SnpsParam(
									((SnpAllocAgent) LinkSource).getILagent(),
									2) },
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_LAGENT),
							pWhereClause,
							pOrderByDescriptor)) ;
		}
	}

	// XOR-decodes an obfuscated string literal
	private static String decodeString(String psPwd) {
		char[] pwd = psPwd.toCharArray() ;
		char[] mask = { '\u000e', '\u001e', '\u0018', '0', 'I' } ; 
		for (int i = 0, n = pwd.length; i < n; i++) { 
			 pwd[i] ^= mask[i % mask.length] ;
		}
		return new String(pwd) ; 
	 }
}
