/*
 * Reference link from a model to the GeneratedSnpTrt rows matching the model's getITrtKcm value.
 * Both getInstanceLstAction variants query GeneratedSnpTrt.getObjectLst with that value as one
 * NUMERIC parameter and store the result in InstanceLst. The second variant merges the decoded
 * base clause with the caller's clause and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelKCM extends DwgReferenceLink {
    /**
     * Base where text, decoded on each call.
     */
    private static final String WHERE_CLAUSE_TO_GET_KCM = "";

    public SnpLinkModelKCM(DwgObject p_oLinkSource) {
        super(p_oLinkSource);
    }

    protected void getInstanceLstAction() 
            throws Exception, SecurityAccessException {
        // The guard checks the model id while the bound parameter is getITrtKcm, and a null model
        // id skips the query and leaves InstanceLst unchanged.
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            InstanceLst = GeneratedSnpTrt.getObjectLst(
                    new SnpsParam[] { new SnpsParam(
                            ((SnpModel) LinkSource).getITrtKcm(), Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(), 
                    LinkSource.getSecurityConnection(), 
                    LinkSource.getSecurityToken(), 
                    decodeXorString(WHERE_CLAUSE_TO_GET_KCM));
        }
    }

    protected void getInstanceLstAction(String p_sWhereClause,
            SnpsOrderByDescriptor p_oOrderByDescriptor) throws Exception,
            SecurityAccessException {
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            // Only the where argument differs from the no-argument form.
            InstanceLst = GeneratedSnpTrt.getObjectLst(
                    new SnpsParam[] { new SnpsParam(
                    ((SnpModel) LinkSource).getITrtKcm(), Types.NUMERIC) },
                    LinkSource.getRepositoryConnection(), LinkSource
                            .getSecurityConnection(), LinkSource
                            .getSecurityToken(), getWhereClause(
                    decodeXorString(
                            WHERE_CLAUSE_TO_GET_KCM), 
                            p_sWhereClause, p_oOrderByDescriptor));
        }
    }

    // Decodes a string XOR-ed with a repeating five-value key
    private static String decodeXorString(String p_sEncoded) {
        char[] chars = p_sEncoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Keys repeat every five characters; index 3 gives key 46, and index 5 wraps to key 3.
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
