/*
 * Fetches the pop record that a SnpPopClause refers to through its IPop value, following the link
 * toward its parent. Both getInstanceLstAction overloads cast LinkSource to SnpPopClause and test
 * getIPop().isIsNull() first. They query GeneratedSnpPop with one SnpsParam built from that value,
 * plus the source's repository connection, security connection and token. The two-argument
 * overload passes its filter and ordering through getWhereClause. Unlike the ITable links, the
 * result is only stored in InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopClausePop extends DwgToParentLink
{
    private static final String WHERE_CLAUSE_GET_SNP_POP = "";


    public SnpLinkPopClausePop(DwgObject linkSource)
    {
        super(linkSource);
    }


    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // Queries only when IPop is not flagged null; otherwise InstanceLst is not reassigned. A
        // null return from getIPop() would throw NullPointerException here.
        if (!((SnpPopClause) LinkSource).getIPop().isIsNull())
        {
            // The parameter pairs the IPop value with the number 2. The last argument is the
            // decoded clause, used without any caller filter.
            InstanceLst = GeneratedSnpPop.getObjectLst(new SnpsParam[]
            { new SnpsParam(((SnpPopClause) LinkSource).getIPop(),
                    2) }, LinkSource
                    .getRepositoryConnection(), LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(), SnpLinkPopClausePop
                    .decodeText(""));
        }
    }


    protected void getInstanceLstAction(String whereClause,
            SnpsOrderByDescriptor orderByDescriptor) throws Exception,
            SecurityAccessException
    {
        if (!((SnpPopClause) LinkSource).getIPop().isIsNull())
        {
            // Same guard and parameter as the no-argument overload, but the clause comes from
            // getWhereClause. That call merges the decoded base text with whereClause and
            // orderByDescriptor.
            InstanceLst = GeneratedSnpPop.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam(((SnpPopClause) LinkSource).getIPop(),
                            2) }, LinkSource
                            .getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), getWhereClause(
                            SnpLinkPopClausePop.decodeText(""),
                            whereClause, orderByDescriptor));
        }
    }


// Reverses the per-position XOR masking of string literals.
private static String decodeText(
final String texte) {
    char[] cTexte;
    int i=(cTexte=texte.toCharArray()).length;
    // Goes from the last index down to 0, XORing each char with the key for index % 5. For
    // example, index 6 has remainder 1 and uses the case 1 key. Applying it twice gives back the
    // input.
    while(--i>=0)
        switch(i%5)
        {
            default:    cTexte[i]=(char)(cTexte[i]^2); break;
            case 1:    cTexte[i]=(char)(cTexte[i]^51); break;
            case 2:    cTexte[i]=(char)(cTexte[i]^29); break;
            case 0:    cTexte[i]=(char)(cTexte[i]^14); break;
            case 3:    cTexte[i]=(char)(cTexte[i]^99); break;
        }
    return new String(cTexte);
}
}
