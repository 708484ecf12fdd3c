/*
 * Gives an SnpVar access to the SnpTxtCrossR records that refer to it, selected by the variable's
 * identifier. The constructor only forwards the owner to DwgIsReferencedLink. Both overloads query
 * only when the identifier is set, and the second combines the decoded base clause with the
 * caller's filter and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgIsReferencedLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkVarCrossRef extends DwgIsReferencedLink {

  private static final String WHERE_CLAUSE_GET_ALL_SNP_CROSSR = "";
  /**
  *
  * <p>
  * @param oparent
  *              propriétaire de la liaison
  */
  public SnpLinkVarCrossRef(DwgObject oparent) 
  {
    super(oparent);
  }

  protected void getInstanceLstAction()
    throws SecurityAccessException, Exception
  {
    // If the identifier is null, InstanceLst is left as it was; a LinkSource of another type makes
    // the cast throw.
    if(!((SnpVar)LinkSource).getIVar().isIsNull())
      InstanceLst= SnpTxtCrossR.getObjectLst( new SnpsParam[] {new SnpsParam(((SnpVar)LinkSource).getIVar(), 2)},
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
            xorDecode(""));
  }

  protected void getInstanceLstAction(
    final String owhereClause,
    SnpsOrderByDescriptor oorderClause )
      throws Exception, SecurityAccessException
  {
      if(!((SnpVar)LinkSource).getIVar().isIsNull())
        InstanceLst= SnpTxtCrossR.getObjectLst( new SnpsParam[] {new SnpsParam(((SnpVar)LinkSource).getIVar(), 2)},
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
            getWhereClause(  xorDecode(""),
              owhereClause, 
              oorderClause
          )
        );
  }

  /**
   * XORs each character with the key entry at its index modulo 5.
   */
  private  static String xorDecode(String s) {
    int yo[] = {110,70,36,8,65 };
    
    char []ts = s.toCharArray();
    for(int i =0; i<ts.length;i++) {
      ts[i]= (char)(ts[i] ^ yo[i%yo.length]);
    }
    return new String(ts);
  }
}
