/*
 * Resolves the session a SnpSessStep belongs to by querying GeneratedSnpSession with the step's
 * SessNo, and stores the matches in InstanceLst. Unlike the child links here, it sets no cascade
 * flags and caches no classes. The second overload adds the caller's filter and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepSession extends DwgToParentLink
{
    private static final String WHERE_CLAUSE_GET_SNP_SESSION;

    public SnpLinkStepSession(DwgObject dwgobject)
    {
        super(dwgobject);
    }

    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // LinkSource must be a SnpSessStep, or the cast throws. A null SessNo skips the query and
        // leaves InstanceLst as it was; otherwise SessNo is bound as the single parameter with
        // type code 2.
        if(!((SnpSessStep)LinkSource).getSessNo().isIsNull())
            InstanceLst = GeneratedSnpSession.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpSessStep)LinkSource).getSessNo(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
    }

    protected void getInstanceLstAction(String s, SnpsOrderByDescriptor snpsorderbydescriptor)
        throws Exception, SecurityAccessException
    {
        // Same lookup, but the caller's filter s and ordering are folded into the base clause
        // through getWhereClause.
        if(!((SnpSessStep)LinkSource).getSessNo().isIsNull())
            InstanceLst = GeneratedSnpSession.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpSessStep)LinkSource).getSessNo(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""), s, snpsorderbydescriptor));
    }

    static 
    {
        WHERE_CLAUSE_GET_SNP_SESSION = decodeString("");
    }

    // XOR-decodes an obfuscated string literal with a five-character repeating key

    private
    static String decodeString(String src) {
            char[] chars = src.toCharArray();
            int len = chars.length;
            for (int i = 0; i < len; i++) {
                    // Each character is XORed with one of five keys picked by index modulo 5, so
                    // index 9 falls to the default branch and uses 0x4e.
                    switch (i % 5) {
                    case 0: chars[i] ^= 0x2c; break;
                    case 1: chars[i] ^= 0x79; break;
                    case 2: chars[i] ^= 0x06; break;
                    case 3: chars[i] ^= 0x7c; break;
                    default: chars[i] ^= 0x4e; break;
                    }
            }
            return new String(chars);
    }
}
