/*
 * Works as a parent link from a SnpVarScen source to SnpScen rows. Both getInstanceLstAction
 * overloads query with the source's ScenNo as a NUMERIC parameter and store the result in
 * InstanceLst. The second overload also merges extra where and order-by clauses through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

public class SnpLinkVarScenScen
    extends com.torrorix.dwg.DwgToParentLink
{
  private static final String WHERE_CLAUSE_GET_SNP_SCEN = "";
  
  public SnpLinkVarScenScen(com.torrorix.dwg.DwgObject source)
  {
  	super(source);
  }

  protected void getInstanceLstAction()
    throws com.torrorix.core.SecurityAccessException, Exception
  {
    // LinkSource must be a SnpVarScen. A null ScenNo skips the query, so InstanceLst is not
    // overwritten.
    if (((SnpVarScen)LinkSource).getScenNo().isIsNull() == false) {
    InstanceLst =
      com.torrorix.dwg.dbobj.SnpScen.getObjectLst(
      new com.torrorix.sql.SnpsParam[]
      {
        new com.torrorix.sql.SnpsParam(
        ((SnpVarScen)LinkSource).getScenNo(), java.sql.Types.NUMERIC)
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
    if (((SnpVarScen)LinkSource).getScenNo().isIsNull() == false) {
    InstanceLst =
      com.torrorix.dwg.dbobj.SnpScen.getObjectLst(
      new com.torrorix.sql.SnpsParam[]
      {
        new com.torrorix.sql.SnpsParam(
        ((SnpVarScen)LinkSource).getScenNo(), java.sql.Types.NUMERIC)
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
      // XOR is self-inverse, so applying this method twice gives back the input. Index 8 takes key
      // 8 % 5 = 3, which is 0x9.
      switch (i%5)
      {
        case 0: chars[i] ^= 0x66;
                break;
        case 1: chars[i] ^= 0x6B;
                break;
        case 2: chars[i] ^= 0x45;
                break;
        case 3: chars[i] ^= 0x9;
                break;
        default: chars[i] ^= 0x26;
      }
    }
    return new String(chars);
  }

}
