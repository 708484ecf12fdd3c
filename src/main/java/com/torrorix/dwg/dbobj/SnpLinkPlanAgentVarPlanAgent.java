/*
 * Links a plan agent to its variable records. The constructor turns on delete and export cascade
 * and sets the parent and child class names. Both classes are looked up by name on the first
 * construction and kept in static fields for later instances. The two getInstanceLstAction
 * overrides query the variable records with the plan agent's id as the only parameter, one with a
 * fixed clause and one with a clause built from filter and ordering arguments. A null id means no
 * query runs.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpVarPlanAgent;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * <P>Link dedicated to the management of the <i>SnpVarPlanAgent</i> of the
 * same <i>SnpPlanAgent</i></P>
 *
 * @see com.torrorix.dwg.dbobj.SnpPlanAgent
 */
public class SnpLinkPlanAgentVarPlanAgent extends DwgToChildLink {

    // !Begin Class parameter
    private static final String WHERE_CLAUSE = "";
    // !End Class parameter

    // !Begin Instance variable parameter
     static Class planAgentClass;
     /**
      * Left null until the first constructor call resolves it, then shared by every instance.
      */
     static Class varPlanAgentClass;
    // !End Instance variable parameter

    /**
     * Constructeur
     */
    public SnpLinkPlanAgentVarPlanAgent(DwgObject pRoot) {
        super(pRoot);
        // Cascading on delete and export lets the parent plan agent carry these variable records
        // with it when it is deleted or exported.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        if (planAgentClass == null) {
            try {
            	planAgentClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setParentClass(planAgentClass.getName());
        if (varPlanAgentClass == null) {
            try {
            	varPlanAgentClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setChildClass(varPlanAgentClass.getName());
    }

    protected void getInstanceLstAction() throws Exception, SecurityAccessException {
        // The link source must be an SnpPlanAgent, or this cast throws ClassCastException. A null
        // id skips the query and keeps the existing InstanceLst.
        if (!((SnpPlanAgent)LinkSource).getIPlanAgent().isIsNull()) {
            InstanceLst =
                GeneratedSnpVarPlanAgent.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPlanAgent)LinkSource).getIPlanAgent(), 2, decode(""))
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    WHERE_CLAUSE);
        }
    }

    protected void getInstanceLstAction(String pGtw, SnpsOrderByDescriptor pSodr) throws Exception, SecurityAccessException {
        // Same parameter, including its third argument, as the fixed-clause form. The clause comes
        // from getWhereClause given pGtw and pSodr.
        if (!((SnpPlanAgent)LinkSource).getIPlanAgent().isIsNull()) {
            InstanceLst =
                GeneratedSnpVarPlanAgent.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPlanAgent)LinkSource).getIPlanAgent(), 2, decode(""))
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
            // The key cycles with index modulo 5. For example, index 8 gives 8 % 5 = 3, so that
            // char is XORed with 23.
            chars[z] = (char) (chars[z]^((z%5)==0?42:(z%5)==1?119:(z%5)==2?14:(z%5)==3?23:51));
        }
        return new String(chars);
    }
}
