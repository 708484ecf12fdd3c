/*
 * Works as a reference link from a SnpVar to GeneratedSnpLschema rows. Both getInstanceLstAction
 * overloads look up rows by the source's LschemaName, passed as a VARCHAR parameter, and store the
 * result in InstanceLst. Here the guard is a plain null check on the name string, not an isIsNull
 * test.
 */
package com.torrorix.dwg.dbobj;

public class SnpLinkVarLSchema
    extends com.torrorix.dwg.DwgReferenceLink
{
  
  private static final String WHERE_CLAUSE_GET_LSCHEMA = "";
          
  public SnpLinkVarLSchema(com.torrorix.dwg.DwgObject source)
  {
  	super(source);
  }

  protected void getInstanceLstAction()
    throws Exception, com.torrorix.core.SecurityAccessException
  {
    // LinkSource must be a SnpVar. A null name skips the lookup and leaves InstanceLst untouched.
    if (((SnpVar)LinkSource).getLschemaName() != null) {
    InstanceLst =
      com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema.getObjectLst(
      new com.torrorix.sql.SnpsParam[]
      {
        new com.torrorix.sql.SnpsParam(
        ((SnpVar)LinkSource).getLschemaName(), java.sql.Types.VARCHAR)
      },
      LinkSource.getRepositoryConnection(),
      LinkSource.getSecurityConnection(),
      LinkSource.getSecurityToken(),
      decryptString(""));
    }
  }

  protected void getInstanceLstAction
    (
      String i_additionalWhereClause,
      com.torrorix.sql.SnpsOrderByDescriptor i_additionalOrderByClause)
    throws Exception, com.torrorix.core.SecurityAccessException
  {
    if (((SnpVar)LinkSource).getLschemaName() != null) {
    // This is the same lookup as above, with the caller's extra where and order-by clauses folded
    // in by getWhereClause.
    InstanceLst =
      com.torrorix.dwg.dbobj.generated.GeneratedSnpLschema.getObjectLst(
      new com.torrorix.sql.SnpsParam[]
      {
        new com.torrorix.sql.SnpsParam(
        ((SnpVar)LinkSource).getLschemaName(), java.sql.Types.VARCHAR)
      },
      LinkSource.getRepositoryConnection(),
      LinkSource.getSecurityConnection(),
      LinkSource.getSecurityToken(),
      getWhereClause(decryptString(""), i_additionalWhereClause, i_additionalOrderByClause));
    }
  }

  /**
   * Returns false unconditionally, since no instance state affects the answer.
   */
  public boolean isOnSolutionConsumed()
  {
    return false;
  }
  
  // XOR-decodes a string with a five-character repeating key
  private static String decryptString(String str)
  {
    char[] chars = str.toCharArray();
    int nLen = chars.length;
    for (int i=0;i<nLen;i++)
    {
      // Index 3 gives 3 % 5 = 3, so that character is XORed with 0x75. Indexes 5 and 10 wrap back
      // to key 0x44.
      switch (i%5)
      {
        case 0: chars[i] ^= 0x44;
                break;
        case 1: chars[i] ^= 0x18;
                break;
        case 2: chars[i] ^= 0x19;
                break;
        case 3: chars[i] ^= 0x75;
                break;
        default: chars[i] ^= 0x62;
      }
    }
    return new String(chars);
  }

}
