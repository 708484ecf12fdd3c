/*
 * Links a scenario report to its step reports as a child relation. Deleting or exporting the
 * report cascades to those children. The constructor resolves the parent and child classes once
 * per JVM through two static Class caches that every instance shares, then registers their names.
 * Both lookups fetch GeneratedSnpStepReport rows keyed by the report's scenario number and
 * scenario run number, and they run only when neither value reports isIsNull(). The overload with
 * arguments also folds in a caller's where clause and ordering.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepReport;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkScenReportStepReport extends DwgToChildLink {
    
    /***
     * Where clause this link is based on (scen_no and scen_run_no of the source object)
     */
    private static final String  WHERE_CLAUSE_GET_ALL_SNP_STEP_REPORT = "";
    
    /**
     * LinkSource must be an SnpScenReport, since both lookups cast it to read the scenario and run
     * numbers.
     */
    public SnpLinkScenReportStepReport(DwgObject pLinkSource) {
        super(pLinkSource);
        // With these flags set, deleting or exporting a scenario report also deletes or exports
        // its step reports.
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        // Reuses the static parentClass once it has been set, so Class.forName runs only on the
        // first construction in this JVM; later instances read the cached Class.
        Class clazz = parentClass;
        if (clazz == null)
         try
         {
          clazz = parentClass = Class.forName(decodeString(""));
         } catch(ClassNotFoundException ClassNotFoundException1) {
          // A missing class is rethrown as NoClassDefFoundError, an Error, so the constructor's
          // callers do not have to declare or catch a checked exception.
          throw new NoClassDefFoundError(ClassNotFoundException1.getMessage());
         }
        // Only the class name is registered with the base link. The Class object itself stays in
        // the static cache.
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
     * Fetches the children corresponding to the source object.
     */
    protected void getInstanceLstAction()
        throws SecurityAccessException, Exception {

        // Both keys are needed to identify a run's step reports. If either one reports isIsNull(),
        // no query runs and InstanceLst keeps its earlier value.
        if (!(((SnpScenReport) LinkSource).getScenNo().isIsNull())
                 && !(((SnpScenReport) LinkSource).getScenRunNo().isIsNull())) {
            
            // The two SnpsParam entries are listed in order, scenario number first and run number
            // second, to match the two keys the base clause filters on.
            InstanceLst =
                GeneratedSnpStepReport.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpScenReport) LinkSource).getScenNo(), 2, decodeString("")),
                        new SnpsParam(((SnpScenReport) LinkSource).getScenRunNo(), 2, decodeString(""))},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decodeString(WHERE_CLAUSE_GET_ALL_SNP_STEP_REPORT));
        }
    }

    protected void getInstanceLstAction(
        String pWhereClause,
        SnpsOrderByDescriptor pOrderBy)
        throws Exception, SecurityAccessException {
        
        // This guard is identical to the one in the no-argument lookup. Only the final clause
        // changes, because getWhereClause merges the caller's filter and ordering.
        if (!(((SnpScenReport) LinkSource).getScenNo().isIsNull())
                 && !(((SnpScenReport) LinkSource).getScenRunNo().isIsNull())) {
            
            InstanceLst =
                GeneratedSnpStepReport.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpScenReport) LinkSource).getScenNo(), 2, decodeString("")),
                        new SnpsParam(((SnpScenReport) LinkSource).getScenRunNo(), 2, decodeString(""))},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(decodeString(WHERE_CLAUSE_GET_ALL_SNP_STEP_REPORT), pWhereClause, pOrderBy));
        }
    }

/**
 * Applies a position-keyed XOR: the character at index i is XORed with the key for case i % 5, so
 * index 6 falls back to the case-1 key. Running the method a second time restores the input.
 */
private static String decodeString(String in){
    char[] buffer=in.toCharArray();
    for (int i=0,n=buffer.length;i<n;i++){
        char c=buffer[i];
        switch (i%5) {
            case 0: c^=(char)98; break;
            case 1: c^=(char)69; break;
            case 2: c^=(char)93; break;
            case 3: c^=(char)74; break;
            case 4: c^=(char)28; break;
        }
        buffer[i]=c;
    }
    return new String(buffer);
}
/**
 * Static caches shared by all instances of this link. They are filled lazily by the constructor
 * and never cleared.
 */
static Class parentClass;
static Class childClass;
}
