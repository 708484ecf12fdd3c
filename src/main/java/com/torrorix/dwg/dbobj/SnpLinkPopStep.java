/*
 * Defines a link of the DwgIsReferencedLink kind that loads, for one SnpPop source, the
 * GeneratedSnpStep records matching the source's getIPop() key. The constructor does nothing
 * beyond the superclass call. Both getInstanceLstAction overloads run only when the key is
 * non-null and leave their result in InstanceLst. The second overload also applies a
 * caller-supplied where clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopStep extends DwgIsReferencedLink
{

    private static final String WHERE_CLAUSE_GET_SNP_STEP = ""; // $NON-NLS-1$

    /**
     * constructeur
     */
    public SnpLinkPopStep(DwgObject ao)
    {
        super(ao);
    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // Steps are looked up by the SnpPop's own key. A null key skips the query and leaves
        // InstanceLst as it was.
        if (!((SnpPop) LinkSource).getIPop().isIsNull())
        {
            // The one bound parameter is the key with 2, queried through the source's repository
            // and security connections.
            InstanceLst = GeneratedSnpStep.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getIPop(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

    protected void getInstanceLstAction(String asBasicWhereClause, SnpsOrderByDescriptor anOrderByDescriptor) throws Exception, SecurityAccessException
    {
        if (!((SnpPop) LinkSource).getIPop().isIsNull())
        {
            // getWhereClause merges the caller's filter and order-by with this link's fragment.
            InstanceLst = GeneratedSnpStep.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getIPop(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), asBasicWhereClause, anOrderByDescriptor));
        }
    }

    /**
     * Each character is XORed with a key chosen by position mod 5 from five constants. The result
     * keeps the input's length, and decoding twice gives back the original.
     */
    private static String decodeString(String encodedString)
    {
        char chars[] = encodedString.toCharArray();
        int len = chars.length;
        for (int j = 0; j < len; j++) switch (j % 5)
        {
            case 0: // '\0'
                chars[j] ^= '\005';
                break;

            case 1: // '\001'
                chars[j] ^= 'R';
                break;

            case 2: // '\002'
                chars[j] ^= '\001';
                break;

            case 3: // '\003'
                chars[j] ^= 'i';
                break;

            default:
                chars[j] ^= 'y';
                break;
        }
        return new String(chars);
    }

}
