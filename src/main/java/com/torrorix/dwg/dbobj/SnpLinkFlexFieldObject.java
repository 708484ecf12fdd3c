/*
 * Resolves the objects referenced by a flex field. It reads the objects id from an SnpFlexField
 * LinkSource, queries GeneratedSnpObject with it and stores the rows in the inherited InstanceLst.
 * Unlike the single-id links, the query parameter here is built with a third, string argument next
 * to the id and 2. The second overload runs the condition through getWhereClause with an origin
 * and a sort descriptor. Both overloads skip the query when the id is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObject;
import com.torrorix.sql.SnpsParam;

public class SnpLinkFlexFieldObject extends DwgToParentLink {

	 private static final String WHERE_CLAUSE_GET_SNP_OBJECT = ""; //$NON-NLS-1$
	
	public SnpLinkFlexFieldObject(DwgObject pParent) {
        super(pParent);
    }

	protected void getInstanceLstAction() throws SecurityAccessException, Exception
	 {
    // The cast requires LinkSource to be an SnpFlexField; a null objects id leaves InstanceLst
    // unchanged.
    if (!((SnpFlexField)LinkSource).getIObjects().isIsNull()) {
          com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
          // The three-argument SnpsParam constructor takes the decoded string as its extra
          // argument.
          paramLst[0] = new SnpsParam(((SnpFlexField)LinkSource).getIObjects(), 2, decodeString(""));
          InstanceLst =  GeneratedSnpObject.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),decodeString("") );
       }	 
	 }
	
	protected void getInstanceLstAction(String pOrigin, com.torrorix.sql.SnpsOrderByDescriptor  pOrderBy ) throws Exception, com.torrorix.core.SecurityAccessException {
			    if (!((SnpFlexField)LinkSource).getIObjects().isIsNull()) {
			            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
			            paramLst[0] = new SnpsParam(((SnpFlexField)LinkSource).getIObjects(), 2, decodeString(""));
			            // The parameter is built exactly as in the other overload; only the
			            // condition differs, going through getWhereClause with pOrigin and
			            // pOrderBy.
			            InstanceLst =  GeneratedSnpObject.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""), pOrigin, pOrderBy) );
			        }
		  
    }
	
	/**
	 *  Decodes a string obfuscated with a repeating five-value XOR key.
	 * @param pEncoded : the obfuscated string
	 * @return the plain string
	 */
	private static String decodeString(String pEncoded){
		char [] chars = pEncoded.toCharArray() ;
		// The key is picked by index modulo 5, so index 3 gets 123 and index 8 gets the same key
		// because 8 % 5 = 3.
		for (int i = 0 ; i < chars.length ; i++) {
			int xorKey ;
			switch (i % 5) {
				case 0 : xorKey = 109 ; break ;
				case 1 : xorKey = 41 ; break ;
				case 2 : xorKey = 70 ; break ;
				case 3 : xorKey = 123 ; break ;
				default : xorKey = 15 ; break ;
			}
			chars[i] = (char) (chars[i] ^ xorKey) ;
		}
		return (new String(chars)) ;
	}
	
}
