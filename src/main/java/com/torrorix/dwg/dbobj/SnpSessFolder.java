package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessFolder;
import com.torrorix.security.DwgSecurityManager;

public class SnpSessFolder extends GeneratedSnpSessFolder
{
  /**
   * Link which "target" is the object of the current class.
   */
  private SnpLinkSessFolderSession LinkSessFolderSession = new SnpLinkSessFolderSession(this);

  /**
   * Constructor.<br>
   */
  public SnpSessFolder(DwgSecurityManager prmSecurityManager) throws SecurityAccessException
  {
    super(prmSecurityManager);
  }

  /**
   * Handle to the target of the link<br>
   * return : the target of the link
   */
  public SnpLinkSessFolderSession getLinkSessFolderSession()
  {
    return LinkSessFolderSession;
  }
}
