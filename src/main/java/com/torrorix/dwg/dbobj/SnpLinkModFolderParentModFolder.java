/*
 * Fetches SnpModFolder rows for a SnpModFolder source, acting as a link toward a parent. The query
 * uses the source's getParIModFolder() as its single parameter. Each getInstanceLstAction variant
 * queries only when getIModFolder() is present and its isIsNull() is false. On a query, it
 * replaces InstanceLst with the result of SnpModFolder.getObjectLst, using the source's repository
 * connection, security connection and token. The ordered variant builds its clause with
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModFolderParentModFolder
  extends DwgToParentLink
{
  private static final String WHERE_CLAUSE = "";
  
  public SnpLinkModFolderParentModFolder(DwgObject p_oLinkSource) {
    super(p_oLinkSource);
  }
  
  /**
   * When the guard fails, InstanceLst keeps its previous value.
   */
  protected void getInstanceLstAction()
    throws Exception, SecurityAccessException {
    if ((((SnpModFolder)LinkSource).getIModFolder() != null) && (!((SnpModFolder)LinkSource).getIModFolder().isIsNull())) {
      InstanceLst = SnpModFolder.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpModFolder)LinkSource).getParIModFolder(), 2) }, LinkSource.getRepositoryConnection(),
                                              LinkSource.getSecurityConnection(),
                                              LinkSource.getSecurityToken(),
                                              decodeString(""));
    }
    
  }
  

  
  /**
   * Mirrors the no-argument variant; only the clause differs, by folding in p_ol and p_oOrderBy.
   */
  protected void getInstanceLstAction(String p_ol, SnpsOrderByDescriptor p_oOrderBy)
    throws Exception, SecurityAccessException
  {
    if ((((SnpModFolder)LinkSource).getIModFolder() != null) && (!((SnpModFolder)LinkSource).getIModFolder().isIsNull())) { InstanceLst = SnpModFolder.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpModFolder)LinkSource).getParIModFolder(), 2) }, LinkSource.getRepositoryConnection(),
                                                LinkSource.getSecurityConnection(), 
                                                LinkSource.getSecurityToken(), 
                                                getWhereClause(decodeString(""), p_ol, p_oOrderBy));
    }
  }
  
  // XORs each character with a repeating five-value key.
  private static String decodeString(String p_sObfuscated) {
    char[] l_aChars = p_sObfuscated.toCharArray();
    // Each character is XORed with the key at slot i % 5, so a six-character input reuses the
    // first key value for its last character.
    for (int i = 0; i < l_aChars.length; i++) { l_aChars[i] = ((char)(l_aChars[i] ^ (i % 5 == 0 ? '=' : (i % 5 == 1 ? '\b' : (i % 5 == 2 ? 'd' : i % 5 == 3 ? '\033' : 'K')))));
    }
    return new String(l_aChars);
  }
}
