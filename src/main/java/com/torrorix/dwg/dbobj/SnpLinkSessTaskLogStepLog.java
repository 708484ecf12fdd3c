/*
 * Resolves the step log rows for a session task log entry through a parent-style link. Unlike the
 * child links, the constructor only hands the source to the superclass, setting no cascade flags
 * or class names. Both fetch methods cast LinkSource to SnpSessTaskLog and require its session
 * number, Nno and NbRun. They then pass those keys, in that order, to
 * GeneratedSnpStepLog.getObjectLst and store the result in InstanceLst.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToParentLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpStepLog;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessTaskLogStepLog extends DwgToParentLink {

  private static final String WHERE_CLAUSE  = "";

  public SnpLinkSessTaskLogStepLog(DwgObject pLinkSource) {
    super(pLinkSource);
  }

  protected void getInstanceLstAction()
    throws Exception, com.torrorix.core.SecurityAccessException {

    // A source that is not a SnpSessTaskLog fails here with ClassCastException. If any of the
    // three keys is null, nothing is fetched and InstanceLst keeps its earlier contents.
    if ((!((SnpSessTaskLog) LinkSource)
      .getSessNo()
      .isIsNull())
      && (!((SnpSessTaskLog) LinkSource).getNno().isIsNull())
      && (!((SnpSessTaskLog) LinkSource).getNbRun().isIsNull())) {
      InstanceLst =
        GeneratedSnpStepLog.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessTaskLog) LinkSource).getSessNo(),2),
            new SnpsParam(((SnpSessTaskLog) LinkSource).getNno(),2),
            new SnpsParam(((SnpSessTaskLog) LinkSource).getNbRun(),2)},
          LinkSource.getRepositoryConnection(),
          LinkSource.getSecurityConnection(),
          LinkSource.getSecurityToken(),
          decode(""));

    }
  }

  /**
   * The caller's where clause and order descriptor are merged with the decoded clause by
   * getWhereClause before the query. The key check and parameters match the no-argument overload.
   */
  protected void getInstanceLstAction(
    final String pWhereClause,
    final SnpsOrderByDescriptor pOrderByDescriptor)
    throws Exception, SecurityAccessException {

    if ((!((SnpSessTaskLog) LinkSource)
      .getSessNo()
      .isIsNull())
      && (!((SnpSessTaskLog) LinkSource).getNno().isIsNull())
      && (!((SnpSessTaskLog) LinkSource).getNbRun().isIsNull())) {
      InstanceLst =
        GeneratedSnpStepLog.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessTaskLog) LinkSource).getSessNo(),2),
            new SnpsParam(((SnpSessTaskLog) LinkSource).getNno(),2),
            new SnpsParam(((SnpSessTaskLog) LinkSource).getNbRun(),2)},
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
    // Unmasks by XOR with a five-entry key cycle indexed by i % 5. The output has the same length
    // as the input.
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
          key = 1;
          break;
        case 2:
          key = 98;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 98;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }

}
