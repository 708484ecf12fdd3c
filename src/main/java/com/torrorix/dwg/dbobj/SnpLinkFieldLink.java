/*
 * Follows a field's reference to its link. When the SnpField LinkSource has a non-null field id,
 * it queries SnpLink with the field's link id and stores the rows in the inherited InstanceLst.
 * The second overload builds the where clause through getWhereClause with the given origin and
 * sort order instead of using it directly.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsParam;

public class SnpLinkFieldLink extends DwgReferenceLink {

	private static final String WHERE_CLAUSE_GET_LINK = "";  //$NON-NLS-1$

	public SnpLinkFieldLink(DwgObject pParent) {
        super(pParent);
    }
	

	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
      // The cast requires LinkSource to be an SnpField; when the guard fails, InstanceLst is not
      // touched.
      if (!((SnpField)LinkSource).getIField().isIsNull()){
            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
            // The bound value is the field's link id (getILink), passed with 2 as the second
            // argument.
            paramLst[0] = new SnpsParam(((SnpField)LinkSource).getILink(), 2);
            InstanceLst =  SnpLink.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),decodeString("") );
         }
	}

	protected void getInstanceLstAction(String pOrigin, com.torrorix.sql.SnpsOrderByDescriptor  pOrderBy ) throws Exception, SecurityAccessException	    {
      if (!((SnpField)LinkSource).getIField().isIsNull()) {
            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
            paramLst[0] = new SnpsParam(((SnpField)LinkSource).getILink(), 2);
            // The origin and ordering are folded into the condition by the inherited
            // getWhereClause.
            InstanceLst =  SnpLink.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),getWhereClause(decodeString(""), pOrigin, pOrderBy) );
         }
	 }
	
	
	/**
	 *  Decodes a string obfuscated with a repeating five-value XOR key.
	 * @param pEncoded : the obfuscated string
	 * @return the plain string
	 */
	private static String decodeString(String pEncoded){
		char [] chars = pEncoded.toCharArray() ;
		// Keys cycle by position modulo 5; two of the five keys are equal (32), so positions 2 and
		// 3 of each group of five are XORed with the same value.
		for (int i = 0 ; i < chars.length ; i++) {
			int xorKey ;
			switch (i % 5) {
				case 0 : xorKey = 43 ; break ;
				case 1 : xorKey = 16 ; break ;
				case 2 : xorKey = 32 ; break ;
				case 3 : xorKey = 32 ; break ;
				default : xorKey = 48 ; break ;
			}
			chars[i] = (char) (chars[i] ^ xorKey) ;
		}
		return (new String(chars)) ;
	}
	
}
