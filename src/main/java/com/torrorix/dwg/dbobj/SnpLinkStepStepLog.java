/*
 * Child link from a SnpSessStep to its GeneratedSnpStepLog rows, keyed by the pair SessNo and Nno.
 * The constructor marks delete and export cascade and resolves the parent and child classes by
 * name once, caching them in static fields shared by all instances. isOnSolutionCascade opts this
 * link out of the solution cascade. Both query methods need both key parts set, and the second
 * adds the caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepLog;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepStepLog extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_ALL_SNP_STEP_LOG;
    /**
     * Null from the static block until the first constructor fills it; later instances reuse the
     * cached Class.
     */
    static Class parentClassRef;
    static Class childClassRef;

    public SnpLinkStepStepLog(DwgObject dwgobject)
    {
        super(dwgobject);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        Class class1 = parentClassRef;
        // The lookup happens only on first construction. A missing class becomes
        // NoClassDefFoundError, which escapes any catch of Exception.
        if(class1 == null)
            try
            {
                class1 = Class.forName(decodeString(""));
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        parentClassRef = class1;
        setParentClass(class1.getName());
        Class class2 = childClassRef;
        if(class2 == null)
            try
            {
                class2 = Class.forName(decodeString(""));
            }
            catch(ClassNotFoundException classnotfoundexception1)
            {
                throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
            }
        childClassRef = class2;
        setChildClass(class2.getName());
    }

    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {
        // Both SessNo and Nno must be non-null, or no query runs and InstanceLst stays as before.
        // They are bound in that order, each with type code 2.
        if(!((SnpSessStep)LinkSource).getSessNo().isIsNull() && !((SnpSessStep)LinkSource).getNno().isIsNull())
            InstanceLst = GeneratedSnpStepLog.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpSessStep)LinkSource).getSessNo(), 2), new SnpsParam(((SnpSessStep)LinkSource).getNno(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
    }

    protected void getInstanceLstAction(String s, SnpsOrderByDescriptor snpsorderbydescriptor)
        throws Exception, SecurityAccessException
    {
        // Same two-part key and null rule; s and the order descriptor are merged into the base
        // clause by getWhereClause.
        if(!((SnpSessStep)LinkSource).getSessNo().isIsNull() && !((SnpSessStep)LinkSource).getNno().isIsNull())
            InstanceLst = GeneratedSnpStepLog.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpSessStep)LinkSource).getSessNo(), 2), new SnpsParam(((SnpSessStep)LinkSource).getNno(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""), s, snpsorderbydescriptor));
    }

    /**
     * Always false, so this link reports no solution cascade even though it cascades on delete and
     * export.
     */
    public boolean isOnSolutionCascade()
    {
        return false;
    }

    static 
    {
        WHERE_CLAUSE_GET_ALL_SNP_STEP_LOG = decodeString("");
        parentClassRef = null;
        childClassRef = null;
    }

    // XOR-decodes an obfuscated string literal with a five-character repeating key

    private
    static String decodeString(String src) {
            char[] chars = src.toCharArray();
            int len = chars.length;
            for (int i = 0; i < len; i++) {
                    // Index i takes key i % 5, so index 3 uses 0x3f and index 8 uses it again.
                    switch (i % 5) {
                    case 0: chars[i] ^= 0x31; break;
                    case 1: chars[i] ^= 0x75; break;
                    case 2: chars[i] ^= 0x58; break;
                    case 3: chars[i] ^= 0x3f; break;
                    default: chars[i] ^= 0x6f; break;
                    }
            }
            return new String(chars);
    }
}
