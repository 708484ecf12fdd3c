/*
 * Links an SnpCol to its SnpTxt description, keyed by the source's ITxtColDesc value. The
 * constructor enables delete and export cascading and registers child and parent class names.
 * Those names come from Class objects resolved once and cached in static fields shared by every
 * instance. Both getInstanceLstAction overloads then query SnpTxt with that key and store the
 * result in InstanceLst. The overload with arguments adds a caller filter and ordering via
 * getWhereClause. The link reports false from isOnSolutionCascade.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkColTxt extends DwgToChildLink {
	private static final String	WHERE_CLAUSE_GET_ALL_SNP_TXT	= "" ;
	
	/**
	 * Both fields start null and are filled by the first constructor call; later instances reuse
	 * the cached Class objects.
	 */
	static Class childClass ;
	static Class parentClass ;

	public SnpLinkColTxt(DwgObject p_oSource) {
		super(p_oSource) ;
		// Cascade flags are set before class resolution, so they are already set even if a lookup
		// then throws.
		setOnDeleteCascade(true) ;
		setOnExportCascade(true) ;
		// Class.forName runs only while the cached field is still null.
		if (childClass == null){
			try {
				childClass = Class.forName(decodeString("")) ;
			} catch (ClassNotFoundException ex) {
				// The checked ClassNotFoundException is rethrown as an unchecked Error, so the
				// constructor declares nothing. Only the message carries over, not the cause.
				throw new NoClassDefFoundError(ex.getMessage()) ;
			}
		}
		// The link stores the class name string, not the Class object.
		setChildClass(childClass.getName()) ;
		if (parentClass == null){
			try {
				parentClass = Class.forName(decodeString("")) ;
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage()) ;
			}
		}
		setParentClass(parentClass.getName()) ;
	}

	@Override
	protected void getInstanceLstAction()
			throws SecurityAccessException,
			Exception {
		// A null ITxtColDesc means the source has no description record, so no query runs.
		if ( ! ((SnpCol) LinkSource).getITxtColDesc().isIsNull()) {
			InstanceLst = SnpTxt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCol) LinkSource)
							.getITxtColDesc(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					decodeString(WHERE_CLAUSE_GET_ALL_SNP_TXT)) ;
		}
	}

	@Override
	protected void getInstanceLstAction(
			String pWhereClause,
			SnpsOrderByDescriptor pOrderByDescriptor)
			throws Exception,
			SecurityAccessException {

		// Same key and parameter as the no-argument overload, with pWhereClause and
		// pOrderByDescriptor merged into the decoded clause.
		if ( ! ((SnpCol) LinkSource).getITxtColDesc().isIsNull()) {
			InstanceLst = SnpTxt.getObjectLst(
					new SnpsParam[] { new SnpsParam(((SnpCol) LinkSource)
							.getITxtColDesc(), 2)},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(
							decodeString(WHERE_CLAUSE_GET_ALL_SNP_TXT),
							pWhereClause,
							pOrderByDescriptor)) ;
		}
	}

	/**
	 * Returns false for every instance, separate from the delete and export cascades enabled in
	 * the constructor.
	 */
	@Override
	public boolean isOnSolutionCascade() {
		return false ;
	}
	
	// XOR-decodes an obfuscated string literal
	private static String decodeString(String psPwd) {
		char[] pwd = psPwd.toCharArray() ;
		// Char i is XORed with mask[i % 5]; index 5 wraps back to '!'.
		char[] mask = { '!', '^', '\u0014', '0', '|' } ; 
		for (int i = 0, n = pwd.length; i < n; i++) { 
			 pwd[i] ^= mask[i % mask.length] ;
		}
		return new String(pwd) ; 
	 }
}
