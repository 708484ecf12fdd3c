/*
 * Links a scenario to the steps that make up its definition, as a child relation. Deleting or
 * exporting a scenario cascades to its steps, while solution cascading is turned off. The
 * constructor resolves the parent and child classes once through static caches and registers their
 * names. Both lookups fetch GeneratedSnpScenStep rows keyed by the scenario number, and only when
 * that number does not report isIsNull(). The overload with arguments also combines a caller's
 * where clause and ordering with the base clause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpScenStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * @see com.torrorix.dwg.DwgToChildLink
 * 
 * Denotes the relation between the scenario and its steps 
 *
 * SnpLinkScenScenStep denotes the link between a scenario and the 
 * steps forming its definition.
 */
public class SnpLinkScenScenStep extends DwgToChildLink {
	
    /***
     * Where clause this link is based on (scen_no)
     */
    private static final String  WHERE_CLAUSE_GET_ALL_SNP_SCEN_STEP = ""; //$NON-NLS-1$

    /***
     * Basic where clause of this link
     */
    private static final String  BASIC_WHERE_CLAUSE_GET_ALL_SNP_SCEN_STEP = ""; //$NON-NLS-1$
    
    /**
     * The source must be an SnpScen, because both lookups cast LinkSource to read the scenario
     * number.
     */
    public SnpLinkScenScenStep(DwgObject pLinkSource) {
        super(pLinkSource);
        setOnDeleteCascade(true);
        // Steps are exported along with their scenario, unlike the scenario-report link, which
        // turns export cascading off.
        setOnExportCascade(true);
        // The static parentClass cache means only the first construction pays for Class.forName. A
        // failed lookup surfaces as NoClassDefFoundError.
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
     * Always returns false, so solution-level cascading stops at this link and does not reach the
     * steps.
     */
    public boolean isOnSolutionCascade(){
    	return false;
    }

    /**
     * Fetches the children corresponding to the source object.
     */
    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception {
    	
        // A scenario number that reports isIsNull() skips the query, and InstanceLst keeps
        // whatever value it had before.
        if (!(((SnpScen) LinkSource).getScenNo().isIsNull())) {
        	InstanceLst =
               GeneratedSnpScenStep.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpScen) LinkSource).getScenNo(), 2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(WHERE_CLAUSE_GET_ALL_SNP_SCEN_STEP));
        }
    }

    protected void getInstanceLstAction(
        String pWhereClause,
        SnpsOrderByDescriptor pOrderBy)
        throws Exception, SecurityAccessException {
        
        // Uses the same guard and parameters as the no-argument version. Only the filter differs,
        // because getWhereClause merges pWhereClause and pOrderBy into it.
        if (!(((SnpScen) LinkSource).getScenNo().isIsNull())) {
            
            InstanceLst =
                GeneratedSnpScenStep.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpScen) LinkSource).getScenNo(), 2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_SCEN_STEP), pWhereClause, pOrderBy));
        }
    }
/**
 * XORs the character at index i with the key for case i % 5; index 10 wraps to the case-0 key.
 * Running the method twice yields the original string.
 */
private static String decodeString(String in){
    char[] buffer=in.toCharArray();
    for (int i=0,n=buffer.length;i<n;i++){
        char c=buffer[i];
        switch (i%5) {
            case 0: c^=(char)108; break;
            case 1: c^=(char)111; break;
            case 2: c^=(char)15; break;
            case 3: c^=(char)9; break;
            case 4: c^=(char)43; break;
        }
        buffer[i]=c;
    }
    return new String(buffer);
}
/**
 * Class caches shared across all instances. The constructor sets them on first use and never
 * resets them.
 */
static Class parentClass;
static Class childClass;
}
