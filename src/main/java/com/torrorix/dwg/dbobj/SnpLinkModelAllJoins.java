/*
 * Links a model to every join it owns. The constructor sets delete cascade on and export and
 * solution cascade off, then records parent and child class names from Class objects cached once
 * in static fields. Both getInstanceLstAction variants fetch the list with
 * SnpJoin.getAllJoinsOfModel keyed by the model id. The no-argument variant passes null as the
 * filter, and the other passes what getWhereClause builds from null plus the caller's clause and
 * ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;

/**
 * This is a link from a "Model" to all its joins
 */
public class SnpLinkModelAllJoins extends DwgToChildLink {
    // Cached parent and child classes, resolved on first use
    static Class parentClassRef;
    static Class childClassRef;

    public SnpLinkModelAllJoins(DwgObject p_oLinkSource) {
        super(p_oLinkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(false);
        // Solution cascade is turned off through the setter here instead of by overriding
        // isOnSolutionCascade.
        setOnSolutionCascade(false);
        // The static lookup runs only on first construction, and later instances reuse the cached
        // Class.
        if (parentClassRef == null) {
            try {
                parentClassRef = Class.forName(decodeXorString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setParentClass(parentClassRef.getName());
        if (childClassRef == null) {
            try {
                childClassRef = Class.forName(decodeXorString(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setChildClass(childClassRef.getName());
    }

    protected void getInstanceLstAction() 
            throws SecurityAccessException, Exception {
        // A null model id skips the query, leaving InstanceLst as it was.
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            InstanceLst = SnpJoin.getAllJoinsOfModel(
                    ((SnpModel) LinkSource).getIMod(),
                    LinkSource.getRepositoryConnection(), 
                    LinkSource.getSecurityConnection(), 
                    LinkSource.getSecurityToken(), null);
        }
    }
    
    protected void getInstanceLstAction(String p_sWhereClause, SnpsOrderByDescriptor p_sOrderByDescriptor)
            throws Exception, SecurityAccessException {
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            // No base clause exists for this query, so null is given as the first getWhereClause
            // argument.
            InstanceLst = SnpJoin.getAllJoinsOfModel(
                    ((SnpModel) LinkSource).getIMod(), 
                    LinkSource.getRepositoryConnection(), 
                    LinkSource.getSecurityConnection(), 
                    LinkSource.getSecurityToken(), 
                    getWhereClause(null, p_sWhereClause, p_sOrderByDescriptor));
        }
    }

    // Decodes a string XOR-ed with a repeating five-value key
    private static String decodeXorString(String p_sEncoded) {
        char[] chars = p_sEncoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Keys cycle with the index modulo 5; index 6 gives 6 % 5 = 1 and key 50, while index
            // 4 takes the default branch and key 62.
            switch (i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 107;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
    
}
