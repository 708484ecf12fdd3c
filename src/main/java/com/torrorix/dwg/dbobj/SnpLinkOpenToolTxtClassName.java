/*
 * Defines a parent-to-child link from an SnpOpenTool source to the GeneratedSnpMtxt rows matching
 * its text class name reference. The constructor turns on cascading for delete and export and
 * records parent and child class names from Class objects that are resolved once and cached
 * statically. Both getInstanceLstAction overloads query only when that reference is non-null,
 * reusing one where clause computed when the class loads. The filtered overload combines it with
 * the caller's filter and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkOpenToolTxtClassName extends DwgToChildLink {

// Statics
    private static String WHERE_CLAUSE_GET_ALL_TXT = decodeString("");
    static Class openToolClass;
    static Class mtxtClass;

// CONSTRUCTOR

    public SnpLinkOpenToolTxtClassName( DwgObject aOrigin )
    {
        super( aOrigin );
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // The check runs on every construction, but Class.forName is called only the first time; a
        // failure is rethrown as NoClassDefFoundError carrying the original message.
        if( openToolClass == null )
        {
          try { openToolClass = Class.forName( decodeString("") ); }
          catch( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); }
        }
        setParentClass(openToolClass.getName());

        if( mtxtClass == null )
        {
          try { mtxtClass = Class.forName( decodeString("") ); }
          catch( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); }
        }
        setChildClass(mtxtClass.getName());
    }

// ACTION

// getInstanceLstAction
    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // A null reference means no query, and InstanceLst keeps its prior value; a
        // non-SnpOpenTool source makes the cast throw.
        if( !((SnpOpenTool)LinkSource).getITxtClassName().isIsNull() )
        {
            InstanceLst = GeneratedSnpMtxt.getObjectLst((new SnpsParam[]{
                new SnpsParam(((SnpOpenTool)LinkSource).getITxtClassName(), 2) } ),
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                WHERE_CLAUSE_GET_ALL_TXT);
        }
    }

//getInstanceLstAction
    protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderBy)
        throws Exception, SecurityAccessException
    {
        // Same selection as the overload above, with getWhereClause adding the filter and orderBy
        // to the shared clause.
        if( !((SnpOpenTool)LinkSource).getITxtClassName().isIsNull() )
        {
	        InstanceLst = GeneratedSnpMtxt.getObjectLst((new SnpsParam[]{
	            new SnpsParam(((SnpOpenTool)LinkSource).getITxtClassName(), 2) } ),
	            LinkSource.getRepositoryConnection(),
	            LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(WHERE_CLAUSE_GET_ALL_TXT, filter, orderBy));
	    }
	}

    /** XOR-decodes an obfuscated string literal with a five-value key. */
    private static String decodeString(String iString) {
    	char[] aChars  = iString.toCharArray();
    	int aLength = aChars.length;
    	for (int i = 0; i < aLength; i++) {
    		// Each char is XORed with the key picked by its index modulo 5, so index 8 uses the
    		// case 3 key.
    		switch (i % 5) {
    			case 0: aChars[i] ^= 0x22; break;
    			case 1: aChars[i] ^= 0x55; break;
    			case 2: aChars[i] ^= 0x26; break;
    			case 3: aChars[i] ^= 0x1B; break;
    			default: aChars[i] ^= 0x3F;
    		}
    	}
    	return new String(aChars);
    }
}
