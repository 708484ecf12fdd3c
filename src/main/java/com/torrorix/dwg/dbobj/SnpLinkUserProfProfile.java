/*
 * Follows the profile reference of an SnpUserProf by loading into InstanceLst the SnpProfile rows
 * that match the parent's profile identifier. The constructor only calls the DwgReferenceLink
 * constructor and sets no cascade flags or class names. Both overloads share one null guard, and
 * the second also merges caller filtering and ordering through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpProfile;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkUserProfProfile extends DwgReferenceLink {

  private static final String WHERE_CLAUSE_GET_SNP_PROFILE = "";

  public SnpLinkUserProfProfile(DwgObject
    pParent) {
    super(pParent);
  }

  protected void getInstanceLstAction()
    throws SecurityAccessException, Exception 
  {
        // A null profile identifier skips the query and leaves InstanceLst as it was; a LinkSource
        // that is not an SnpUserProf makes the cast throw ClassCastException.
        if(!((SnpUserProf)LinkSource).getIProf().isIsNull())
          InstanceLst= GeneratedSnpProfile.getObjectLst(
            new SnpsParam[] {
              new SnpsParam(((SnpUserProf)LinkSource).getIProf(), 2),
            },
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
          xorDecode(""));
  }

    protected void getInstanceLstAction( final String owhereClause, SnpsOrderByDescriptor oorderClause )
        throws Exception, SecurityAccessException
    {
        if(!((SnpUserProf)LinkSource).getIProf().isIsNull())
          InstanceLst= GeneratedSnpProfile.getObjectLst(
            new SnpsParam[] {
              new SnpsParam(((SnpUserProf)LinkSource).getIProf(), 2),
            },
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
            getWhereClause(xorDecode(""),
        owhereClause, oorderClause));
    }

  /**
   * XORs each character with the key entry at its index modulo 5.
   */
  private  static String xorDecode(String s) {
    int yo[] = {10,111,84,104,94 };
    
    char []ts = s.toCharArray();
    for(int i =0; i<ts.length;i++) {
      ts[i]= (char)(ts[i] ^ yo[i%yo.length]);
    }
    return new String(ts);
  }
}
