/*
 * Resolves the context that a plan agent refers to by its context code. As a reference link it
 * sets no cascade flags and no parent or child class; the constructor only hands pRoot to the
 * superclass. Both getInstanceLstAction overrides query contexts with the code as the only
 * parameter, one using a fixed clause and one a clause built from filter and ordering arguments.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * <P>Link dedicated to the management of the <i>Context</i> s of a
 * SnpPlanAgent</P>
 */
public class SnpLinkPlanAgentContext extends DwgReferenceLink {

    // !Begin Class parameter
    private static final String WHERE_CLAUSE = "";
    // !End Class parameter

    /**
     * Constructeur
     */
    public SnpLinkPlanAgentContext(DwgObject pRoot) {
        super(pRoot);
    }

    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        // Tests the code against Java null directly, not through isIsNull as the id-keyed links
        // do. A null code skips the query and leaves InstanceLst unchanged.
        if (((SnpPlanAgent)LinkSource).getContextCode() != null) {
            InstanceLst =
                SnpContext.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPlanAgent)LinkSource).getContextCode(), 12)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    WHERE_CLAUSE);
        }
    }

    protected void getInstanceLstAction(String pGtw, SnpsOrderByDescriptor pSodr) throws Exception, SecurityAccessException {
        // Same lookup, with the clause from getWhereClause given pGtw and pSodr.
        if (((SnpPlanAgent)LinkSource).getContextCode() != null) {
            InstanceLst =
                SnpContext.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPlanAgent)LinkSource).getContextCode(), 12)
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
            // The key cycles with index modulo 5. For example, index 4 gives 4 % 5 = 4, so that
            // char is XORed with 84. Empty input gives empty output.
            chars[z] = (char) (chars[z]^((z%5)==0?2:(z%5)==1?37:(z%5)==2?3:(z%5)==3?44:84));
        }
        return new String(chars);
    }
}
