/*
 * Resolves the session step that a session task belongs to through a parent-style link. The
 * constructor only passes the source to the superclass. Both fetch methods cast LinkSource to
 * SnpSessTask, and when its session number and Nno are both non-null, they query
 * GeneratedSnpSessStep with those two values.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessStep;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessTaskSessStep extends DwgToParentLink {

  private static final String WHERE_CLAUSE_GET_SNP_SESS_STEP =
    "";

  public SnpLinkSessTaskSessStep(DwgObject pLinkSource) {
    super(pLinkSource);
  }

  protected void getInstanceLstAction()
    throws com.torrorix.core.SecurityAccessException, Exception {

    // The cast requires a SnpSessTask source. If either key is null, InstanceLst is not assigned
    // and keeps any earlier list.
    if ((!((SnpSessTask) LinkSource)
      .getSessNo()
      .isIsNull())&&(!((SnpSessTask) LinkSource).getNno().isIsNull())) {
      InstanceLst =
        GeneratedSnpSessStep.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessTask) LinkSource).getSessNo(),2),
            new SnpsParam(((SnpSessTask) LinkSource).getNno(),2)},
          LinkSource.getRepositoryConnection(),
          LinkSource.getSecurityConnection(),
          LinkSource.getSecurityToken(),
          decode(""));

    }
  }

  /**
   * Identical key check, but the query clause is built by getWhereClause from the decoded clause
   * plus the caller's clause and ordering.
   */
  protected void getInstanceLstAction(
    final String pWhereClause,
    final SnpsOrderByDescriptor pOrderByDescriptor)
    throws Exception, SecurityAccessException {

    if ((!((SnpSessTask) LinkSource)
      .getSessNo()
      .isIsNull())&&(!((SnpSessTask) LinkSource).getNno().isIsNull())) {
      InstanceLst =
        GeneratedSnpSessStep.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessTask) LinkSource).getSessNo(),2),
            new SnpsParam(((SnpSessTask) LinkSource).getNno(),2)},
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
    // Each character is XORed with one of five keys picked by i % 5, which reverses the masking on
    // the literals.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 82;
          break;
        case 1:
          key = 127;
          break;
        case 2:
          key = 74;
          break;
        case 3:
          key = 107;
          break;
        default:
          key = 126;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }

}
