/*
 * Links a SnpVarScen source to its GeneratedSnpExpTxt rows as a child link. The constructor makes
 * the link cascade on delete and export, and it sets parent and child class names from Class
 * objects cached in static fields on first construction. Both getInstanceLstAction overloads read
 * the source's ITxtDefT. When it is set, they query with it as a NUMERIC parameter and write the
 * result to InstanceLst.
 */
package com.torrorix.dwg.dbobj;

public class SnpLinkVarScenTxtDefT
    extends com.torrorix.dwg.DwgToChildLink
{
  
  private static final String WHERE_CLAUSE_GET_DEF_T_TXT = "";
  
  /**
   * This field is shared across instances, and the null check in the constructor means
   * Class.forName runs only until it is set.
   */
  static Class parentClass = null;
  static Class childClass = null;

  public SnpLinkVarScenTxtDefT(com.torrorix.dwg.DwgObject source)
  {
    super(source);
    setOnDeleteCascade(true);
    setOnExportCascade(true);
    if (parentClass == null) {
      try {
        parentClass = Class.forName(decryptString(""));
      }
      catch (ClassNotFoundException e)
      {
        // Converting to NoClassDefFoundError keeps the checked exception out of the constructor
        // signature.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    setParentClass(parentClass.getName());
    if (childClass == null) {
      try {
        childClass = Class.forName(decryptString(""));
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    setChildClass(childClass.getName());
  }

  protected void getInstanceLstAction()
    throws com.torrorix.core.SecurityAccessException, Exception
  {
    // The source must be a SnpVarScen. A null ITxtDefT leaves InstanceLst unchanged.
    if (((SnpVarScen)LinkSource).getITxtDefT().isIsNull() == false) {
    InstanceLst =
      com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt.getObjectLst(
      new com.torrorix.sql.SnpsParam[]
      {
        new com.torrorix.sql.SnpsParam(
        ((SnpVarScen)LinkSource).getITxtDefT(), 
        java.sql.Types.NUMERIC, 
        decryptString(""))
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
    if (((SnpVarScen)LinkSource).getITxtDefT().isIsNull() == false) {
    // This is the same query with the caller's where and order-by additions merged in by
    // getWhereClause.
    InstanceLst =
      com.torrorix.dwg.dbobj.generated.GeneratedSnpExpTxt.getObjectLst(
      new com.torrorix.sql.SnpsParam[]
      {
        new com.torrorix.sql.SnpsParam(
        ((SnpVarScen)LinkSource).getITxtDefT(), 
        java.sql.Types.NUMERIC, 
        decryptString(""))
      },
      LinkSource.getRepositoryConnection(),
      LinkSource.getSecurityConnection(),
      LinkSource.getSecurityToken(),
      getWhereClause(decryptString(""), 
      i_additionalWhereClause, 
      i_additionalOrderByClause));
    }
  }

  // XOR-decodes a string with a five-character repeating key
  private static String decryptString(String str)
  {
    char[] chars = str.toCharArray();
    int nLen = chars.length;
    for (int i=0;i<nLen;i++)
    {
      // Index 5 wraps to 5 % 5 = 0 and reuses key 0x4B. The result always has the same length as
      // the input.
      switch (i%5)
      {
        case 0: chars[i] ^= 0x4B;
                break;
        case 1: chars[i] ^= 0x21;
                break;
        case 2: chars[i] ^= 0x78;
                break;
        case 3: chars[i] ^= 0x35;
                break;
        default: chars[i] ^= 0x57;
      }
    }
    return new String(chars);
  }

}
