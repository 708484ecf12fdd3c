/*
 * Supplies a reference link from a remote repository object to the connection it points at. Unlike
 * the child links, it sets no cascade flags and registers no parent or child class. Both
 * getInstanceLstAction overloads look up GeneratedSnpConnect rows by the repository's connection
 * ID and store the result in InstanceLst, decoding their clause through decodeString on every
 * call.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpConnect;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkRemRepConnect extends DwgReferenceLink
{

    private static final String WHERE_CLAUSE_GET_SNP_CONNECT = "";

    public SnpLinkRemRepConnect(DwgObject pLinkSource)
    {
        // No cascade flags are set here, so delete and export behaviour stays as DwgReferenceLink
        // leaves it.
        super(pLinkSource);

    }

    protected void getInstanceLstAction() throws SecurityAccessException, Exception
    {
        // LinkSource must be a SnpRemRep; a null connection ID skips the query and leaves
        // InstanceLst as it was.
        if (!((SnpRemRep) LinkSource).getIConnect().isIsNull())
        {
            // The clause is decoded anew on each call rather than held in a static field.
            InstanceLst = GeneratedSnpConnect.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpRemRep) LinkSource)
                    .getIConnect(), 2) }, LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                    decodeString(""));
        }
    }

    protected void getInstanceLstAction( String pFilter, SnpsOrderByDescriptor pSort ) throws Exception,
            SecurityAccessException
    {
        if (!((SnpRemRep) LinkSource).getIConnect().isIsNull())
        {
            // The inherited getWhereClause combines the decoded clause with pFilter and pSort.
            InstanceLst = GeneratedSnpConnect.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpRemRep) LinkSource)
                    .getIConnect(), 2) }, LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(""), pFilter, pSort));
        }
    }

    private static String decodeString( String plsText )
    {
        char[] lResult = plsText.toCharArray();
        final int lnMax = lResult.length;
        for (int i = 0; i < lnMax; i++)
        {
            // XOR each character with a rolling five-value key
            int lnKey;
            // Position 3 takes case 3 (30), so 'A' (65) becomes 65 ^ 30 = 95.
            switch (i % 5)
            {
                case 0:
                    lnKey = 66;
                    break;
                case 1:
                    lnKey = 95;
                    break;
                case 2:
                    lnKey = 62;
                    break;
                case 3:
                    lnKey = 30;
                    break;
                default:
                    lnKey = 64;
                    break;
            }
            lResult[i] = (char) (lResult[i] ^ lnKey);
        }
        return new String(lResult);
    }
}
