/*
 * Links a package to its text records, keyed by the package's text field rather than by the
 * package id. The constructor turns on delete and export cascade and sets the parent and child
 * class names. Those classes are looked up by name on first use and kept in static fields shared
 * across instances. Both getInstanceLstAction overrides replace InstanceLst with the matching
 * texts, one with a fixed clause and one with a clause built from filter and ordering arguments.
 * isOnSolutionCascade is pinned to false.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 * Link which manages the redirection to the SnpTxt's of a SnpPackage childs
 */
public class SnpLinkPackageTxt extends DwgToChildLink {

    // !Begin Class parameter

	private static final String WHERE_CLAUSE_GET_ALL_SNP_TXT = "";

    // !End Class parameter

    // !Begin Instance variable parameter
     static Class packageClass;
     /**
      * Cached like packageClass: it stays null until the first constructor call resolves it, and
      * every later instance reuses it.
      */
     static Class txtClass;
    // !End Instance variable parameter

    /**
     * Constructor which receives package source as an input
     */
    public SnpLinkPackageTxt(DwgObject pRoot) {
        super(pRoot);
        setOnDeleteCascade(true);
        setOnExportCascade(true);
        if (packageClass == null) {
            try {
            	packageClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                // Turns a failed lookup into an unchecked Error, so constructing the link either
                // finishes with both classes set or throws.
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setParentClass(packageClass.getName());
        if (txtClass == null) {
            try {
            	txtClass = Class.forName(decode(""));
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        setChildClass(txtClass.getName());
    }

    /**
     * @return должен возвращать <i>false</i>
     */
    public boolean isOnSolutionCascade() {
    	// Always false, whatever the delete and export cascade flags set in the constructor.
    	return false;
    }

    @Override
	protected void getInstanceLstAction() throws SecurityAccessException, Exception {
        // Queries only when the text key is non-null. Otherwise InstanceLst is left as it was, so
        // a caller may see results from an earlier call.
        if (!((SnpPackage)LinkSource).getITxtPack().isIsNull()) {
            InstanceLst =
                SnpTxt.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPackage)LinkSource).getITxtPack(), 2)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    WHERE_CLAUSE_GET_ALL_SNP_TXT);
        }
    }

    @Override
	protected void getInstanceLstAction(String pGtw, SnpsOrderByDescriptor pSodr) throws Exception, SecurityAccessException {
        if (!((SnpPackage)LinkSource).getITxtPack().isIsNull()) {
            // Same parameter as the fixed-clause form. Only the clause changes, built by
            // getWhereClause from pGtw and pSodr.
            InstanceLst =
                SnpTxt.getObjectLst(
                    new SnpsParam[] {
                        new SnpsParam(((SnpPackage)LinkSource).getITxtPack(), 2)
                    },
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(WHERE_CLAUSE_GET_ALL_SNP_TXT, pGtw, pSodr));
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rotating key.
    private static String decode( String pStr ) {
        char[] chars = pStr.toCharArray();
        int max = chars.length;
        for (int z=0;z<max;z++){
            // The key cycles with index modulo 5. For example, index 3 gives 3 % 5 = 3, so that
            // char is XORed with 30. Output length always equals input length.
            chars[z] = (char) (chars[z]^((z%5)==0?19:(z%5)==1?111:(z%5)==2?89:(z%5)==3?30:100));
        }
        return new String(chars);
    }
}
