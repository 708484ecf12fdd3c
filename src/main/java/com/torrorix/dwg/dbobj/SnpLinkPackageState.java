/*
 * Defines a reference link from an SnpPackage source to the GeneratedSnpState rows matching its
 * state identifier. It sets no cascade flags or class names, leaving those to DwgReferenceLink.
 * Both getInstanceLstAction overloads run the lookup only when the state identifier is non-null;
 * the filtered overload also applies a filter and ordering. It also exposes the inherited
 * OnSolutionConsumed flag through a public getter.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPackageState extends DwgReferenceLink {

// Statics
    private static final String     WHERE_CLAUSE                    = "";

// CONSTRUCTOR

    public SnpLinkPackageState( DwgObject aOrigin )
    {
        super( aOrigin );
    }

// ACTION

// getInstanceLstAction

    protected void getInstanceLstAction()
        throws Exception, SecurityAccessException
    {
       // When the package has no state identifier, no query runs and InstanceLst keeps whatever it
       // held before.
       if( !((SnpPackage)LinkSource).getIState().isIsNull() )
        {
            InstanceLst = GeneratedSnpState.getObjectLst((new SnpsParam[]{
                new SnpsParam(((SnpPackage)LinkSource).getIState(), 2 ) } ),
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString("") );
        }
    }

//getInstanceLstAction

    protected void getInstanceLstAction(String filter, SnpsOrderByDescriptor orderBy)
        throws Exception, SecurityAccessException
    {
        // getWhereClause adds filter and orderBy to the base clause, while the selection stays
        // keyed on the same state identifier.
        if( !((SnpPackage)LinkSource).getIState().isIsNull() )
        {
            InstanceLst = GeneratedSnpState.getObjectLst((new SnpsParam[]{
                new SnpsParam(((SnpPackage)LinkSource).getIState(), 2 ) } ),
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                getWhereClause(decodeString(""), filter, orderBy ) );
        }
    }
    /**
     * Returns the inherited OnSolutionConsumed field directly; this class neither sets nor changes
     * it.
     */
    public boolean isOnSolutionConsumed() {
        return OnSolutionConsumed;
    }
    /** XOR-decodes an obfuscated string literal with a five-value key. */
    private static String decodeString(String iString) {
    	char[] aChars  = iString.toCharArray();
    	int aLength = aChars.length;
    	for (int i = 0; i < aLength; i++) {
    		// The key for each char is chosen by index modulo 5, so index 3 uses the case 3 key
    		// and index 5 starts the cycle again at case 0.
    		switch (i % 5) {
    			case 0: aChars[i] ^= 0x62; break;
    			case 1: aChars[i] ^= 0x1B; break;
    			case 2: aChars[i] ^= 0x7F; break;
    			case 3: aChars[i] ^= 0x18; break;
    			default: aChars[i] ^= 0x1E;
    		}
    	}
    	return new String(aChars);
    }
}
