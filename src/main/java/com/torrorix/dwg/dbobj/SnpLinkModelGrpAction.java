/*
 * Reference link from a model to its default action group, built only from an SnpModel through a
 * protected constructor. Both getInstanceLstAction variants call
 * GeneratedSnpGrpAction.getObjectLst with the model's default action group bound as a VARCHAR
 * parameter, guarded by a null check on the model id. The decoded PARAM_TEXT serves both as the
 * parameter's third argument and as the base where text.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpGrpAction;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelGrpAction extends DwgReferenceLink {
    /**
     * Public and decoded at each use, it feeds both the SnpsParam third argument and the where
     * text.
     */
    public static final String PARAM_TEXT = "";

    /**
     * Constructor
     */
    protected SnpLinkModelGrpAction(SnpModel p_oLinkSource) {
        super(p_oLinkSource);
    }

    protected void getInstanceLstAction() throws SecurityAccessException,
            Exception {
        // When the model id is null no query runs and InstanceLst keeps its previous value.
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            InstanceLst = GeneratedSnpGrpAction
                    .getObjectLst(
                            new SnpsParam[] { new SnpsParam(
                                    ((SnpModel) LinkSource).getDefActionGrp(),
                                    Types.VARCHAR, decodeXorString(PARAM_TEXT)) },
                            LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource
                                    .getSecurityToken(), decodeXorString(PARAM_TEXT));
        }
    }

    protected void getInstanceLstAction(String p_sWhereClause, SnpsOrderByDescriptor p_oOrderByDsc)
            throws SecurityAccessException, Exception {
        // Differs from the no-argument form only in the where argument, which getWhereClause
        // builds from the decoded PARAM_TEXT, the caller's clause and the ordering.
        if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
            InstanceLst = GeneratedSnpGrpAction
                    .getObjectLst(
                            new SnpsParam[] { new SnpsParam((((SnpModel) LinkSource)
                                    .getDefActionGrp()), Types.VARCHAR, decodeXorString(PARAM_TEXT)) },
                            LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource
                                    .getSecurityToken(),
                            getWhereClause(decodeXorString(PARAM_TEXT), p_sWhereClause, p_oOrderByDsc));
        }
    }

    // Decodes a string XOR-ed with a repeating five-value key
    private static String decodeXorString(String p_sEncoded) {
        char[] chars = p_sEncoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int key;
            // Index modulo 5 picks the key; index 1 gives key 125, and index 4 takes the default
            // key 77.
            switch (i % 5) {
                case 0:
                    key = 101;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 47;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
