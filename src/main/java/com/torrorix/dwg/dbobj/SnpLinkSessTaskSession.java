/*
 * Resolves the session a session task refers to through a reference link. Only the task's session
 * number is needed: when it is non-null, GeneratedSnpSession.getObjectLst runs with it as the
 * single parameter, and the result fills InstanceLst. The second overload also routes the caller's
 * clause and order descriptor through getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgReferenceLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSession;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessTaskSession extends DwgReferenceLink {

  private static final String WHERE_CLAUSE_GET_SNP_SESSION =
    "";

  public SnpLinkSessTaskSession(DwgObject pLinkSource) {
    super(pLinkSource);
  }

  protected void getInstanceLstAction()
    throws com.torrorix.core.SecurityAccessException, Exception {

    // A null session number skips the query and leaves InstanceLst as it was. A non-SnpSessTask
    // source throws ClassCastException at the cast.
    if (!((SnpSessTask) LinkSource).getSessNo().isIsNull()) {
      InstanceLst =
        GeneratedSnpSession.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessTask) LinkSource).getSessNo(),2)},
          LinkSource.getRepositoryConnection(),
          LinkSource.getSecurityConnection(),
          LinkSource.getSecurityToken(),
          decode(""));

    }
  }

  protected void getInstanceLstAction(
    final String pWhereClause,
    final SnpsOrderByDescriptor pOrderByDescriptor)
    throws Exception, SecurityAccessException {

    if (!((SnpSessTask) LinkSource).getSessNo().isIsNull()) {
      InstanceLst =
        GeneratedSnpSession.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessTask) LinkSource).getSessNo(),2)},
          LinkSource.getRepositoryConnection(),
          LinkSource.getSecurityConnection(),
          LinkSource.getSecurityToken(),
          getWhereClause(
            decode(""),
            pWhereClause,
            pOrderByDescriptor));

    }
  }

  // Reverses the XOR masking applied to string literals.
  private static String decode(String s) {
    // XOR unmasking whose key repeats every five characters: index 5 reuses the index 0 key, since
    // 5 % 5 = 0.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 49;
          break;
        case 1:
          key = 43;
          break;
        case 2:
          key = 39;
          break;
        case 3:
          key = 96;
          break;
        default:
          key = 75;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }

}
