/*
 * Finds the SnpPop records that reference a SnpTrt source object by querying GeneratedSnpPop with
 * the source's ITrt value as the single bound parameter. DwgIsReferencedLink calls one of the two
 * getInstanceLstAction overloads and then reads the InstanceLst field they assign. Both overloads
 * skip the query while ITrt is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtKIMPop extends DwgIsReferencedLink {

	private final static String WHERE_CLAUSE_GET_ALL_SNP_POP = "";

	public SnpLinkTrtKIMPop(DwgObject LinkSource_p) {
		super(LinkSource_p);
	}

	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The cast requires the link source to be a SnpTrt; any other DwgObject throws
		// ClassCastException here. If ITrt is null, InstanceLst keeps whatever value it already
		// held.
		if (!((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt().isIsNull() ){
			InstanceLst 
			= GeneratedSnpPop.getObjectLst(
				new SnpsParam[]{ 
			  	  new SnpsParam(((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt(),2),
              	},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),decodeString(WHERE_CLAUSE_GET_ALL_SNP_POP)
				);
		}
	}

	@Override
	protected void getInstanceLstAction(String aWhereClause_p,SnpsOrderByDescriptor anOrderByDescriptor_p) throws Exception, SecurityAccessException{
		// This runs the same query as the no-argument overload. It passes the decoded clause, the
		// caller's where clause and the order descriptor to the inherited getWhereClause, and that
		// result becomes the final argument.
		if (!((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt().isIsNull() ){
			InstanceLst = GeneratedSnpPop.getObjectLst(
				new SnpsParam[]{ 
			  	  new SnpsParam(((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt(),2),
              	},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
		   		    getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_POP),aWhereClause_p,anOrderByDescriptor_p)
				);
		}
	}



	// XOR-decodes an obfuscated string literal with a five-value rolling key
	private static String decodeString(String value){
		// Each character is XORed with one of five keys chosen by its index mod 5, so index 7 uses
		// the case 2 key. The length never changes, and applying the method twice returns the
		// input.
		char[] lBuffer = value.toCharArray();
		int lLength = lBuffer.length;
		for (int i = 0;i<lLength; i++) {
			int lKey;
			switch (i%5) {
				case 0: lKey = 2; break;
				case 1: lKey = 65; break;
				case 2: lKey = 82; break;
				case 3: lKey = 117; break;
				default: lKey = 36; break;
			}
			lBuffer[i]^=lKey;
		}
		return new String(lBuffer);
	}
}
