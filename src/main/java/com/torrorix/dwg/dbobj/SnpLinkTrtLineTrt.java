/*
 * Fetches the SnpLineTrt child records of a SnpTrt source by querying GeneratedSnpLineTrt with the
 * source's ITrt value. The constructor configures the link so that deletes and exports cascade to
 * those children, and registers the parent and child class names. The two classes are loaded into
 * static caches on first construction and reused by later instances. Both getInstanceLstAction
 * overloads fill InstanceLst only when ITrt is not null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTrtLineTrt extends DwgToChildLink {

	private final static String WHERE_CLAUSE_GET_ALL_SNP_LINE_TRT = "";

	/**
	 * These are shared by every instance and filled the first time a constructor finds them null.
	 * Later constructions reuse them without calling Class.forName again.
	 */
	static Class parentClassCache;
	static Class childClassCache;
	
	public SnpLinkTrtLineTrt(DwgObject LinkSource_p) {
		super(LinkSource_p);

		// Removing the parent also removes these children, and exporting the parent carries them
		// along.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		
		if (null == parentClassCache) {
			try{
				parentClassCache = Class.forName(decodeString(""));
			}catch(ClassNotFoundException cnfe){
				// NoClassDefFoundError is unchecked, so the constructor needs no throws clause,
				// yet a failed lookup still aborts construction.
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		}
		// The parent class must be resolved before its name can be registered here. The same order
		// is repeated for the child class below.
		setParentClass(parentClassCache.getName());
		if (null == childClassCache) {
			try{
				childClassCache = Class.forName(decodeString(""));
			}catch(ClassNotFoundException cnfe){
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
		}
		
		setChildClass(childClassCache.getName());
	}

	@Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
		// The source must be a SnpTrt or the cast throws ClassCastException. With a null ITrt the
		// query is skipped and InstanceLst keeps its prior value.
		if (!((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt().isIsNull() ){
			InstanceLst 
			= GeneratedSnpLineTrt.getObjectLst(
				new SnpsParam[]{ 
			  	  new SnpsParam(((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt(),2),
              	},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),decodeString(WHERE_CLAUSE_GET_ALL_SNP_LINE_TRT)
				);
		}
	}

	@Override
	protected void getInstanceLstAction(String aWhereClause_p,SnpsOrderByDescriptor anOrderByDescriptor_p) throws Exception, SecurityAccessException{
		if (!((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt().isIsNull() ){
			// This is the same query as above, but getWhereClause combines the decoded constant
			// with the caller's where clause and order descriptor to form the final argument.
			InstanceLst = GeneratedSnpLineTrt.getObjectLst(
				new SnpsParam[]{ 
			  	  new SnpsParam(((com.torrorix.dwg.dbobj.SnpTrt) LinkSource).getITrt(),2),
              	},
					LinkSource.getRepositoryConnection(),
					LinkSource.getSecurityConnection(),
					LinkSource.getSecurityToken(),
		   		    getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_LINE_TRT),aWhereClause_p,anOrderByDescriptor_p)
				);
		}
	}



	// XOR-decodes an obfuscated string literal with a five-value rolling key
	private static String decodeString(String value){
		// Each character is XORed with the key for its index mod 5, so index 4 uses the default
		// key. Length is preserved, and a second pass restores the input.
		char[] lBuffer = value.toCharArray();
		int lLength = lBuffer.length;
		for (int i = 0;i<lLength; i++) {
			int lKey;
			switch (i%5) {
				case 0: lKey = 54; break;
				case 1: lKey = 1; break;
				case 2: lKey = 70; break;
				case 3: lKey = 89; break;
				default: lKey = 36; break;
			}
			lBuffer[i]^=lKey;
		}
		return new String(lBuffer);
	}
}
