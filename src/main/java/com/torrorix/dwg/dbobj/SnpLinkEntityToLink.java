/*
 * Loads the link records owned by an object whose LinkSource is an SnpEntity, querying SnpLink by
 * the entity's id. The constructor turns on the delete and export cascade flags, then fixes the
 * parent and child class names. It caches each Class in a static field, so the reflective lookup
 * happens only while that field is null. The two getInstanceLstAction overloads differ only in
 * whether the where clause is passed as is or built through getWhereClause with an origin and sort
 * order. Both leave InstanceLst untouched when the entity id is null.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;

public class SnpLinkEntityToLink extends DwgToChildLink {

    private static final String WHERE_CLAUSE_GET_LINKS = ""; //$NON-NLS-1$
    static Class parentClass;
    static Class childClass;
    
    /**
     * The constructor accepts any DwgObject, but the fetch methods cast LinkSource to SnpEntity,
     * so the source must be an SnpEntity by the time the list is loaded.
     */
    public SnpLinkEntityToLink(DwgObject pParent) {
        super(pParent);
        
        // The cascade flags are recorded on the inherited link state before the class names are
        // set.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        
        Class wClass = parentClass;
        // The first construction resolves the class by name and stores it, and later ones skip
        // Class.forName. A ClassNotFoundException becomes NoClassDefFoundError, so the constructor
        // needs no throws clause.
        if (wClass == null) {
            try {
                wClass = Class.forName(decodeString("")); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = wClass;
        }
        setParentClass(wClass.getName());
        // The same local variable is reused for the child class, which has its own separate cache.
        wClass = childClass;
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

    protected void
    getInstanceLstAction() throws Exception, com.torrorix.core.SecurityAccessException
    {
        // With a null entity id no query runs, so InstanceLst keeps whatever value it had before.
        if (!((SnpEntity)LinkSource).getIEntity().isIsNull())
        {
            com.torrorix.sql.SnpsParam[]    wParamTblLst = new com.torrorix.sql.SnpsParam[1] ;
            // The only parameter is the entity's id, passed with 2 as the second argument.
            wParamTblLst[0] = new com.torrorix.sql.SnpsParam(((SnpEntity)LinkSource).getIEntity(), 2);
            InstanceLst = SnpLink.getObjectLst(wParamTblLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
        }        
    }    
    
    protected void
    getInstanceLstAction(String pOrigin, com.torrorix.sql.SnpsOrderByDescriptor  pOrderBy )
        throws Exception, 
    com.torrorix.core.SecurityAccessException
    {
        if (!((SnpEntity)LinkSource).getIEntity().isIsNull())
        {
            com.torrorix.sql.SnpsParam[]    wParamTblLst = new com.torrorix.sql.SnpsParam[1] ;
            wParamTblLst[0] = new com.torrorix.sql.SnpsParam(((SnpEntity)LinkSource).getIEntity(), 2);
            // The condition is merged with pOrigin and pOrderBy by the inherited getWhereClause
            // before the query.
            InstanceLst = SnpLink.getObjectLst(wParamTblLst, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""), pOrigin, pOrderBy));
        }        
    }    	
	
    
    /*
     * Decodes a string obfuscated with a repeating five-value XOR key.
     */
    private static String decodeString(String pEncoded) {
        char[] chars = pEncoded.toCharArray();
        // The key cycles through five values by position; index 5 wraps back to the first key
        // because 5 % 5 = 0. XOR is its own inverse, so the same routine maps a string back and
        // forth.
        for (int i = 0; i < chars.length; i++) {
            int xorKey;
            switch (i % 5) {
                case 0: xorKey = 112; break;
                case 1: xorKey = 105; break;
                case 2: xorKey = 116; break;
                case 3: xorKey = 24; break;
                default: xorKey = 25; break;
            }
            chars[i] = (char) (chars[i] ^ xorKey);
        }
        return (new String(chars));

    }    
}
