/*
 * Finds SnpModFolder rows keyed by a folder's getParIModFolder() value, acting as a reference
 * link, and stores them in InstanceLst. Both variants call SnpModFolder.getObjectLst with the
 * source's connections and security token. The ordered variant also merges p_ol and p_oOrderBy
 * through getWhereClause. The constructor clears the solution-consumed flag on each new instance.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModFolderModFolderForSolution
  extends DwgReferenceLink
{
  private static final String WHERE_CLAUSE_GET_SNP_MOD_FOLDER = "";
  
  public SnpLinkModFolderModFolderForSolution(DwgObject l_pDwgRef) {
    super(l_pDwgRef);
    
    // This is set after super(...), so it takes precedence over whatever value the base
    // constructor leaves.
    setOnSolutionConsumed(false);
  }
  
  protected void getInstanceLstAction()
    throws SecurityAccessException, Exception {
    // Runs the lookup whenever getParIModFolder() returns an object; otherwise InstanceLst is not
    // touched.
    if (((SnpModFolder)LinkSource).getParIModFolder() != null) {
      InstanceLst = SnpModFolder.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpModFolder)LinkSource).getParIModFolder(), 2) }, LinkSource.getRepositoryConnection(),
                                              LinkSource.getSecurityConnection(),
                                              LinkSource.getSecurityToken(),
                                              decodeString(""));
    }
    
  }
  

  
  protected void getInstanceLstAction(String p_ol, SnpsOrderByDescriptor p_oOrderBy)
    throws Exception, SecurityAccessException
  {
    // Requires both a non-null reference and isIsNull() to be false. The && stops before
    // isIsNull() when the reference is null, which avoids a NullPointerException.
    if ((((SnpModFolder)LinkSource).getParIModFolder() != null) && (!((SnpModFolder)LinkSource).getParIModFolder().isIsNull())) { InstanceLst = SnpModFolder.getObjectLst(new SnpsParam[] {new SnpsParam(((SnpModFolder)LinkSource).getParIModFolder(), 2) }, LinkSource.getRepositoryConnection(),
                                                LinkSource.getSecurityConnection(), 
                                                LinkSource.getSecurityToken(), 
                                                getWhereClause(decodeString(""), p_ol, p_oOrderBy));
    }
  }
  
  // XORs each character with a repeating five-value key.
  private static String decodeString(String p_sObfuscated) {
    char[] l_aChars = p_sObfuscated.toCharArray();
    // The key value at position i comes from i % 5, so positions 2 and 7 share one value.
    for (int i = 0; i < l_aChars.length; i++) { l_aChars[i] = ((char)(l_aChars[i] ^ (i % 5 == 0 ? 'B' : (i % 5 == 1 ? 'j' : (i % 5 == 2 ? 'U' : i % 5 == 3 ? '1' : ':')))));
    }
    return new String(l_aChars);
  }
}
