/*
 * Resolves the scenario that a plan agent points to, matched on both scenario name and scenario
 * version. The link extends the to-parent base and its constructor only passes pRoot to the
 * superclass. Both getInstanceLstAction overrides send the two values as separate parameters, one
 * with a fixed clause and one with a clause built from filter and ordering arguments.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPlanAgentScen extends DwgToParentLink {

    // !Begin Class parameter

    private static final String WHERE_CLAUSE_GET_SCEN = "";

    // !End Class parameter

    /**
     * Constructor
     */
    public SnpLinkPlanAgentScen(DwgObject pRoot) {
        super(pRoot);
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // Name and version must both be non-null. If either is missing no query runs and
        // InstanceLst keeps its earlier value.
        if (((SnpPlanAgent) LinkSource).getScenName() != null && ((SnpPlanAgent) LinkSource).getScenVersion() != null) {
            InstanceLst =
                SnpScen.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPlanAgent) LinkSource).getScenName(), 12, decode("")),
                        new SnpsParam(((SnpPlanAgent) LinkSource).getScenVersion(), 12, decode(""))
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    WHERE_CLAUSE_GET_SCEN);
        }
    }

    protected void getInstanceLstAction(String pGtw, SnpsOrderByDescriptor pSodr) throws Exception, SecurityAccessException {
        // Same two parameters, in the same order as the fixed-clause form. Only the clause
        // changes, built by getWhereClause from pGtw and pSodr.
        if (((SnpPlanAgent) LinkSource).getScenName() != null && ((SnpPlanAgent) LinkSource).getScenVersion() != null) {
            InstanceLst =
                SnpScen.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPlanAgent) LinkSource).getScenName(), 12, decode("")),
                        new SnpsParam(((SnpPlanAgent) LinkSource).getScenVersion(), 12, decode(""))
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(WHERE_CLAUSE_GET_SCEN, pGtw, pSodr));
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rotating key.
    private static String decode( String pStr ) {
        char[] chars = pStr.toCharArray();
        int max = chars.length;
        for (int z=0;z<max;z++){
            // The key cycles with index modulo 5. For example, index 2 gives 2 % 5 = 2, so that
            // char is XORed with 79.
            chars[z] = (char) (chars[z]^((z%5)==0?12:(z%5)==1?28:(z%5)==2?79:(z%5)==3?88:78));
        }
        return new String(chars);
    }
}
