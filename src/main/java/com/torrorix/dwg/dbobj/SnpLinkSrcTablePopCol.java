/*
 * Lists the SnpPopCol records that refer to a source table. Its id is bound as a NUMERIC
 * parameter, and unlike the sibling links this SnpsParam also carries a third, decoded string
 * argument. Both loaders send this parameter with the link source's connections and security token
 * to SnpPopCol.getObjectLst and store the result in InstanceLst. The second loader adds the
 * caller's constraint and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSrcTablePopCol extends DwgIsReferencedLink {
	protected void getInstanceLstAction() throws com.torrorix.core.SecurityAccessException, Exception {
		// When the source table id is null, nothing is queried and InstanceLst is left unchanged.
		if (!((SnpSourceTab) LinkSource).getISourceTab().isIsNull()) {
			InstanceLst = SnpPopCol.getObjectLst(
				new SnpsParam[] {
                     new SnpsParam(((SnpSourceTab) LinkSource).getISourceTab(), Types.NUMERIC, decodeString(""))
				},
															LinkSource.getRepositoryConnection(),
																			 LinkSource.getSecurityConnection(),
																			 LinkSource.getSecurityToken(),
																			 decodeString(""));
		}
	}

	protected void getInstanceLstAction(
		java.lang.String sConst,
		com.torrorix.sql.SnpsOrderByDescriptor oOrderByDescriptor)
		throws Exception, com.torrorix.core.SecurityAccessException {
		// Identical parameter setup to the unfiltered loader; only the clause passes through
		// getWhereClause.
		if (!((SnpSourceTab) LinkSource).getISourceTab().isIsNull()) {
			InstanceLst = SnpPopCol.getObjectLst(
				new SnpsParam[] {
                     new SnpsParam(((SnpSourceTab) LinkSource).getISourceTab(), Types.NUMERIC, decodeString(""))
				},
                LinkSource.getRepositoryConnection(),
                LinkSource.getSecurityConnection(),
                LinkSource.getSecurityToken(),
												 getWhereClause(decodeString(""), sConst, oOrderByDescriptor));
		}
	}

	private static final String WHERE_CLAUSE_GET_POP_COL = "";

	public SnpLinkSrcTablePopCol(DwgObject pSnpSourceTab) {
		super(pSnpSourceTab);
	}
/**
 * XORs each character with the key character at its index modulo 5; applying it twice returns the
 * input.
 */
private static String decodeString(
           String _strString)
      {
          char _chrData[] = _strString.toCharArray();
          int _iData = _chrData.length;
          for(int  _iLoop = 0; _iLoop < _iData; _iLoop++)
              _chrData[_iLoop] ^= "4z\021G\026".charAt(_iLoop % 5);

          return new String(_chrData);
       }
}
