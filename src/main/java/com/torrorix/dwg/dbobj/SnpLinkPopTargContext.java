/*
 * Defines a reference link from an SnpPop to the SnpContext records whose code equals the source's
 * getTargCtxCod() value. It differs from the other SnpPop links in keying on a code that may be
 * plain null, rather than a value with an isIsNull() check. Both getInstanceLstAction overloads
 * query only when the code is present and store the result in InstanceLst. The second overload
 * also applies a caller's where clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * @see com.torrorix.dwg.DwgReferenceLink
 * @see com.torrorix.dwg.dbobj.SnpPop
 * @see com.torrorix.dwg.dbobj.SnpContext
 */
public class SnpLinkPopTargContext extends DwgReferenceLink
{

    private static final String WHERE_CLAUSE = ""; // $NON-NLS-1$

    /**
     * constructeur
     */
    public SnpLinkPopTargContext(DwgObject ao)
    {
        super(ao);
    }

    protected void getInstanceLstAction() throws Exception, SecurityAccessException
    {
        // A plain null check is used because the code is compared directly with null instead of
        // through isIsNull(). With no code, no query runs and InstanceLst stays as it was.
        if (((SnpPop) LinkSource).getTargCtxCod() != null)
        {
            // The code is bound with 12 rather than the 2 used by the key-based links, and
            // SnpContext itself runs the lookup.
            InstanceLst = SnpContext.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getTargCtxCod(), 12) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

    protected void getInstanceLstAction(String asBasicWhereClause, SnpsOrderByDescriptor anOrderByDescriptor) throws Exception, SecurityAccessException
    {
        if (((SnpPop) LinkSource).getTargCtxCod() != null)
        {
            // getWhereClause combines the caller's clause and ordering with this link's fragment
            // before SnpContext is queried.
            InstanceLst = SnpContext.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getTargCtxCod(), 12) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), asBasicWhereClause, anOrderByDescriptor));
        }
    }

    /**
     * Always false for this link, independent of whether a target context code is set.
     */
    public boolean isOnSolutionConsumed()
    {
        return false;
    }

    /**
     * Each character is XORed with one of five keys, selected by index mod 5. Index 12, for
     * example, uses the case 2 key.
     */
    private static String decodeString(String encodedString)
    {
        char chars[] = encodedString.toCharArray();
        int len = chars.length;
        for (int j = 0; j < len; j++) switch (j % 5)
        {
            case 0: // '\0'
                chars[j] ^= 'p';
                break;

            case 1: // '\001'
                chars[j] ^= '$';
                break;

            case 2: // '\002'
                chars[j] ^= 'w';
                break;

            case 3: // '\003'
                chars[j] ^= 'D';
                break;

            default:
                chars[j] ^= 7;
                break;
        }
        return new String(chars);
    }

}
