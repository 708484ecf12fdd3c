/*
 * Follows a SnpStep's KoNextStep reference to the GeneratedSnpStep it names and puts the result in
 * InstanceLst. Both overloads skip the query when KoNextStep is null. The second also adds the
 * caller's filter and ordering via getWhereClause. It mirrors SnpLinkStepStepOk, which follows
 * OkNextStep instead.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepStepKo extends DwgReferenceLink
{

    private static final String WHERE_CLAUSE;

    public SnpLinkStepStepKo(DwgObject dwgobject)
    {
        super(dwgobject);
    }

    protected void getInstanceLstAction()
        throws Exception, SecurityAccessException
    {
        // LinkSource is cast to SnpStep, so another source type throws ClassCastException. A null
        // KoNextStep leaves InstanceLst unchanged; otherwise it is bound with type code 2.
        if(!((SnpStep)LinkSource).getKoNextStep().isIsNull())
            InstanceLst = GeneratedSnpStep.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpStep)LinkSource).getKoNextStep(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
    }

    protected void getInstanceLstAction(String s, SnpsOrderByDescriptor snpsorderbydescriptor)
        throws Exception, SecurityAccessException
    {
        // getWhereClause combines the base clause with s and the order descriptor before
        // GeneratedSnpStep.getObjectLst runs.
        if(!((SnpStep)LinkSource).getKoNextStep().isIsNull())
            InstanceLst = GeneratedSnpStep.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpStep)LinkSource).getKoNextStep(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""), s, snpsorderbydescriptor));
    }

    static 
    {
        WHERE_CLAUSE = decodeString("");
    }

    // XOR-decodes an obfuscated string literal with a five-character repeating key

    private
    static String decodeString(String src) {
            char[] chars = src.toCharArray();
            int len = chars.length;
            for (int i = 0; i < len; i++) {
                    // Index i picks key i % 5, so index 5 wraps back to case 0 and uses 0x28.
                    switch (i % 5) {
                    case 0: chars[i] ^= 0x28; break;
                    case 1: chars[i] ^= 0x39; break;
                    case 2: chars[i] ^= 0x0f; break;
                    case 3: chars[i] ^= 0x6a; break;
                    default: chars[i] ^= 0x19; break;
                    }
            }
            return new String(chars);
    }
}
