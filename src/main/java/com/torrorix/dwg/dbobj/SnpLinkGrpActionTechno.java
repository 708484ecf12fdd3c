/*
 * Resolves a SnpGrpAction's parent record by querying GeneratedSnpTechno.getObjectLst with the
 * group action's techno key and storing the result in InstanceLst. The second variant narrows the
 * same query with a caller's where clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTechno;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkGrpActionTechno extends DwgToParentLink {
    private static final String WHERE_CLAUSE_GET_TECHNO = "";

    /**
     * Unlike the child links, this constructor sets no cascade flags and registers no class names;
     * only the superclass constructor runs.
     */
    public SnpLinkGrpActionTechno(DwgObject aLinkSource)
    {
        super(aLinkSource);
    }

 
    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // A null-valued techno key skips the query. getITechno's result is not tested for null
        // here, so a null return would throw NullPointerException.
        if (((SnpGrpAction) LinkSource).getITechno().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpTechno.getObjectLst(
                new SnpsParam[] { new SnpsParam(
                  ((SnpGrpAction) LinkSource).getITechno(), 2) }, 
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(""));

    }

    /**
     * Shares the guard and key parameter of the no-argument variant, adding getWhereClause's merge
     * of the decoded clause, sWhereClause and oOrderByDescriptor.
     */
    protected void getInstanceLstAction(
        String sWhereClause, SnpsOrderByDescriptor oOrderByDescriptor)
        throws Exception, SecurityAccessException
    {
        if (((SnpGrpAction) LinkSource).getITechno().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpTechno.getObjectLst(
                new SnpsParam[] { new SnpsParam(
                  ((SnpGrpAction) LinkSource).getITechno(), 2) },
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(), 
                LinkSource.getSecurityToken(),
                getWhereClause(
                  decodeString(""), sWhereClause, oOrderByDescriptor));
    }

 
    /**
     * XORs character i with one of five constants selected by i modulo 5, so index 3 uses 122 and
     * index 8 uses it again. The transform is self-inverse and preserves length.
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
           sValA[i] = (char) (j^(k==0?107:k==1?93:k==2?116:k==3?122:40));
           i = i+1;
        }
        return new String(sValA);
    }

}
