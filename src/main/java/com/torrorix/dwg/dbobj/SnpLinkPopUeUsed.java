/*
 * Links an SnpPop source to its SnpUeUsed children. The constructor sets the cascade flags and
 * resolves the parent and child classes by name once, caching them in static fields shared by
 * every instance. Both getInstanceLstAction variants fetch rows through
 * SnpUeUsed.getObjectLstWithSnpUeOrig, keyed on the source's IPop, and then stamp each loaded
 * element with a FkType value. The second variant also folds a caller filter and ordering into the
 * query through getWhereClause. Every string constant is stored encoded and passed through
 * decodeLookupString before use.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPopUeUsed extends DwgToChildLink {
    private static final String WHERE_CLAUSE_GET_ALL_SNP_UE_USED = "";
    /**
     * Holds the result of the first parent-class lookup; it is static, so whichever instance is
     * built first fills it and all later ones reuse it.
     */
    static Class parentClassRef;
    static Class childClassRef;

    public SnpLinkPopUeUsed(DwgObject dwgobject) {
        super(dwgobject);
        // Deletion of the pop is set not to cascade to these rows, while export is set to cascade.
        setOnDeleteCascade(false);
        setOnExportCascade(true);
        Class class1 = parentClassRef;
        if(class1 == null) {
            try {
                // A class that cannot be found is rethrown as NoClassDefFoundError, an unchecked
                // Error, so the constructor declares no exception.
                class1 = Class.forName(decodeLookupString(""));
            } catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            parentClassRef = class1;
        }
        setParentClass(class1.getName());
        class1 = childClassRef;
        if(class1 == null) {
            try {
                class1 = Class.forName(decodeLookupString(""));
            }
            catch(ClassNotFoundException classnotfoundexception1) {
                throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
            }
            childClassRef = class1;
        }
        setChildClass(class1.getName());
    }

    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception {
        // The query runs only when IPop holds a value; otherwise InstanceLst keeps its prior
        // contents and the loop below walks those.
        if(!((SnpPop)LinkSource).getIPop().isIsNull())
            InstanceLst = com.torrorix.dwg.dbobj.SnpUeUsed.getObjectLstWithSnpUeOrig(new SnpsParam[] {
                new SnpsParam(((SnpPop)LinkSource).getIPop(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), decodeLookupString(""));
        int i = InstanceLst.size();
        int j = 0;
        // when the flag is set, the first element is handled before the bound check
        boolean skipBoundCheck = SnpConnect.sqlCheckFlag;
        do {
            if(!skipBoundCheck && j >= i)
                break;
            skipBoundCheck = false;
            ((SnpUeUsed)InstanceLst.elementAt(j)).setFkType(decodeLookupString(""));
            j++;
        } while(true);
    }

    protected void getInstanceLstAction(String s, SnpsOrderByDescriptor snpsorderbydescriptor)
        throws Exception, SecurityAccessException {
        if(!((SnpPop)LinkSource).getIPop().isIsNull())
            InstanceLst = com.torrorix.dwg.dbobj.SnpUeUsed.getObjectLstWithSnpUeOrig(new SnpsParam[] {
                new SnpsParam(((SnpPop)LinkSource).getIPop(), 2)
            }, LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), LinkSource.getSecurityToken(), getWhereClause(decodeLookupString(""), s, snpsorderbydescriptor));
        int i = InstanceLst.size();
        int j = 0;
        // when the flag is set, the first element is handled before the bound check
        boolean skipBoundCheck = SnpConnect.sqlCheckFlag;
        do {
            if(!skipBoundCheck && j >= i)
                break;
            skipBoundCheck = false;
            ((SnpUeUsed)InstanceLst.elementAt(j)).setFkType(decodeLookupString(""));
            j++;
        } while(true);
    }

    public boolean isOnSolutionCascade() {
        return false;
    }

    /**
     * XORs each character with one of five keys picked by its index mod 5, so index 7 gives 7 % 5
     * = 2 and key 37. Because XOR undoes itself, the same call both encodes and decodes, and the
     * length never changes.
     */
    private static String decodeLookupString(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        int j = 0;
        do
        {
            if(j >= i)
                break;
            int l = j % 5;
            int i1 = 0;
            switch(l)
            {
            case 0:
                i1 = 115;
                break;
            case 1:
                i1 = 7;
                break;
            case 2:
                i1 = 37;
                break;
            case 3:
                i1 = 83;
                break;
            case 4:
            default:
                i1 = 83;
                break;
            }
            ac[j] = (char)(ac[j] ^ i1);
            j++;
        } while(true);
        return new String(ac);
    }

}
