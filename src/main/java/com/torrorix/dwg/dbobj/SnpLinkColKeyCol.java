/*
 * Fetches the GeneratedSnpKeyCol entries that reference an SnpCol source, using the source's ICol
 * value as the only query parameter. Each getInstanceLstAction overload reads the source's
 * repository connection, security connection and token and writes its result into InstanceLst. The
 * overload with arguments passes the decoded where clause, pWhereClause and pOrderByDescriptor
 * through getWhereClause. The other overload uses the decoded clause alone.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpKeyCol;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkColKeyCol extends DwgIsReferencedLink {
	private static final String	WHERE_CLAUSE_GET_ALL_SNP_KEY_COL	= "" ;

	public SnpLinkColKeyCol(DwgObject p_oSource) {
		super(p_oSource) ;
	}

	@Override
	protected void getInstanceLstAction()
			throws SecurityAccessException,
			Exception {
		// A null ICol means there is nothing to match, so no query is issued and InstanceLst is
		// unchanged.
		if ( ! ((SnpCol) LinkSource).getICol().isIsNull()) {
			InstanceLst = GeneratedSnpKeyCol.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCol) LinkSource)
							.getICol(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(WHERE_CLAUSE_GET_ALL_SNP_KEY_COL)) ;
		}
	}

	@Override
	protected void getInstanceLstAction(
			String pWhereClause,
			SnpsOrderByDescriptor pOrderByDescriptor)
			throws Exception,
			SecurityAccessException {

		// Unlike the join-column links, this SnpsParam has only two arguments.
		if ( ! ((SnpCol) LinkSource).getICol().isIsNull()) {
			InstanceLst = GeneratedSnpKeyCol.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCol) LinkSource)
							.getICol(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
							decodeString(WHERE_CLAUSE_GET_ALL_SNP_KEY_COL),
							pWhereClause,
							pOrderByDescriptor)) ;
		}
	}
	
	// XOR-decodes an obfuscated string literal
	private static String decodeString(String psPwd) {
		char[] pwd = psPwd.toCharArray() ;
		// The key repeats every five chars: index 7 uses mask[2], index 8 uses mask[3].
		char[] mask = { '@', '8', '?', '?', '{' } ; 
		for (int i = 0, n = pwd.length; i < n; i++) { 
			 pwd[i] ^= mask[i % mask.length] ;
		}
		return new String(pwd) ; 
	 }
}
