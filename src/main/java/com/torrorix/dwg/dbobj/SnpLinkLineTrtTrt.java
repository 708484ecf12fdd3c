/*
 * Loads the SnpTrt objects that a SnpLineTrt source points to through its ITrt value, and stores
 * them in the inherited InstanceLst. Both loaders first check ITrt and leave InstanceLst as it was
 * when ITrt is null. The second loader merges the caller's filter and order-by descriptor into the
 * fixed clause through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLineTrtTrt extends DwgToParentLink {
	
	/**
	 * Computed once, at class load, and shared by both loaders.
	 */
	private static String WHERE_CLAUSE_GET_SNP_TRT = decodeWhereClause( "" );

	public SnpLinkLineTrtTrt(DwgObject objParent_p) {
		super(objParent_p);
	}

	@Override
	protected void getInstanceLstAction() 
		throws SecurityAccessException, Exception {
		
		// The cast needs LinkSource to be a SnpLineTrt, or it throws ClassCastException.
		if ( !((SnpLineTrt)LinkSource).getITrt().isIsNull() ) {
			InstanceLst =
				GeneratedSnpTrt.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(((SnpLineTrt)LinkSource).getITrt(), 2)
					},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					WHERE_CLAUSE_GET_SNP_TRT);
		}
	}	  	  
	
	@Override
	protected void getInstanceLstAction(String p_sWhereClause, SnpsOrderByDescriptor p_sOrderByDescriptor)
		throws Exception, SecurityAccessException {
		
		if ( !((SnpLineTrt)LinkSource).getITrt().isIsNull() ) {
			InstanceLst =
				GeneratedSnpTrt.getObjectLst(
					new SnpsParam[] {
						new SnpsParam(((SnpLineTrt)LinkSource).getITrt(), 2)
					},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
					getWhereClause(WHERE_CLAUSE_GET_SNP_TRT, p_sWhereClause, p_sOrderByDescriptor));
		}
	}
	
	/**
	 * Décode une chaîne chiffrée par XOR avec une clé cyclique de cinq caractères.
	**/	
	private static String decodeWhereClause(String p_sClearWhereClause_p) {
		char tClearWhereClause[] = p_sClearWhereClause_p.toCharArray();
		int nSize = tClearWhereClause.length;
		for (int i=0;i<nSize;i++) {		
			// The key repeats every five characters: i = 7 gives 7 % 5 = 2, so the third key
			// character is used. XORing twice with the same key restores the input, so the routine
			// is its own inverse.
			int nIndex=i % 5;
			char cKey = ' ';
			switch ( nIndex ) {
				case 0: 
				   cKey = 'n';
				   break;
			   case 1: 
				   cKey = '4';
				   break;
			   case 2: 
				   cKey = '8';
				   break;
			   case 3: 
				   cKey = '/';
				   break;
			   default: 
				   cKey = '{';
			   break;
				}
			tClearWhereClause[i] = (char)(tClearWhereClause[i] ^ cKey);
		}
		return new String(tClearWhereClause);
	}

}
