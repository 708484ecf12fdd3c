/*
 * Finds the SnpTechno that an SnpLschema refers to. When the SnpLschema's techno key is set, the
 * generated techno finder fills the inherited InstanceLst. Unlike the other links here, the key
 * parameter carries a third, decoded argument. The security connection is passed in both
 * connection positions, along with the security token. The parameterised form merges the decoded
 * clause with a caller's select clause and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLschemaTechno extends DwgToParentLink {

    private static final String WHERE_CLAUSE_GET_SNP_TECHNO = "";
    
    public SnpLinkLschemaTechno(DwgObject p_dwgObject) {
        super(p_dwgObject);
    }

    /**
     * A null techno key leaves InstanceLst untouched.
     */
    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        if (!((SnpLschema)LinkSource).getITechno().isIsNull()) {
            InstanceLst = GeneratedSnpTechno.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpLschema)LinkSource).getITechno(), 2, decodeString(""))},
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(WHERE_CLAUSE_GET_SNP_TECHNO));
        }
    }

    protected void getInstanceLstAction(String pWhereClauseSelect, SnpsOrderByDescriptor pOrderByDescriptor)
        throws Exception, SecurityAccessException {
        // getWhereClause combines the decoded base clause with pWhereClauseSelect and
        // pOrderByDescriptor.
        if (!((SnpLschema)LinkSource).getITechno().isIsNull()) {
            InstanceLst = GeneratedSnpTechno.getObjectLst(
                new SnpsParam[] {new SnpsParam(((SnpLschema)LinkSource).getITechno(), 2, decodeString(""))},
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                getWhereClause(decodeString(WHERE_CLAUSE_GET_SNP_TECHNO), pWhereClauseSelect, pOrderByDescriptor));
        }
    }

    // XORs each character with a repeating five-value mask
    private static String decodeString(String source) {
        char[] cs = source.toCharArray();
        final int masksLen = 5;
        final int valueLen = cs.length;
        for (int i = 0; i < valueLen; i++) {
            // Each character is XORed with valueMasks[i % 5]; running the result through again
            // restores the input.
            cs[i] = (char) (cs[i] ^ valueMasks[i % masksLen]);
        }
        return new String(cs);
    }

    /**
     * This table alone drives this class's decoding, both for the where clause and for the
     * parameter's third argument.
     */
    static final int[] valueMasks = {0x18, 0x0a, 0x69, 0x72, 0x7a};
}
