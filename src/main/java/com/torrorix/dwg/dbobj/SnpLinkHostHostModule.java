/*
 * Links a SnpHost to the records returned by GeneratedSnpHostMod.getObjectLst, keyed by the host's
 * own key. The constructor enables delete and export cascading and registers a parent and a child
 * class name, each resolved once and cached statically. Both fetch variants skip the query when
 * the host key is null-valued, and otherwise store the fetched list in InstanceLst. The second
 * variant also applies a caller's where clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpHostMod;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkHostHostModule extends DwgToChildLink {
    private static final String WHERE_CLAUSE_GET_HOST_MODULE = "";

    /**
     * hostParentClass supplies the parent name and hostModuleClass the child name. Each stays null
     * until the first constructor resolves it, and later instances reuse it.
     */
    static Class hostParentClass;
    static Class hostModuleClass;

    public SnpLinkHostHostModule(DwgObject aLinkSource)
    {
        super(aLinkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        Class wC = hostParentClass;
        if (wC == null)
        {
            try
            {
                wC = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
                // An unresolvable class surfaces as NoClassDefFoundError, which needs no throws
                // clause on the constructor.
                throw new NoClassDefFoundError(e.getMessage());
            }
            hostParentClass = wC;
        }
        setParentClass(wC.getName());


        wC = hostModuleClass;
        if (wC == null)
        {
            try
            {
                wC = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            hostModuleClass = wC;
        }
        setChildClass(wC.getName());
    }

 
    protected void getInstanceLstAction()
        throws Exception, SecurityAccessException
    {
    	// A null-valued host key returns before querying and leaves InstanceLst unchanged. A
    	// LinkSource that is not a SnpHost throws ClassCastException here.
    	if (((SnpHost)LinkSource).getIHost().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpHostMod.getObjectLst(
                new SnpsParam[] { new SnpsParam(((SnpHost)LinkSource).getIHost(), 2) }, 
                LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(), decodeString(""));
    }

    /**
     * Uses the same guard and key parameter as the no-argument variant. getWhereClause folds this
     * link's decoded clause together with the caller's clause and ordering.
     */
    protected void getInstanceLstAction(
        String sWhereClause, SnpsOrderByDescriptor oOrderByDescriptor)
        throws Exception, SecurityAccessException
    {
    	if (((SnpHost)LinkSource).getIHost().isIsNull())
            return;
            InstanceLst =
                GeneratedSnpHostMod.getObjectLst(
                    new SnpsParam[] { new SnpsParam(((SnpHost)LinkSource).getIHost(), 2) }, 
                    LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(
                            decodeString(""), sWhereClause, oOrderByDescriptor));
    }


    /**
     * XORs each character with one of five values picked by index modulo 5, so index 1 uses 9 and
     * index 6 uses it again. Applying the routine twice gives back the input.
     */
    private static String decodeString( String _sString )
    {
        char[] sValA = _sString.toCharArray();
        int i = 0;
        int n = sValA.length;
        while (i<n)
        {
           char j = sValA[i];
           int k = i%5;
           sValA[i] = (char) (j^(k==0?57:k==1?9:k==2?67:k==3?28:13));
           i = i+1;
        }
        return new String(sValA);
    }

}
