/*
 * Wraps a project or folder as a tree node, loads its direct folder children on first request and
 * caches them, and gives the node's display text through toString.
 */
package com.torrorix.graphical.component;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.SnpFolder;
import com.torrorix.dwg.dbobj.SnpProject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpFolder;
import com.torrorix.sql.SnpsParam;

public class RepositoryNodeWrapper
{
  /**
   * The repository object shown by this node.
   */
  DwgObject                    dwgObject;

  /**
   * Null until a load succeeds; it stays null when the load fails or the object is neither a
   * project nor a folder, so the next call tries again.
   */
  Object[]                     children;


  /**
   * @param dwgObject
   */
  public RepositoryNodeWrapper(DwgObject dwgObject)
  {
    super();
    this.dwgObject = dwgObject;
  }


  /**
   * @param _eExcp
   */
  protected void printError(Throwable _eExcp)
  {
  }


  protected Object[] getChildren()
  {
    if (children != null)
    {
      return children;
    }
    try
    {
      Object[] _arrFolders = null;
      // For a project, folders are queried with a parameter built from the project identifier,
      // using that project's own connections and security token.
      if (dwgObject instanceof SnpProject)
      {
        SnpsParam[] _arrParams =
          new SnpsParam[]
          {
            new SnpsParam(((SnpProject) dwgObject).getIProject(), 4, decryptString(""))
          };
        _arrFolders =
          GeneratedSnpFolder.getObjectLst(_arrParams, dwgObject.getRepositoryConnection(),
                                 dwgObject.getSecurityConnection(),
                                 dwgObject.getSecurityToken(),
                                 decryptString("")).toArray();
      }
      else if (dwgObject instanceof SnpFolder)
      {
        // For a folder, its children come from the subfolder link.
        _arrFolders =
          ((SnpFolder) dwgObject).getLinkFolderSubFolder()
                                 .getInstanceLst()
                                 .toArray();
      }
      if (_arrFolders != null)
      {
        children = new RepositoryNodeWrapper[_arrFolders.length];
        for (int i = 0; i < _arrFolders.length; i++)
        {
          // Each element is cast to SnpFolder, so any other type throws and the load goes to the
          // catch.
          SnpFolder _folderTemp = (SnpFolder) _arrFolders[i];
          children[i] = new RepositoryNodeWrapper(_folderTemp);
        }
      }
    }
    catch (Exception ex)
    {
      // A failure inside the loop keeps the partly filled array, which is returned and cached.
      ex.printStackTrace();
      System.out.println();
    }
    return children;
  }


  /**
   * @return the wrapped repository object
   */
  public DwgObject getDwgObject()
  {
    return dwgObject;
  }


  /**
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    try
    {
      // Falls back to the object's own toString when the instance name is refused by security.
      return dwgObject.getObjectInstanceName();
    }
    catch (SecurityAccessException e)
    {
      return dwgObject.toString();
    }
  }
  
  /** Decodes an XOR-masked string.
   * @param str String to decode
   * @return Decoded string
   */
  private static String decryptString(final String str) 
  {        
    // Same positional XOR with five keys as in the other classes, using this class's own key set.
    char[] chars = str.toCharArray();
    final int n = chars.length;
    for(int i = 0; i < n; i++) 
    {
      final int idx = i % 5;
      final int key;
      switch (idx) 
      {
        case 0:
          key = 0x7A;
          break;
        case 1:
          key = 0x2B;
          break;
        case 2:
          key = 0x48;
          break;
        case 3:
          key = 0x33;
          break;
        default:
          key = 0x54;
          break;
      }
      final char c = (char) (chars[i] ^ key);
      chars[i] = c;
    }
    return new String(chars);
  }
  
}
