/*
 * Resolves the SnpProject that owns a SnpTrt source, querying GeneratedSnpProject with the
 * source's IProject value as the single bound parameter. As a DwgToParentLink it points upward,
 * unlike the sibling links that are keyed on ITrt. Both getInstanceLstAction overloads assign
 * InstanceLst, and both skip the query while IProject is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtProject extends DwgToParentLink {

	private final static String WHERE_CLAUSE_GET_SNP_PROJECT = "";

	public SnpLinkTrtProject(DwgObject LinkSource_p) {
		super(LinkSource_p);
	}

	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The source must be a SnpTrt or the cast throws ClassCastException. A null IProject
		// leaves InstanceLst holding its previous value.
		if (!((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getIProject().isIsNull() ){
			InstanceLst 
			= GeneratedSnpProject.getObjectLst(
				new SnpsParam[]{ 
			  	  new SnpsParam(((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getIProject(),2),
              	},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),decodeString(WHERE_CLAUSE_GET_SNP_PROJECT)
				);
		}
	}

	@Override
	protected void getInstanceLstAction(String aWhereClause_p,SnpsOrderByDescriptor anOrderByDescriptor_p) throws Exception, SecurityAccessException{
		// This matches the overload above except for the last argument. That argument is produced
		// by getWhereClause from the decoded constant, the caller's where clause and the order
		// descriptor.
		if (!((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getIProject().isIsNull() ){
			InstanceLst = GeneratedSnpProject.getObjectLst(
				new SnpsParam[]{ 
			  	  new SnpsParam(((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getIProject(),2),
              	},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
		   		    getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_PROJECT),aWhereClause_p,anOrderByDescriptor_p)
				);
		}
	}



	// XOR-decodes an obfuscated string literal with a five-value rolling key
	private static String decodeString(String value){
		// Each character is XORed with the key for its index mod 5, so index 11 uses the case 1
		// key. The transform keeps the length and reverses itself on a second application.
		char[] lBuffer = value.toCharArray();
		int lLength = lBuffer.length;
		for (int i = 0;i<lLength; i++) {
			int lKey;
			switch (i%5) {
				case 0: lKey = 14; break;
				case 1: lKey = 50; break;
				case 2: lKey = 10; break;
				case 3: lKey = 57; break;
				default: lKey = 30; break;
			}
			lBuffer[i]^=lKey;
		}
		return new String(lBuffer);
	}
}
