/*
 * Defines a child-to-parent link that loads the GeneratedSnpFolder rows referenced by an
 * SnpPackage source's folder identifier. Unlike the child links, it sets no cascade flags and
 * registers no classes, relying on DwgToParentLink. Both overloads fill InstanceLst only when the
 * folder identifier is non-null; the second adds a caller filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPackageFolder extends DwgToParentLink {

// Statics
    private static final String WHERE_CLAUSE_GET_FOLDER = "";
// CONSTRUCTOR

    public SnpLinkPackageFolder(DwgObject aOrigin)  
    {
        super(aOrigin);
    }

// ACTION

// getInstanceLstAction
    protected void getInstanceLstAction() 
    		throws SecurityAccessException, Exception 
    {
	    // A package with no folder identifier runs no query and keeps the existing InstanceLst; a
	    // source that is not an SnpPackage makes the cast throw.
	    if (!((SnpPackage)LinkSource).getIFolder().isIsNull()) {
	        InstanceLst = GeneratedSnpFolder.getObjectLst((new SnpsParam[] {
	        new SnpsParam(((SnpPackage)LinkSource).getIFolder(), 2)}),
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
	    // getWhereClause merges the base clause with filter and orderBy, so results are narrowed
	    // and sorted but still tied to the same folder identifier.
	    if (!((SnpPackage)LinkSource).getIFolder().isIsNull()) {
	        InstanceLst = GeneratedSnpFolder.getObjectLst((new SnpsParam[] { 
	            new SnpsParam(((SnpPackage)LinkSource).getIFolder(), 2)}), 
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
    		// The XOR key for each character is chosen by index modulo 5, so index 9 falls to the
    		// default key.
    		switch (i % 5) {
    			case 0: aChars[i] ^= 0x21; break;
    			case 1: aChars[i] ^= 0x59; break;
    			case 2: aChars[i] ^= 0x4A; break;
    			case 3: aChars[i] ^= 0x60; break;
    			default: aChars[i] ^= 0x33;
    		}
    	}
    	return new String(aChars);
    }
}
