/*
 * Ties a SnpLineTrt to its GeneratedSnpLineTrtUe child rows, keyed by the parent's ITrt and OrdTrt
 * values together. The constructor turns delete cascade on and export cascade off, then resolves
 * the parent and child class names once into static fields and registers them. Both
 * getInstanceLstAction variants query only when both keys are non-null, and the second adds a
 * column and ordering through getWhereClause. isOnSolutionCascade is overridden to answer false.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpLineTrtUe;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

/**
 *	A linked list UserExit params to parent LineTrt
 */
public class SnpLinkLineTrtLineTrtUe extends DwgToChildLink {

    /**
     * Passed through this file's decryptString before every query.
     */
    private static final String WHERE_CLAUSE_GET_ALL_SNP_LINE_TRT_UE 
        = "";


    /**
     * Shared across instances. A failed lookup leaves the field null, so a later construction
     * retries Class.forName.
     */
    static Class parentClass = null;
    static Class childClass = null;

	/**
	 * Constructor
	 * @param paAgentObj Parent LineTrt object
	 */
	public 
	SnpLinkLineTrtLineTrtUe(DwgObject paAgentObj) {
		
		super(paAgentObj);
		setOnDeleteCascade(true);
		// Export cascade is off here, though the DefTxt link in this package turns it on.
		// Exporting a parent line therefore does not carry these rows with it through this link.
		setOnExportCascade(false);
		
        // Lazy resolution runs only on the first successful construction. Later ones reuse the
        // cached Class.
        if (parentClass == null)
            try {
                parentClass 
                        = Class.forName(decryptString(""));
            } catch (ClassNotFoundException cnfex) {
                // The checked exception becomes NoClassDefFoundError, so callers of the
                // constructor see an Error rather than a declared exception.
                throw new NoClassDefFoundError(
                        cnfex.getMessage());
            }
        // Registered on every construction, whether the Class was just resolved or cached.
        setParentClass((String) parentClass.getName());
		
		if (childClass == null)
            try {
                childClass 
                        = Class.forName(decryptString(""));
            } catch (ClassNotFoundException cnfex) {
                throw new NoClassDefFoundError(
                        cnfex.getMessage());
            }
		setChildClass((String) childClass.getName());
	}
	
	
	/**
	 * Both keys are needed. If ITrt or OrdTrt is null, no query runs and InstanceLst keeps its
	 * earlier value.
	 */
	protected void getInstanceLstAction()
    throws SecurityAccessException, Exception {
		
        // The && short-circuits, so OrdTrt is read only after ITrt is found non-null. The two
        // SnpsParams go in as ITrt first, then OrdTrt, each with 2 as the second argument.
        if (!((SnpLineTrt) LinkSource).getITrt().isIsNull() &&
                !((SnpLineTrt) LinkSource).getOrdTrt().isIsNull())
			InstanceLst = 
                GeneratedSnpLineTrtUe.getObjectLst(
                    new SnpsParam[]{
                            new SnpsParam(
                                ((SnpLineTrt) LinkSource).getITrt(),
                                2),
                            new SnpsParam(
                                ((SnpLineTrt) LinkSource).getOrdTrt(),
                                2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    decryptString(WHERE_CLAUSE_GET_ALL_SNP_LINE_TRT_UE));
	}
	
	
	/**
	 * Same two-key guard and parameter order as the default variant, with getWhereClause folding
	 * in piColumnName and piSnpsOrderByDesc.
	 */
	protected void getInstanceLstAction(String piColumnName, SnpsOrderByDescriptor piSnpsOrderByDesc) 
	throws Exception, SecurityAccessException {
		
        if (!((SnpLineTrt) LinkSource).getITrt().isIsNull() &&
                !((SnpLineTrt) LinkSource).getOrdTrt().isIsNull())
			InstanceLst = 
                GeneratedSnpLineTrtUe.getObjectLst(
                    new SnpsParam[]{
                            new SnpsParam(
                                ((SnpLineTrt) LinkSource).getITrt(),
                                2),
                            new SnpsParam(
                                ((SnpLineTrt) LinkSource).getOrdTrt(),
                                2)},
                    LinkSource.getRepositoryConnection(),
                    LinkSource.getSecurityConnection(),
                    LinkSource.getSecurityToken(),
                    getWhereClause(
                            decryptString(WHERE_CLAUSE_GET_ALL_SNP_LINE_TRT_UE),
                            piColumnName,
                            piSnpsOrderByDesc) );
	}
 
	
	/**
     Doesn't propagate in solution.
	 */
	public boolean isOnSolutionCascade(){
		// False whatever the parent's state.
		return false;
	}

    // XOR-decodes an obfuscated string with a rotating five-value key.
    private static String decryptString(String encryptedString) {
        // Index 1 uses 49, and index 5 wraps to 0 and uses 114. The argument is untouched because
        // toCharArray returns a new array.
        char [] cha = encryptedString.toCharArray();
        for (int i = 0, iLen = cha.length; i < iLen; i++) {
            switch (i % 5) {
                case 0:
                    cha[i] ^= 114;
                    break;
                case 1:
                    cha[i] ^= 49;
                    break;
                case 2:
                    cha[i] ^= 44;
                    break;
                case 3:
                    cha[i] ^= 121;
                    break;
                default:
                    cha[i] ^= 31;
            }
        }
        return new String(cha);
    }
}
