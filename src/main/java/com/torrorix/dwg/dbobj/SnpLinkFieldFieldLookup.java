/*
 * Loads the lookup rows that belong to a field. The constructor enables delete and export cascade
 * and sets the parent and child class names. The getInstanceLstAction overloads query
 * GeneratedSnpFieldLookup by the field's own id. Both Class objects are cached in static fields
 * shared by all instances, so Class.forName runs only while the matching field is null. Each
 * overload queries only when the field id is not null; otherwise InstanceLst is left as it was.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFieldLookup;
import com.torrorix.sql.SnpsParam;

public class SnpLinkFieldFieldLookup  extends DwgToChildLink {

	 private static final String WHERE_CLAUSE_GET_LOOKUP = ""; //$NON-NLS-1$
	 static Class parentClass;
	 static Class childClass;     

	/**
	 * The cascade flags are set first, and then the parent and child class names are resolved and
	 * stored.
	 */
	public SnpLinkFieldFieldLookup(DwgObject pParent) {
        super(pParent);
        
        setOnDeleteCascade(true);         
        setOnExportCascade(true); 
        
    	Class wClass = parentClass ;
        // On first use the class is loaded by name and cached; a missing class is rethrown as
        // NoClassDefFoundError, which makes the constructor fail.
        if (wClass == null) {
            try {
                wClass = Class.forName(decodeString("")); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = wClass;
        }  
        setParentClass(wClass.getName());
        
    	wClass = childClass ;
        // Same lazy lookup for the child class, using its own static cache.
        if (wClass == null) {
            try {
                wClass = Class.forName(decodeString("")); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            childClass = wClass;
        }  
        setChildClass(wClass.getName());
        
    }

	
	protected void getInstanceLstAction() throws Exception, SecurityAccessException {
		  // LinkSource must be an SnpField; a null field id means no query runs.
		  if (!((SnpField)LinkSource).getIField().isIsNull())
		    {
		            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
		            // The parameter is the field's own id (getIField), the same value the guard
		            // checks.
		            paramLst[0] = new SnpsParam(((SnpField)LinkSource).getIField(), 2);
		            InstanceLst =  GeneratedSnpFieldLookup.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),decodeString("") );
		        }
	}

	protected void getInstanceLstAction(String pOrigin, com.torrorix.sql.SnpsOrderByDescriptor  pOrderBy )throws Exception,SecurityAccessException
	    {
		  if (!((SnpField)LinkSource).getIField().isIsNull())
		    {
		            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
		            paramLst[0] = new SnpsParam(((SnpField)LinkSource).getIField(), 2);
		            // This overload differs only in building the condition through getWhereClause
		            // with pOrigin and pOrderBy.
		            InstanceLst =  GeneratedSnpFieldLookup.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),getWhereClause(decodeString(""), pOrigin, pOrderBy) );
		        }
	    }
	 /**
	 	 *  Decodes a string obfuscated with a repeating five-value XOR key.
	 	 * @param pEncoded : the obfuscated string
	 	 * @return the plain string
	 	 */
	 	private static String decodeString(String pEncoded){
	 		char [] chars = pEncoded.toCharArray() ;
	 		// The key index is the character position modulo 5, so position 6 uses the key for 6 %
	 		// 5 = 1, which is 27.
	 		for (int i = 0 ; i < chars.length ; i++) {
	 			int xorKey ;
	 			switch (i % 5) {
	 				case 0 : xorKey = 19 ; break ;
	 				case 1 : xorKey = 27 ; break ;
	 				case 2 : xorKey = 106 ; break ;
	 				case 3 : xorKey = 43 ; break ;
	 				default : xorKey = 80 ; break ;
	 			}
	 			chars[i] = (char) (chars[i] ^ xorKey) ;
	 		}
	 		return (new String(chars)) ;
	 	} 
	 	
}
