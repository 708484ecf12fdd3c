/*
 * Defines a parent-to-child link from an SnpObject source to the SnpMethod rows that share its
 * identifier. Construction turns on delete and export cascading and registers parent and child
 * class names, caching each Class in a static field after the first lookup. The two
 * getInstanceLstAction overloads build a single parameter from the source identifier and store the
 * SnpMethod.getObjectLst result in InstanceLst. The second overload runs the same query with a
 * caller-supplied filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkObjectMethod extends DwgToChildLink {

// Statics
    private static final String WHERE_CLAUSE_GET_ALL_SNP_METHODS = "";
    private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_METHODS =  "";
    static Class objectClass;
    static Class methodClass;
// CONSTRUCTOR

    public SnpLinkObjectMethod(DwgObject aOrigin) 
    {
        super(aOrigin);
        setOnDeleteCascade(true);
        setOnExportCascade(true); 
        // The lookup is skipped once the shared field is set, and a missing class becomes
        // NoClassDefFoundError; setParentClass depends on the field having been filled here.
        if (objectClass == null) {
    	    try {
    	        objectClass = Class.forName(decodeString(""));
    	    }
    	    catch (ClassNotFoundException e) {
    			throw new NoClassDefFoundError(e.getMessage());		
    	    }
    	}
        setParentClass(objectClass.getName());
        if (methodClass == null) {
    	    try {
    	        methodClass = Class.forName(decodeString(""));
    	    }
    	    catch (ClassNotFoundException e) {
    			throw new NoClassDefFoundError(e.getMessage());		
    	    }
    	}
        setChildClass(methodClass.getName());
    }

// ACTION

// getInstanceLstAction
    protected void getInstanceLstAction() 
    		throws SecurityAccessException, Exception 
    {
        // The cast requires an SnpObject source, and a null identifier leaves InstanceLst
        // untouched instead of running an empty query.
        if (!((SnpObject)LinkSource).getIObjects().isIsNull()) {
            InstanceLst = SnpMethod.getObjectLst((new SnpsParam[] {
            new SnpsParam(((SnpObject)LinkSource).getIObjects(), 2)}),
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
        // The inherited getWhereClause merges the base clause with filter and orderBy, so the
        // result is narrowed and sorted by the same source identifier.
        if (!((SnpObject)LinkSource).getIObjects().isIsNull()) {
	        InstanceLst = SnpMethod.getObjectLst((new SnpsParam[] {
	        new SnpsParam(((SnpObject)LinkSource).getIObjects(), 2)}),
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
    		// The key changes with the position: index 0 uses case 0, index 4 uses the default
    		// branch, and index 5 starts the cycle again at case 0.
    		switch (i % 5) {
    			case 0: aChars[i] ^= 0x1; break;
    			case 1: aChars[i] ^= 0x69; break;
    			case 2: aChars[i] ^= 0x3F; break;
    			case 3: aChars[i] ^= 0x2C; break;
    			default: aChars[i] ^= 0x7F;
    		}
    	}
    	return new String(aChars);
    }
}
