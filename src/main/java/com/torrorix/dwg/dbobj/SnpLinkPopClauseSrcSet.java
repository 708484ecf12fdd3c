/*
 * Loads the source-set records that a SnpPopClause refers to through its ISrcSet value. Each
 * getInstanceLstAction overload casts LinkSource to SnpPopClause and skips the query when
 * getISrcSet().isIsNull() is true. Otherwise it calls GeneratedSnpSrcSet.getObjectLst with one
 * SnpsParam and the source's repository connection, security connection and security token. The
 * two-argument overload merges the caller's whereClause and orderByDescriptor through
 * getWhereClause. The list is kept only in InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSrcSet;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopClauseSrcSet extends DwgReferenceLink
{
    private static final String WHERE_CLAUSE_GET_SNP_SRC_SET = "";


    public SnpLinkPopClauseSrcSet(DwgObject source)
    {
        super(source);
    }


    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // When ISrcSet is flagged null, InstanceLst is not reassigned. getISrcSet() must return an
        // object, or this call throws NullPointerException.
        if (!((SnpPopClause) LinkSource).getISrcSet().isIsNull())
        {
            // The ISrcSet value goes in with the number 2. The last argument is the decoded
            // clause, used on its own.
            InstanceLst = GeneratedSnpSrcSet.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam(((SnpPopClause) LinkSource).getISrcSet(),
                            2) }, LinkSource
                            .getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), SnpLinkPopClauseSrcSet
                            .decodeText(""));
        }
    }


    protected void getInstanceLstAction(String whereClause,
            SnpsOrderByDescriptor orderByDescriptor) throws Exception,
            SecurityAccessException
    {
        if (!((SnpPopClause) LinkSource).getISrcSet().isIsNull())
        {
            // The clause comes from getWhereClause, which combines the decoded base text with the
            // caller's filter and ordering. Everything else matches the first overload.
            InstanceLst = GeneratedSnpSrcSet.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam(((SnpPopClause) LinkSource).getISrcSet(),
                            2) }, LinkSource
                            .getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), getWhereClause(SnpLinkPopClauseSrcSet
                            .decodeText(""),
                    whereClause, orderByDescriptor));
        }
    }


// Reverses the per-position XOR masking of string literals.
private static String decodeText(
final String texte) {
    char[] cTexte;
    int i=(cTexte=texte.toCharArray()).length;
    // Processes indexes from last to first, XORing each char with the key picked by index % 5. For
    // example, index 8 gives 3 and the case 3 key. The same pass reverses itself.
    while(--i>=0)
        switch(i%5)
        {
            default:    cTexte[i]=(char)(cTexte[i]^39); break;
            case 1:    cTexte[i]=(char)(cTexte[i]^105); break;
            case 2:    cTexte[i]=(char)(cTexte[i]^123); break;
            case 0:    cTexte[i]=(char)(cTexte[i]^85); break;
            case 3:    cTexte[i]=(char)(cTexte[i]^91); break;
        }
    return new String(cTexte);
}
}
