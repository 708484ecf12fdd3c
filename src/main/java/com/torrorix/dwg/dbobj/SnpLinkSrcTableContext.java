/*
 * Resolves the context that a source table refers to. When the SnpSourceTab's context code is not
 * null, it is bound as a VARCHAR parameter to SnpContext.getObjectLst together with the link
 * source's repository connection, security connection and token. The returned list replaces
 * InstanceLst. The two loaders differ only in how they build the clause; the second passes the
 * caller's constraint and order-by descriptor through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsParam;

	public class SnpLinkSrcTableContext extends DwgReferenceLink {

	public SnpLinkSrcTableContext(DwgObject pSnpSourceTab) {
		super(pSnpSourceTab);
	}

	private static final String WHERE_CLAUSE = "";

	/**
	 * A null context code skips the query and leaves InstanceLst as it was.
	 */
	protected void getInstanceLstAction() throws java.lang.Exception, com.torrorix.core.SecurityAccessException {
		if(((SnpSourceTab) LinkSource).getContextCode() != null) {
        InstanceLst = SnpContext.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSourceTab) LinkSource).getContextCode(), Types.VARCHAR)},
                                              				 LinkSource.getRepositoryConnection(),
                                              				 LinkSource.getSecurityConnection(),
                                              				 LinkSource.getSecurityToken(),
        													 decodeString(""));
		}
	}

	protected void getInstanceLstAction(java.lang.String sConst, com.torrorix.sql.SnpsOrderByDescriptor oOrderByDescriptor) throws Exception, com.torrorix.core.SecurityAccessException {
		if(((SnpSourceTab) LinkSource).getContextCode() != null) {
        InstanceLst = SnpContext.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpSourceTab) LinkSource).getContextCode(), Types.VARCHAR)},
                                              LinkSource.getRepositoryConnection(),
                                              LinkSource.getSecurityConnection(),
                                              LinkSource.getSecurityToken(),
                                              getWhereClause(decodeString(""), sConst, oOrderByDescriptor));
		}
	}

	/**
	 * Reports false, so this link never counts as consumed by a solution.
	 */
	public boolean isOnSolutionConsumed() {
		return false;
	}

    /**
     * XORs each character with a five-character key that cycles by index; the output has the
     * input's length, and applying it twice restores the input.
     */
    private static   String decodeString(
           String _strString)
      {
          char _chrData[] = _strString.toCharArray();
          int _iData = _chrData.length;
          for(int  _iLoop = 0; _iLoop < _iData; _iLoop++)
              _chrData[_iLoop] ^= "{Ow+\036".charAt(_iLoop % 5);

          return new String(_chrData);
       }
}
