package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkColTable extends DwgToParentLink {
	private static final String	WHERE_CLAUSE_GET_TABLE	= "" ;

	public SnpLinkColTable(DwgObject p_oSource) {
		super(p_oSource) ;
	}

	@Override
	protected void getInstanceLstAction()
			throws SecurityAccessException,
			Exception {
		if ( ! ((SnpCol) LinkSource).getITable().isIsNull()) {
			InstanceLst = GeneratedSnpTable.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCol) LinkSource)
							.getITable(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(WHERE_CLAUSE_GET_TABLE)) ;
		}
	}

	@Override
	protected void getInstanceLstAction(
			String pWhereClause,
			SnpsOrderByDescriptor pOrderByDescriptor)
			throws Exception,
			SecurityAccessException {

		if ( ! ((SnpCol) LinkSource).getITable().isIsNull()) {
			InstanceLst = GeneratedSnpTable.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCol) LinkSource)
							.getITable(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
							decodeString(WHERE_CLAUSE_GET_TABLE),
							pWhereClause,
							pOrderByDescriptor)) ;
		}
	}
	
	// XOR-decodes an obfuscated string literal
	private static String decodeString(String psPwd) {
		char[] pwd = psPwd.toCharArray() ;
		char[] mask = { '/', '\u001a', '?', '\u000e', 'k' } ; 
		for (int i = 0, n = pwd.length; i < n; i++) { 
			 pwd[i] ^= mask[i % mask.length] ;
		}
		return new String(pwd) ; 
	 }
}
