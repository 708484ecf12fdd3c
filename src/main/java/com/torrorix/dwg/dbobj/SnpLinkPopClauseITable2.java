/*
 * Loads the source-table records that a SnpPopClause points to through its ITable2 value, and
 * passes the loaded list to that clause's SourceTab2 link. Each getInstanceLstAction overload
 * casts LinkSource to SnpPopClause, wraps getITable2() in one SnpsParam, and queries
 * GeneratedSnpSourceTab with the source's repository connection, security connection and token.
 * The two-argument overload merges a caller filter and ordering through getWhereClause. decodeText
 * supplies the text arguments, using its own key set.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopClauseITable2 extends DwgReferenceLink
{
    private static final String WHERE_CLAUSE_GET_SNP_I_TABLE_2 = "";


    public SnpLinkPopClauseITable2(DwgObject source)
    {
        super(source);
    }


    /**
     * Skips everything when getITable2() is null, which leaves InstanceLst and the SourceTab2
     * link's list as they were.
     */
    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        if (((SnpPopClause) LinkSource).getITable2() != null)
        {
            // One parameter built from the ITable2 value, the number 2 and a decoded text. The
            // trailing decoded text is the whole clause for this call.
            InstanceLst = GeneratedSnpSourceTab.getObjectLst(
                    new SnpsParam[]
                    { 
                      new SnpsParam(((SnpPopClause)LinkSource).getITable2(), 2,
                            decodeText("")) }, LinkSource
                            .getRepositoryConnection(),
           
                        LinkSource.getSecurityConnection(),
           
                        LinkSource.getSecurityToken(),
           
                    decodeText(""));
           
            ((SnpPopClause) LinkSource).getLinkPopClauseSourceTab2().setInstanceLst(
           
                    InstanceLst);
        }
    }


    /**
     * Differs from the no-argument overload only in the clause. getWhereClause combines the
     * decoded base text with whereClause and orderByDescriptor.
     */
    protected void getInstanceLstAction(String whereClause,
            SnpsOrderByDescriptor orderByDescriptor) throws Exception,
            SecurityAccessException
    {
        if (((SnpPopClause) LinkSource).getITable2() != null)
        {
            InstanceLst = GeneratedSnpSourceTab.getObjectLst(
                    new SnpsParam[]
                    { 
                      new SnpsParam(((SnpPopClause)LinkSource).getITable2(), 2,
                            decodeText("")) }, LinkSource
                            .getRepositoryConnection(),
            
                        LinkSource.getSecurityConnection(),
            
                        LinkSource.getSecurityToken(),
            
                    getWhereClause(decodeText(""),
            
                    whereClause, orderByDescriptor));
            
            ((SnpPopClause) LinkSource).getLinkPopClauseSourceTab2().setInstanceLst(
                    InstanceLst);
        }
    }


    /**
     * Always false, independent of LinkSource.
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
    // Iterates from the last index to 0. The XOR key depends on index % 5: index 3 uses the case 3
    // key, and indexes with remainder 4 use default. Each char is XORed with its key, so a second
    // pass restores the input.
    while(--i>=0)
        switch(i%5)
        {
            default:    cTexte[i]=(char)(cTexte[i]^65); break;
            case 1:    cTexte[i]=(char)(cTexte[i]^90); break;
            case 2:    cTexte[i]=(char)(cTexte[i]^116); break;
            case 0:    cTexte[i]=(char)(cTexte[i]^9); break;
            case 3:    cTexte[i]=(char)(cTexte[i]^77); break;
        }
    return new String(cTexte);
}
}
