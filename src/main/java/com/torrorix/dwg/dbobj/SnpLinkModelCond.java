/*
 * Links a model to its conditions. The constructor enables delete and export cascade and records
 * parent and child class names, resolving each Class once into a static field. Both
 * getInstanceLstAction variants fetch rows through GeneratedSnpCond.getObjectLst with the model id
 * bound as one NUMERIC parameter. The no-argument variant uses the decoded base clause alone, and
 * the other combines it with the caller's clause and ordering via getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpCond;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelCond extends DwgToChildLink {
    /**
     * Base where text, decoded on every call rather than once.
     */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_COND = "";

    // Cached parent and child classes, resolved on first use
    static Class parentClassRef;
    static Class childClassRef;

    public SnpLinkModelCond(DwgObject p_oLinkSource) {
        super(p_oLinkSource);
        // Delete and export cascade are fixed to true for every instance.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // Only the first construction calls Class.forName, and the cached Class then serves all
        // later instances.
        if (parentClassRef == null) {
            try {
                parentClassRef = Class.forName(decodeXorString(""));
            } catch (ClassNotFoundException e) {
                // Rethrows as an unchecked Error so the constructor needs no throws clause.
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
        // Nothing is queried for a null model id, and InstanceLst is left as it was.
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            InstanceLst = GeneratedSnpCond.getObjectLst(
                    new SnpsParam[] { new SnpsParam(
                    ((SnpModel) LinkSource).getIMod(), Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(), 
                    LinkSource.getSecurityConnection(), 
                    LinkSource.getSecurityToken(), 
                    decodeXorString(WHERE_CLAUSE_GET_ALL_SNP_COND));
        }
    }

    protected void getInstanceLstAction(String p_sWhereClause,
            SnpsOrderByDescriptor p_oOrderByDescriptor) throws Exception,
            SecurityAccessException {
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            // Identical binding to the no-argument form; only the where argument comes from
            // getWhereClause.
            InstanceLst = GeneratedSnpCond.getObjectLst(
                    new SnpsParam[] { new SnpsParam(
                    ((SnpModel) LinkSource).getIMod(), Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(), 
                    LinkSource.getSecurityConnection(), 
                    LinkSource.getSecurityToken(), 
                        getWhereClause(
                            decodeXorString(
                                WHERE_CLAUSE_GET_ALL_SNP_COND),
                                p_sWhereClause, p_oOrderByDescriptor));
        }
    }

    // Decodes a string XOR-ed with a repeating five-value key
    private static String decodeXorString(String p_sEncoded) {
        char[] chars = p_sEncoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Position modulo 5 picks the key; index 3 gives key 122, while index 5 wraps to 0 and
            // key 6.
            switch (i % 5) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
