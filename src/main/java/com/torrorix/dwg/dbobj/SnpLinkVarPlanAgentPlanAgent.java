/*
 * Navigates from a SnpVarPlanAgent source to its parent GeneratedSnpPlanAgent rows. Both
 * getInstanceLstAction overloads query with the source's IPlanAgent as a NUMERIC parameter and put
 * the result in the inherited InstanceLst. The constructor accepts only SnpVarPlanAgent, so the
 * casts in the lookups hold for instances built through it. Text arguments pass through
 * decryptString first.
 */
package com.torrorix.dwg.dbobj;

public class SnpLinkVarPlanAgentPlanAgent
    extends com.torrorix.dwg.DwgToParentLink
{
  
  private static final String WHERE_CLAUSE = "";
  
  public SnpLinkVarPlanAgentPlanAgent(SnpVarPlanAgent source)
  {
  	super(source);
  }
  
  protected void getInstanceLstAction()
    throws Exception, com.torrorix.core.SecurityAccessException
  {
    // The if has no braces, so it guards only the assignment. With a null IPlanAgent, InstanceLst
    // keeps its previous value.
    if ((!((SnpVarPlanAgent) LinkSource).getIPlanAgent().isIsNull()))
      InstanceLst = com.torrorix.dwg.dbobj.generated.GeneratedSnpPlanAgent
          .getObjectLst(new com.torrorix.sql.SnpsParam[]
                        {
                          new com.torrorix.sql.SnpsParam( 
                              ((SnpVarPlanAgent) LinkSource).getIPlanAgent(), 
                              java.sql.Types.NUMERIC, 
                              decryptString(""))}, 
                              LinkSource.getRepositoryConnection(), 
                              LinkSource.getSecurityConnection(), 
                              LinkSource.getSecurityToken(), 
                              decryptString(""));
    }

  protected void getInstanceLstAction
    (
      String i_additionalWhereClause,
      com.torrorix.sql.SnpsOrderByDescriptor i_additionalOrderByClause)
    throws Exception, com.torrorix.core.SecurityAccessException
  {
    // This differs from the no-argument form only in handing the caller's extra filter and
    // ordering to getWhereClause.
    if ((!((SnpVarPlanAgent) LinkSource).getIPlanAgent().isIsNull()))
      InstanceLst = com.torrorix.dwg.dbobj.generated.GeneratedSnpPlanAgent
          .getObjectLst(new com.torrorix.sql.SnpsParam[]
                        {
                          new com.torrorix.sql.SnpsParam(
                              ((SnpVarPlanAgent) LinkSource).getIPlanAgent(), 
                              java.sql.Types.NUMERIC, 
                              decryptString(""))}, 
                              LinkSource.getRepositoryConnection(), 
                              LinkSource.getSecurityConnection(), 
                              LinkSource.getSecurityToken(), 
                              getWhereClause(decryptString(""), 
                                  i_additionalWhereClause, 
                                  i_additionalOrderByClause));
  }
  
  // XOR-decodes a string with a five-character repeating key
  private static String decryptString(String str)
  {
    char[] chars = str.toCharArray();
    int nLen = chars.length;
    for (int i=0;i<nLen;i++)
    {
      // Each character is XORed with the key for its position mod 5; for example, index 6 gives 6
      // % 5 = 1, which is key 0xA. The length never changes, and a second pass restores the input.
      switch (i%5)
      {
        case 0: chars[i] ^= 0x67;
                break;
        case 1: chars[i] ^= 0xA;
                break;
        case 2: chars[i] ^= 0x5E;
                break;
        case 3: chars[i] ^= 0x60;
                break;
        default: chars[i] ^= 0x16;
      }
    }
    return new String(chars);
  }

}
