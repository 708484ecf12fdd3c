/*
 * Resolves the source set that a source table refers to. When the table's ISrcSet is not null, it
 * is bound as a NUMERIC parameter to GeneratedSnpSrcSet.getObjectLst with the link source's
 * repository connection, security connection and token. The returned list replaces InstanceLst.
 * The constraint-and-order overload differs only in building the clause with getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSrcSet;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSrcTableSrcSet extends DwgReferenceLink {
	
	protected void getInstanceLstAction() throws java.lang.Exception, com.torrorix.core.SecurityAccessException {
		// A null set id skips the query, so InstanceLst keeps whatever it held before the call.
		if (!((SnpSourceTab) LinkSource).getISrcSet().isIsNull()) {
			InstanceLst = GeneratedSnpSrcSet.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSourceTab) LinkSource).getISrcSet(), Types.NUMERIC)},
                                              LinkSource.getRepositoryConnection(),
                                              LinkSource.getSecurityConnection(),
                                              LinkSource.getSecurityToken(),
												 decodeString(""));
		}
	}

	/**
	 * The caller's constraint sConst and ordering are merged into the base clause by
	 * getWhereClause before the same lookup runs.
	 */
	protected void getInstanceLstAction(java.lang.String sConst, com.torrorix.sql.SnpsOrderByDescriptor oOrderByDescriptor) throws Exception, com.torrorix.core.SecurityAccessException {
		if (!((SnpSourceTab) LinkSource).getISrcSet().isIsNull()) {
			InstanceLst = GeneratedSnpSrcSet.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSourceTab) LinkSource).getISrcSet(), Types.NUMERIC)},
                                              LinkSource.getRepositoryConnection(),
                                              LinkSource.getSecurityConnection(),
                                              LinkSource.getSecurityToken(),
															  getWhereClause(decodeString(""), sConst, oOrderByDescriptor));
		}
	}

	private static final String WHERE_CLAUSE = "";

	public SnpLinkSrcTableSrcSet(DwgObject pSnpSourceTab) {
		super(pSnpSourceTab);
	}
	
/**
 * XORs each character with the key character at its index modulo 5, keeping the length; a second
 * call restores the original.
 */
private static String decodeString(
           String _strString)
      {
          char _chrData[] = _strString.toCharArray();
          int _iData = _chrData.length;
          for(int  _iLoop = 0; _iLoop < _iData; _iLoop++)
              _chrData[_iLoop] ^= "'p/:L".charAt(_iLoop % 5);

          return new String(_chrData);
       }

}
