/*
 * Resolves the SnpObjectId rows that a SnpMissingRef names through its getIdObjectFk() value,
 * acting as a reference link. Both getInstanceLstAction variants run only when that value's
 * isIsNull() is false. When they run, they replace InstanceLst with the result of
 * GeneratedSnpObjectId.getObjectLst, passing the value as the single SnpsParam along with the
 * source's connections and security token. The two-argument variant differs only in building its
 * clause through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjectId;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkMissingRefObjectIdFK
  extends DwgReferenceLink
{
  private static final String WHERE_CLAUSE_GET_SNP_OBJECT_ID = "";
  
  public SnpLinkMissingRefObjectIdFK(DwgObject l_pDwgRef) {
    super(l_pDwgRef);
  }
  
  /**
   * When the foreign-key value reports null, no query runs and InstanceLst is left unchanged.
   */
  protected void getInstanceLstAction()
    throws SecurityAccessException, Exception {
    if (!((SnpMissingRef)LinkSource).getIdObjectFk().isIsNull()) {
      InstanceLst = GeneratedSnpObjectId.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpMissingRef)LinkSource).getIdObjectFk(), 2) }, LinkSource.getRepositoryConnection(),
                                                      LinkSource.getSecurityConnection(),
                                                      LinkSource.getSecurityToken(),
                                                      decodeString(""));
    }
    
  }
  

  
  protected void getInstanceLstAction(String p_ol, SnpsOrderByDescriptor p_oOrderBy)
    throws Exception, SecurityAccessException
  {
    // Uses the same guard as the no-argument variant, so ordering arguments never cause a query on
    // a null key.
    if (!((SnpMissingRef)LinkSource).getIdObjectFk().isIsNull()) {
      InstanceLst = GeneratedSnpObjectId.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpMissingRef)LinkSource).getIdObjectFk(), 2) }, LinkSource.getRepositoryConnection(),
                                                      LinkSource.getSecurityConnection(), 
                                                      LinkSource.getSecurityToken(), 
                                                      getWhereClause(decodeString(""), p_ol, p_oOrderBy));
    }
  }
  
  // XORs each character with a repeating five-value key.
  private static String decodeString(String p_sObfuscated) {
    char[] l_aChars = p_sObfuscated.toCharArray();
    // The key is chosen by i % 5; for example, index 6 gives 1 and picks the second key value. The
    // same pass with the same key turns the output back into the input.
    for (int i = 0; i < l_aChars.length; i++) { l_aChars[i] = ((char)(l_aChars[i] ^ (i % 5 == 0 ? 'N' : (i % 5 == 1 ? '#' : (i % 5 == 2 ? '~' : i % 5 == 3 ? ';' : 22)))));
    }
    return new String(l_aChars);
  }
}
