/*
 * Links a SnpGrpAction to the records fetched through GeneratedSnpAction.getObjectLst. The
 * constructor turns on delete and export cascading and registers a child and a parent class name,
 * each resolved once and cached in a static field. Both getInstanceLstAction variants read the
 * group-action key from LinkSource, skip the query when that key is null-valued, and otherwise
 * store the fetched list in the inherited InstanceLst field. The second variant also merges a
 * caller-supplied where clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpAction;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkGrpActionAction extends DwgToChildLink
{
    private static final String WHERE_CLAUSE_GET_ALL_SNP_ACTION = "";
    private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_ACTION = "";
    
    /**
     * Both fields start as null. The first constructor call fills them through Class.forName, and
     * later instances reuse the cached Class objects without another lookup.
     */
    static Class childClass;
    static Class parentClass;

    public SnpLinkGrpActionAction(DwgObject aLinkSource)
    {
        super(aLinkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        Class wC = childClass;
        if (wC == null)
        {
            try
            {
                wC = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
                // Turning the checked ClassNotFoundException into NoClassDefFoundError, an
                // unchecked Error, keeps the constructor free of a throws clause.
                throw new NoClassDefFoundError(e.getMessage());
            }
            childClass = wC;
        }
        setChildClass(wC.getName());


        wC = parentClass;
        if (wC == null)
        {
            try
            {
                wC = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            parentClass = wC;
        }
        setParentClass(wC.getName()); 
    }
 
    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // A null-valued key returns before any query and leaves InstanceLst as it was. A
        // LinkSource that is not a SnpGrpAction fails here with ClassCastException.
        if (((SnpGrpAction) LinkSource).getIGrpAction().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpAction.getObjectLst(
                new SnpsParam[] { 
                  new SnpsParam(
                    ((SnpGrpAction) LinkSource).getIGrpAction(), 
                    2)
                    }, 
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(""));
        return;
    }

    /**
     * Runs the same keyed query as the no-argument variant, but passes the inherited
     * getWhereClause's merge of this link's decoded clause, the caller's clause and the ordering
     * descriptor as the final argument.
     */
    protected void getInstanceLstAction(
        String sWhereClause, SnpsOrderByDescriptor oOrderByDescriptor)
        throws Exception, SecurityAccessException
    {
        if (((SnpGrpAction) LinkSource).getIGrpAction().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpAction.getObjectLst(
                new SnpsParam[] { 
                  new SnpsParam(
                    ((SnpGrpAction) LinkSource).getIGrpAction(), 
                    2)
                    }, 
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                getWhereClause(
                  decodeString(""), sWhereClause, oOrderByDescriptor));
    }

    public boolean isOnSolutionConsumed()
    {
        return false;
    }

	
    /**
     * XORs each character with one of five fixed values chosen by its index modulo 5. For example,
     * index 7 gives 2 and uses 115, while index 10 gives 0 and uses 60. Because XOR is its own
     * inverse, applying the routine twice restores the input, and the output always has the
     * input's length.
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
           sValA[i] = (char) (j^(k==0?60:k==1?61:k==2?115:k==3?98:14));
           i = i+1;
        }
        return new String(sValA);
    }

}
