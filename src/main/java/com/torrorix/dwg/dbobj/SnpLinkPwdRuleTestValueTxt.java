/*
 * Supplies the child-link from a password rule to the text records holding its test value.
 * Construction turns on delete and export cascade and registers the parent and child class names.
 * Both getInstanceLstAction overloads query GeneratedSnpMtxt by the rule's test-value ID and store
 * the result in InstanceLst. The Class objects sit in static fields shared across instances and
 * are resolved by Class.forName only while still null. All class names and the query clause pass
 * through decodeString, whose five-step key differs from the one in the sibling link classes.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpMtxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPwdRuleTestValueTxt extends DwgToChildLink
{

    /**
     * This is the shared base clause for both overloads; the unfiltered one uses it as is.
     */
    private static String WHERE_CLAUSE = decodeString("");

    static Class parentClass = null;

    static Class childClass = null;

    public SnpLinkPwdRuleTestValueTxt(DwgObject plinkSource)
    {
        super(plinkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // The class is resolved once and cached, so later constructions reuse the static value and
        // skip Class.forName.
        if (parentClass == null)
        {
            try
            {
                parentClass = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException cnfe)
            {
                // The exception is rethrown as an Error so the constructor does not have to
                // declare the checked ClassNotFoundException.
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
        }
        setParentClass(parentClass.getName());
        if (childClass == null)
        {
            try
            {
                childClass = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException cnfe)
            {
                throw new NoClassDefFoundError(cnfe.getMessage());
            }
        }
        setChildClass(childClass.getName());
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // LinkSource must be a SnpPwdRule or the cast throws ClassCastException; with a null
        // test-value ID nothing is queried and InstanceLst is left unchanged.
        if (!((SnpPwdRule) LinkSource).getITxtTestValue().isIsNull())
        {
            InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpPwdRule) LinkSource)
                    .getITxtTestValue(), 2) }, LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), WHERE_CLAUSE);
        }
    }

    protected void getInstanceLstAction( String pFilter, SnpsOrderByDescriptor pSort ) throws Exception,
            SecurityAccessException
    {
        if (!((SnpPwdRule) LinkSource).getITxtTestValue().isIsNull())
        {
            // The inherited getWhereClause merges the filter and sort onto the base clause before
            // the query runs.
            InstanceLst = GeneratedSnpMtxt.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpPwdRule) LinkSource)
                    .getITxtTestValue(), 2) }, LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(WHERE_CLAUSE,
                            pFilter, pSort));
        }
    }

    private static String decodeString( String plsText )
    {
        // XOR with the same key is self-inverse, so decoding is the same operation as encoding.
        char[] lResult = plsText.toCharArray();
        final int lnMax = lResult.length;
        for (int i = 0; i < lnMax; i++)
        {
            // XOR each character with a rolling five-value key
            int lnKey;
            // Position 5 wraps back to case 0 (107), so 'B' (66) there becomes 66 ^ 107 = 41.
            switch (i % 5)
            {
                case 0:
                    lnKey = 107;
                    break;
                case 1:
                    lnKey = 80;
                    break;
                case 2:
                    lnKey = 77;
                    break;
                case 3:
                    lnKey = 27;
                    break;
                default:
                    lnKey = 85;
                    break;
            }
            lResult[i] = (char) (lResult[i] ^ lnKey);
        }
        return new String(lResult);
    }
}
