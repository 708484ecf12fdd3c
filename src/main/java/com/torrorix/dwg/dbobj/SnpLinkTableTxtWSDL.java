/*
 * Links a SnpTable to the SnpTxt records named by its ITxtWsdl value, as a child link whose delete
 * and export operations cascade. On first construction the constructor resolves the parent and
 * child classes into static fields shared by all instances, then records their names on the link.
 * Loading follows one path: the unfiltered loader forwards to the filtered one. That loader checks
 * ITxtWsdl and, when it is set, queries SnpTxt with the source's repository connection, security
 * connection and token.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkTableTxtWSDL extends DwgToChildLink
{
    private static final String WHERE_CLAUSE = "";
    static Class parentClass;
    static Class childClass;

    public SnpLinkTableTxtWSDL(DwgObject pParentSource)
    {
        super(pParentSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // Class.forName runs only while the cached field is null. A ClassNotFoundException is
        // rethrown as NoClassDefFoundError, an unchecked Error, so the constructor declares no
        // checked exception.
        if (parentClass == null)
            try
            {
                parentClass = Class.forName(xorDecode(""));
            }
            catch (ClassNotFoundException ex) 
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        setParentClass(parentClass.getName());
        if (childClass == null)
            try
            {
                childClass = Class.forName(xorDecode(""));
            }
            catch (ClassNotFoundException ex) 
            {
                throw new NoClassDefFoundError(ex.getMessage());
            }
        setChildClass(childClass.getName());
    }
    
    private SnpTable getSnpTable()
    {
        return (SnpTable)LinkSource;
    }
    
	protected void getInstanceLstAction() throws SecurityAccessException, Exception 
	{
        // Passing a null filter and ordering keeps one guard and one query for both entry points.
        getInstanceLstAction(null, null);
    }

    protected void getInstanceLstAction(String pFilter, SnpsOrderByDescriptor pOrderByDescriptor) throws SecurityAccessException, Exception
    {
        // The null check comes first, so a missing ITxtWsdl skips the query instead of calling
        // isIsNull on null.
        if (getSnpTable().getITxtWsdl() != null && !getSnpTable().getITxtWsdl().isIsNull())
        {
            InstanceLst = SnpTxt.getObjectLst(
                    new SnpsParam[]{new SnpsParam(getSnpTable().getITxtWsdl(), 2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(xorDecode(WHERE_CLAUSE), pFilter,
                                   pOrderByDescriptor));
        }
    }
    // Decodes a string masked with a repeating five-value XOR key
    private static String xorDecode(String in) {
        char[] b = in.toCharArray();
        int length = b.length;
        // Index 5 wraps to 5 % 5 = 0 and reuses key 10.
        for (int i = 0; i < length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 2;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 42;
                    break;
            }
            b[i] = (char) (b[i] ^ key);
        }
        return new String(b);
    }
}
