/*
 * Links a SnpModFolder to its sub-folders through a link toward children. The constructor enables
 * cascading delete and export and registers parent and child class names from a single static
 * Class cache. The getInstanceLstAction variants call SnpModFolder.getObjectLst keyed by the
 * source's getIModFolder() value, and only when that value exists and its isIsNull() is false. The
 * ordered variant sends its clause through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkModFolderSubModFolder
  extends DwgToChildLink
{
  private static final String WHERE_CLAUSE_GET_ALL_SUBFOLDER = "";
  
  public SnpLinkModFolderSubModFolder(DwgObject p_oLinkSource) {
    super(p_oLinkSource);
    
    setOnDeleteCascade(true);
    setOnExportCascade(true);
    
    // Class.forName runs only while modFolderClassCache is null. If it fails, the
    // NoClassDefFoundError aborts the constructor and leaves the cache empty.
    Class l_javaClass = modFolderClassCache;
    if (l_javaClass == null) {
      try {
        l_javaClass = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      modFolderClassCache = l_javaClass;
    }
    setParentClass(l_javaClass.getName());
    
    // modFolderClassCache already holds the class resolved just above, so this block skips
    // Class.forName. As a result, the child class name always equals the parent class name.
    l_javaClass = modFolderClassCache;
    if (l_javaClass == null) {
      try {
        l_javaClass = Class.forName(decodeString(""));
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      modFolderClassCache = l_javaClass;
    }
    setChildClass(l_javaClass.getName());
  }
  
  protected void getInstanceLstAction()
    throws SecurityAccessException, Exception {
    // The && stops before isIsNull() is called when the reference is null. When either check
    // fails, InstanceLst is left unchanged.
    if ((((SnpModFolder)LinkSource).getIModFolder() != null) && (!((SnpModFolder)LinkSource).getIModFolder().isIsNull())) {
      InstanceLst = SnpModFolder.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpModFolder)LinkSource).getIModFolder(), 2) }, LinkSource.getRepositoryConnection(),
                                              LinkSource.getSecurityConnection(),
                                              LinkSource.getSecurityToken(),
                                              decodeString(""));
    }
    
  }
  

  
  /**
   * Applies the same guard and key as the no-argument variant, and merges p_ol and p_oOrderBy into
   * the clause.
   */
  protected void getInstanceLstAction(String p_ol, SnpsOrderByDescriptor p_oOrderBy)
    throws Exception, SecurityAccessException
  {
    if ((((SnpModFolder)LinkSource).getIModFolder() != null) && (!((SnpModFolder)LinkSource).getIModFolder().isIsNull())) { InstanceLst = SnpModFolder.getObjectLst(new SnpsParam[] { new SnpsParam(((SnpModFolder)LinkSource).getIModFolder(), 2) }, LinkSource.getRepositoryConnection(),
                                                LinkSource.getSecurityConnection(), 
                                                LinkSource.getSecurityToken(), 
                                                getWhereClause(decodeString(""), p_ol, p_oOrderBy));
    }
  }
  
  // XORs each character with a repeating five-value key.
  private static String decodeString(String p_sObfuscated) {
    char[] l_aChars = p_sObfuscated.toCharArray();
    // The key index cycles through 0 to 4 via i % 5. Remainders 0 and 4 use the same key
    // character.
    for (int i = 0; i < l_aChars.length; i++) { l_aChars[i] = ((char)(l_aChars[i] ^ (i % 5 == 0 ? '\007' : (i % 5 == 1 ? '\002' : (i % 5 == 2 ? '}' : i % 5 == 3 ? '~' : '\007')))));
    }
    return new String(l_aChars);
  }
  
  /**
   * This one static field serves as both the parent cache and the child cache, and every instance
   * shares it.
   */
  static Class modFolderClassCache;
}
