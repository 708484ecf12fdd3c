/*
 * Follows a source table up to its parent SnpPop record. Both loaders bind the table's IPop value
 * as a NUMERIC parameter to GeneratedSnpPop.getObjectLst and pass the link source's connections
 * and security token. The result replaces InstanceLst. The two loaders differ only in whether the
 * clause is run through getWhereClause with a caller constraint and ordering.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpPop;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSrcTablePop extends DwgToParentLink {

	/**
	 * A null IPop skips the lookup entirely, so InstanceLst is not reassigned.
	 */
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		if (!((SnpSourceTab) LinkSource).getIPop().isIsNull()) {
	        InstanceLst = GeneratedSnpPop.getObjectLst(new SnpsParam[] {
	    							new SnpsParam(((SnpSourceTab) LinkSource).getIPop(), Types.NUMERIC)
								},
	    													  LinkSource.getRepositoryConnection(),
	    													  LinkSource.getSecurityConnection(),
	    													  LinkSource.getSecurityToken(),
	    													  decodeString(""));
		}
	}

	/**
	 * Same lookup as above, with the clause extended by sConst and ordered by oOrderByDescriptor
	 * through getWhereClause.
	 */
	protected void getInstanceLstAction(java.lang.String sConst, com.torrorix.sql.SnpsOrderByDescriptor oOrderByDescriptor) throws Exception, com.torrorix.core.SecurityAccessException {
		if (!((SnpSourceTab) LinkSource).getIPop().isIsNull()) {
			InstanceLst = GeneratedSnpPop.getObjectLst(new SnpsParam[] {
				new SnpsParam(((SnpSourceTab) LinkSource).getIPop(), Types.NUMERIC)
											  },
															  LinkSource.getRepositoryConnection(),
															  LinkSource.getSecurityConnection(),
															  LinkSource.getSecurityToken(),
															  getWhereClause(decodeString(""), sConst, oOrderByDescriptor));
		}
	}

	private static final String WHERE_CLAUSE_GET_SNP_POP = "";

	public SnpLinkSrcTablePop(DwgObject pSnpSourceTab) {
		super(pSnpSourceTab);
	}
	
/**
 * XORs each character with a five-character key indexed modulo 5, so the length is preserved and
 * the operation is its own inverse.
 */
private static String decodeString(
           String _strString)
      {
          char _chrData[] = _strString.toCharArray();
          int _iData = _chrData.length;
          for(int  _iLoop = 0; _iLoop < _iData; _iLoop++)
              _chrData[_iLoop] ^= "fk\007L\004".charAt(_iLoop % 5);

          return new String(_chrData);
       }

}
