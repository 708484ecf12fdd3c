/*
 * Loads the column record that a SnpPopCol references through its ICol value. Both
 * getInstanceLstAction overloads cast LinkSource to SnpPopCol and return without querying when
 * getICol().isIsNull() is true. Otherwise they call SnpCol.getObjectLst with one SnpsParam and the
 * source's repository connection, security connection and token. The second overload merges a
 * caller filter and ordering through getWhereClause. isOnSolutionConsumed reports false.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopColCol extends DwgReferenceLink
{
    private static final String WHERE_CLAUSE_GET_SNP_COL = "";


    public SnpLinkPopColCol(DwgObject source)
    {
        super(source);
    }


    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // LinkSource must be a SnpPopCol, not a SnpPopClause as in the sibling links, or the cast
        // throws ClassCastException. When ICol is flagged null, InstanceLst is not reassigned.
        if (!((SnpPopCol) LinkSource).getICol().isIsNull())
        {
            // The ICol value goes in with the number 2, and the decoded clause is used without any
            // caller filter.
            InstanceLst = SnpCol.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam(((SnpPopCol) LinkSource).getICol(),
                            2) },

                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), SnpLinkPopColCol
                            .decodeText(""));
        }
    }


    protected void getInstanceLstAction(String whereClause,
            SnpsOrderByDescriptor orderByDescriptor) throws Exception,
            SecurityAccessException
    {
        if (!((SnpPopCol) LinkSource).getICol().isIsNull())
        {
            // The clause comes from getWhereClause, which joins the decoded base text with
            // whereClause and orderByDescriptor.
            InstanceLst = SnpCol.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam(((SnpPopCol) LinkSource).getICol(),
                            2) },

                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), getWhereClause(SnpLinkPopColCol
                            .decodeText(""), whereClause, orderByDescriptor));
        }
    }


    /**
     * Returns false for every source object.
     */
    public boolean isOnSolutionConsumed()
    {
        return false;
    }


// Reverses the per-position XOR masking of string literals.
private static String decodeText(
final String texte) {
    char[] cTexte;
    int i=(cTexte=texte.toCharArray()).length;
    // Counts down from length-1 to 0, XORing each char with the key selected by index % 5. For
    // example, index 11 gives 1 and the case 1 key. A repeated pass restores the input.
    while(--i>=0)
        switch(i%5)
        {
            default:    cTexte[i]=(char)(cTexte[i]^31); break;
            case 1:    cTexte[i]=(char)(cTexte[i]^52); break;
            case 2:    cTexte[i]=(char)(cTexte[i]^111); break;
            case 0:    cTexte[i]=(char)(cTexte[i]^42); break;
            case 3:    cTexte[i]=(char)(cTexte[i]^78); break;
        }
    return new String(cTexte);
}
}
