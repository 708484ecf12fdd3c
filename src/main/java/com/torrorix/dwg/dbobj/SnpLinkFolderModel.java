/*
 * Lists the models contained in a folder. It reads the folder id from an SnpFolder LinkSource,
 * queries GeneratedSnpModel with it and stores the result in the inherited InstanceLst. The
 * no-argument overload passes its condition unchanged. The other first runs the condition through
 * getWhereClause with an origin and a sort order. When the folder id is null, neither overload
 * runs a query.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkFolderModel extends DwgIsReferencedLink {

    private static final String WHERE_CLAUSE_GET_ALL_MODEL = ""; //$NON-NLS-1$ 

	public SnpLinkFolderModel(DwgObject pParent) {
        super(pParent);
    }

	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // LinkSource must be an SnpFolder; a null folder id leaves InstanceLst as it was.
        if (!((SnpFolder) LinkSource).getIFolder().isIsNull()) {
            com.torrorix.sql.SnpsParam[]  paramLst = new SnpsParam[1];
            // The folder id is the only bound value, passed with 2 as the second argument.
            paramLst[0] = new SnpsParam(((SnpFolder) LinkSource).getIFolder(), 2);
            InstanceLst = GeneratedSnpModel.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
        }
	}

	protected void getInstanceLstAction(String pOrigin, SnpsOrderByDescriptor pOrderBy) throws Exception, SecurityAccessException {
        if (!((SnpFolder) LinkSource).getIFolder().isIsNull()) {
            com.torrorix.sql.SnpsParam[] paramLst = new SnpsParam[1];
            paramLst[0] = new SnpsParam(((SnpFolder) LinkSource).getIFolder(), 2);
            // Origin and ordering reach the query only through the inherited getWhereClause.
            InstanceLst = GeneratedSnpModel.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""), pOrigin, pOrderBy));
        }
	}
	
	
	/**
	 *  Decodes a string obfuscated with a repeating five-value XOR key.
	 * @param pEncoded : the obfuscated string
	 * @return the plain string
	 */
	private static String decodeString(String pEncoded){
		char [] chars = pEncoded.toCharArray() ;
		// Keys cycle every five positions, so index 10 reuses the first key (4) because 10 % 5 =
		// 0; XOR makes the mapping its own inverse.
		for (int i = 0 ; i < chars.length ; i++) {
			int xorKey ;
			switch (i % 5) {
				case 0 : xorKey = 4 ; break ;
				case 1 : xorKey = 106 ; break ;
				case 2 : xorKey = 7 ; break ;
				case 3 : xorKey = 103 ; break ;
				default : xorKey = 61 ; break ;
			}
			chars[i] = (char) (chars[i] ^ xorKey) ;
		}
		return (new String(chars)) ;
	}
	
}
