/*
 * Loads the link records attached to an entity. The constructor fixes the link's child and parent
 * class names, and the two getInstanceLstAction overloads query SnpLink rows by the entity's id
 * into the inherited InstanceLst. Each Class object is kept in a static field shared by all
 * instances, so Class.forName runs only while that field is still null and later instances reuse
 * the result. Both overloads skip the query when the id is null, which leaves InstanceLst as it
 * was.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkEntityFromParentLink extends DwgToChildLink {

	 private static final String WHERE_CLAUSE = ""; //$NON-NLS-1$
	 /**
	  * Both class caches start null and are filled by the first constructor call that needs them.
	  */
	 static Class childClass;
	 static Class parentClass;
     
    public SnpLinkEntityFromParentLink (SnpEntity pParent) {
        super(pParent);
        	// Reuses the cached class if it is set; otherwise it loads the class by name and
        	// caches it. A ClassNotFoundException is rethrown as NoClassDefFoundError, an
        	// unchecked Error, so construction fails instead of leaving the link without a child
        	// class.
        	Class wClass = childClass ;
            if (wClass == null) {
                try {
                    wClass = Class.forName(decodeString("")); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                childClass = wClass;
            }  
            setChildClass(wClass.getName());
  
        	// The local variable is reused for the parent class lookup, which follows the same
        	// pattern with its own static cache.
        	wClass = parentClass ;
            if (wClass == null) {
                try {
                    wClass = Class.forName(decodeString("")); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                parentClass = wClass;
            }  
            setParentClass(wClass.getName());	
        
        
    }
    
    
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // LinkSource must be an SnpEntity, or the cast throws ClassCastException; a null id means
        // there is nothing to look up.
        if (!((SnpEntity) LinkSource).getIEntity().isIsNull()) {
            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
            // The single query parameter binds the entity's id, with 2 as its second constructor
            // argument.
            paramLst[0] = new SnpsParam(((SnpEntity)LinkSource).getIEntity(), 2);
            InstanceLst =  SnpLink.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),decodeString("") );
		}
	}

	protected void getInstanceLstAction(String pOrigin, SnpsOrderByDescriptor pOrderBy) throws SecurityAccessException, Exception {
        if (!((SnpEntity) LinkSource).getIEntity().isIsNull()) {
            com.torrorix.sql.SnpsParam [] paramLst = new SnpsParam[1];
            paramLst[0] = new SnpsParam(((SnpEntity)LinkSource).getIEntity(), 2);
            // Unlike the no-argument overload, this one combines the condition with pOrigin and
            // pOrderBy through the inherited getWhereClause before querying.
            InstanceLst =  SnpLink.getObjectLst(paramLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),getWhereClause(decodeString("") ,pOrigin, pOrderBy));
		}
	}
	
	
	/**
	 *  Decodes a string obfuscated with a repeating five-value XOR key.
	 * @param pEncoded : the obfuscated string
	 * @return the plain string
	 */
	private static String decodeString(String pEncoded){
		char [] chars = pEncoded.toCharArray() ;
		// The key is chosen by index modulo 5, so index 7 gives 7 % 5 = 2 and is XORed with 118;
		// because x ^ k ^ k = x, running the loop twice restores the input.
		for (int i = 0 ; i < chars.length ; i++) {
			int xorKey ;
			switch (i % 5) {
				case 0 : xorKey = 92 ; break ;
				case 1 : xorKey = 25 ; break ;
				case 2 : xorKey = 118 ; break ;
				case 3 : xorKey = 66 ; break ;
				default : xorKey = 60 ; break ;
			}
			chars[i] = (char) (chars[i] ^ xorKey) ;
		}
		return (new String(chars)) ;
	}

}
