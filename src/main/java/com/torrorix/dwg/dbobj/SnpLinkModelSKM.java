/*
 * Fills the inherited InstanceLst with the GeneratedSnpTrt rows a model reaches through its
 * getITrtSkm value, bound as one NUMERIC parameter. The query runs over the link source's
 * repository connection, security connection and security token. Both overloads cast LinkSource to
 * SnpModel and run only when the model identifier is not flagged null. The filtered one builds its
 * clause by passing the decoded base clause, the caller's filter and the ordering to the inherited
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import java.sql.Types;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpTrt;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModelSKM extends DwgReferenceLink {
    private static final String WHERE_CLAUSE = 
"";  

  public SnpLinkModelSKM(DwgObject objParam_p) {
    super(objParam_p);
  }  

  protected void getInstanceLstAction() throws Exception, SecurityAccessException {
    // The guard tests getIMod, not the SKM reference that gets bound. When the identifier reports
    // null, InstanceLst is left as it was.
    if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
      InstanceLst = GeneratedSnpTrt
          .getObjectLst(
            new SnpsParam[] {
                new SnpsParam(((SnpModel) LinkSource).getITrtSkm(), Types.NUMERIC) },
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
            xorDecode(""));
    }
  }
  
  protected void getInstanceLstAction(String sWhere_p, SnpsOrderByDescriptor orderByDec_p) throws Exception, SecurityAccessException {
    if (!((SnpModel) LinkSource).getIMod().isIsNull()) {
      InstanceLst = GeneratedSnpTrt
          .getObjectLst(
            new SnpsParam[] {
                new SnpsParam(((SnpModel) LinkSource).getITrtSkm(), Types.NUMERIC) },
            LinkSource.getRepositoryConnection(),
            LinkSource.getSecurityConnection(),
            LinkSource.getSecurityToken(),
            getWhereClause(xorDecode(""), sWhere_p, orderByDec_p));
    }
  }

  /**
   * Walks the characters once, XORing each with the key for its index modulo 5, and returns a
   * string of the same length.
   */
  private static String xorDecode(String str) {
    char[] cryptedChars = str.toCharArray();
    int len = cryptedChars.length;
    for (int i=0; i<len; i++) {
      // The switch covers all five residues, so this starting value is always overwritten before
      // use.
      int xorChar=18;
      switch (i%5) {
        case 0: xorChar = 82;
          break;
        case 1: xorChar = 45;
          break;
        case 2: xorChar = 114;
          break;
        case 3: xorChar = 106;
          break;
        case 4: xorChar = 18;
          break;
      }
      cryptedChars[i] = (char) (cryptedChars[i] ^ xorChar);
    }
    return new String(cryptedChars);
  }
}
