/*
 * Finds the SnpModel records that reference a SnpTrt source object by calling
 * GeneratedSnpModel.getObjectLst with the source's ITrt value as the only bound parameter. The
 * owning DwgIsReferencedLink triggers one of the two getInstanceLstAction overloads and then uses
 * the InstanceLst field they set. Neither overload queries while ITrt is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtKJMModel extends DwgIsReferencedLink {

	private final static String WHERE_CLAUSE_GET_SNP_MODEL = "";

	public SnpLinkTrtKJMModel(DwgObject LinkSource_p) {
		super(LinkSource_p);
	}

	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The cast assumes the link source is a SnpTrt and throws ClassCastException otherwise.
		// With a null ITrt the query is skipped and InstanceLst is left as it was.
		if (!((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt().isIsNull() ){
			InstanceLst 
			= GeneratedSnpModel.getObjectLst(
				new SnpsParam[]{ 
			  	  new SnpsParam(((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt(),2),
              	},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),decodeString(WHERE_CLAUSE_GET_SNP_MODEL)
				);
		}
	}

	@Override
	protected void getInstanceLstAction(String aWhereClause_p,SnpsOrderByDescriptor anOrderByDescriptor_p) throws Exception, SecurityAccessException{
		// This overload differs from the one above only in the last argument. It is the result of
		// getWhereClause applied to the decoded constant, the caller's where clause and the
		// ordering descriptor.
		if (!((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt().isIsNull() ){
			InstanceLst = GeneratedSnpModel.getObjectLst(
				new SnpsParam[]{ 
			  	  new SnpsParam(((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt(),2),
              	},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
		   		    getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_MODEL),aWhereClause_p,anOrderByDescriptor_p)
				);
		}
	}



	// XOR-decodes an obfuscated string literal with a five-value rolling key
	private static String decodeString(String value){
		// The key cycles through five values by index mod 5, so index 9 uses the default key and
		// index 10 wraps back to case 0. XOR keeps the length and is its own inverse.
		char[] lBuffer = value.toCharArray();
		int lLength = lBuffer.length;
		for (int i = 0;i<lLength; i++) {
			int lKey;
			switch (i%5) {
				case 0: lKey = 75; break;
				case 1: lKey = 29; break;
				case 2: lKey = 17; break;
				case 3: lKey = 110; break;
				default: lKey = 112; break;
			}
			lBuffer[i]^=lKey;
		}
		return new String(lBuffer);
	}
}
