/*
 * Defines a parent-to-child link whose members are loaded from GeneratedSnpObjectIdCol using the
 * identifier held by an SnpObjectId source. The constructor makes deletes and exports cascade
 * through the link and records the parent and child class names, resolving each Class once into
 * static fields shared by every instance. Both getInstanceLstAction overloads read the source
 * identifier, skip the query when it is null, and otherwise fill the inherited InstanceLst; the
 * second overload also applies a caller filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjectIdCol;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkObjectIdObjectIdCol extends DwgToChildLink {

// Statics
    private static final String WHERE_CLAUSE_GET_ALL_SNP_OBJECT_ID_COL = "";
    static Class objectIdClass;
    static Class objectIdColClass;
// CONSTRUCTOR

    public SnpLinkObjectIdObjectIdCol(DwgObject aOrigin) 
    {
        super(aOrigin);
        setOnDeleteCascade(true);
        setOnExportCascade(true); 
        // Class.forName runs only while the static field is unset, so the first construction does
        // the lookup and later ones reuse it; a missing class becomes an unchecked
        // NoClassDefFoundError because the constructor declares no checked exceptions.
        if (objectIdClass == null) {
    	    try {
    	        objectIdClass = Class.forName(decodeString(""));
    	    }
    	    catch (ClassNotFoundException e) {
    			throw new NoClassDefFoundError(e.getMessage());		
    	    }
    	}
        // This must come after the lookup, since calling getName on an unset field would throw
        // NullPointerException.
        setParentClass(objectIdClass.getName());
        if (objectIdColClass == null) {
    	    try {
    	        objectIdColClass = Class.forName(decodeString(""));
    	    }
    	    catch (ClassNotFoundException e) {
    			throw new NoClassDefFoundError(e.getMessage());		
    	    }
    	}
        setChildClass(objectIdColClass.getName());
    }

// ACTION

// getInstanceLstAction
    protected void getInstanceLstAction() 
    		throws SecurityAccessException, Exception 
    {
        // LinkSource must be an SnpObjectId or the cast fails; a null identifier means no query
        // runs and InstanceLst keeps its earlier contents.
        if (!((SnpObjectId)LinkSource).getIObjectId().isIsNull()) {
            InstanceLst = GeneratedSnpObjectIdCol.getObjectLst((new SnpsParam[] { 
            	new SnpsParam(((SnpObjectId)LinkSource).getIObjectId(), 2)}),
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
        if (!((SnpObjectId)LinkSource).getIObjectId().isIsNull()) {
	        InstanceLst = GeneratedSnpObjectIdCol.getObjectLst((new SnpsParam[] { 
	            new SnpsParam(((SnpObjectId)LinkSource).getIObjectId(), 2)}), 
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
    	// Each char is XORed with the key picked by its index modulo 5, so index 7 takes the case
    	// 2 key; XOR undoes itself, so a second pass restores the input.
    	for (int i = 0; i < aLength; i++) {
    		switch (i % 5) {
    			case 0: aChars[i] ^= 0x3C; break;
    			case 1: aChars[i] ^= 0x9; break;
    			case 2: aChars[i] ^= 0x1C; break;
    			case 3: aChars[i] ^= 0x78; break;
    			default: aChars[i] ^= 0x1E;
    		}
    	}
    	return new String(aChars);
    }
}
