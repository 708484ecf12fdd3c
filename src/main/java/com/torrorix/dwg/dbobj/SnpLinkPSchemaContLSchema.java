/*
 * Defines a reference link from an SnpPschemaCont source to the GeneratedSnpLschema rows matching
 * its Lschema reference. This class sets no cascade flags and registers no parent or child class,
 * so it leaves those settings to DwgReferenceLink. Each getInstanceLstAction overload queries only
 * when the reference is non-null, passing the source's repository connection, security connection
 * and token. The overload that takes a filter and ordering also passes those in.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPSchemaContLSchema 
    extends DwgReferenceLink
{

// Statics

    private static final String WHERE_CLAUSE = "";

// CONSTRUCTOR

    public SnpLinkPSchemaContLSchema(DwgObject aOrigin) 
    {
        super(aOrigin);
    }

// ACTION

// getInstanceLstAction
    protected void getInstanceLstAction() 
    		throws Exception, SecurityAccessException 
    {
        // The source must be an SnpPschemaCont; with a null reference nothing is loaded and
        // InstanceLst is not reassigned.
        if (!((SnpPschemaCont)LinkSource).getILschema().isIsNull()) {
	        InstanceLst = 
	            GeneratedSnpLschema.getObjectLst((new SnpsParam[] { 
	        	  new SnpsParam(((SnpPschemaCont)LinkSource).getILschema(), 2)}),
	              LinkSource.getRepositoryConnection(),
	              LinkSource.getSecurityConnection(),
                      LinkSource.getSecurityToken(),
	              decodeString(""));
	    }
    }

// getInstanceLstAction
	protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderBy)
		throws Exception, SecurityAccessException
	{
		// getWhereClause combines the base clause with filter and orderBy before the same
		// single-parameter lookup runs.
		if (!((SnpPschemaCont)LinkSource).getILschema().isIsNull()) {
		    InstanceLst =
		        GeneratedSnpLschema.getObjectLst((new SnpsParam[] { 
		    	  new SnpsParam(((SnpPschemaCont)LinkSource).getILschema(), 2)}),
		    	  LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
		    	  getWhereClause(decodeString(""), filter, orderBy));
		}
    }

    /** XOR-decodes an obfuscated string literal with a five-value key. */
    private static String decodeString(String iString) {
    	char[] aChars  = iString.toCharArray();
    	int aLength = aChars.length;
    	for (int i = 0; i < aLength; i++) {
    		// The five keys repeat every five characters, so index 6 uses the case 1 key.
    		switch (i % 5) {
    			case 0: aChars[i] ^= 0x7; break;
    			case 1: aChars[i] ^= 0x60; break;
    			case 2: aChars[i] ^= 0x1E; break;
    			case 3: aChars[i] ^= 0x23; break;
    			default: aChars[i] ^= 0x10;
    		}
    	}
    	return new String(aChars);
    }
}
