/*
 * Resolves a SnpGrpState's parent project through GeneratedSnpProject.getObjectLst, keyed by the
 * state group's project key, and keeps the result in InstanceLst. The constructor accepts only
 * SnpGrpState, so the casts in both fetch variants cannot fail for objects built through it.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkGrpStateProject extends DwgToParentLink
{
    private static final String WHERE_CLAUSE = "";

    public SnpLinkGrpStateProject(SnpGrpState aLinkSource)
    {
        super(aLinkSource);
    }

    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        SnpGrpState o = (SnpGrpState) LinkSource;
        // Both the group-state key and the project key must be non-null-valued before querying. If
        // either is null-valued, the method returns with InstanceLst untouched.
        if (o.getIGrpState().isIsNull())
            return;
        if (o.getIProject().isIsNull())
            return;
        // Unlike the action links, this parameter carries a third, decoded string argument
        // alongside the key and the value 2.
        InstanceLst =
            GeneratedSnpProject.getObjectLst(
                new SnpsParam[] { new SnpsParam(o.getIProject(), 2, 
                  decodeString("")) }, 
                o.getRepositoryConnection(), o.getSecurityConnection(), 
                o.getSecurityToken(), decodeString(""));
    }

    /**
     * Applies the same two guards as the no-argument variant, then passes getWhereClause's merge
     * of the decoded clause with the caller's clause and ordering.
     */
    protected void getInstanceLstAction(
        String sWhereClause, SnpsOrderByDescriptor oOrderByDescriptor)
        throws SecurityAccessException, Exception
    {
        SnpGrpState o = (SnpGrpState) LinkSource;
        if (o.getIGrpState().isIsNull())
            return;
        if (o.getIProject().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpProject.getObjectLst(
                new SnpsParam[] { new SnpsParam(o.getIProject(), 2, 
                  decodeString("")) }, 
                o.getRepositoryConnection(), o.getSecurityConnection(), 
                o.getSecurityToken(),
                getWhereClause(decodeString(""), sWhereClause, oOrderByDescriptor));
    }

    
    /**
     * Each character is XORed with one of five values by index modulo 5; for example, index 2 uses
     * 81. A second pass restores the original, and the length never changes.
     */
    private static String decodeString( String _sString )
    {
        char[] sValA = _sString.toCharArray();
        int i = 0;
        int n = sValA.length;
        while (i<n)
        {
           char j = sValA[i];
           int k = i%5;
           sValA[i] = (char) (j^(k==0?119:k==1?25:k==2?81:k==3?47:19));
           i = i+1;
        }
        return new String(sValA);
    }

}
