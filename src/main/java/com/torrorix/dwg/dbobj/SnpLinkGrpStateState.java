/*
 * Links a SnpGrpState to the records returned by GeneratedSnpState2.getObjectLst, keyed by the
 * group-state key. The constructor enables delete and export cascading and registers class names
 * resolved through Class.forName and cached in static fields. Each getInstanceLstAction variant
 * returns without querying when that key is null-valued, and otherwise replaces the inherited
 * InstanceLst. The variant with arguments merges a caller's where clause and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpState2;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkGrpStateState extends DwgToChildLink {
    private static final String WHERE_CLAUSE = "";

    /**
     * Both fields stay null until the first constructor resolves them; later constructions reuse
     * the cached Class objects and skip the reflective lookup.
     */
    static Class stateParentClass;
    static Class grpStateParentClass;
    
    public SnpLinkGrpStateState(SnpGrpState aLinkSource)
    {
        super(aLinkSource);
        setOnDeleteCascade(true);
        setOnExportCascade(true);

        Class wC = stateParentClass;
        if (wC == null)
        {
            try
            {
                wC = Class.forName(decodeString(""));
            }
            catch (ClassNotFoundException e)
            {
                // Wrapping the checked exception in NoClassDefFoundError lets it escape the
                // constructor as an unchecked Error.
                throw new NoClassDefFoundError(e.getMessage());
            }
            stateParentClass = wC;
        }
        setParentClass(wC.getName());


        wC = grpStateParentClass;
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
            grpStateParentClass = wC;
        }
        setParentClass(wC.getName()); 
    }

 
    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception
    {                                                            
        
        // A null-valued group-state key leaves InstanceLst unchanged. A LinkSource of another type
        // cannot reach here through this constructor, which accepts only SnpGrpState.
        if (((SnpGrpState)LinkSource).getIGrpState().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpState2.getObjectLst(
                new SnpsParam[] { new SnpsParam(((SnpGrpState)LinkSource).getIGrpState(), 2, 
                  decodeString("")) },
                LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), 
                LinkSource.getSecurityToken(), 
                decodeString(""));
    }

    /**
     * Runs the same guarded, keyed query, but the final argument is getWhereClause's merge of the
     * decoded clause with sWhereClause and oOrderByDescriptor.
     */
    protected void getInstanceLstAction(String sWhereClause, SnpsOrderByDescriptor oOrderByDescriptor)
        throws SecurityAccessException, Exception
    {
        if (((SnpGrpState)LinkSource).getIGrpState().isIsNull())
            return;
        InstanceLst =
            GeneratedSnpState2.getObjectLst(
                new SnpsParam[] { new SnpsParam(((SnpGrpState)LinkSource).getIGrpState(), 2, 
                  decodeString("")) },
                LinkSource.getRepositoryConnection(), LinkSource.getSecurityConnection(), 
                LinkSource.getSecurityToken(), 
                getWhereClause(decodeString(""), sWhereClause, oOrderByDescriptor));
    }
 
    /**
     * XORs position i with one of five constants chosen by i modulo 5, so index 3 uses 94 and
     * index 9 uses 30. The mapping is self-inverse and keeps the input's length.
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
           sValA[i] = (char) (j^(k==0?105:k==1?53:k==2?78:k==3?94:30));
           i = i+1;
        }
        return new String(sValA);
    }

}
