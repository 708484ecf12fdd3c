/*
 * Loads the SnpUeUsed records that belong to a source set. Both loaders read the set id from
 * LinkSource, cast to SnpSrcSet, and bind it as a NUMERIC parameter to
 * SnpUeUsed.getObjectLstWithSnpUeOrig. The call also passes the link source's repository
 * connection, security connection and security token, and the returned list replaces InstanceLst.
 * Each loaded SnpUeUsed then gets its foreign-key type through setFkType. The constructor fixes
 * the cascade flags and resolves the parent and child classes into static fields that all
 * instances share.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSrcSetUeUsed extends DwgToChildLink {

	/**
	 * Unfiltered load; when the set id is null the query is skipped and InstanceLst keeps the
	 * value it already had.
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		if (!((SnpSrcSet) LinkSource).getISrcSet().isIsNull()) {
	        InstanceLst = SnpUeUsed.getObjectLstWithSnpUeOrig(new SnpsParam[] {
	    							new SnpsParam(((SnpSrcSet) LinkSource).getISrcSet(), Types.NUMERIC)
								},
	    													  LinkSource.getRepositoryConnection(),
	    													  LinkSource.getSecurityConnection(),
	    													  LinkSource.getSecurityToken(),
	    													  decodeString(""));
		}
		// register the fkType member variable:
		int iLstIndex = 0;
		final int iSize = InstanceLst.size();
		// when the flag is set, the first element is handled before the bound is checked
		boolean bCheckBound = !SnpConnect.sqlCheckFlag;
		// bCheckBound alternates a bound check with a body step, so this acts as an index loop;
		// with iSize 3 and the flag clear it checks, sets items 0, 1 and 2, and returns on the
		// fourth check.
		while (true) {
			if (bCheckBound) {
				if (iLstIndex >= iSize) {
					return;
				}
				bCheckBound = false;
				continue;
			}
			((SnpUeUsed) InstanceLst.elementAt(iLstIndex)).setFkType(decodeString(""));
			iLstIndex++;
			bCheckBound = true;
		}
	}

	/**
	 * Same load as the no-argument version, except that getWhereClause builds the clause from the
	 * base clause, sConst and the order-by descriptor.
	 */
	protected void getInstanceLstAction(java.lang.String sConst, com.torrorix.sql.SnpsOrderByDescriptor oOrderByDescriptor) throws Exception, com.torrorix.core.SecurityAccessException {
		if (!((SnpSrcSet) LinkSource).getISrcSet().isIsNull()) {
			InstanceLst = SnpUeUsed.getObjectLstWithSnpUeOrig(new SnpsParam[] {
				new SnpsParam(((SnpSrcSet) LinkSource).getISrcSet(), Types.NUMERIC)
											  },
															  LinkSource.getRepositoryConnection(),
															  LinkSource.getSecurityConnection(),
															  LinkSource.getSecurityToken(),
															  getWhereClause(decodeString(""), sConst, oOrderByDescriptor));
		}
		// register the fkType member variable:
		int iLstIndex = 0;
		final int iSize = InstanceLst.size();
		// when the flag is set, the first element is handled before the bound is checked
		boolean bCheckBound = !SnpConnect.sqlCheckFlag;
		while (true) {
			if (bCheckBound) {
				if (iLstIndex >= iSize) {
					return;
				}
				bCheckBound = false;
				continue;
			}
			((SnpUeUsed) InstanceLst.elementAt(iLstIndex)).setFkType(decodeString(""));
			iLstIndex++;
			bCheckBound = true;
		}
	}

	public boolean isOnSolutionCascade() {
		return false;
	}

    /**
     * Filled by the first constructor call and reused by later instances, so Class.forName runs at
     * most once per field once it has succeeded.
     */
    static Class parentClass;
    static Class childClass;

	public SnpLinkSrcSetUeUsed(DwgObject oLinkSoure) {
		super(oLinkSoure);
		// Turns off delete cascading and turns on export cascading for this link.
		setOnDeleteCascade(false);
		setOnExportCascade(true);
		
        if (parentClass == null) {
	        try {
    	    	parentClass = Class.forName( decodeString( "" ) );
	        } catch ( ClassNotFoundException ex ) {
    	    	// The checked ClassNotFoundException is rethrown as an Error, so the constructor
    	    	// declares no exception.
    	    	throw new NoClassDefFoundError(ex.getMessage());
        	}
        }
		this.setParentClass(parentClass.getName());
		
        if (childClass == null) {
	        try {
    	    	childClass = Class.forName( decodeString( "" ) );
	        } catch ( ClassNotFoundException ex1 ) {
    	    	throw new NoClassDefFoundError(ex1.getMessage());
        	}
        }
		this.setChildClass(childClass.getName());
	}

	private static final String WHERE_CLAUSE_GET_ALL_SNP_UE_USED = "";

/**
 * XORs each character with the key character at its index modulo 5; the result has the input's
 * length, and a second call gives back the input.
 */
private static String decodeString(String _strString)
   {
       char _chrData[] = _strString.toCharArray();
       int _iData = _chrData.length;
       for(int  _iLoop = 0; _iLoop < _iData; _iLoop++)
           _chrData[_iLoop] ^= "0Wg_>".charAt(_iLoop % 5);

       return new String(_chrData);
   }
}
