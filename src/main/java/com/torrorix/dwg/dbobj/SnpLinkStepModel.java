/*
 * Resolves the SnpModel that a SnpStep refers to, via the step's IMod value, through
 * GeneratedSnpModel.getObjectLst. The constructor only calls the DwgReferenceLink constructor and
 * sets no flags or class names. Both getInstanceLstAction overloads return without querying when
 * IMod is null, leaving InstanceLst unchanged. The filtered form sends the decoded base clause
 * through the inherited getWhereClause together with the caller's where text and order descriptor,
 * and the unfiltered form passes the decoded clause directly.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpModel;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepModel extends DwgReferenceLink {

    /**
     * Clause du Where de {@code getInstanceLstAction} avec les param&egrave;tres.
     */
    private static final String WHERE_CLAUSE_GET_SNP_MOD = "";

    /**
     * Everything the link needs is supplied by the base constructor; this class adds no settings
     * on top.
     */
    public SnpLinkStepModel(DwgObject pObject) {
        super(pObject);
    }

    /**
     * IMod is the only key, so a null value skips the lookup and InstanceLst is not reassigned.
     */
    @Override
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStep.IMod}.
        if (((SnpStep) LinkSource).getIMod().isIsNull()) {
            return;
        }
        // One parameter, IMod with second argument 2, is passed along with the source's repository
        // connection, security connection and token.
        InstanceLst =
                GeneratedSnpModel.getObjectLst(
                        new SnpsParam[] { new SnpsParam(
                            ((SnpStep) LinkSource).getIMod(),
                            2) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        decode(WHERE_CLAUSE_GET_SNP_MOD));
    }

    /**
     * Filtered load with the same IMod guard; getWhereClause merges the decoded base clause with
     * pWhereClause and pOrderDescr.
     */
    @Override
    protected void getInstanceLstAction(String pWhereClause, SnpsOrderByDescriptor pOrderDescr)
            throws Exception, SecurityAccessException {
        // R&eacute;cup&eacute;ration de ma propri&eacute;t&eacute; {@code SnpStep.IMod}.
        if (((SnpStep) LinkSource).getIMod().isIsNull()) {
            return;
        }
        InstanceLst =
                GeneratedSnpModel.getObjectLst(
                        new SnpsParam[] { new SnpsParam(
                            ((SnpStep) LinkSource).getIMod(),
                            2) },
                        LinkSource.getRepositoryConnection(),
                        LinkSource.getSecurityConnection(),
                        LinkSource.getSecurityToken(),
                        getWhereClause(decode(WHERE_CLAUSE_GET_SNP_MOD), pWhereClause, pOrderDescr));
    }

    /**
     * Performs a per-character XOR with five keys chosen by index modulo 5. Index 1 uses 93 and
     * index 9 (9 % 5 = 4) uses 78. Decoding the output again restores the input.
     */
    private static String decode(String pStr) {
        char[] vArray = pStr.toCharArray();
        int vLength = vArray.length;
        
        for (int i = 0; i < vLength; i++) {
            // XOR sur une cl&eacute; cyclique de cinq valeurs.
            int vKey;
            switch (i % 5) {
                case 0:
                    vKey = 16;
                    break;
                case 1:
                    vKey = 93;
                    break;
                case 2:
                    vKey = 92;
                    break;
                case 3:
                    vKey = 94;
                    break;
                default:
                    vKey = 78;
                    break;
            }
            vArray[i] = (char)(vArray[i] ^ vKey);
        }
        return new String(vArray);
    }
}
