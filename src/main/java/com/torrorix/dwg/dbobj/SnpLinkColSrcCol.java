/*
 * Follows an SnpCol's ISrcCol value to the SnpCol record it names, so both ends of this link are
 * SnpCol. The two getInstanceLstAction overloads query SnpCol with that value as the single
 * parameter, using the source's repository connection, security connection and token. The overload
 * with arguments also merges a caller filter and ordering through getWhereClause. The link also
 * reports false from isOnSolutionConsumed.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkColSrcCol extends DwgReferenceLink {
	private static final String	WHERE_CLAUSE_GET_SRC_COL	= "" ;

	public SnpLinkColSrcCol(DwgObject p_oSource) {
		super(p_oSource) ;
	}

	@Override
	protected void getInstanceLstAction()
			throws SecurityAccessException,
			Exception {
		// An SnpCol without an ISrcCol has no target, so the query is skipped and InstanceLst is
		// left untouched.
		if ( ! ((SnpCol) LinkSource).getISrcCol().isIsNull()) {
			// The parameter comes from getISrcCol, not getICol, so the result holds the referenced
			// record rather than those that refer back.
			InstanceLst = SnpCol.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCol) LinkSource)
							.getISrcCol(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(WHERE_CLAUSE_GET_SRC_COL)) ;
		}
	}

	@Override
	protected void getInstanceLstAction(
			String pWhereClause,
			SnpsOrderByDescriptor pOrderByDescriptor)
			throws Exception,
			SecurityAccessException {

		if ( ! ((SnpCol) LinkSource).getISrcCol().isIsNull()) {
			InstanceLst = SnpCol.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCol) LinkSource)
							.getISrcCol(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
							decodeString(WHERE_CLAUSE_GET_SRC_COL),
							pWhereClause,
							pOrderByDescriptor)) ;
		}
	}

	/**
	 * Always reports false for this link, whatever the state of the source.
	 */
	@Override
	public boolean isOnSolutionConsumed() {
		return false ;
	}
	
	// XOR-decodes an obfuscated string literal
	private static String decodeString(String psPwd) {
		char[] pwd = psPwd.toCharArray() ;
		// Index i uses mask[i % 5], so index 9 uses mask[4]; the length never changes.
		char[] mask = { '\u0012', '\u0016', '\u0019', 'e', 'd' } ; 
		for (int i = 0, n = pwd.length; i < n; i++) { 
			 pwd[i] ^= mask[i % mask.length] ;
		}
		return new String(pwd) ; 
	 }
}
