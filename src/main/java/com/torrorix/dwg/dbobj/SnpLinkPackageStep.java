/*
 * Links a package to its step records. The constructor makes the link cascade on delete and on
 * export. It also sets the parent and child classes, each looked up by name once and then cached
 * in static fields shared by every instance. Both getInstanceLstAction overrides fill InstanceLst
 * by querying steps, passing the source package's key as the only parameter. One uses a fixed
 * clause and the other builds its clause from a filter and an ordering. If the package key is
 * null, neither override queries and InstanceLst keeps its earlier value.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkPackageStep extends DwgToChildLink {

    private static final String BASIC_WHERE_CLAUSE_GET_ALL_SNP_STEP = "";
    private static final String WHERE_CLAUSE_GET_ALL_SNP_STEP = "";
    /**
     * Set by the first constructor call and reused after that. The null test is what limits the
     * class lookup to one time.
     */
    static Class packageClass;
    static Class stepClass;

    public SnpLinkPackageStep(DwgObject pRoot) {
        super(pRoot);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        if (packageClass == null) {
            try {
            	packageClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, an
                // unchecked Error, so the constructor declares no checked exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setParentClass(packageClass.getName());
        if (stepClass == null) {
            try {
            	stepClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setChildClass(stepClass.getName());
    }

    @Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // The link source must be an SnpPackage, since any other type throws ClassCastException at
        // this cast.
        if (!((SnpPackage)LinkSource).getIPackage().isIsNull()) {
            InstanceLst =
                GeneratedSnpStep.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPackage)LinkSource).getIPackage(), 2)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    BASIC_WHERE_CLAUSE_GET_ALL_SNP_STEP);
        }
    }

    @Override
	protected void getInstanceLstAction(String pGtw, SnpsOrderByDescriptor pSodr) throws Exception, SecurityAccessException {
        if (!((SnpPackage)LinkSource).getIPackage().isIsNull()) {
            // Runs the same query as the no-argument form, but the clause comes from the inherited
            // getWhereClause given pGtw and pSodr.
            InstanceLst =
                GeneratedSnpStep.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPackage)LinkSource).getIPackage(), 2)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(WHERE_CLAUSE_GET_ALL_SNP_STEP, pGtw, pSodr));
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rotating key.
    private static String decode( String pStr ) {
        char[] chars = pStr.toCharArray();
        int max = chars.length;
        for (int z=0;z<max;z++){
            // The key cycles with index modulo 5. For example, index 7 gives 7 % 5 = 2, so that
            // char is XORed with 97. XOR undoes itself, so running a string through twice returns
            // it unchanged.
            chars[z] = (char) (chars[z]^((z%5)==0?123:(z%5)==1?75:(z%5)==2?97:(z%5)==3?44:23));
        }
        return new String(chars);
    }

}
