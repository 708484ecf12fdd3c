/*
 * Links a model folder to its description texts. The constructor turns on delete and export
 * cascade and records the parent and child class names, resolving each Class once into a static
 * field shared by all instances. Both getInstanceLstAction variants query SnpTxt with the folder's
 * description id as the single NUMERIC parameter and store the result in InstanceLst. The
 * two-argument variant also merges the caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Link between SnpModFolder and SnpTxt objects.
 */
public class SnpLinkModFolderTxt extends DwgToChildLink {
    // CONFIGURATION CONSTANTS
    private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT = "";

    // Cached parent and child classes, resolved on first use
    static Class parentClassRef;
    static Class childClassRef;
    
    // STANDARD CONSTRUCTOR
    public SnpLinkModFolderTxt(DwgObject p_oLinkSource) {
        super(p_oLinkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // Class.forName runs only while the static field is null, so the first construction pays
        // for the lookup and later ones reuse the cached Class; the parent is resolved and set
        // before the child.
        if (parentClassRef == null) {
            try {
                parentClassRef = Class.forName(decodeXorString(""));
            } catch (ClassNotFoundException e) {
                // The checked ClassNotFoundException is rethrown as the unchecked
                // NoClassDefFoundError with the same message, so the constructor declares no
                // checked exceptions.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setParentClass(parentClassRef.getName());
        if (childClassRef == null) {
            try {
                childClassRef = Class
                        .forName(decodeXorString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setChildClass(childClassRef.getName());
    }
    
    /**
     * Action to be performed on the collection.
     * 
     * @throws SecurityAccessException
     * @throws Exception
     */
    protected void getInstanceLstAction()
            throws SecurityAccessException, Exception {
        // With a null description id no query runs and InstanceLst keeps its previous value.
        if (!((SnpModFolder) LinkSource).getITxtDescription().isIsNull()) {
            InstanceLst = SnpTxt.getObjectLst(new SnpsParam[] { new SnpsParam(
                    ((SnpModFolder) LinkSource).getITxtDescription(),
                    Types.NUMERIC) }, LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(),
                    decodeXorString(SnpLinkModFolderTxt.WHERE_CLAUSE_GET_ALL_SNP_TXT));
        }
    }
    
    /**
     * Action to be performed on the collection.
     * 
     * @param  p_sWhereClause    Where clause
     * @param  p_oOrderByDsc     Order by clause
     * 
     * @throws Exception
     * @throws SecurityAccessException
     */
    protected void getInstanceLstAction(String p_sWhereClause,
            SnpsOrderByDescriptor p_oOrderByDsc) 
            throws Exception, SecurityAccessException {
        
        if (!((SnpModFolder) LinkSource).getITxtDescription().isIsNull()) {
            // getWhereClause receives the decoded base clause, the caller's where clause and the
            // ordering descriptor, and its result takes the place of the fixed where text used
            // above.
            InstanceLst = SnpTxt.getObjectLst(new SnpsParam[] { new SnpsParam(
                    ((SnpModFolder) LinkSource).getITxtDescription(),
                    Types.NUMERIC) }, LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), getWhereClause(
                            decodeXorString(SnpLinkModFolderTxt.WHERE_CLAUSE_GET_ALL_SNP_TXT),
                            p_sWhereClause, p_oOrderByDsc));
        }
    }

    /**
     * Overriden method 
     * 
     * We do not synchronize this link with the solutions
     */
    public boolean isOnSolutionCascade() {
        // A constant override, so this link never cascades to solutions, whatever the superclass
        // holds.
        return false;
    }

    // Decodes a string XOR-ed with a repeating five-value key
    private static String decodeXorString(String p_sEncoded) {
        char[] chars = p_sEncoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // The key depends only on the index modulo 5 and repeats every five characters; index
            // 7 gives 7 % 5 = 2 and key 17, while index 9 falls to the default branch with key
            // 105.
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 105;
                    break;
            }
            // XOR with the same key undoes itself, so applying the method twice returns the input;
            // every key is below 128, so the char cast loses nothing.
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
