/*
 * Loads the physical schema context rows that belong to a context, as a parent-to-child link that
 * cascades delete and export to them. The constructor resolves the child class before the parent
 * class, stores each in a static field shared across instances, and registers both names with the
 * base link. Both fetch methods bind the context's IContext identifier as a single NUMERIC
 * parameter and fill InstanceLst through GeneratedSnpPschemaCont.getObjectLst, skipping the query
 * when the identifier is flagged null. The variant with arguments merges the caller's where clause
 * and ordering via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPschemaCont;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * <P><B>Role : </B>This class is used to get PSchemaCont from Contexts</P>
 */
public class SnpLinkContextPSchemaCont extends DwgToChildLink {
 
   private static final String WHERE_CLAUSE_GET_ALL_PSCHEMACONT = "";

/**
 * Static caches shared by all instances, so each class name is resolved at most once while it
 * stays set.
 */
static  java.lang.Class childClass, parentClass;

public SnpLinkContextPSchemaCont(DwgObject linkSource) {
		//L'object pere est un Context SnpContext
		super(linkSource); 
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        // The lookup runs only on an empty cache, and ClassNotFoundException becomes
        // NoClassDefFoundError so the constructor signature stays free of checked exceptions.
        if (childClass == null) {
            try {
                childClass = java.lang.Class.forName(decodeString(""));
            } catch (java.lang.ClassNotFoundException cnfe) {
                throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
            }
        }
        this.setChildClass(childClass.getName());

        if (parentClass == null) {
	        try {
    	        parentClass = java.lang.Class.forName(decodeString(""));
            } catch (java.lang.ClassNotFoundException cnfe) {
                throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
            }
        }

        this.setParentClass(parentClass.getName());
    }

  protected void getInstanceLstAction()
        throws SecurityAccessException, Exception {
    // Assumes the link source is a SnpContext; a null identifier skips the query and InstanceLst
    // keeps its earlier content.
    if( !((SnpContext)LinkSource).getIContext().isIsNull()) 
        InstanceLst = GeneratedSnpPschemaCont.getObjectLst(
                new SnpsParam[] { new SnpsParam(((SnpContext)LinkSource).getIContext(), java.sql.Types.NUMERIC) },
                LinkSource.getRepositoryConnection(),          
                LinkSource.getSecurityConnection(),        
                LinkSource.getSecurityToken(), 
                decodeString(""));            
  }

  protected void getInstanceLstAction(String wc, SnpsOrderByDescriptor obd) throws Exception, SecurityAccessException
  {
    // Same guard and parameter as above, but the clause passed on is the base clause combined with
    // the caller's filter and ordering.
    if( !((SnpContext)LinkSource).getIContext().isIsNull()) 
        InstanceLst = GeneratedSnpPschemaCont.getObjectLst(
                new SnpsParam[] { new SnpsParam(((SnpContext)LinkSource).getIContext(), java.sql.Types.NUMERIC) },
                LinkSource.getRepositoryConnection(),         
                LinkSource.getSecurityConnection(),     
                LinkSource.getSecurityToken(), 
                this.getWhereClause( decodeString(""), wc, obd));        
  }

    /*
     * Reverses the XOR obfuscation applied to string constants.
     */
    private static String decodeString(String p_sValue) {
        final int OBFUSCATOR_KEYS[] = {108,1,49,108,8};
        char[] chars = p_sValue.toCharArray();
        final int OBFUSCATOR_KEYS_length = OBFUSCATOR_KEYS.length;
        // Each character is XORed with the key at i % 5, e.g. index 8 uses the fourth key (8 % 5 =
        // 3).
        for (int i=0,i_mod_l=0,n=chars.length ; i<n ; ++i) {
            i_mod_l = (i % OBFUSCATOR_KEYS_length);
            chars[i] = (char)(chars[i] ^ OBFUSCATOR_KEYS[i_mod_l]);
        }
        return new String(chars);
    }
}
