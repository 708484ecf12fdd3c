/*
 * Follows a SnpStep's ITable value to the GeneratedSnpTable it identifies and keeps the result in
 * InstanceLst. Both overloads query only when ITable is set. The second adds the caller's filter
 * and ordering via getWhereClause. Like the other reference links here, it sets no cascade flags.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTable;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepTable extends DwgReferenceLink
{

    private static final String WHERE_CLAUSE_GET_SNP_TABLE;

    public SnpLinkStepTable(DwgObject dwgobject)
    {
        super(dwgobject);
    }

    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // The cast requires a SnpStep source. A null ITable means no query runs and InstanceLst is
        // left as it was; otherwise ITable is bound with type code 2.
        if(!((SnpStep)LinkSource).getITable().isIsNull())
            InstanceLst = GeneratedSnpTable.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpStep)LinkSource).getITable(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
    }

    protected void getInstanceLstAction(String s, SnpsOrderByDescriptor snpsorderbydescriptor)
        throws Exception, SecurityAccessException
    {
        // getWhereClause merges the base clause with s and the ordering descriptor before the
        // table query runs.
        if(!((SnpStep)LinkSource).getITable().isIsNull())
            InstanceLst = GeneratedSnpTable.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpStep)LinkSource).getITable(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""), s, snpsorderbydescriptor));
    }

    static 
    {
        WHERE_CLAUSE_GET_SNP_TABLE = decodeString("");
    }

    // XOR-decodes an obfuscated string literal with a five-character repeating key

    private
    static String decodeString(String src) {
            char[] chars = src.toCharArray();
            int len = chars.length;
            for (int i = 0; i < len; i++) {
                    switch (i % 5) {
                    // Key choice is i % 5, so index 10 returns to case 0 and 0x6e.
                    case 0: chars[i] ^= 0x6e; break;
                    case 1: chars[i] ^= 0x4f; break;
                    case 2: chars[i] ^= 0x72; break;
                    case 3: chars[i] ^= 0x02; break;
                    default: chars[i] ^= 0x3c; break;
                    }
            }
            return new String(chars);
    }
}
