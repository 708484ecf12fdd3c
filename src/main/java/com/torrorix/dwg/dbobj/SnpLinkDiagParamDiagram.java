/*
 * Resolves the parent diagram of a SnpDiagParam source. It queries
 * GeneratedSnpDiagram.getObjectLst with the source's IDiagram value and stores the result in the
 * inherited InstanceLst. The two getInstanceLstAction overloads differ only in whether a caller's
 * ordering is merged into the decoded where clause. This link sets no cascade flags and no class
 * names in its constructor.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpDiagram;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkDiagParamDiagram extends DwgToParentLink
{
    /**
     * Decoded once per class load and used as the base filter by both overloads.
     */
    private static final String WHERE_CLAUSE_GET_DIAGRAM = decodeString(""); //$NON-NLS-1$


    public SnpLinkDiagParamDiagram(DwgObject acc)
    {
        super(acc);
    }

    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // The cast assumes the link was built on a SnpDiagParam. A null IDiagram skips the query
        // and leaves InstanceLst untouched.
        if (!((SnpDiagParam) LinkSource).getIDiagram().isIsNull())
        {
            InstanceLst =
                GeneratedSnpDiagram.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpDiagParam) LinkSource).getIDiagram(),
                            2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    WHERE_CLAUSE_GET_DIAGRAM);
        }

    }

    protected void getInstanceLstAction(
        String orderBy,
        SnpsOrderByDescriptor orderByDescriptor)
        throws Exception, SecurityAccessException
    {
        if (!((SnpDiagParam) LinkSource).getIDiagram().isIsNull())
        {
            // The inherited getWhereClause joins the base clause with orderBy and the descriptor;
            // the key parameter is the same as in the overload without arguments.
            InstanceLst =
                GeneratedSnpDiagram.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(
                            ((SnpDiagParam) LinkSource).getIDiagram(),
                            2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(
                        WHERE_CLAUSE_GET_DIAGRAM,
                        orderBy,
                        orderByDescriptor));
        }
    }

    /**
     * Cycles five XOR values by index modulo 5; for example, index 3 uses 88 and index 5 wraps
     * back to 7.
     */
    private static String decodeString(String s) {
    	char[] c = s.toCharArray();
		int l = c.length;
		for (int j = 0; j < l; j++) {
			int i;
			switch (j % 5) {
			case 0:
				i = 7;
				break;
			case 1:
				i = 83;
				break;
			case 2:
				i = 118;
				break;
			case 3:
				i = 88;
				break;
			default:
				i = 110;
				break;
			}
			c[j] = (char) (c[j] ^ i); 
		} 
		return new String(c);
    }
}
