/*
 * Defines a reference link from an SnpPop to the GeneratedSnpState record named by the source's
 * getIState() key. Unlike the cascading links, its constructor only passes the source to the
 * superclass and sets no cascade flags or class names. Both getInstanceLstAction overloads skip
 * the query for a null key and otherwise fill InstanceLst with the matching records. The overload
 * taking a where clause routes it through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * @see com.torrorix.dwg.DwgReferenceLink
 * @see com.torrorix.dwg.dbobj.SnpPop
 */
public class SnpLinkPopState extends DwgReferenceLink
{

    private static final String WHERE_CLAUSE = ""; // $NON-NLS-1$

    /**
     * constructeur
     */
    public SnpLinkPopState(DwgObject ao)
    {
        super(ao);
    }

    protected void getInstanceLstAction() throws Exception, SecurityAccessException
    {
        // getIState(), not getIPop(), selects the referenced record. A null value leaves
        // InstanceLst unchanged and issues no query.
        if (!((SnpPop) LinkSource).getIState().isIsNull())
        {
            // The state key is bound as the sole parameter with 2, using the source's connections
            // and token.
            InstanceLst = GeneratedSnpState.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getIState(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

    protected void getInstanceLstAction(String asBasicWhereClause, SnpsOrderByDescriptor anOrderByDescriptor) throws Exception, SecurityAccessException
    {
        if (!((SnpPop) LinkSource).getIState().isIsNull())
        {
            // getWhereClause merges this link's fragment with the caller's clause and ordering
            // before the lookup.
            InstanceLst = GeneratedSnpState.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpPop) LinkSource).getIState(), 2) },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), asBasicWhereClause, anOrderByDescriptor));
        }
    }

    /**
     * Returns false unconditionally, whatever the state of the source or the referenced record.
     */
    public boolean isOnSolutionConsumed()
    {
        return false;
    }

    /**
     * Uses the same five-position XOR cycle as the other links with its own key characters.
     * Position 9, for instance, takes the default branch since 9 % 5 = 4.
     */
    private static String decodeString(String encodedString)
    {
        char chars[] = encodedString.toCharArray();
        int len = chars.length;
        for (int j = 0; j < len; j++) switch (j % 5)
        {
            case 0: // '\0'
                chars[j] ^= 'O';
                break;

            case 1: // '\001'
                chars[j] ^= ':';
                break;

            case 2: // '\002'
                chars[j] ^= 'R';
                break;

            case 3: // '\003'
                chars[j] ^= ':';
                break;

            default:
                chars[j] ^= 4;
                break;
        }
        return new String(chars);
    }

}
