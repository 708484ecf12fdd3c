/*
 * Links a scenario to all of its scenario reports as a child relation. Deleting a scenario
 * cascades to its reports, while exporting it does not, and the solution cascade is switched off.
 * The constructor resolves the parent and child classes once through static caches shared by all
 * instances. Both lookups fetch GeneratedSnpScenReport rows keyed by the scenario number, and only
 * when that number does not report isIsNull(). The argument version also merges a caller's filter
 * and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenReport;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * @see com.torrorix.dwg.DwgToChildLink
 * 
 * Denotes the relation between the scenario and all scenario reports of the scenario.
 */
public class SnpLinkScenScenReport extends DwgToChildLink{

    /***
     * Where clause this link is based on (scen_no)
     */
    private static final String  WHERE_CLAUSE_GET_ALL_SNP_SCEN_REPORT = ""; //$NON-NLS-1$

    
    /**
     * LinkSource must be an SnpScen, since both lookups cast it to read the scenario number.
     */
    public SnpLinkScenScenReport(DwgObject pLinkSource) {
        super(pLinkSource);
        setOnDeleteCascade(true);
        // An exported scenario does not carry its reports along, but a deleted scenario still
        // removes them.
        setOnExportCascade(false);
        // Class.forName runs only while the static parentClass is still null; once set, the cached
        // Class is reused by every instance.
        Class clazz = parentClass;
        if (clazz == null)
         try
         {
          clazz = parentClass = Class.forName(decodeString(""));
         } catch(ClassNotFoundException ClassNotFoundException1) {
          throw new NoClassDefFoundError(ClassNotFoundException1.getMessage());
         }
        setParentClass(clazz.getName());
        clazz = childClass;
        if (clazz == null)
         try
         {
          clazz = childClass = Class.forName(decodeString(""));
         } catch(ClassNotFoundException ClassNotFoundException2) {
          throw new NoClassDefFoundError(ClassNotFoundException2.getMessage());
         }
        setChildClass(clazz.getName());
    } 
    /**
     * Always returns false, so solution-level cascading never follows this link to the reports.
     */
    public boolean isOnSolutionCascade(){
    	return false;
    }
    /**
     * Fetches the children corresponding to the source object.
     */
    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception {
        
        // When the scenario number reports isIsNull(), no query runs and InstanceLst keeps its
        // earlier value.
        if (!(((SnpScen) LinkSource).getScenNo().isIsNull())) {
            
            InstanceLst =
                GeneratedSnpScenReport.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpScen) LinkSource).getScenNo(), 2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(WHERE_CLAUSE_GET_ALL_SNP_SCEN_REPORT));
        }
    }

    protected void getInstanceLstAction(
        String pWhereClause,
        SnpsOrderByDescriptor pOrderBy)
        throws Exception, SecurityAccessException {
        
        // Shares the guard of the no-argument lookup. getWhereClause merges the decoded base
        // clause with pWhereClause and pOrderBy to form the filter.
        if (!(((SnpScen) LinkSource).getScenNo().isIsNull())) {
            
            InstanceLst =
                GeneratedSnpScenReport.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpScen) LinkSource).getScenNo(), 2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_SCEN_REPORT), pWhereClause, pOrderBy));
        }
    }

/**
 * XORs each character with the key for its index modulo 5; index 8 uses the case-3 key. Applying
 * the method a second time restores the input.
 */
private static String decodeString(String in){
    char[] buffer=in.toCharArray();
    for (int i=0,n=buffer.length;i<n;i++){
        char c=buffer[i];
        switch (i%5) {
            case 0: c^=(char)38; break;
            case 1: c^=(char)26; break;
            case 2: c^=(char)63; break;
            case 3: c^=(char)49; break;
            case 4: c^=(char)105; break;
        }
        buffer[i]=c;
    }
    return new String(buffer);
}
/**
 * Lazily filled static caches for the parent and child Class objects, shared by every instance.
 */
static Class parentClass;
static Class childClass;
}
