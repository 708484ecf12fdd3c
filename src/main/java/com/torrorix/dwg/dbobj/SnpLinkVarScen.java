/*
 * Links a SnpVar to its SnpScen rows as a child link that cascades on delete and export. The
 * constructor registers parent and child class names, which it resolves lazily into static Class
 * fields shared by all instances. Both getInstanceLstAction overloads load rows keyed by the
 * source's IVar as a NUMERIC parameter. isOnExportCascade is overridden to answer true whatever
 * the argument.
 */
package com.torrorix.dwg.dbobj;

public class SnpLinkVarScen
    extends com.torrorix.dwg.DwgToChildLink
{
 
  private static final String WHERE_CLAUSE = "";

  /**
   * The first constructor call fills this field, and it is then reused, so later instances skip
   * Class.forName.
   */
  static Class parentClass = null;
  static Class childClass = null;
  	
  public SnpLinkVarScen(SnpVar source)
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
        // Wrapping the failure in NoClassDefFoundError turns the checked lookup failure into an
        // Error, so the constructor declares no exception.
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
      // The missing braces mean only the assignment is conditional. With a null IVar the lookup is
      // skipped, and InstanceLst keeps its prior contents.
      if (((SnpVar) LinkSource).getIVar().isIsNull() == false)
        InstanceLst = com.torrorix.dwg.dbobj.SnpScen
            .getObjectLst(new com.torrorix.sql.SnpsParam[]
                          {
                            new com.torrorix.sql.SnpsParam(
                                ((SnpVar) LinkSource).getIVar(), 
                                java.sql.Types.NUMERIC)}, 
                                LinkSource.getRepositoryConnection(), 
                                LinkSource.getSecurityConnection(), 
                                LinkSource.getSecurityToken(), 
                                decryptString(""));
    }
  
  protected void getInstanceLstAction
      (
        String i_additionalWhereClause, 
        com.torrorix.sql.SnpsOrderByDescriptor i_additionalOrderByClause)
      throws com.torrorix.core.SecurityAccessException, Exception
    {
      // This adds the caller's where and order-by clauses through getWhereClause and is otherwise
      // identical to the overload above.
      if (((SnpVar) LinkSource).getIVar().isIsNull() == false)
        InstanceLst = com.torrorix.dwg.dbobj.SnpScen
            .getObjectLst(new com.torrorix.sql.SnpsParam[]
                          {
                            new com.torrorix.sql.SnpsParam(
                                ((SnpVar) LinkSource).getIVar(), 
                                java.sql.Types.NUMERIC)}, 
                                LinkSource.getRepositoryConnection(), 
                                LinkSource.getSecurityConnection(), 
                                LinkSource.getSecurityToken(), 
                                getWhereClause(decryptString(""),
                                    i_additionalWhereClause, 
                                    i_additionalOrderByClause));
    }
  
  /**
   * Ignores i_bExportParent and returns true, which agrees with the setOnExportCascade(true) call
   * made in the constructor.
   */
  public boolean isOnExportCascade(boolean i_bExportParent)
  {
    return true;
  }
  
  // XOR-decodes a string with a five-character repeating key
  private static String decryptString(String str)
  {
    char[] chars = str.toCharArray();
    int nLen = chars.length;
    for (int i=0;i<nLen;i++)
    {
      // The key repeats every five positions: index 2 uses 0x62, and index 7 (7 % 5 = 2) uses 0x62
      // again.
      switch (i%5)
      {
        case 0: chars[i] ^= 0x19;
                break;
        case 1: chars[i] ^= 0x75;
                break;
        case 2: chars[i] ^= 0x62;
                break;
        case 3: chars[i] ^= 0x65;
                break;
        default: chars[i] ^= 0x7F;
      }
    }
    return new String(chars);
  }

}
