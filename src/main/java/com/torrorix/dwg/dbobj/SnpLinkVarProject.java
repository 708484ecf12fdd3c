/*
 * Finds the parent GeneratedSnpProject rows of a SnpVar. Both getInstanceLstAction overloads query
 * with the source's IProject as a NUMERIC parameter and assign the matches to InstanceLst. The
 * second overload also merges caller-supplied where and order-by clauses through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

public class SnpLinkVarProject
    extends com.torrorix.dwg.DwgToParentLink
{
  private static final String WHERE_CLAUSE_GET_PROJECT = "";

  public SnpLinkVarProject(com.torrorix.dwg.DwgObject source)
  {
  	super(source);
  }

  protected void getInstanceLstAction()
    throws com.torrorix.core.SecurityAccessException, Exception
  {
    // LinkSource must be a SnpVar. When IProject is null, the query is skipped and InstanceLst is
    // left as it was.
    if (((SnpVar)LinkSource).getIProject().isIsNull() == false) {
    InstanceLst =
      com.torrorix.dwg.dbobj.generated.GeneratedSnpProject.getObjectLst(
      new com.torrorix.sql.SnpsParam[]
      {
        new com.torrorix.sql.SnpsParam(
        ((SnpVar)LinkSource).getIProject(), java.sql.Types.NUMERIC)
      },
      LinkSource.getRepositoryConnection(),
      LinkSource.getSecurityConnection(),
      LinkSource.getSecurityToken(),
      decryptString(""));
    }
  }

  protected void getInstanceLstAction
    (String i_additionalWhereClause, 
    com.torrorix.sql.SnpsOrderByDescriptor i_additionalOrderByClause)
    throws Exception, com.torrorix.core.SecurityAccessException
  {
    if (((SnpVar)LinkSource).getIProject().isIsNull() == false) {
    InstanceLst =
      com.torrorix.dwg.dbobj.generated.GeneratedSnpProject.getObjectLst(
      new com.torrorix.sql.SnpsParam[]
      {
        new com.torrorix.sql.SnpsParam(
        ((SnpVar)LinkSource).getIProject(), java.sql.Types.NUMERIC)
      },
      LinkSource.getRepositoryConnection(),
      LinkSource.getSecurityConnection(),
      LinkSource.getSecurityToken(),
      getWhereClause(decryptString(""), i_additionalWhereClause, i_additionalOrderByClause));
    }
  }
  
  // XOR-decodes a string with a five-character repeating key
  private static String decryptString(String str)
  {
    char[] chars = str.toCharArray();
    int nLen = chars.length;
    for (int i=0;i<nLen;i++)
    {
      // Position i picks key i % 5. For index 4 that is the default branch, key 0x21, and index 9
      // uses it again.
      switch (i%5)
      {
        case 0: chars[i] ^= 0x5B;
                break;
        case 1: chars[i] ^= 0xB;
                break;
        case 2: chars[i] ^= 0x6E;
                break;
        case 3: chars[i] ^= 0x23;
                break;
        default: chars[i] ^= 0x21;
      }
    }
    return new String(chars);
  }

}
