/*
 * Links a SnpLineTrt to the SnpTxt rows named by its DefITxt value, as a parent-to-child link with
 * delete and export cascade both switched on. The constructor resolves the parent and child class
 * names into static fields, so later constructions skip the lookup, and registers both names on
 * the link. Each getInstanceLstAction variant then fills InstanceLst through SnpTxt.getObjectLst,
 * using the source's repository connection, security connection and token. The where clause is run
 * through decryptString on every call.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkLineTrtDefTxt 
        extends DwgToChildLink {
    /**
     * Shared by every instance and null until a constructor resolves it. Once set, later
     * constructions skip Class.forName.
     */
    static Class parentClass;
    static Class childClass;

    /**
     * Every use passes through this file's decryptString. The raw constant is never handed to a
     * query.
     */
    private static final String WHERE_CLAUSE_GET_ALL_DEF_TXT 
        = "";


	public SnpLinkLineTrtDefTxt(DwgObject snpLineTrt) {
		
		super(snpLineTrt);
		
		// Both cascade flags are on for this link. The user-exit link in this package keeps delete
		// cascade but turns export cascade off.
		setOnDeleteCascade(true);
		setOnExportCascade(true);
		
        if (parentClass == null)
            try {
                parentClass 
                        = Class.forName(decryptString(""));
            } catch (ClassNotFoundException cnfex) {
                // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, an
                // Error, so the constructor declares nothing. The static field stays null, and the
                // next construction tries again.
                throw new NoClassDefFoundError(
                        cnfex.getMessage());
            }
        // The name is registered on every construction, even when the Class came from the static
        // cache.
        setParentClass((String) parentClass.getName());
        
		if (childClass == null)
			try {
                childClass
                        = Class.forName( decryptString("") );
			} catch (ClassNotFoundException cnfex) {
                throw new NoClassDefFoundError(
                		cnfex.getMessage());
			}
		setChildClass((String) childClass.getName());
		
	}
	
    
    
	/**
	 * Default query. When DefITxt is null nothing is fetched, and InstanceLst keeps whatever it
	 * held before rather than being cleared.
	 */
	protected void getInstanceLstAction()
    throws SecurityAccessException, Exception {
		
        // LinkSource must be a SnpLineTrt, because any other DwgObject type makes this cast throw
        // ClassCastException. The DefITxt value goes in as the single parameter, with 2 as the
        // second SnpsParam argument.
        if (!((SnpLineTrt) LinkSource).getDefITxt().isIsNull())
			InstanceLst
                = SnpTxt.getObjectLst(
                            new SnpsParam[]{
                                    new SnpsParam(
                                            ((SnpLineTrt) LinkSource).
                                            getDefITxt(), 2)},
                            LinkSource.getRepositoryConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                            decryptString(WHERE_CLAUSE_GET_ALL_DEF_TXT));
	}
	
	
	/**
	 * Same guard and query as the no-argument variant. Here getWhereClause merges the decoded
	 * clause with piColumnName and piSnpsOrderByDesc before the query runs.
	 */
	protected void getInstanceLstAction(
			String piColumnName, 
			SnpsOrderByDescriptor piSnpsOrderByDesc) 
	throws Exception, SecurityAccessException {
		
        if (!((SnpLineTrt) LinkSource).getDefITxt().isIsNull())
			InstanceLst
                = SnpTxt.getObjectLst(
                            new SnpsParam[]{
                                    new SnpsParam(
                                        ((SnpLineTrt) LinkSource).getDefITxt(),
                                        2) },
                            LinkSource.getRepositoryConnection(),
                            LinkSource.getSecurityConnection(),
                            LinkSource.getSecurityToken(),
                            getWhereClause(
                                    decryptString(WHERE_CLAUSE_GET_ALL_DEF_TXT),
                                    piColumnName,
                                    piSnpsOrderByDesc) );
	}

    // XOR-decodes an obfuscated string with a rotating five-value key.
    private static String decryptString(String encryptedString) {
        // toCharArray gives a fresh array, so the argument string is never altered. Each character
        // is XORed with one of five constants chosen by its index modulo 5. For example, index 7
        // gives 7 % 5 = 2 and uses 54, and index 10 wraps to 0 and uses 101. Because XOR is its
        // own inverse, feeding the result back in returns the input.
        char [] cha = encryptedString.toCharArray();
        for (int i = 0, iLen = cha.length; i < iLen; i++) {
            switch (i % 5) {
                case 0:
                    cha[i] ^= 101;
                    break;
                case 1:
                    cha[i] ^= 41;
                    break;
                case 2:
                    cha[i] ^= 54;
                    break;
                case 3:
                    cha[i] ^= 50;
                    break;
                default:
                    // Only remainder 4 reaches the default branch, so the five cases cover every
                    // index.
                    cha[i] ^= 120;
            }
        }
        return new String(cha);
    }
}
