/*
 * Links a SnpGrpAction to the records returned by GeneratedSnpMtxt.getObjectLst, keyed by the
 * group action's text-description key. The constructor enables delete and export cascading and
 * registers child and parent class names from classes cached in static fields on first use. Each
 * getInstanceLstAction variant skips the query when that key is absent or null-valued, and
 * otherwise stores the result in the inherited InstanceLst. The variant with arguments also merges
 * a caller's where clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkGrpActionMTxt extends DwgToChildLink {
    private static final String WHERE_CLAUSE_GET_ALL_SNP_MTXT = "";

    /**
     * Stays null until the first constructor resolves it. txtParentClass supplies the child class
     * name and parentClass the parent name, and both are reused by every later instance.
     */
    static Class txtParentClass;
    static Class parentClass;

    public SnpLinkGrpActionMTxt(DwgObject aLinkSource)
    {
        super(aLinkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        Class wC = txtParentClass;
        if (wC == null)
        {
            try
            {
                wC = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
                // The lookup failure is rethrown as an unchecked Error, so callers constructing
                // the link need not handle a checked exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            txtParentClass = wC;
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
        
        // The explicit null test comes before isIsNull, so a missing key returns quietly instead
        // of throwing NullPointerException. Either case leaves InstanceLst unchanged.
        if (((SnpGrpAction)LinkSource).getITxtDesc() == null
            || ((SnpGrpAction)LinkSource).getITxtDesc().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpMtxt.getObjectLst(
                new SnpsParam[] { new SnpsParam(((SnpGrpAction)LinkSource).getITxtDesc(), 2) }, 
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                decodeString(""));

    }

    /**
     * Uses the same guard and key parameter as the no-argument variant. The last argument comes
     * from getWhereClause combining this link's decoded clause with sWhereClause and
     * oOrderByDescriptor.
     */
    protected void getInstanceLstAction(
        String sWhereClause, SnpsOrderByDescriptor oOrderByDescriptor)
        throws Exception, SecurityAccessException
    {
        if (((SnpGrpAction)LinkSource).getITxtDesc() == null
            || ((SnpGrpAction)LinkSource).getITxtDesc().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpMtxt.getObjectLst(
                new SnpsParam[] { new SnpsParam(((SnpGrpAction)LinkSource).getITxtDesc(), 2) }, 
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
                getWhereClause(
                  decodeString(""), sWhereClause, oOrderByDescriptor));
    }

    /**
     * Masks or unmasks by XORing each character with a value picked from five by index modulo 5.
     * Index 4 uses 84 and index 5 wraps back to 108. Running it twice returns the original text.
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
           sValA[i] = (char) (j^(k==0?108:k==1?25:k==2?12:k==3?111:84));
           i = i+1;
        }
        return new String(sValA);
    }

}
