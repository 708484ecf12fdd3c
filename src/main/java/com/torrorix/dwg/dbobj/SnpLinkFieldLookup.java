/*
 * Follows a field's reference to its lookup. It reads the lookup id from an SnpField LinkSource,
 * queries GeneratedSnpLookup with it and stores the rows in the inherited InstanceLst. The two
 * getInstanceLstAction overloads differ only in whether the condition is passed directly or built
 * through getWhereClause with an origin and a sort order. Both skip the query when the lookup id
 * is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLookup;
import com.torrorix.sql.SnpsParam;

public class SnpLinkFieldLookup extends DwgReferenceLink {

	 private static final String WHERE_CLAUSE_GET_SNP_LOOKUP = ""; //$NON-NLS-1$

	public SnpLinkFieldLookup(DwgObject pParent) {
        super(pParent);
    }
	
	
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception
    {
        // LinkSource must be an SnpField; the lookup id checked here is also the value bound as
        // the query parameter.
        if (!((SnpField)LinkSource).getILookup().isIsNull())
        {
            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
            // The single parameter binds the lookup id, with 2 as its second argument.
            paramLst[0] = new SnpsParam(((SnpField)LinkSource).getILookup(), 2);
            InstanceLst =  GeneratedSnpLookup.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),decodeString("") );
        }
    }
    
    protected void getInstanceLstAction(String pOrigin, com.torrorix.sql.SnpsOrderByDescriptor  pOrderBy ) throws Exception,com.torrorix.core.SecurityAccessException
    {
        if (!((SnpField)LinkSource).getILookup().isIsNull())
        {
            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
            paramLst[0] = new SnpsParam(((SnpField)LinkSource).getILookup(), 2);
            // getWhereClause merges pOrigin and pOrderBy into the condition before the query.
            InstanceLst =  GeneratedSnpLookup.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),getWhereClause(decodeString(""), pOrigin, pOrderBy) );
        }
    }

	
	/**
	 *  Decodes a string obfuscated with a repeating five-value XOR key.
	 * @param pEncoded : the obfuscated string
	 * @return the plain string
	 */
	private static String decodeString(String pEncoded){
		char [] chars = pEncoded.toCharArray() ;
		// Each character is XORed with the key at its index modulo 5, so index 4 takes the default
		// branch key 81; because the operation is its own inverse, applying it twice returns the
		// input.
		for (int i = 0 ; i < chars.length ; i++) {
			int xorKey ;
			switch (i % 5) {
				case 0 : xorKey = 117 ; break ;
				case 1 : xorKey = 3 ; break ;
				case 2 : xorKey = 6 ; break ;
				case 3 : xorKey = 26 ; break ;
				default : xorKey = 81 ; break ;
			}
			chars[i] = (char) (chars[i] ^ xorKey) ;
		}
		return (new String(chars)) ;
	}

}
