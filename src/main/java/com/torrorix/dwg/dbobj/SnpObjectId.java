/*
 * Defines a persistent object-id record whose only link is a SnpLinkObjectIdObjectIdCol built
 * around the record itself. getLinkLst and getRealLinkLst both expose the link array created at
 * construction. getNextIdStatic lets callers obtain a new id without keeping a record: it builds a
 * temporary instance, attaches the repository and security connections to it, and then asks that
 * instance for the next id.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpObjectId;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;

import java.sql.SQLException;
import java.util.ResourceBundle;

public class SnpObjectId extends GeneratedSnpObjectId
{

  // Must be initialized before any static field that calls decode()
  private static final int SECONDARY_KEY[] = {
      45, 84, 30, 85, 10
  };

  /**
   * The bundle name is computed by decode while the class loads, so a bundle that cannot be found
   * makes class initialization fail, and no SnpObjectId can then be created.
   */
  private static  ResourceBundle
                           resobject           = ResourceBundle.getBundle(
      decode(""));
  private SnpLinkObjectIdObjectIdCol LinkObjectIdObjectIdCol = new SnpLinkObjectIdObjectIdCol(this);
  /**
   * This array captures the link instance that exists at construction, and
   * setLinkObjectIdObjectIdCol later replaces only the field, not this array element.
   */
  protected DwgLink[]        LinkLst             = {LinkObjectIdObjectIdCol};

public SnpObjectId(DwgSecurityManager pSecurityManager) throws SecurityAccessException
{
  super(pSecurityManager);
}
public DwgLink[] getLinkLst()
{
  return LinkLst;
}
public SnpLinkObjectIdObjectIdCol getLinkObjectIdObjectIdCol()
{
  return LinkObjectIdObjectIdCol;
}
public void setLinkLst(DwgLink[] linkLst)
{
  LinkLst = linkLst;
}
public void setLinkObjectIdObjectIdCol(SnpLinkObjectIdObjectIdCol linkObjectIdObjectIdCol)
{
  LinkObjectIdObjectIdCol = linkObjectIdObjectIdCol;
}
    public static DbInt getNextIdStatic(DwgConnectConnection repConnection, DwgConnectConnection secConnection, DwgSecurityManager securityManager) throws SQLException, SecurityAccessException, Exception {
        // Both connections are set on the temporary instance before getNextId runs, and the
        // instance is discarded once the id has been returned.
        DwgObject toto = new SnpObjectId(securityManager);
        toto.setRepositoryConnection(repConnection);
        toto.setSecurityConnection(secConnection);
        return toto.getNextId();
     }
   public DwgLink[] getRealLinkLst()
   {
      return getLinkLst();
   }

    // XOR-decodes an obfuscated string literal
    private static String decode(String s)
    {
        char ac[] = s.toCharArray();
        int i = ac.length;
        for(int j = 0; j < i; j++)
        {
            // Each character is XORed with a key entry chosen cyclically, so position 7 uses entry
            // 7 % 5 = 2, the value 30; running the same input through twice gives back the
            // original characters.
            ac[j] ^= SECONDARY_KEY[j % 5];
        }

        return new String(ac);
    }
}
