/*
 * Resolves the logical agent that a plan agent names. As a reference link it sets no cascade
 * behaviour and no parent or child class; the constructor only passes pRoot up. Both
 * getInstanceLstAction overrides read the agent name from the link source, cast to SnpPlanAgent,
 * and query logical agents by that name alone. One override uses a fixed clause and the other a
 * clause built from filter and ordering arguments.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLagent;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * <P>Link dedicated to the management of the links between SnpPlanAgent and
 * SnpLagent via the field Lagent Name.<BR>
 * </P>
 *
 * @see com.torrorix.dwg.dbobj.SnpPlanAgent
 */
public class SnpLinkPlanAgentLAgent extends DwgReferenceLink {

    // !Begin Class parameter
    private static final String WHERE_CLAUSE = "";
    // !End Class parameter

    /**
     * Constructeur
     */
    public SnpLinkPlanAgentLAgent(DwgObject pRoot) {
        super(pRoot);
    }

    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        // The name is a plain reference, so the guard compares it with null. Without a name no
        // query runs and InstanceLst keeps its prior contents.
        if (((SnpPlanAgent)LinkSource).getLagentName() != null) {
            InstanceLst =
                GeneratedSnpLagent.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPlanAgent)LinkSource).getLagentName(), 12)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    WHERE_CLAUSE);
        }
    }

    protected void getInstanceLstAction(String pGtw, SnpsOrderByDescriptor pSodr) throws Exception, SecurityAccessException {
        // Same query as the fixed-clause form. Here the clause comes from getWhereClause given
        // pGtw and pSodr.
        if (((SnpPlanAgent)LinkSource).getLagentName() != null) {
            InstanceLst =
                GeneratedSnpLagent.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPlanAgent)LinkSource).getLagentName(), 12)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(WHERE_CLAUSE, pGtw, pSodr));
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rotating key.
    private static String decode( String pStr ) {
        char[] chars = pStr.toCharArray();
        int max = chars.length;
        for (int z=0;z<max;z++){
            // The key cycles with index modulo 5. For example, index 10 gives 10 % 5 = 0, so that
            // char is XORed with 12, the same key as index 0.
            chars[z] = (char) (chars[z]^((z%5)==0?12:(z%5)==1?6:(z%5)==2?37:(z%5)==3?17:82));
        }
        return new String(chars);
    }
}
