/*
 * Links a model to its tables without cascading. The constructor turns delete and export cascade
 * off, isOnSolutionCascade always answers false, and the parent and child class names come from
 * Class objects cached once in static fields. Both getInstanceLstAction variants call
 * GeneratedSnpTable.getObjectLst with the model id as the only NUMERIC parameter. The two-argument
 * variant merges the caller's where clause and ordering into the decoded base clause through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * This is a link from a "Model" to its tables
 */
public class SnpLinkModelAllTables extends DwgToChildLink {
    /**
     * Base where text for the table query, passed through decodeXorString before every use.
     */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_TABLE = "";

    // Cached parent and child classes, resolved on first use
    static Class parentClassRef;
    static Class childClassRef;
    
    public SnpLinkModelAllTables(DwgObject p_oLinkSource) {
        super(p_oLinkSource);
        // Unlike the other model-to-child links here, delete and export cascade are both set to
        // false.
        setOnDeleteCascade(false);
        setOnExportCascade(false);
        // The static lookup happens only while the field is null, and the parent name is set
        // before the child class is resolved.
        if (parentClassRef == null) {
            try {
                parentClassRef = Class.forName(decodeXorString(""));
            } catch (ClassNotFoundException e) {
                // Wraps the checked exception in an Error so the constructor declares none.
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
        // A null model id skips the query and leaves InstanceLst unchanged.
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            InstanceLst = GeneratedSnpTable.getObjectLst(
                    new SnpsParam[] { new SnpsParam(
                            ((SnpModel) LinkSource).getIMod(), 
                            Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(), 
                    LinkSource.getSecurityConnection(), 
                    LinkSource.getSecurityToken(), 
                    decodeXorString(WHERE_CLAUSE_GET_ALL_SNP_TABLE));
        }
    }
    
    protected void getInstanceLstAction(String p_sWhereClause,
            SnpsOrderByDescriptor p_oOrderByDescriptor) throws Exception,
            SecurityAccessException {
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            // Same parameter binding as above; only the where argument is replaced by the
            // getWhereClause result.
            InstanceLst = GeneratedSnpTable.getObjectLst(
                    new SnpsParam[] { new SnpsParam(
                                ((SnpModel) LinkSource).getIMod(), 
                                Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(), 
                    LinkSource.getSecurityConnection(), 
                    LinkSource.getSecurityToken(), 
                    getWhereClause(
                            decodeXorString(
                                    WHERE_CLAUSE_GET_ALL_SNP_TABLE),
                                    p_sWhereClause, p_oOrderByDescriptor));
        }
    }

    /**
     * Overriden method 
     * 
     * We do not synchronize this link with the solutions
     */
    public boolean isOnSolutionCascade() {
        // Fixed at false for every instance of this link.
        return false;
    }

    // Decodes a string XOR-ed with a repeating five-value key
    private static String decodeXorString(String p_sEncoded) {
        char[] chars = p_sEncoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // The key repeats every five characters; index 8 gives 8 % 5 = 3 and key 125, while
            // index 10 wraps to 0 and key 7.
            switch (i % 5) {
                case 0:
                    key = 7;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 81;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
