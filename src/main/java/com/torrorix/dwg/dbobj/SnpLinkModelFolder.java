/*
 * Reference link from a model to its default folder, whose constructor only hands the source
 * object to DwgReferenceLink and sets no cascade flags or class names. Both getInstanceLstAction
 * variants fetch through GeneratedSnpFolder.getObjectLst with the model's default folder id as one
 * NUMERIC parameter. The second variant routes the decoded base clause, the caller's clause and
 * the ordering through getWhereClause. isOnSolutionConsumed answers false for every instance.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelFolder extends DwgReferenceLink {

    /**
     * Base where text for the folder lookup, decoded at each use.
     */
    private static final String WHERE_CLAUSE_GET_SNP_FOLDER = "";

    public SnpLinkModelFolder(DwgObject p_oLinkSource) {
        super(p_oLinkSource);
    }

    protected void getInstanceLstAction() 
            throws SecurityAccessException, Exception {
        // The guard tests the default folder id itself, and when it is null InstanceLst is not
        // touched.
        if (!((SnpModel) LinkSource).getIDefFolder().isIsNull()) {
            InstanceLst = GeneratedSnpFolder.getObjectLst(
                    new SnpsParam[] { new SnpsParam(
                    ((SnpModel) LinkSource).getIDefFolder(), Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(), LinkSource
                            .getSecurityConnection(), LinkSource
                            .getSecurityToken(),
                    decodeXorString(WHERE_CLAUSE_GET_SNP_FOLDER));
        }
    }

    protected void getInstanceLstAction(String p_sWhereClause,
            SnpsOrderByDescriptor p_oOrderByDescriptor) throws Exception,
            SecurityAccessException {
        if (!((SnpModel) LinkSource).getIDefFolder().isIsNull()) {
            // Same query as above, with the where argument built by getWhereClause.
            InstanceLst = GeneratedSnpFolder.getObjectLst(
                    new SnpsParam[] { new SnpsParam(
                    ((SnpModel) LinkSource).getIDefFolder(), Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(), LinkSource
                            .getSecurityConnection(), LinkSource
                            .getSecurityToken(), getWhereClause(
                    decodeXorString(WHERE_CLAUSE_GET_SNP_FOLDER), p_sWhereClause,
                    p_oOrderByDescriptor));
        }
    }

    /**
     * Constant false, independent of any instance state.
     */
    public boolean isOnSolutionConsumed() {
        return false;
    }

    // Decodes a string XOR-ed with a repeating five-value key
    private static String decodeXorString(String p_sEncoded) {
        char[] chars = p_sEncoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Index modulo 5 selects the key; index 2 gives key 61, and index 12 gives 12 % 5 = 2
            // and the same key 61.
            switch (i % 5) {
                case 0:
                    key = 102;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 119;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
