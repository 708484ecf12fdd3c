package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpUeOrig;
import com.torrorix.security.DwgSecurityManager;
import com.torrorix.sql.DbInt;
import com.torrorix.sql.SnpsParam;

import java.sql.SQLException;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

public class SnpUeOrig extends GeneratedSnpUeOrig {
  public SnpUeOrig(final DwgSecurityManager securityToken) throws SecurityAccessException {
    super(securityToken);
  } //  public SnpUeOrig(final DwgSecurityManager securityToken)

  /**
   * <p>
   * <code>resobject</code> is the resource bundle from which the object messages are retrieved.
   * </p>
   */
  private static ResourceBundle resobject = ResourceBundle.getBundle(decrypt(""));

  /**
   * <p>
   * Link between this origin and its uses.
   * </p>
   */
  private SnpLinkUeOrigUeUsed LinkUeOrigUeUsed = new SnpLinkUeOrigUeUsed(this);

  /**
   * This array contains all class's links.
   */
  protected DwgLink[] LinkLst = {LinkUeOrigUeUsed};

  /**
   * <p>
   * Empty text constant.
   * </p>
   */
  public static final String EMPTY_TEXT = "";

  /**
   * <p>
   * Returns the SnpUeOrig instance matching the given table and column, creating and inserting a
   * new one when none exists.
   * </p>
   * 
   * @param pOrigName the origin name used when a new instance is created
   * @param pTable the table name
   * @param pColumn the column name
   * @param pRep the work repository connection
   * @param pSec the security repository connection
   * @param pSecurityToken the security information
   * @return the existing or newly created instance
   * @throws Exception
   * @throws SQLException
   */
  public static SnpUeOrig getObjectByTableCol(final String pOrigName, final String pTable, final String pColumn, final DwgConnectConnection pRep,
      final DwgConnectConnection pSec, final DwgSecurityManager pSecurityToken) throws Exception, SQLException {
    final SnpsParam[] lNewParams = new SnpsParam[] {new SnpsParam(pTable, 12, decrypt("")), new SnpsParam(pColumn, 12, decrypt(""))};
    final Collection objects = GeneratedSnpUeOrig.getObjectLst(lNewParams, pRep, pSec, pSecurityToken, decrypt(""));
    if(objects.size() == 0) {
      final SnpUeOrig lUeOrig = new SnpUeOrig(pSecurityToken);
      lUeOrig.setRepositoryConnection(pRep);
      lUeOrig.setSecurityConnection(pSec);
      lUeOrig.setIUeOrig(lUeOrig.getNextId());
      lUeOrig.setOrigName(pOrigName);
      lUeOrig.setSnpsTable(pTable);
      lUeOrig.setSnpsCol(pColumn);
      lUeOrig.insert();
      return lUeOrig;
    }
    return (SnpUeOrig)objects.iterator().next();
  }

  /**
   * <p>
   * Computes the primary key of the duplicated object: the identifier of an existing origin with
   * the same table and column is reused, otherwise a new identifier is taken.
   * </p>
   * 
   * @param pDuplicateLvl duplicate level
   * @param pRep the work repository connection
   * @param pSec the security repository connection
   * @param pSecurityToken the security information
   * @return A SnpsParam list representing the object's primary key.
   * @throws SQLException if a SQL exception occurs
   * @throws Exception if a generic exception occurs
   */
  protected SnpsParam[] duplicationComputeNewPrimaryKey(final int pDuplicateLvl, final DwgConnectConnection pRep, final DwgConnectConnection pSec,
      final DwgSecurityManager pSecurityToken) throws SQLException, Exception {
    final Vector empty =
        GeneratedSnpUeOrig.getObjectLst(new SnpsParam[] {new SnpsParam(getSnpsTable(), 12, decrypt("")), new SnpsParam(getSnpsCol(), 12, decrypt(""))},
            pRep, pSec, pSecurityToken, decrypt(""));
    return empty.size() == 0 ? new SnpsParam[] {new SnpsParam(getNextId(pRep, pSec, pSecurityToken), 2)} :
                               new SnpsParam[] {new SnpsParam(((SnpUeOrig)empty.elementAt(0)).getIUeOrig(), 2)};
  } // protected SnpsParam[] duplicationComputeNewPrimaryKey(int pDuplicateLvl,

  /**
   * Returns the links list.
   * 
   * @return DwgLink[]
   */
  public DwgLink[] getLinkLst() {
    return LinkLst;
  } // getLinkLst(...)

  /**
   * <p>
   * Returns the link between this origin and its uses.
   * </p>
   * 
   * @return SnpLinkUeOrigUeUsed
   */
  public SnpLinkUeOrigUeUsed getLinkUeOrigUeUsed() {
    return LinkUeOrigUeUsed;
  }

  /**
   * <p>
   * Returns the index of the object instance.
   * </p>
   * 
   * @return the object index
   * @throws SecurityAccessException is the access is forbidden
   */
  public DbInt getObjectInstanceIdentifier() throws SecurityAccessException {
    return IUeOrig;
  }

  /**
   * {@inheritDoc}
   */
  public void insertActionForDuplication(final boolean pModified, final boolean pAsIdentity) throws Exception, SQLException {
    Collection c = GeneratedSnpUeOrig.getObjectLst(new SnpsParam[] {new SnpsParam(getSnpsTable(), 12, decrypt("")), new SnpsParam(
        getSnpsCol(), 12, decrypt(""))}, getRepositoryConnection(), getSecurityConnection(), getSecurityToken(), decrypt(""));
    if(c.size() == 0 && pModified) {
      insertAction();
    } // if
  } // public void insertActionForDuplication(boolean pModified,

  /**
   * <p>
   * Changes the object links table.
   * </p>
   * 
   * @param pLinkLst the new link list
   */
  public void setLinkLst(final DwgLink[] pLinkLst) {
    LinkLst = pLinkLst;
  }

  /**
   * <p>
   * Modifies the link between this origin and its uses.
   * </p>
   * 
   * @param pLinkUeOrigUeUsed the new link.
   */
  public void setLinkUeOrigUeUsed(final SnpLinkUeOrigUeUsed pLinkUeOrigUeUsed) {
    LinkUeOrigUeUsed = pLinkUeOrigUeUsed;
  }

  /**
   * <p>
   * Decodes an obfuscated string by a XOR with a five characters key.
   * </p>
   * 
   * @param pString the encoded string
   * @return the decoded string
   */
  private static String decrypt(String pString) {
    final char[] lChars = pString.toCharArray();
    final int lLen = lChars.length;
    for(int iChar = 0; iChar < lLen; iChar++) {
      int lKey;
      switch(iChar % 5) {
        case(0):
          lKey = 'L';
          break;
        case(1):
          lKey = 'B';
          break;
        case(2):
          lKey = '\f';
          break;
        case(3):
          lKey = '%';
          break;
        default:
          lKey = ']';
      }
      lChars[iChar] = (char)(lChars[iChar] ^ lKey);
    }
    return new String(lChars);
  }
}
