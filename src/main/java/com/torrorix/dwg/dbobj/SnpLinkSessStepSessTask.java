/*
 * Links a session step to its session tasks. The constructor turns on delete and export cascading
 * and records the parent and child class names. Those classes are loaded with Class.forName and
 * cached in static fields shared by all instances. Both getInstanceLstAction overloads read the
 * step's session number and Nno from LinkSource. Only when both are non-null do they query
 * GeneratedSnpSessTask with those values, storing the result in InstanceLst. decode unmasks the
 * literals used as class names and query clauses.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.dwg.dbobj.generated.GeneratedSnpSessTask;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessStepSessTask extends DwgToChildLink {

  private static final String WHERE_CLAUSE_GET_ALL_SNP_SESS_TASK =
    "";

  /**
   * Set by the first constructor call that finds it null, then reused by later instances. If
   * loading throws, the assignment never happens, so the field stays null and the next
   * construction tries again.
   */
  static Class parentLinkClass = null;
  static Class childLinkClass  = null;

  public SnpLinkSessStepSessTask(DwgObject pLinkSource) {
    super(pLinkSource);
    setOnDeleteCascade(true);
    setOnExportCascade(true);
    if (parentLinkClass == null) {
      try {
        parentLinkClass =
          Class.forName(decode(""));
      } catch (ClassNotFoundException e) {
        // Rethrowing as an Error lets a missing class abort construction without a checked
        // exception on the constructor.
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    setParentClass(parentLinkClass.getName());
    if (childLinkClass == null) {
      try {
        childLinkClass =
          Class.forName(decode(""));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    setChildClass(childLinkClass.getName());
  }

  protected void getInstanceLstAction()
    throws com.torrorix.core.SecurityAccessException, Exception {

    // LinkSource must be a SnpSessStep, or the cast throws ClassCastException. If either key is
    // null, no query runs and InstanceLst keeps its previous value.
    if ((!((SnpSessStep) LinkSource)
      .getSessNo()
      .isIsNull())&&(!((SnpSessStep) LinkSource).getNno().isIsNull())) {
      InstanceLst =
        GeneratedSnpSessTask.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessStep) LinkSource).getSessNo(),2),
            new SnpsParam(((SnpSessStep) LinkSource).getNno(),2)},
          LinkSource.getRepositoryConnection(),
          LinkSource.getSecurityConnection(),
          LinkSource.getSecurityToken(),
          decode(""));

    }
  }

  /**
   * Same key check and query as the no-argument overload, but the clause comes from
   * getWhereClause, which combines the decoded clause with the caller's clause and order
   * descriptor.
   */
  protected void getInstanceLstAction(
    final String pWhereClause,
    final SnpsOrderByDescriptor pOrderByDescriptor)
    throws Exception, SecurityAccessException {

    if ((!((SnpSessStep) LinkSource)
      .getSessNo()
      .isIsNull())&&(!((SnpSessStep) LinkSource).getNno().isIsNull())) {
      InstanceLst =
        GeneratedSnpSessTask.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessStep) LinkSource).getSessNo(),2),
            new SnpsParam(((SnpSessStep) LinkSource).getNno(),2)},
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
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 123;
          break;
        case 1:
          key = 98;
          break;
        case 2:
          key = 117;
          break;
        case 3:
          key = 57;
          break;
        default:
          key = 56;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }

}
