/*
 * Links a session task to its task text rows. The constructor turns on delete and export cascading
 * and records the parent and child class names, each loaded once with Class.forName and cached in
 * static fields. Both fetch methods take the session number, Nno and ScenTaskNo from the
 * SnpSessTask source. They query SnpTaskTxt only when all three are non-null, assigning the result
 * to InstanceLst. The second overload merges the caller's where clause and order descriptor via
 * getWhereClause.
 */
package com.torrorix.dwg.dbobj;

import com.torrorix.core.SecurityAccessException;
import com.torrorix.dwg.DwgObject;
import com.torrorix.dwg.DwgToChildLink;
import com.torrorix.sql.SnpsOrderByDescriptor;
import com.torrorix.sql.SnpsParam;

public class SnpLinkSessTaskTaskTxt extends DwgToChildLink {

  private static final String WHERE_CLAUSE_GET_SNP_TASK_TXT =
    "";

  /**
   * Cached across instances. Class.forName runs only while the field is null, including after an
   * earlier failed attempt.
   */
  static Class parentLinkClass = null;
  static Class childLinkClass  = null;

  public SnpLinkSessTaskTaskTxt(DwgObject pLinkSource) {
    super(pLinkSource);
    setOnDeleteCascade(true);
    setOnExportCascade(true);
    if (parentLinkClass == null) {
      try {
        parentLinkClass =
          Class.forName(decode(""));
      } catch (ClassNotFoundException e) {
        // Turns the checked ClassNotFoundException into an Error, so the constructor needs no
        // throws clause.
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

    // All three keys must be present. A null in any of them skips the query and keeps
    // InstanceLst's previous value.
    if ((!((SnpSessTask) LinkSource)
      .getSessNo()
      .isIsNull())
      && (!((SnpSessTask) LinkSource).getNno().isIsNull())
      && (!((SnpSessTask) LinkSource).getScenTaskNo().isIsNull())) {
      InstanceLst =
        SnpTaskTxt.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessTask) LinkSource).getSessNo(),2),
            new SnpsParam(((SnpSessTask) LinkSource).getNno(),2),
            new SnpsParam(((SnpSessTask) LinkSource).getScenTaskNo(),2)},
          LinkSource.getRepositoryConnection(),
          LinkSource.getSecurityConnection(),
          LinkSource.getSecurityToken(),
          decode(""));

    }
  }

  /**
   * The key check and parameters match the no-argument overload. Only the clause differs, since it
   * is rebuilt from the caller's filter and ordering.
   */
  protected void getInstanceLstAction(
    final String pWhereClause,
    final SnpsOrderByDescriptor pOrderByDescriptor)
    throws Exception, SecurityAccessException {

    if ((!((SnpSessTask) LinkSource)
      .getSessNo()
      .isIsNull())
      && (!((SnpSessTask) LinkSource).getNno().isIsNull())
      && (!((SnpSessTask) LinkSource).getScenTaskNo().isIsNull())) {
      InstanceLst =
        SnpTaskTxt.getObjectLst(
          new SnpsParam[] {
            new SnpsParam(((SnpSessTask) LinkSource).getSessNo(),2),
            new SnpsParam(((SnpSessTask) LinkSource).getNno(),2),
            new SnpsParam(((SnpSessTask) LinkSource).getScenTaskNo(),2)},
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
    // Each character is XORed with the key for its position modulo 5. For example, index 9 gives 9
    // % 5 = 4, which falls to the default branch.
    char[] chars = s.toCharArray();
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      char c = chars[i];
      int key;
      switch (i % 5) {
        case 0:
          key = 65;
          break;
        case 1:
          key = 55;
          break;
        case 2:
          key = 12;
          break;
        case 3:
          key = 74;
          break;
        default:
          key = 67;
          break;
      }
      chars[i] = (char) (c ^ key);
    }
    return new String(chars);
  }

}
