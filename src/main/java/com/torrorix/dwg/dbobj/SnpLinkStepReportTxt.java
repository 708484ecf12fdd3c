/*
 * Links a SnpStepReport to its GeneratedSnpExpTxt rows, looked up by the report's ITxtStepMess
 * value, and marks the link to cascade on delete and export. The constructor resolves the parent
 * and child classes by name once and caches them in static fields that every instance shares. Both
 * getInstanceLstAction overloads read the same key from LinkSource and fill InstanceLst. The
 * second overload also routes the caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkStepReportTxt extends DwgToChildLink
{

    private static final String WHERE_CLAUSE_GET_VAR_TXT;
    /**
     * Shared by all instances and null until the first constructor resolves it. After that it is
     * reused, so Class.forName runs at most once per field once it succeeds.
     */
    static Class parentClassRef;
    static Class childClassRef;

    public SnpLinkStepReportTxt(DwgObject dwgobject)
    {
        super(dwgobject);
        // Sets the cascade flags on the base link; what they trigger is decided by the base class.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        Class class1 = parentClassRef;
        // Only the first construction looks the class up. A ClassNotFoundException is rethrown as
        // NoClassDefFoundError, an Error that a catch of Exception does not stop.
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
        // LinkSource must be a SnpStepReport or the cast throws ClassCastException. When
        // ITxtStepMess is null no query runs and InstanceLst keeps whatever value it had.
        if(!((SnpStepReport)LinkSource).getITxtStepMess().isIsNull())
            InstanceLst = GeneratedSnpExpTxt.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpStepReport)LinkSource).getITxtStepMess(), 2, decodeString(""))
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeString(""));
    }

    protected void getInstanceLstAction(String s, SnpsOrderByDescriptor snpsorderbydescriptor)
        throws Exception, SecurityAccessException
    {
        // The string s and the order descriptor are merged with the base clause by getWhereClause
        // before the query runs. The same null rule applies.
        if(!((SnpStepReport)LinkSource).getITxtStepMess().isIsNull())
            InstanceLst = GeneratedSnpExpTxt.getObjectLst(new SnpsParam[] {
                new SnpsParam(((SnpStepReport)LinkSource).getITxtStepMess(), 2, decodeString(""))
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeString(""), s, snpsorderbydescriptor));
    }

    static 
    {
        WHERE_CLAUSE_GET_VAR_TXT = decodeString("");
        parentClassRef = null;
        childClassRef = null;
    }

    // XOR-decodes an obfuscated string literal with a five-character repeating key

    private
    static String decodeString(String src) {
            char[] chars = src.toCharArray();
            int len = chars.length;
            for (int i = 0; i < len; i++) {
                    // The key cycles with period five, so index 7 takes case 2 and XORs with 0x0f.
                    // Applying the method twice restores the input, since XOR undoes itself.
                    switch (i % 5) {
                    case 0: chars[i] ^= 0x48; break;
                    case 1: chars[i] ^= 0x3d; break;
                    case 2: chars[i] ^= 0x0f; break;
                    case 3: chars[i] ^= 0x77; break;
                    default: chars[i] ^= 0x35; break;
                    }
            }
            return new String(chars);
    }
}
