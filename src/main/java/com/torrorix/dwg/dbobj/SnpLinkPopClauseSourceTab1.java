/*
 * Loads the source-table records that a SnpPopClause references through its ITable1 value. Each
 * getInstanceLstAction overload casts LinkSource to SnpPopClause, checks getITable1().isIsNull(),
 * and queries GeneratedSnpSourceTab. The query uses one SnpsParam built from that value and the
 * source's repository connection, security connection and token. The filtered overload combines
 * caller input through getWhereClause. The result stays in InstanceLst; the ITable1 link can also
 * set this link's list from outside.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSourceTab;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopClauseSourceTab1 extends DwgReferenceLink
{
    private static final String WHERE_CLAUSE_GET_SNP_TABLE_1 = "";


    public SnpLinkPopClauseSourceTab1(DwgObject source)
    {
        super(source);
    }


    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // Leaves InstanceLst untouched when ITable1 is flagged null. getITable1() itself must not
        // return null, or the isIsNull call throws NullPointerException.
        if (!((SnpPopClause) LinkSource).getITable1().isIsNull())
        {
            // Pairs the ITable1 value with the number 2 and uses the decoded clause as it is.
            InstanceLst = GeneratedSnpSourceTab.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam(((SnpPopClause) LinkSource).getITable1(),
                            2) }, LinkSource
                            .getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), SnpLinkPopClauseSourceTab1
                            .decodeText(""));
        }
    }


    protected void getInstanceLstAction(String whereClause,
            SnpsOrderByDescriptor orderByDescriptor) throws Exception,
            SecurityAccessException
    {
        if (!((SnpPopClause) LinkSource).getITable1().isIsNull())
        {
            // getWhereClause merges this class's decoded base clause with whereClause and
            // orderByDescriptor. The guard and parameter match the no-argument overload.
            InstanceLst = GeneratedSnpSourceTab.getObjectLst(
                    new SnpsParam[]
                    { new SnpsParam(((SnpPopClause) LinkSource).getITable1(),
                            2) }, LinkSource
                            .getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource
                            .getSecurityToken(), getWhereClause(SnpLinkPopClauseSourceTab1
                            .decodeText(""), whereClause, orderByDescriptor));
        }
    }


// Reverses the per-position XOR masking of string literals.
private static String decodeText(
final String texte) {
    char[] cTexte;
    int i=(cTexte=texte.toCharArray()).length;
    // Runs from the highest index down to 0 and XORs each char with the key chosen by index % 5.
    // For example, index 12 gives 2 and the case 2 key. A second pass with the same keys restores
    // the input.
    while(--i>=0)
        switch(i%5)
        {
            default:    cTexte[i]=(char)(cTexte[i]^61); break;
            case 1:    cTexte[i]=(char)(cTexte[i]^76); break;
            case 2:    cTexte[i]=(char)(cTexte[i]^109); break;
            case 0:    cTexte[i]=(char)(cTexte[i]^20); break;
            case 3:    cTexte[i]=(char)(cTexte[i]^5); break;
        }
    return new String(cTexte);
}
}
