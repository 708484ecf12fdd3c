/*
 * Resolves the parent session of a SnpSession. When the source's parent session number is set,
 * both loading methods fill InstanceLst from GeneratedSnpSession.getObjectLst, keyed by that
 * number and run with the source's repository connection, security connection and security token.
 * The filtered variant differs only in adding the caller's filter and ordering through
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessionParentSession extends DwgToParentLink
{
  private static final String WHERE_CLAUSE = ((""));

  public SnpLinkSessionParentSession(SnpSession aLinkSource)
  {      
    super(aLinkSource);
  }

  /**
   * Charge la session parente, si elle existe.
  */
  protected void getInstanceLstAction() throws Exception, SecurityAccessException
  {
    // A session without a parent has a null parent number, so the lookup is skipped and
    // InstanceLst keeps whatever it held before.
    if (! ((SnpSession)getLinkSource()).getParentSessNo().isIsNull())
    {
        this.InstanceLst = GeneratedSnpSession.getObjectLst(new SnpsParam[]
        {
        new SnpsParam(((SnpSession)getLinkSource()).getParentSessNo(), 2, decodeString(("")))
        }
        , getLinkSource().getRepositoryConnection(), getLinkSource().getSecurityConnection(), getLinkSource().getSecurityToken(), decodeString((""))
        );
    }
  }

  protected void getInstanceLstAction(String theFilteringClause, SnpsOrderByDescriptor theOrderByClause)
    throws Exception, SecurityAccessException
  {
    if (! ((SnpSession)getLinkSource()).getParentSessNo().isIsNull())
    {
        this.InstanceLst = GeneratedSnpSession.getObjectLst(new SnpsParam[]
        {
        new SnpsParam(((SnpSession)getLinkSource()).getParentSessNo(), 2, decodeString(("")))
        }
        , getLinkSource().getRepositoryConnection(), getLinkSource().getSecurityConnection(), getLinkSource().getSecurityToken(),
        getWhereClause(decodeString((WHERE_CLAUSE)), theFilteringClause, theOrderByClause));
    }
  }

/**
 * XORs each character with a five-byte key picked by position modulo five, so characters 0 and 5
 * use the same key byte; the output has the same length as the input.
 */
private static String decodeString(final String string) {
    int key_length = 5;
    byte keys[] = {116, 13, 73, 2, 4};
    final char[] charArray = string.toCharArray();
    final int length = charArray.length;
    for (int i = 0; i < length; i++){
        charArray[i] ^= (char)keys[i%key_length];
    }
    return new String(charArray);
}

}
